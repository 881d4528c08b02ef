/*
 * Binds the order detail screen's views to the fields of an OrderDetailActivity (or subclass) and
 * clears them again. inject looks up each view by id in the given source, casts it to the field's
 * type and stores it on the target. Seven of those views also get a click listener that forwards
 * to the target's onViewClicked. reset drops the field references, so after it runs every bound
 * field is null until inject is called again.
 */
package com.dl.ling.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

/**
 * The type bound T lets both methods assign the package-visible view fields of OrderDetailActivity
 * directly, with no reflection.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused for every lookup: each pair of calls finds one view and assigns it,
   * and for the clickable ones the listener is attached to that same view before view is
   * reassigned. Reordering a listener block below the next findRequiredView would attach it to the
   * wrong view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when no view with the id
    // exists in source, so every id here must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings like this one only fill a field; no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_msg, "field 'tvStatusMsg'");
    target.tvStatusMsg = finder.castView(view, R.id.tv_status_msg, "field 'tvStatusMsg'");
    view = finder.findRequiredView(source, R.id.iv_wu, "field 'ivWu'");
    target.ivWu = finder.castView(view, R.id.iv_wu, "field 'ivWu'");
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'ivEnter' and method 'onViewClicked'");
    target.ivEnter = finder.castView(view, R.id.iv_enter, "field 'ivEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phonenum, "field 'tvPhonenum'");
    target.tvPhonenum = finder.castView(view, R.id.tv_phonenum, "field 'tvPhonenum'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_shopselect, "field 'ivShopselect'");
    target.ivShopselect = finder.castView(view, R.id.iv_shopselect, "field 'ivShopselect'");
    view = finder.findRequiredView(source, R.id.iv_ent_head, "field 'ivEntHead'");
    target.ivEntHead = finder.castView(view, R.id.iv_ent_head, "field 'ivEntHead'");
    view = finder.findRequiredView(source, R.id.tv_ent_name, "field 'tvEntName'");
    target.tvEntName = finder.castView(view, R.id.tv_ent_name, "field 'tvEntName'");
    // castView returns the view typed as the field's declared type, here RecyclerView, and reports
    // this description if the cast does not fit.
    view = finder.findRequiredView(source, R.id.rv_order_detail, "field 'rvOrderDetail'");
    target.rvOrderDetail = finder.castView(view, R.id.rv_order_detail, "field 'rvOrderDetail'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tvOrdertime'");
    target.tvOrdertime = finder.castView(view, R.id.tv_ordertime, "field 'tvOrdertime'");
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'tvPaytype'");
    target.tvPaytype = finder.castView(view, R.id.tv_paytype, "field 'tvPaytype'");
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tvDeliveryType'");
    target.tvDeliveryType = finder.castView(view, R.id.tv_delivery_type, "field 'tvDeliveryType'");
    view = finder.findRequiredView(source, R.id.tv_goodprice, "field 'tvGoodprice'");
    target.tvGoodprice = finder.castView(view, R.id.tv_goodprice, "field 'tvGoodprice'");
    view = finder.findRequiredView(source, R.id.tv_deliveryprice, "field 'tvDeliveryprice'");
    target.tvDeliveryprice = finder.castView(view, R.id.tv_deliveryprice, "field 'tvDeliveryprice'");
    view = finder.findRequiredView(source, R.id.tv_totalprice, "field 'tvTotalprice'");
    target.tvTotalprice = finder.castView(view, R.id.tv_totalprice, "field 'tvTotalprice'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // This relative layout is clickable as a whole, so a tap anywhere on the logistics row calls
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.rela_Logistics, "field 'relaLogistics' and method 'onViewClicked'");
    target.relaLogistics = finder.castView(view, R.id.rela_Logistics, "field 'relaLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_buyagain, "field 'linBuyagain'");
    target.linBuyagain = finder.castView(view, R.id.lin_buyagain, "field 'linBuyagain'");
    view = finder.findRequiredView(source, R.id.iv_wechatpay, "field 'ivWechatpay' and method 'onViewClicked'");
    target.ivWechatpay = finder.castView(view, R.id.iv_wechatpay, "field 'ivWechatpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_payWay, "field 'linPayWay'");
    target.linPayWay = finder.castView(view, R.id.lin_payWay, "field 'linPayWay'");
    // This is the last of the seven listeners. Each of them passes the clicked view, so
    // onViewClicked tells the views apart by their id.
    view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onViewClicked'");
    target.tvPayOrder = finder.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that inject assigned so the target no longer holds the views. The click
   * listeners stay set on the views themselves, and any later access to a field on the target will
   * meet null.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvOrderStatus = null;
    target.tvStatusMsg = null;
    target.ivWu = null;
    target.ivEnter = null;
    target.tvName = null;
    target.tvPhonenum = null;
    target.tvAddress = null;
    target.ivShopselect = null;
    target.ivEntHead = null;
    target.tvEntName = null;
    target.rvOrderDetail = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrdertime = null;
    target.tvPaytype = null;
    target.tvDeliveryType = null;
    target.tvGoodprice = null;
    target.tvDeliveryprice = null;
    target.tvTotalprice = null;
    target.tvConfirm = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.relaLogistics = null;
    target.linBuyagain = null;
    target.ivWechatpay = null;
    target.linPayWay = null;
    target.tvPayOrder = null;
  }
}
