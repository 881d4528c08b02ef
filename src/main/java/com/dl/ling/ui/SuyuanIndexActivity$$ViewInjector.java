/*
 * Connects eight views of a SuyuanIndexActivity to its fields by resource id, and later clears
 * them. inject looks up each id through the Finder in the given source and casts the result to the
 * field's type. reset sets the same eight fields back to null, so the fields hold views only
 * between an inject call and the next reset.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SuyuanIndexActivity$$ViewInjector<T extends SuyuanIndexActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up as required, so a layout that lacks any of these ids fails here rather
   * than leaving a null field. The quoted text names the field in the message for that failure and
   * for a failed cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    target.seach_title_toobar_layout = (LinearLayout) finder.castView(view, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    view = finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
    target.mback = (ImageView) finder.castView(view, R.id.seach_title_back, "field 'mback'");
    view = finder.findRequiredView(source, R.id.seach_seach_img, "field 'av_new_seach'");
    target.av_new_seach = (ImageView) finder.castView(view, R.id.seach_seach_img, "field 'av_new_seach'");
    view = finder.findRequiredView(source, R.id.sv_gv, "field 'sv_gv'");
    target.sv_gv = (ScrollView) finder.castView(view, R.id.sv_gv, "field 'sv_gv'");
    view = finder.findRequiredView(source, R.id.mylist_dl, "field 'list_shuyuan'");
    target.list_shuyuan = (MyListView) finder.castView(view, R.id.mylist_dl, "field 'list_shuyuan'");
    view = finder.findRequiredView(source, R.id.banner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = (ScaleBannerView) finder.castView(view, R.id.banner, "field 'MZB_suyuanbanner'");
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
  }

  /**
   * Only the fields assigned in inject are cleared, which keeps the two methods in step.
   */
  @Override public void reset(T target) {
    target.seach_title_toobar_layout = null;
    target.mTvTitle = null;
    target.mback = null;
    target.av_new_seach = null;
    target.sv_gv = null;
    target.list_shuyuan = null;
    target.MZB_suyuanbanner = null;
    target.mRefreshLayout = null;
  }
}
