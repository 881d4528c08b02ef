/*
 * Looks up six views of an AboutActivity by resource id and stores them in its injected fields.
 * reset sets the same fields back to null. Each lookup is required, and the quoted field
 * description is used in the error raised when the view is missing.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

/**
 * 关于
 */

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; every view is found first and then cast to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");

        view = finder.findRequiredView(source, R.id.version_tv, "field 'version_tv'");
        target.version_tv = finder.castView(view, R.id.version_tv, "field 'version_tv'");

        view = finder.findRequiredView(source, R.id.check_version, "field 'check_version'");
        target.check_version = finder.castView(view, R.id.check_version, "field 'check_version'");

        view = finder.findRequiredView(source, R.id.agreement_tv, "field 'agreement_tv'");
        target.agreement_tv = finder.castView(view, R.id.agreement_tv, "field 'agreement_tv'");
    }

    @Override
    public void reset(T target) {
        // Drops every view reference that inject assigned.
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.version_tv = null;
        target.check_version = null;
        target.agreement_tv = null;
    }
}
