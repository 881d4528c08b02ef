/*
 * Binds six views of a LiveListActivity to its fields and clears them again. inject looks up each
 * required view by id in the source, casts it to the field's type and assigns it. reset sets the
 * same six fields back to null. Each lookup passes the field's name as its description, which
 * ButterKnife uses when a view is missing or of the wrong type.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveListActivity$$ViewInjector<T extends LiveListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // Here the ids and field names differ (mylist_dl, banner and pull_hot_view), so the
    // description names the field, not the id.
    view = finder.findRequiredView(source, R.id.mylist_dl, "field 'list_shuyuan'");
    target.list_shuyuan = finder.castView(view, R.id.mylist_dl, "field 'list_shuyuan'");
    view = finder.findRequiredView(source, R.id.banner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = finder.castView(view, R.id.banner, "field 'MZB_suyuanbanner'");
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the activity keeps no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.list_shuyuan = null;
    target.MZB_suyuanbanner = null;
    target.mRefreshLayout = null;
  }
}
