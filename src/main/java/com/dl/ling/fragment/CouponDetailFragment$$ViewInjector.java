/*
 * Binds the two views of CouponDetailFragment from its layout. inject looks up each required view
 * by id and casts it into the matching field. reset sets both fields to null so the fragment stops
 * holding the views.
 */
package com.dl.ling.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponDetailFragment$$ViewInjector<T extends com.dl.ling.fragment.CouponDetailFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // in that failure.
        view = finder.findRequiredView(source, R.id.ticket_order_recyclerview, "field 'ticketRecyclerView'");
        target.ticketRecyclerView = finder.castView(view, R.id.ticket_order_recyclerview,
                "field 'ticketRecyclerView'");

        view = finder.findRequiredView(source, R.id.refresh_order, "field 'refreshOrder'");
        target.refreshOrder = finder.castView(view, R.id.refresh_order, "field 'refreshOrder'");
    }

    @Override
    public void reset(T target) {
        target.ticketRecyclerView = null;
        target.refreshOrder = null;
    }
}
