/*
 * Binds and releases the views of SuyuanActivity: inject looks up each required view by resource
 * id in the given source and casts it into the matching activity field, and reset sets those same
 * nine fields back to null. Each id here must match the @InjectView id on the activity field it
 * fills.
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
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SuyuanActivity$$ViewInjector<T extends SuyuanActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails here
   * instead of leaving a null field to crash later; the quoted string names the field in that
   * failure message, and castView then checks the found view against the field's type.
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
    view = finder.findRequiredView(source, R.id.list_shuyuan, "field 'list_shuyuan'");
    target.list_shuyuan = (MyListView) finder.castView(view, R.id.list_shuyuan, "field 'list_shuyuan'");
    view = finder.findRequiredView(source, R.id.gv_suyuan_logo, "field 'gv_suyuan_logo'");
    target.gv_suyuan_logo = (MyGridView) finder.castView(view, R.id.gv_suyuan_logo, "field 'gv_suyuan_logo'");
    view = finder.findRequiredView(source, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = (ScaleBannerView) finder.castView(view, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
    view = finder.findRequiredView(source, R.id.pull_suyuan_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_suyuan_view, "field 'mRefreshLayout'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity keeps no view references once it
   * is unbound; any later use of these fields before another inject sees null.
   */
  @Override public void reset(T target) {
    target.seach_title_toobar_layout = null;
    target.mTvTitle = null;
    target.mback = null;
    target.av_new_seach = null;
    target.sv_gv = null;
    target.list_shuyuan = null;
    target.gv_suyuan_logo = null;
    target.MZB_suyuanbanner = null;
    target.mRefreshLayout = null;
  }
}
