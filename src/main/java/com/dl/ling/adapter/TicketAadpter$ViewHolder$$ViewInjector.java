/*
 * Fills a TicketAadpter.ViewHolder with the three text views it annotates, found by id under the
 * given source view. ButterKnife.inject on the holder reaches this class through the holder's
 * class name.
 */
package com.dl.ling.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class TicketAadpter$ViewHolder$$ViewInjector<T extends TicketAadpter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: if an id is missing, the finder raises an error naming the quoted
        // field. castView returns the view as the field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_edatail_tikname, "field 'tvEdatailTikname'");
        target.tvEdatailTikname = finder.castView(view, R.id.tv_edatail_tikname, "field 'tvEdatailTikname'");
        view = finder.findRequiredView(source, R.id.tv_edatail_tikmoney, "field 'tvEdatailTikmoney'");
        target.tvEdatailTikmoney = finder.castView(view, R.id.tv_edatail_tikmoney, "field 'tvEdatailTikmoney'");
        view = finder.findRequiredView(source, R.id.tv_edatail_tiknum, "field 'tvEdatailTiknum'");
        target.tvEdatailTiknum = finder.castView(view, R.id.tv_edatail_tiknum, "field 'tvEdatailTiknum'");
    }

    @Override
    public void reset(T target) {
        // Clears the same three fields that inject sets.
        target.tvEdatailTikname = null;
        target.tvEdatailTikmoney = null;
        target.tvEdatailTiknum = null;
    }
}
