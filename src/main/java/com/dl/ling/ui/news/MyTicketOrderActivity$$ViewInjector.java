/*
 * Binds the title bar views, the tab strip and the pager from MyTicketOrderActivity's layout onto
 * its fields, and sets no click listeners. Each lookup is required, so a layout missing any of the
 * five ids fails at inject time. reset nulls the same five fields.
 */
package com.dl.ling.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class MyTicketOrderActivity$$ViewInjector<T extends com.dl.ling.ui.news.MyTicketOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // The tab strip and the pager are only bound here; the activity's initData links them together
    // later.
    view = finder.findRequiredView(source, R.id.ticket_order_tablayout, "field 'ticketordertab'");
    target.ticketordertab = finder.castView(view, R.id.ticket_order_tablayout, "field 'ticketordertab'");
    view = finder.findRequiredView(source, R.id.ticket_order_vp, "field 'ticket_order_vp'");
    target.ticket_order_vp = finder.castView(view, R.id.ticket_order_vp, "field 'ticket_order_vp'");
  }

  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.ticketordertab = null;
    target.ticket_order_vp = null;
  }
}
