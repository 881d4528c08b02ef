/*
 * Binds each view field of ReListEdetailsActivity to the view found under its layout id in the
 * given source. It also attaches click listeners to six views: the confirm button, the two expand
 * icons and the three payment choice icons, all forwarding to the activity's single onViewClicked
 * handler. inject must run after the layout exists in the source, since every lookup is required,
 * and reset later clears exactly the same set of fields that inject filled.
 */
package com.dl.ling.ui.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

/**
 * Typed on T extending the activity so the target exposes its package-private view fields; sitting
 * in the same package as the activity is what lets this class write those fields directly.
 */
public class ReListEdetailsActivity$$ViewInjector<T extends ReListEdetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup pairs findRequiredView, which fails with the quoted description if the id is
   * absent from source, with castView, which converts the view to the declared field type; target
   * is final so the anonymous listeners below can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // The description names both the field and onViewClicked because this view carries a binding
    // and a click handler; the text only appears in the failure message.
    view = finder.findRequiredView(source, R.id.bt_edetail_yes, "field 'btEdetailYes' and method 'onViewClicked'");
    target.btEdetailYes = finder.castView(view, R.id.bt_edetail_yes, "field 'btEdetailYes'");
    // The debouncing listener drops taps that arrive in quick succession, and the clicked view is
    // passed on so onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ly_tick, lyBaomingtext, tvAllmoney and the ticket text views are bound only as fields with
    // no listener; the activity fills or toggles them itself.
    view = finder.findRequiredView(source, R.id.ly_tick, "field 'ly_tick'");
    target.ly_tick = finder.castView(view, R.id.ly_tick, "field 'ly_tick'");
    view = finder.findRequiredView(source, R.id.iv_edlvname, "field 'ivEdlvname' and method 'onViewClicked'");
    target.ivEdlvname = finder.castView(view, R.id.iv_edlvname, "field 'ivEdlvname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_baomingtext, "field 'lyBaomingtext'");
    target.lyBaomingtext = finder.castView(view, R.id.ly_baomingtext, "field 'lyBaomingtext'");
    view = finder.findRequiredView(source, R.id.tv_allmoney, "field 'tvAllmoney'");
    target.tvAllmoney = finder.castView(view, R.id.tv_allmoney, "field 'tvAllmoney'");
    view = finder.findRequiredView(source, R.id.iv_ticket, "field 'ivTicket'");
    target.ivTicket = finder.castView(view, R.id.iv_ticket, "field 'ivTicket'");
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    target.tvTicket = finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
    view = finder.findRequiredView(source, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
    target.tvTicketlocal = finder.castView(view, R.id.tv_ticketlocal, "field 'tvTicketlocal'");
    view = finder.findRequiredView(source, R.id.tv_ticket_data, "field 'tvTicketData'");
    target.tvTicketData = finder.castView(view, R.id.tv_ticket_data, "field 'tvTicketData'");
    view = finder.findRequiredView(source, R.id.iv_edlvticket, "field 'ivEdlvticket' and method 'onViewClicked'");
    target.ivEdlvticket = finder.castView(view, R.id.iv_edlvticket, "field 'ivEdlvticket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edatail_tikname, "field 'tvEdatailTikname'");
    target.tvEdatailTikname = finder.castView(view, R.id.tv_edatail_tikname, "field 'tvEdatailTikname'");
    view = finder.findRequiredView(source, R.id.tv_edatail_tikmoney, "field 'tvEdatailTikmoney'");
    target.tvEdatailTikmoney = finder.castView(view, R.id.tv_edatail_tikmoney, "field 'tvEdatailTikmoney'");
    view = finder.findRequiredView(source, R.id.tv_edatail_tiknum, "field 'tvEdatailTiknum'");
    target.tvEdatailTiknum = finder.castView(view, R.id.tv_edatail_tiknum, "field 'tvEdatailTiknum'");
    // The three payment rows repeat one pattern: an icon, a label, and a choice icon that is the
    // only clickable view of the row.
    view = finder.findRequiredView(source, R.id.iv_pay1, "field 'ivPay1'");
    target.ivPay1 = finder.castView(view, R.id.iv_pay1, "field 'ivPay1'");
    view = finder.findRequiredView(source, R.id.tv_pay1, "field 'tvPay1'");
    target.tvPay1 = finder.castView(view, R.id.tv_pay1, "field 'tvPay1'");
    view = finder.findRequiredView(source, R.id.iv_rb1, "field 'ivRb1' and method 'onViewClicked'");
    target.ivRb1 = finder.castView(view, R.id.iv_rb1, "field 'ivRb1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_pay2, "field 'ivPay2'");
    target.ivPay2 = finder.castView(view, R.id.iv_pay2, "field 'ivPay2'");
    view = finder.findRequiredView(source, R.id.tv_pay2, "field 'tvPay2'");
    target.tvPay2 = finder.castView(view, R.id.tv_pay2, "field 'tvPay2'");
    view = finder.findRequiredView(source, R.id.iv_rb2, "field 'ivRb2' and method 'onViewClicked'");
    target.ivRb2 = finder.castView(view, R.id.iv_rb2, "field 'ivRb2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_pay3, "field 'ivPay3'");
    target.ivPay3 = finder.castView(view, R.id.iv_pay3, "field 'ivPay3'");
    view = finder.findRequiredView(source, R.id.tv_pay3, "field 'tvPay3'");
    target.tvPay3 = finder.castView(view, R.id.tv_pay3, "field 'tvPay3'");
    view = finder.findRequiredView(source, R.id.iv_rb3, "field 'ivRb3' and method 'onViewClicked'");
    target.ivRb3 = finder.castView(view, R.id.iv_rb3, "field 'ivRb3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // lvtextbao is bound as a plain field here; the activity sets its adapter and toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.lvtextbao, "field 'lvtextbao'");
    target.lvtextbao = finder.castView(view, R.id.lvtextbao, "field 'lvtextbao'");
    view = finder.findRequiredView(source, R.id.tv_pay_chose, "field 'tvPayChose'");
    target.tvPayChose = finder.castView(view, R.id.tv_pay_chose, "field 'tvPayChose'");
    view = finder.findRequiredView(source, R.id.ly_pay1, "field 'lyPay1'");
    target.lyPay1 = finder.castView(view, R.id.ly_pay1, "field 'lyPay1'");
    view = finder.findRequiredView(source, R.id.ly_pay2, "field 'lyPay2'");
    target.lyPay2 = finder.castView(view, R.id.ly_pay2, "field 'lyPay2'");
    view = finder.findRequiredView(source, R.id.ly_pay3, "field 'lyPay3'");
    target.lyPay3 = finder.castView(view, R.id.ly_pay3, "field 'lyPay3'");
  }

  /**
   * Sets every field that inject assigned back to null, so the activity no longer holds references
   * to those views.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.btEdetailYes = null;
    target.ly_tick = null;
    target.ivEdlvname = null;
    target.lyBaomingtext = null;
    target.tvAllmoney = null;
    target.ivTicket = null;
    target.tvTicket = null;
    target.tvTicketlocal = null;
    target.tvTicketData = null;
    target.ivEdlvticket = null;
    target.tvEdatailTikname = null;
    target.tvEdatailTikmoney = null;
    target.tvEdatailTiknum = null;
    target.ivPay1 = null;
    target.tvPay1 = null;
    target.ivRb1 = null;
    target.ivPay2 = null;
    target.tvPay2 = null;
    target.ivRb2 = null;
    target.ivPay3 = null;
    target.tvPay3 = null;
    target.ivRb3 = null;
    target.lvtextbao = null;
    target.tvPayChose = null;
    target.lyPay1 = null;
    target.lyPay2 = null;
    target.lyPay3 = null;
  }
}
