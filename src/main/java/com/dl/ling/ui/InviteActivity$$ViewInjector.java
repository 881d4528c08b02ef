/*
 * Binds nine view fields of an InviteActivity to views found by resource id, and clears them
 * again. In inject, each findRequiredView is paired with castView: the first finds the id in
 * source, and the second casts the view to the type of the field it is assigned to. The quoted
 * field name is the label both calls use. reset nulls the same nine fields, so any field added to
 * one method must also be added to the other.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ReboundScrollView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InviteActivity$$ViewInjector<T extends InviteActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the activity layout must contain all nine ids. Three field names
   * differ from their ids: base_title_layout goes to title_layout, banner to mMZBanner and
   * pull_hot_view to mRefreshLayout.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.lv_invite, "field 'lv_invite'");
    target.lv_invite = finder.castView(view, R.id.lv_invite, "field 'lv_invite'");
    view = finder.findRequiredView(source, R.id.tv_activity_rule, "field 'tv_activity_rule'");
    target.tv_activity_rule = finder.castView(view, R.id.tv_activity_rule, "field 'tv_activity_rule'");
    view = finder.findRequiredView(source, R.id.tv_invite_share, "field 'tv_invite_share'");
    target.tv_invite_share = finder.castView(view, R.id.tv_invite_share, "field 'tv_invite_share'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mMZBanner'");
    target.mMZBanner = finder.castView(view, R.id.banner, "field 'mMZBanner'");
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
  }

  /**
   * Drops every view reference that inject set, leaving the target holding no views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.lv_invite = null;
    target.tv_activity_rule = null;
    target.tv_invite_share = null;
    target.mMZBanner = null;
    target.mRefreshLayout = null;
    target.sv = null;
  }
}
