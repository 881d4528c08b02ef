/*
 * Binds LiuActivity's header and logistics text views to its fields and connects the copy label to
 * its click handler. inject finds each required view by id in source, casts it and assigns it to
 * target. reset nulls the same seven fields so the activity drops its view references.
 */
package com.dl.ling.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

public class LiuActivity$$ViewInjector<T extends LiuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_companyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_logisticId, "field 'tvLogisticId'");
    target.tvLogisticId = finder.castView(view, R.id.tv_logisticId, "field 'tvLogisticId'");
    // tv_liucopy is both a field and a click target. Its debounced listener calls the
    // parameterless onViewClicked, which copies the stored tracking number.
    view = finder.findRequiredView(source, R.id.tv_liucopy, "field 'tvLiucopy' and method 'onViewClicked'");
    target.tvLiucopy = finder.castView(view, R.id.tv_liucopy, "field 'tvLiucopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears every field that inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.tvOrderId = null;
    target.tvCompanyName = null;
    target.tvLogisticId = null;
    target.tvLiucopy = null;
  }
}
