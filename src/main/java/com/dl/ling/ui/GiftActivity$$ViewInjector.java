/*
 * Binds the five views of the gift list screen into fields of a GiftActivity and clears them
 * again. inject finds each required view by resource id through the ButterKnife Finder and casts
 * it to the field's type, including the list and the refresh layout. reset sets the same five
 * fields to null.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GiftActivity$$ViewInjector<T extends GiftActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // The list field is filled from the view with id activity_registration_list and the refresh
    // field from pull_hot_view, so the layout must define both ids.
    view = finder.findRequiredView(source, R.id.activity_registration_list, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.activity_registration_list, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.myListView = null;
    target.mRefreshLayout = null;
  }
}
