/*
 * Binds the shop-cart screen's views to the fields of a ShopcartActivity and sends their clicks to
 * its onViewClicked method. inject looks up each view by id in the given source, casts it to the
 * field's type and stores it on the target. Seven of the eleven views also get a debouncing click
 * listener that forwards the clicked view. reset sets every bound field back to null, so it pairs
 * with inject over the target's lifetime.
 */
package com.dl.ling.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

public class ShopcartActivity$$ViewInjector<T extends ShopcartActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails the whole
   * injection rather than leaving a null field. The description string names the field and method
   * for that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap on back or buy reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each handler passes the clicked view, and onViewClicked tells the controls apart by its
        // id, which is why all seven listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = finder.castView(view, R.id.tv_manager, "field 'tvManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the title and the price label are bound without listeners; the activity fills in
    // their content itself.
    view = finder.findRequiredView(source, R.id.rv_shopcart, "field 'rvShopcart'");
    target.rvShopcart = finder.castView(view, R.id.rv_shopcart, "field 'rvShopcart'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_shopcart, "field 'tvPriceShopcart'");
    target.tvPriceShopcart = finder.castView(view, R.id.tv_price_shopcart, "field 'tvPriceShopcart'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addtofav, "field 'tvAddtofav' and method 'onViewClicked'");
    target.tvAddtofav = finder.castView(view, R.id.tv_addtofav, "field 'tvAddtofav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relaManager is only bound here; the activity shows or hides it.
    view = finder.findRequiredView(source, R.id.rela_manager, "field 'relaManager'");
    target.relaManager = finder.castView(view, R.id.rela_manager, "field 'relaManager'");
  }

  /**
   * Nulls the same eleven fields inject filled and leaves the listeners on the views in place.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvManager = null;
    target.rvShopcart = null;
    target.ivCheck = null;
    target.tvAll = null;
    target.tvPriceShopcart = null;
    target.tvBuy = null;
    target.tvDel = null;
    target.tvAddtofav = null;
    target.relaManager = null;
  }
}
