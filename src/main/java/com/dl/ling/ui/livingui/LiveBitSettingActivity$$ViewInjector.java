/*
 * Binds the three title-bar views of LiveBitSettingActivity. inject finds each view by id in the
 * source and casts it into the matching target field, and reset sets the same fields back to null.
 * If a required id is absent from the layout, findRequiredView fails with a message that names the
 * quoted field.
 */
package com.dl.ling.ui.livingui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class LiveBitSettingActivity$$ViewInjector<T extends com.dl.ling.ui.livingui.LiveBitSettingActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = (LinearLayout) finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = (View) finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = (ImageView) finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = (View) finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = (TextView) finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    }

    /**
     * Drops the view references so that the activity no longer holds them after unbinding.
     */
    @Override public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
    }
}
