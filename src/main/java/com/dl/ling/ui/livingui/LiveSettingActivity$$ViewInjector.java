/*
 * Binds the title text, back arrow and settings list of LiveSettingActivity. inject looks up each
 * view by id and casts it into the matching field, and reset sets all three fields back to null.
 * If a required id is absent from the layout, findRequiredView fails with a message that names the
 * quoted field.
 */
package com.dl.ling.ui.livingui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class LiveSettingActivity$$ViewInjector<T extends com.dl.ling.ui.livingui.LiveSettingActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
        target.mback = (ImageView) finder.castView(view, R.id.seach_title_back, "field 'mback'");
        view = (View) finder.findRequiredView(source, R.id.live_setting_listview, "field 'live_setting_listview'");
        target.live_setting_listview = (ListView) finder.castView(view, R.id.live_setting_listview, "field 'live_setting_listview'");
    }

    /**
     * Drops the view references so that the activity no longer holds them after unbinding.
     */
    @Override public void reset(T target) {
        target.mTvTitle = null;
        target.mback = null;
        target.live_setting_listview = null;
    }
}
