/*
 * Binds the fifteen view fields of MissionDetailActivity to views found in a layout source, and
 * clears them again. ButterKnife calls inject with a Finder that looks up each resource id in the
 * source and casts the found View to the type of the matching field. reset later sets the same
 * fields back to null. The fields hold null before inject runs and after reset, so the activity
 * may only use them between the two calls.
 */
package com.dl.ling.ui.mission;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

/**
 * The type bound T lets inject write directly to the package-private fields of
 * MissionDetailActivity without reflection.
 */
public class MissionDetailActivity$$ViewInjector<T extends com.dl.ling.ui.mission.MissionDetailActivity> implements butterknife.ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks up one id and then assigns it. A missing required view makes
   * findRequiredView fail, and the quoted field description goes into that error message, so the
   * message names the field that had no view.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source
  ) {
    // One local View is reused for every lookup, because each result is assigned to its field
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    // castView takes its return type from the field being assigned, so a layout view of the wrong
    // class fails here rather than later in the activity.
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.mission_webview, "field 'mission_webview'");
    target.mission_webview = finder.castView(view, R.id.mission_webview, "field 'mission_webview'");
    view = finder.findRequiredView(source, R.id.main_linear, "field 'main_linear'");
    target.main_linear = finder.castView(view, R.id.main_linear, "field 'main_linear'");
    view = finder.findRequiredView(source, R.id.custom_tv, "field 'custom_tv'");
    target.custom_tv = finder.castView(view, R.id.custom_tv, "field 'custom_tv'");
    view = finder.findRequiredView(source, R.id.Invitation_tv, "field 'Invitation_tv'");
    target.Invitation_tv = finder.castView(view, R.id.Invitation_tv, "field 'Invitation_tv'");
    view = finder.findRequiredView(source, R.id.my_achievement_tv, "field 'my_achievement_tv'");
    target.my_achievement_tv = finder.castView(view, R.id.my_achievement_tv, "field 'my_achievement_tv'");
    view = finder.findRequiredView(source, R.id.refuse_main_linear, "field 'refuse_main_linear'");
    target.refuse_main_linear = finder.castView(view, R.id.refuse_main_linear, "field 'refuse_main_linear'");
    view = finder.findRequiredView(source, R.id.refuse_linear, "field 'refuse_linear'");
    target.refuse_linear = finder.castView(view, R.id.refuse_linear, "field 'refuse_linear'");
    view = finder.findRequiredView(source, R.id.refuse_tv, "field 'refuse_tv'");
    target.refuse_tv = finder.castView(view, R.id.refuse_tv, "field 'refuse_tv'");
    view = finder.findRequiredView(source, R.id.reImmediate_tv, "field 'reImmediate_tv'");
    target.reImmediate_tv = finder.castView(view, R.id.reImmediate_tv, "field 'reImmediate_tv'");
    view = finder.findRequiredView(source, R.id.message_linear, "field 'message_linear'");
    target.message_linear = finder.castView(view, R.id.message_linear, "field 'message_linear'");
    view = finder.findRequiredView(source, R.id.mission_message_tv, "field 'mission_message_tv'");
    target.mission_message_tv = finder.castView(view, R.id.mission_message_tv, "field 'mission_message_tv'");
    view = finder.findRequiredView(source, R.id.message_linear_close, "field 'message_linear_close'");
    target.message_linear_close = finder.castView(view, R.id.message_linear_close, "field 'message_linear_close'");
  }

  /**
   * Nulls every field that inject assigned, so the target stops referencing views from a layout
   * that is going away.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.mission_webview = null;
    target.main_linear = null;
    target.custom_tv = null;
    target.Invitation_tv = null;
    target.my_achievement_tv = null;
    target.refuse_main_linear = null;
    target.refuse_linear = null;
    target.refuse_tv = null;
    target.reImmediate_tv = null;
    target.message_linear = null;
    target.mission_message_tv = null;
    target.message_linear_close = null;
  }
}
