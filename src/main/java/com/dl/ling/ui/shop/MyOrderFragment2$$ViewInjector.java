/*
 * Binds the two views MyOrderFragment2 uses from an inflated layout and clears them again. inject
 * looks up each required view by id and casts it into the target's field; reset nulls both fields.
 */
package com.dl.ling.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderFragment2$$ViewInjector<T extends MyOrderFragment2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_myorder, "field 'rvMyorder'");
    target.rvMyorder = finder.castView(view, R.id.rv_myorder, "field 'rvMyorder'");
    view = finder.findRequiredView(source, R.id.refresh_order, "field 'refreshOrder'");
    target.refreshOrder = finder.castView(view, R.id.refresh_order, "field 'refreshOrder'");
  }

  /**
   * Nulls both fields, so any later use of rvMyorder or refreshOrder must check for null.
   */
  @Override public void reset(T target) {
    target.rvMyorder = null;
    target.refreshOrder = null;
  }
}
