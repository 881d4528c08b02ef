/*
 * Connects eight views of a DlianActivity's layout to its fields and later lets go of them. inject
 * looks up each view id in the source through the finder, casts the found view to the field's
 * declared type and stores it on the target. reset sets the same eight fields back to null. Fields
 * must be injected before the activity reads them, and after reset each field reads as null until
 * inject runs again.
 */
package com.dl.ling.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class DlianActivity$$ViewInjector<T extends com.dl.ling.ui.DlianActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView raises an error when an id is not in the source, and the quoted field name is
   * the text used in that message. A layout that lacks any of these ids stops injection at that
   * view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    target.seach_title_toobar_layout = finder.castView(view, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    view = finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
    target.mback = finder.castView(view, R.id.seach_title_back, "field 'mback'");
    view = finder.findRequiredView(source, R.id.seach_seach_img, "field 'av_new_seach'");
    target.av_new_seach = finder.castView(view, R.id.seach_seach_img, "field 'av_new_seach'");
    view = finder.findRequiredView(source, R.id.list_qiye, "field 'mylist_dl'");
    target.mylist_dl = finder.castView(view, R.id.list_qiye, "field 'mylist_dl'");
    view = finder.findRequiredView(source, R.id.pull_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.MZB_suyuanbanner, "field 'mMZBanner'");
    target.mMZBanner = finder.castView(view, R.id.MZB_suyuanbanner, "field 'mMZBanner'");
    view = finder.findRequiredView(source, R.id.gv_qiye_bar, "field 'gv_qiye_bar'");
    target.gv_qiye_bar = finder.castView(view, R.id.gv_qiye_bar, "field 'gv_qiye_bar'");
  }

  /**
   * Clears exactly the fields inject filled, in the same order, so the target holds no view from
   * the released layout.
   */
  @Override public void reset(T target) {
    target.seach_title_toobar_layout = null;
    target.mTvTitle = null;
    target.mback = null;
    target.av_new_seach = null;
    target.mylist_dl = null;
    target.mRefreshLayout = null;
    target.mMZBanner = null;
    target.gv_qiye_bar = null;
  }
}
