/*
 * Binds the eight views of MaYanActivity's layout onto the activity's fields and wires three of
 * them to its onViewClicked handler. inject looks up each view by id in source, casts it to the
 * field's type and assigns it, and reset later clears the same fields. The text passed with each
 * lookup only names the field or method in the error raised when a required view is missing.
 */
package com.dl.ling.ui.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

public class MaYanActivity$$ViewInjector<T extends com.dl.ling.ui.news.MaYanActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so the layout must contain all eight ids. The click listeners are
   * attached to the same view objects that were just assigned to the fields.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.ed_ma, "field 'edMa'");
    target.edMa = finder.castView(view, R.id.ed_ma, "field 'edMa'");
    view = finder.findRequiredView(source, R.id.bt_ma_diss, "field 'btMaDiss' and method 'onViewClicked'");
    target.btMaDiss = finder.castView(view, R.id.bt_ma_diss, "field 'btMaDiss'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on a button does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ma_yes, "field 'btMaYes' and method 'onViewClicked'");
    target.btMaYes = finder.castView(view, R.id.bt_ma_yes, "field 'btMaYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_misstext, "field 'tvMisstext'");
    target.tvMisstext = finder.castView(view, R.id.tv_misstext, "field 'tvMisstext'");
    // The whole banner layout is clickable. Its clicks also go to onViewClicked, which tells the
    // three sources apart by view id.
    view = finder.findRequiredView(source, R.id.ly_miss, "field 'lyMiss' and method 'onViewClicked'");
    target.lyMiss = finder.castView(view, R.id.ly_miss, "field 'lyMiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to the views. No
   * click listeners are removed here.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.edMa = null;
    target.btMaDiss = null;
    target.btMaYes = null;
    target.tvMisstext = null;
    target.lyMiss = null;
  }
}
