/*
 * Binds the twelve view fields that SettingActivity uses to views in its layout, and releases
 * them. inject does one lookup per field through the finder, which stops with an error quoting the
 * description string when an id is missing. castView then converts each view to its field type,
 * such as RelativeLayout for the rl_ rows and ImageView for the switches. The fields must be set
 * before SettingActivity's initView and initData use them, since those methods call into them
 * directly. reset sets the same twelve fields back to null.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title_layout is taken from the shared base_title_layout id; it is the bar that
    // SettingActivity hands to ImmersionBar.
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view = finder.findRequiredView(source, R.id.iv_wifi, "field 'iv_wifi'");
    target.iv_wifi = finder.castView(view, R.id.iv_wifi, "field 'iv_wifi'");
    view = finder.findRequiredView(source, R.id.iv_wifiOff, "field 'iv_wifiOff'");
    target.iv_wifiOff = finder.castView(view, R.id.iv_wifiOff, "field 'iv_wifiOff'");
    view = finder.findRequiredView(source, R.id.iv_wifiAlert, "field 'iv_wifiAlert'");
    target.iv_wifiAlert = finder.castView(view, R.id.iv_wifiAlert, "field 'iv_wifiAlert'");
    view = finder.findRequiredView(source, R.id.iv_tui, "field 'iv_tui'");
    target.iv_tui = finder.castView(view, R.id.iv_tui, "field 'iv_tui'");
    // huancun is the TextView that SettingActivity fills with the cache size and refreshes after a
    // clear.
    view = finder.findRequiredView(source, R.id.huancun, "field 'huancun'");
    target.huancun = finder.castView(view, R.id.huancun, "field 'huancun'");
    view = finder.findRequiredView(source, R.id.rl_qing, "field 'rl_qing'");
    target.rl_qing = finder.castView(view, R.id.rl_qing, "field 'rl_qing'");
    view = finder.findRequiredView(source, R.id.rl_live_setting, "field 'rl_live_setting'");
    target.rl_live_setting = finder.castView(view, R.id.rl_live_setting, "field 'rl_live_setting'");
  }

  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.rl_about = null;
    target.rl_message = null;
    target.iv_wifi = null;
    target.iv_wifiOff = null;
    target.iv_wifiAlert = null;
    target.iv_tui = null;
    target.huancun = null;
    target.rl_qing = null;
    target.rl_live_setting = null;
  }
}
