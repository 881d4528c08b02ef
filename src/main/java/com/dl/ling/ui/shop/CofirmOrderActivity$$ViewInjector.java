/*
 * Binds the confirm-order screen's views to the activity's fields, wires their click handlers, and
 * clears those fields on reset. inject finds each view by resource id through the finder, casts it
 * to the field's type and stores it on the target. Five of the views also get a debouncing click
 * listener that forwards to the activity's onViewClicked, so back, address, coupon and submit taps
 * all reach one switch. reset nulls the same twenty fields that inject sets, so the activity holds
 * no view references after it.
 */
package com.dl.ling.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.ScaleImageView;

/**
 * Typed on the concrete activity so inject and reset can write its package-private view fields
 * directly, without reflection.
 */
public class CofirmOrderActivity$$ViewInjector<T extends com.dl.ling.ui.shop.CofirmOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent from the source, and the description string names
   * the field and method so that error points at the binding that failed.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only holds the current view long enough to cast it
    // and, where needed, attach a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on back does not finish the screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_owner, "field 'tvOwner'");
    target.tvOwner = finder.castView(view, R.id.tv_owner, "field 'tvOwner'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.lin_address, "field 'linAddress' and method 'onViewClicked'");
    target.linAddress = finder.castView(view, R.id.lin_address, "field 'linAddress'");
    // Tapping the address block goes through onViewClicked to open the address picker for a
    // result.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.confirm_company_icon, "field 'confirm_company_icon'");
    target.confirm_company_icon = finder.castView(view, R.id.confirm_company_icon, "field 'confirm_company_icon'");
    view = (View) finder.findRequiredView(source, R.id.comfirm_company_name, "field 'comfirm_company_name'");
    target.comfirm_company_name = finder.castView(view, R.id.comfirm_company_name, "field 'comfirm_company_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_shopimage, "field 'iv_shopimage'");
    target.iv_shopimage = finder.castView(view, R.id.iv_shopimage, "field 'iv_shopimage'");
    view = (View) finder.findRequiredView(source, R.id.tv_shoptitle, "field 'tv_shoptitle'");
    target.tv_shoptitle = finder.castView(view, R.id.tv_shoptitle, "field 'tv_shoptitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = (View) finder.findRequiredView(source, R.id.cofirm_shop_allprice, "field 'cofirm_shop_allprice'");
    target.cofirm_shop_allprice = finder.castView(view, R.id.cofirm_shop_allprice, "field 'cofirm_shop_allprice'");
    view = (View) finder.findRequiredView(source, R.id.cofirm_shop_freigt, "field 'cofirm_shop_freigt'");
    target.cofirm_shop_freigt = finder.castView(view, R.id.cofirm_shop_freigt, "field 'cofirm_shop_freigt'");
    view = (View) finder.findRequiredView(source, R.id.tv_price_bottom, "field 'tv_price_bottom'");
    target.tv_price_bottom = finder.castView(view, R.id.tv_price_bottom, "field 'tv_price_bottom'");
    // The id is no_address_text but the field is no_address; both strings must match their
    // declarations or the error text will mislead.
    view = (View) finder.findRequiredView(source, R.id.no_address_text, "field 'no_address' and method 'onViewClicked'");
    target.no_address = finder.castView(view, R.id.no_address_text, "field 'no_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.address_linear, "field 'address_linear'");
    target.address_linear = finder.castView(view, R.id.address_linear, "field 'address_linear'");
    view = (View) finder.findRequiredView(source, R.id.coupon_text, "field 'coupon_text'");
    target.coupon_text = finder.castView(view, R.id.coupon_text, "field 'coupon_text'");
    view = (View) finder.findRequiredView(source, R.id.ed_msg, "field 'ed_msg'");
    target.ed_msg = finder.castView(view, R.id.ed_msg, "field 'ed_msg'");
    // The coupon row's click opens the coupon dialog through onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.select_coupon_relative, "field 'select_coupon_relative' and method 'onViewClicked'");
    target.select_coupon_relative = finder.castView(view, R.id.select_coupon_relative, "field 'select_coupon_relative'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // This button's click ends up in createOrder, which submits the order.
    view = (View) finder.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight' and method 'onViewClicked'");
    target.tvBtnRight = finder.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
  }

  /**
   * Clears every reference inject stored; listeners already attached to the views are left on
   * them.
   */
  public void reset(T target) {
    target.ivBack = null;
    target.tvAddress = null;
    target.tvOwner = null;
    target.tvPhone = null;
    target.linAddress = null;
    target.confirm_company_icon = null;
    target.comfirm_company_name = null;
    target.iv_shopimage = null;
    target.tv_shoptitle = null;
    target.tv_num = null;
    target.cofirm_shop_allprice = null;
    target.cofirm_shop_freigt = null;
    target.tv_price_bottom = null;
    target.no_address = null;
    target.address_linear = null;
    target.coupon_text = null;
    target.ed_msg = null;
    target.select_coupon_relative = null;
    target.tvBtnRight = null;
    target.tvMsg = null;
  }
}
