/*
 * Binds the views of ActivityContent_fragment through ButterKnife. inject looks up each id with
 * findRequiredView and casts the view to its field's type, and reset clears the same thirteen
 * fields. Each id fills one field: R.id.webView fills wv, and R.id.quan_img1 fills img1. The
 * quoted text names the field in ButterKnife's error when a view is absent or has the wrong type.
 * The fragment reads these fields, so inject must run before it touches them, and nothing should
 * use them after reset.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.ScaleImageView;

public class ActivityContent_fragment$$ViewInjector<T extends ActivityContent_fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view until it is cast and stored in its field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_img, "field 'activity_img'");
        target.activity_img = (ScaleImageView) finder.castView(view, R.id.activity_img, "field 'activity_img'");
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'wv'");
        target.wv = (WebView) finder.castView(view, R.id.webView, "field 'wv'");
        view = (View) finder.findRequiredView(source, R.id.ly_act_address, "field 'ly_act_address'");
        target.ly_act_address = (LinearLayout) finder.castView(view, R.id.ly_act_address, "field 'ly_act_address'");
        view = (View) finder.findRequiredView(source, R.id.activity_title, "field 'activity_title'");
        target.activity_title = (TextView) finder.castView(view, R.id.activity_title, "field 'activity_title'");
        // The id and the field name differ here: activity_tag_grid fills mygridview, which the
        // fragment backs with its tag adapter.
        view = (View) finder.findRequiredView(source, R.id.activity_tag_grid, "field 'mygridview'");
        target.mygridview = (MyGridView) finder.castView(view, R.id.activity_tag_grid, "field 'mygridview'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_name, "field 'tv_activity_name'");
        target.tv_activity_name = (TextView) finder.castView(view, R.id.tv_activity_name, "field 'tv_activity_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_time, "field 'tv_activity_time'");
        target.tv_activity_time = (TextView) finder.castView(view, R.id.tv_activity_time, "field 'tv_activity_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_address, "field 'tv_activity_address'");
        target.tv_activity_address = (TextView) finder.castView(view, R.id.tv_activity_address, "field 'tv_activity_address'");
        view = (View) finder.findRequiredView(source, R.id.ent_name_layout, "field 'ent_name_layout'");
        target.ent_name_layout = (LinearLayout) finder.castView(view, R.id.ent_name_layout, "field 'ent_name_layout'");
        view = (View) finder.findRequiredView(source, R.id.lingquan_linear, "field 'lingquan_linear'");
        target.lingquan_linear = (RelativeLayout) finder.castView(view, R.id.lingquan_linear, "field 'lingquan_linear'");
        // The three coupon badges are TextViews even though they are named img; setCouponlist
        // shows, hides and fills them.
        view = (View) finder.findRequiredView(source, R.id.quan_img1, "field 'img1'");
        target.img1 = (TextView) finder.castView(view, R.id.quan_img1, "field 'img1'");
        view = (View) finder.findRequiredView(source, R.id.quan_img2, "field 'img2'");
        target.img2 = (TextView) finder.castView(view, R.id.quan_img2, "field 'img2'");
        view = (View) finder.findRequiredView(source, R.id.quan_img3, "field 'img3'");
        target.img3 = (TextView) finder.castView(view, R.id.quan_img3, "field 'img3'");
    }

    @Override
    public void reset(T target) {
        target.activity_img = null;
        target.wv = null;
        target.ly_act_address = null;
        target.activity_title = null;
        target.mygridview = null;
        target.tv_activity_name = null;
        target.tv_activity_time = null;
        target.tv_activity_address = null;
        target.ent_name_layout = null;
        target.lingquan_linear = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
