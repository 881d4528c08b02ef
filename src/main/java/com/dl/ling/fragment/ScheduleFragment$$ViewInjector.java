/*
 * Binds the views of ScheduleFragment's layout to its fields and releases them again. inject looks
 * up each of the ten view ids through the ButterKnife finder, casts the view to the field's
 * declared type and assigns it. reset sets the same ten fields back to null. The fragment's fields
 * stay null until inject has run.
 */
package com.dl.ling.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class ScheduleFragment$$ViewInjector<T extends com.dl.ling.fragment.ScheduleFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the source, and
    // the quoted field description goes into that failure message, so every one of these ids must
    // exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.data_fragment_schedule_head, "field 'data_fragment_schedule_head'");
    // castView converts the found view to the field's declared type; a layout view of a different
    // class fails here with the same field description.
    target.data_fragment_schedule_head = finder.castView(view, R.id.data_fragment_schedule_head, "field 'data_fragment_schedule_head'");
    view = finder.findRequiredView(source, R.id.view_fg_schedule_title, "field 'scheduleitle'");
    target.scheduleitle = finder.castView(view, R.id.view_fg_schedule_title, "field 'scheduleitle'");
    view = finder.findRequiredView(source, R.id.ll_schedule_fragment_base, "field 'fgScheduleData'");
    target.fgScheduleData = finder.castView(view, R.id.ll_schedule_fragment_base, "field 'fgScheduleData'");
    view = finder.findRequiredView(source, R.id.schedule_list, "field 'rvToDoList'");
    target.rvToDoList = finder.castView(view, R.id.schedule_list, "field 'rvToDoList'");
    view = finder.findRequiredView(source, R.id.pull_schedule_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_schedule_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_schedule_calendar_list, "field 'scheduleCalendarList'");
    target.scheduleCalendarList = finder.castView(view, R.id.ll_schedule_calendar_list, "field 'scheduleCalendarList'");
    view = finder.findRequiredView(source, R.id.data_fragment_my_schedule, "field 'mySchedule'");
    target.mySchedule = finder.castView(view, R.id.data_fragment_my_schedule, "field 'mySchedule'");
    view = finder.findRequiredView(source, R.id.data_fragment_schedule_black, "field 'myScheduleBack'");
    target.myScheduleBack = finder.castView(view, R.id.data_fragment_schedule_black, "field 'myScheduleBack'");
    view = finder.findRequiredView(source, R.id.MZB_schedule_suyuanbanner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = finder.castView(view, R.id.MZB_schedule_suyuanbanner, "field 'MZB_suyuanbanner'");
    view = finder.findRequiredView(source, R.id.schedule_dropDownMenu, "field 'mDropDownMenu1'");
    target.mDropDownMenu1 = finder.castView(view, R.id.schedule_dropDownMenu, "field 'mDropDownMenu1'");
  }

  /**
   * Drops every reference inject took, so the fragment no longer holds views from a torn-down
   * hierarchy; any of these fields read afterwards is null.
   */
  @Override public void reset(T target) {
    target.data_fragment_schedule_head = null;
    target.scheduleitle = null;
    target.fgScheduleData = null;
    target.rvToDoList = null;
    target.mRefreshLayout = null;
    target.scheduleCalendarList = null;
    target.mySchedule = null;
    target.myScheduleBack = null;
    target.MZB_suyuanbanner = null;
    target.mDropDownMenu1 = null;
  }
}
