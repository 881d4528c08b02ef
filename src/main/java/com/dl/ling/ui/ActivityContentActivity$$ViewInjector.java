/*
 * Binds the eleven views that ActivityContentActivity marks for injection. inject looks each one
 * up by resource id in the given source, casts it to the field's declared type and stores it on
 * the target. reset sets the same eleven fields back to null. The two methods must list the same
 * fields, because any field that inject fills but reset skips keeps its view reachable after the
 * target is released.
 */
package com.dl.ling.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class ActivityContentActivity$$ViewInjector<T extends com.dl.ling.ui.ActivityContentActivity>
    implements ButterKnife.Injector<T>
{

  /**
   * findRequiredView throws an exception naming the quoted field when the id is absent from the
   * source, so a layout that lacks any of these ids stops injection at that view. castView checks
   * the view's type before the assignment. The single local view is reused for each lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_content_tablayout, "field 'tablayiout'");
    target.tablayiout = (TabLayout) finder.castView(view, R.id.activity_content_tablayout, "field 'tablayiout'");
    view = finder.findRequiredView(source, R.id.activity_content_vp, "field 'activity_content_vp'");
    target.activity_content_vp = (ViewPager) finder.castView(view, R.id.activity_content_vp, "field 'activity_content_vp'");
    view = finder.findRequiredView(source, R.id.ly_content_wink, "field 'ly_content_wink'");
    target.ly_content_wink = (LinearLayout) finder.castView(view, R.id.ly_content_wink, "field 'ly_content_wink'");
    view = finder.findRequiredView(source, R.id.ly_content_ing, "field 'ly_content_ing'");
    target.ly_content_ing = (LinearLayout) finder.castView(view, R.id.ly_content_ing, "field 'ly_content_ing'");
    view = finder.findRequiredView(source, R.id.ly_content_zan, "field 'ly_content_zan'");
    target.ly_content_zan = (LinearLayout) finder.castView(view, R.id.ly_content_zan, "field 'ly_content_zan'");
    view = finder.findRequiredView(source, R.id.tv_content_can, "field 'tv_content_can'");
    target.tv_content_can = (TextView) finder.castView(view, R.id.tv_content_can, "field 'tv_content_can'");
    view = finder.findRequiredView(source, R.id.tv_contzan_people, "field 'tv_contzan_people'");
    target.tv_contzan_people = (TextView) finder.castView(view, R.id.tv_contzan_people, "field 'tv_contzan_people'");
    view = finder.findRequiredView(source, R.id.bottom_view_layout, "field 'bottom_view'");
    target.bottom_view = (LinearLayout) finder.castView(view, R.id.bottom_view_layout, "field 'bottom_view'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
    target.iv_zan = (ImageView) finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    view = finder.findRequiredView(source, R.id.iv_wink, "field 'iv_wink'");
    target.iv_wink = (ImageView) finder.castView(view, R.id.iv_wink, "field 'iv_wink'");
    view = finder.findRequiredView(source, R.id.tv_shouchang, "field 'tv_shouchang'");
    target.tv_shouchang = (TextView) finder.castView(view, R.id.tv_shouchang, "field 'tv_shouchang'");
  }

  /**
   * Clears every field that inject set, in the same order, so the target no longer holds views
   * from the layout it was bound to.
   */
  @Override public void reset(T target) {
    target.tablayiout = null;
    target.activity_content_vp = null;
    target.ly_content_wink = null;
    target.ly_content_ing = null;
    target.ly_content_zan = null;
    target.tv_content_can = null;
    target.tv_contzan_people = null;
    target.bottom_view = null;
    target.iv_zan = null;
    target.iv_wink = null;
    target.tv_shouchang = null;
  }
}
