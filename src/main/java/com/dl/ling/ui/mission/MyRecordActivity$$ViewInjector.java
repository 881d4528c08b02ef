/*
 * Binds MyRecordActivity's view fields to the views with the matching resource ids through
 * ButterKnife's Injector interface, and clears them again. inject looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it to target; reset sets the
 * same fields to null. Both methods cover the same ten fields, so a field added to one has to be
 * added to the other.
 */
package com.dl.ling.ui.mission;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRecordActivity$$ViewInjector<T extends com.dl.ling.ui.mission.MyRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two Finder calls: findRequiredView for a view that must exist, then castView
   * to the declared type; the quoted text names the field in the error ButterKnife raises if
   * either step fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment reads it right after it is set, so the
    // order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = (LinearLayout) finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = (ImageView) finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = (TextView) finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // These five TextViews are the ones MyRecordActivity.checkData writes the totals into.
    view = finder.findRequiredView(source, R.id.mission_Invitation_tv, "field 'mission_Invitation_tv'");
    target.mission_Invitation_tv = (TextView) finder.castView(view, R.id.mission_Invitation_tv, "field 'mission_Invitation_tv'");
    view = finder.findRequiredView(source, R.id.mission_checkin_tv, "field 'mission_checkin_tv'");
    target.mission_checkin_tv = (TextView) finder.castView(view, R.id.mission_checkin_tv, "field 'mission_checkin_tv'");
    view = finder.findRequiredView(source, R.id.mission_refuse_tv, "field 'mission_refuse_tv'");
    target.mission_refuse_tv = (TextView) finder.castView(view, R.id.mission_refuse_tv, "field 'mission_refuse_tv'");
    view = finder.findRequiredView(source, R.id.mission_examine_tv, "field 'mission_examine_tv'");
    target.mission_examine_tv = (TextView) finder.castView(view, R.id.mission_examine_tv, "field 'mission_examine_tv'");
    view = finder.findRequiredView(source, R.id.mission_getmoney_tv, "field 'mission_getmoney_tv'");
    target.mission_getmoney_tv = (TextView) finder.castView(view, R.id.mission_getmoney_tv, "field 'mission_getmoney_tv'");
    view = finder.findRequiredView(source, R.id.mission_record_recyclerview, "field 'mission_record_recyclerview'");
    target.mission_record_recyclerview = (RecyclerView) finder.castView(view, R.id.mission_record_recyclerview, "field 'mission_record_recyclerview'");
    view = finder.findRequiredView(source, R.id.mission_refresh, "field 'mission_refresh'");
    target.mission_refresh = (SmartRefreshLayout) finder.castView(view, R.id.mission_refresh, "field 'mission_refresh'");
  }

  /**
   * Nulls every field that inject assigns, so after reset the target holds no view references.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.mission_Invitation_tv = null;
    target.mission_checkin_tv = null;
    target.mission_refuse_tv = null;
    target.mission_examine_tv = null;
    target.mission_getmoney_tv = null;
    target.mission_record_recyclerview = null;
    target.mission_refresh = null;
  }
}
