/*
 * Binds MyOrderActivity's title bar, back icon, title text, pager and tab bar to its five fields
 * by id. findRequiredView throws if an id is missing. No click listeners are attached here; reset
 * nulls the same five fields.
 */
package com.dl.ling.ui.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class MyOrderActivity$$ViewInjector<T extends MyOrderActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = (LinearLayout) finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = (View) finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = (ImageView) finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = (View) finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = (TextView) finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        // The field is named viewPager while the id is vp_myorder; the description string uses the
        // field name for errors.
        view = (View) finder.findRequiredView(source, R.id.vp_myorder, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp_myorder, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.tablayout_myorder, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tablayout_myorder, "field 'tabLayout'");
    }

    @Override
    public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
