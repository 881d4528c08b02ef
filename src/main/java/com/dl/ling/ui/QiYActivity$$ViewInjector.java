/*
 * Binds the eight annotated view fields of the enterprise screen to views found by resource id,
 * and clears them again. inject looks up each id in the source through the finder, casts the view
 * to the field's type and stores it on the target; reset sets the same eight fields back to null.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Typed to the activity or a subclass; it can write the fields directly because they are
 * package-private and this class sits in the same package.
 */
public class QiYActivity$$ViewInjector<T extends QiYActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView, so a layout lacking any of these ids makes
    // injection fail instead of leaving a field null; the quoted text names the field in that
    // failure message.
    view = (View) finder.findRequiredView(source, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    target.seach_title_toobar_layout = (LinearLayout) finder.castView(view, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    view = (View) finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
    target.mback = (ImageView) finder.castView(view, R.id.seach_title_back, "field 'mback'");
    view = (View) finder.findRequiredView(source, R.id.seach_seach_img, "field 'av_new_seach'");
    target.av_new_seach = (ImageView) finder.castView(view, R.id.seach_seach_img, "field 'av_new_seach'");
    view = (View) finder.findRequiredView(source, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = (ScaleBannerView) finder.castView(view, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
    view = (View) finder.findRequiredView(source, R.id.gv_qiye_bar, "field 'gv_qiye_bar'");
    target.gv_qiye_bar = (MyGridView) finder.castView(view, R.id.gv_qiye_bar, "field 'gv_qiye_bar'");
    view = (View) finder.findRequiredView(source, R.id.list_qiye, "field 'list_qiye'");
    target.list_qiye = (MyListView) finder.castView(view, R.id.list_qiye, "field 'list_qiye'");
    view = (View) finder.findRequiredView(source, R.id.pull_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_view, "field 'mRefreshLayout'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding; the fields
   * cleared here are the same eight filled in inject.
   */
  @Override public void reset(T target) {
    target.seach_title_toobar_layout = null;
    target.mTvTitle = null;
    target.mback = null;
    target.av_new_seach = null;
    target.MZB_suyuanbanner = null;
    target.gv_qiye_bar = null;
    target.list_qiye = null;
    target.mRefreshLayout = null;
  }
}
