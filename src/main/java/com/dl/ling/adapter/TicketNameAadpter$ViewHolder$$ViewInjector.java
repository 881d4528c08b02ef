/*
 * Fills a TicketNameAadpter.ViewHolder with its two annotated text views, found by id under the
 * given source view. ButterKnife.inject on the holder reaches this class through the holder's
 * class name.
 */
package com.dl.ling.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class TicketNameAadpter$ViewHolder$$ViewInjector<T extends TicketNameAadpter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is missing, the finder raises an error naming the quoted field. castView
        // returns the view as the field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_edatail_textname, "field 'tvEdatailTextname'");
        target.tvEdatailTextname = finder.castView(view, R.id.tv_edatail_textname, "field 'tvEdatailTextname'");
        view = finder.findRequiredView(source, R.id.tv_edatail_textnal, "field 'tvEdatailTextnal'");
        target.tvEdatailTextnal = finder.castView(view, R.id.tv_edatail_textnal, "field 'tvEdatailTextnal'");
    }

    @Override
    public void reset(T target) {
        // Clears both fields that inject sets.
        target.tvEdatailTextname = null;
        target.tvEdatailTextnal = null;
    }
}
