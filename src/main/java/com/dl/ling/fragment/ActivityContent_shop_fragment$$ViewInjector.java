/*
 * Binds the shop fragment's two views. inject finds each id in source as a required view, casts it
 * and stores it in refreshLayout or shop_listview on target, and it fails if the layout lacks
 * either id. reset sets both fields back to null.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityContent_shop_fragment$$ViewInjector<T extends ActivityContent_shop_fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_content_shop_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.activity_content_shop_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.activity_shop_listview, "field 'shop_listview'");
    target.shop_listview = finder.castView(view, R.id.activity_shop_listview, "field 'shop_listview'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.shop_listview = null;
  }
}
