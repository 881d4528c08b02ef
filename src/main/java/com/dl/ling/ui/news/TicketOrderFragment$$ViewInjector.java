/*
 * Binds the two views in TicketOrderFragment's layout to its fields. inject looks up each id in
 * source, and findRequiredView fails if the id is absent, then casts the view to the field's type.
 * reset sets both fields back to null.
 */
package com.dl.ling.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketOrderFragment$$ViewInjector<T extends TicketOrderFragment> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.ticket_order_recyclerview, "field 'ticketRecyclerView'");
        target.ticketRecyclerView = (RecyclerView) finder.castView(view, R.id.ticket_order_recyclerview, "field 'ticketRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_order, "field 'refreshOrder'");
        target.refreshOrder = (SmartRefreshLayout) finder.castView(view, R.id.refresh_order, "field 'refreshOrder'");


    }

    @Override
    public void reset(T target) {
        // After reset, the fragment has no view references until inject runs again.
        target.ticketRecyclerView = null;
        target.refreshOrder = null;


    }
}
