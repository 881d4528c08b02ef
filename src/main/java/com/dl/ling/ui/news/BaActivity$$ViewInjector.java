/*
 * Binds the views of BaActivity's layout to its fields with ButterKnife and wires four arrow
 * images to its click handler. inject looks up each id in source through the finder, casts the
 * view to the field's declared type and stores it on target. For the four arrow images it also
 * attaches a debounced click listener that forwards to target.onViewClicked. reset later nulls
 * every field that inject filled, so inject must run before the activity touches any bound view.
 */
package com.dl.ling.ui.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

/**
 * The bound on T lets the injector write BaActivity's package-private view fields directly and
 * call its onViewClicked, so it relies on both classes sharing the package com.dl.ling.ui.news.
 */
public class BaActivity$$ViewInjector<T extends com.dl.ling.ui.news.BaActivity> implements ButterKnife.Injector<T> {
    /**
     * source is whatever the finder searches, such as the activity or a root view. Each pair of
     * lines looks up an id and then casts the result to the field's type. The quoted text only
     * names the binding in the error thrown when the id is absent or the view has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.iv_ticket, "field 'ivTicket'");
        target.ivTicket = finder.castView(view, R.id.iv_ticket, "field 'ivTicket'");
        view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
        target.tvTicket = finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
        view = finder.findRequiredView(source, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
        target.tvTicketlocal = finder.castView(view, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
        view = finder.findRequiredView(source, R.id.tv_ticket_data, "field 'tvTicketData'");
        target.tvTicketData = finder.castView(view, R.id.tv_ticket_data, "field 'tvTicketData'");
        view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
        target.tvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
        // The description names both the field and the click method, because a missing view here
        // breaks both bindings at once.
        view = finder.findRequiredView(source, R.id.iv_edlvticket, "field 'ivEdlvticket' and method 'onViewClicked'");
        target.ivEdlvticket = finder.castView(view, R.id.iv_edlvticket, "field 'ivEdlvticket'");
        // The listener goes on the view found just above, so it has to be attached before view is
        // reassigned to the next lookup. DebouncingOnClickListener drops further clicks until it
        // re-enables itself on the main thread, so a fast double tap toggles the section only
        // once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // All four arrow listeners call the same method, and onViewClicked tells them apart
              // by the id of p0, which is why the clicked view is passed through.
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ly_tick, "field 'ly_tick'");
        target.ly_tick = finder.castView(view, R.id.ly_tick, "field 'ly_tick'");
        view = finder.findRequiredView(source, R.id.tv_edatail_tikname, "field 'tvEdatailTikname'");
        target.tvEdatailTikname = finder.castView(view, R.id.tv_edatail_tikname, "field 'tvEdatailTikname'");
        view = finder.findRequiredView(source, R.id.tv_edatail_tikmoney, "field 'tvEdatailTikmoney'");
        target.tvEdatailTikmoney = finder.castView(view, R.id.tv_edatail_tikmoney, "field 'tvEdatailTikmoney'");
        view = finder.findRequiredView(source, R.id.tv_edatail_tiknum, "field 'tvEdatailTiknum'");
        target.tvEdatailTiknum = finder.castView(view, R.id.tv_edatail_tiknum, "field 'tvEdatailTiknum'");
        // Same field-plus-debounced-click binding as ivEdlvticket, for the arrow that belongs to
        // listView1.
        view = finder.findRequiredView(source, R.id.iv_edlvticket1, "field 'ivEdlvticket1' and method 'onViewClicked'");
        target.ivEdlvticket1 = finder.castView(view, R.id.iv_edlvticket1, "field 'ivEdlvticket1'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.listView1, "field 'listView1'");
        target.listView1 = finder.castView(view, R.id.listView1, "field 'listView1'");
        // Same binding again, for the arrow that belongs to listView2.
        view = finder.findRequiredView(source, R.id.iv_edlvticket2, "field 'ivEdlvticket2' and method 'onViewClicked'");
        target.ivEdlvticket2 = finder.castView(view, R.id.iv_edlvticket2, "field 'ivEdlvticket2'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
        target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
        // Same binding again, for the arrow that belongs to listView3.
        view = finder.findRequiredView(source, R.id.iv_edlvticket3, "field 'ivEdlvticket3' and method 'onViewClicked'");
        target.ivEdlvticket3 = finder.castView(view, R.id.iv_edlvticket3, "field 'ivEdlvticket3'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.listView3, "field 'listView3'");
        target.listView3 = finder.castView(view, R.id.listView3, "field 'listView3'");
        view = finder.findRequiredView(source, R.id.tv_dataset, "field 'tvDataset'");
        target.tvDataset = finder.castView(view, R.id.tv_dataset, "field 'tvDataset'");
        view = finder.findRequiredView(source, R.id.ly_bao, "field 'lyBao'");
        target.lyBao = finder.castView(view, R.id.ly_bao, "field 'lyBao'");
      }

  /**
   * Clears each of the 21 fields set by inject so the target no longer holds the views. Only the
   * fields are cleared, and the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.ivTicket = null;
    target.tvTicket = null;
    target.tvTicketlocal = null;
    target.tvTicketData = null;
    target.tvTicketMoney = null;
    target.ivEdlvticket = null;
    target.ly_tick = null;
    target.tvEdatailTikname = null;
    target.tvEdatailTikmoney = null;
    target.tvEdatailTiknum = null;
    target.ivEdlvticket1 = null;
    target.listView1 = null;
    target.ivEdlvticket2 = null;
    target.listView2 = null;
    target.ivEdlvticket3 = null;
    target.listView3 = null;
    target.tvDataset = null;
    target.lyBao = null;
  }
}
