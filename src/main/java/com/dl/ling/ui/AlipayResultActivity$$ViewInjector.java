/*
 * Looks up six views of an AlipayResultActivity by resource id, covering two sets of title-bar
 * views and the result text, and stores them in its fields. reset sets the same fields back to
 * null. Each lookup is required, and the quoted field description is used in the error raised when
 * the view is missing.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class AlipayResultActivity$$ViewInjector<T extends AlipayResultActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Holds each found view until it is cast and assigned to the target field.
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.tv_alipaypay_result,
                "field 'mAliPayResult'");
        target.mAliPayResult = finder.castView(view, R.id.tv_alipaypay_result,
                "field 'mAliPayResult'");
        view = finder.findRequiredView(source, R.id.seach_title_tv,
                "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.seach_title_tv,
                "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.seach_title_back,
                "field 'mback'");
        target.mback = finder.castView(view, R.id.seach_title_back,
                "field 'mback'");
    }

    @Override
    public void reset(T target) {
        // Drops every view reference that inject assigned.
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.mAliPayResult = null;
        target.mTvTitle = null;
        target.mback = null;
    }

}
