/*
 * Binds FenLActivity's title bar views and its grid to views found by id, failing with the quoted
 * field description if any is missing, and reset nulls those four fields again.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.NoScrollGridView;

public class FenLActivity$$ViewInjector<T extends com.dl.ling.ui.FenLActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // The grid is cast to NoScrollGridView, the declared type of gv_list.
    view = finder.findRequiredView(source, R.id.gv_list, "field 'gv_list'");
    target.gv_list = finder.castView(view, R.id.gv_list, "field 'gv_list'");
  }

  /**
   * Must null the same fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.gv_list = null;
  }
}
