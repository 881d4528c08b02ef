/*
 * Fills the view fields of an ActActivity and clears them again. inject looks up each required id
 * in the given source, casts the view to the field's type and stores it in the matching field.
 * reset sets those same nine fields back to null.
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

public class ActActivity$$ViewInjector<T extends com.dl.ling.ui.ActActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast pair names its target field in the description string, so a missing or
   * wrongly typed view is reported by field name. Several fields do not share their id's name, for
   * example R.id.banner fills MZB_suyuanbanner and R.id.pull_hot_view fills mRefreshLayout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = finder.castView(view, R.id.banner, "field 'MZB_suyuanbanner'");
    view = finder.findRequiredView(source, R.id.gv_act_type, "field 'gv_act_type'");
    target.gv_act_type = finder.castView(view, R.id.gv_act_type, "field 'gv_act_type'");
    view = finder.findRequiredView(source, R.id.list_main, "field 'list_main'");
    target.list_main = finder.castView(view, R.id.list_main, "field 'list_main'");
    view = finder.findRequiredView(source, R.id.mylistv_act_zhuanshu, "field 'mylistv_act_zhuanshu'");
    target.mylistv_act_zhuanshu = finder.castView(view, R.id.mylistv_act_zhuanshu, "field 'mylistv_act_zhuanshu'");
    view = finder.findRequiredView(source, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    target.seach_title_toobar_layout = finder.castView(view, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    view = finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
    target.mback = finder.castView(view, R.id.seach_title_back, "field 'mback'");
    view = finder.findRequiredView(source, R.id.seach_seach_img, "field 'av_new_seach'");
    target.av_new_seach = finder.castView(view, R.id.seach_seach_img, "field 'av_new_seach'");
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
  }

  /**
   * After this runs, every view field listed in inject reads null until inject runs again, so code
   * that touches them in between must expect null.
   */
  @Override public void reset(T target) {
    target.MZB_suyuanbanner = null;
    target.gv_act_type = null;
    target.list_main = null;
    target.mylistv_act_zhuanshu = null;
    target.seach_title_toobar_layout = null;
    target.mTvTitle = null;
    target.mback = null;
    target.av_new_seach = null;
    target.mRefreshLayout = null;
  }
}
