/*
 * Binds the views of HotActivity's layout to its fields and clears them again. inject looks up
 * each view by resource ID in the given source through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. reset sets the same eight fields back to null.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ReboundScrollView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HotActivity$$ViewInjector<T extends HotActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView throws for an ID that is not in the source instead of returning null, and
   * castView checks the view type; the quoted string names the field in that error. All eight
   * lookups use the same source, so the layout must contain every one of these IDs.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
    target.seach_title_toobar_layout = ((LinearLayout)finder.castView(view, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'"));
    view = (View)finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
    target.mTvTitle = ((TextView)finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'"));
    view = (View)finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
    target.mback = ((ImageView)finder.castView(view, R.id.seach_title_back, "field 'mback'"));
    view = (View)finder.findRequiredView(source, R.id.seach_seach_img, "field 'av_new_seach'");
    target.av_new_seach = ((ImageView)finder.castView(view, R.id.seach_seach_img, "field 'av_new_seach'"));
    view = (View)finder.findRequiredView(source, R.id.sv_gv, "field 'sv_gv'");
    target.sv_gv = ((ReboundScrollView)finder.castView(view, R.id.sv_gv, "field 'sv_gv'"));
    view = (View)finder.findRequiredView(source, R.id.mylist_dl, "field 'list_shuyuan'");
    target.list_shuyuan = ((MyListView)finder.castView(view, R.id.mylist_dl, "field 'list_shuyuan'"));
    view = (View)finder.findRequiredView(source, R.id.banner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = ((ScaleBannerView)finder.castView(view, R.id.banner, "field 'MZB_suyuanbanner'"));
    view = (View)finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = ((RefreshLayout)finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'"));
  }
  
  /**
   * Nulls exactly the fields that inject sets, so after reset the activity keeps no references to
   * views from the old layout.
   */
  public void reset(T target)
  {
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
