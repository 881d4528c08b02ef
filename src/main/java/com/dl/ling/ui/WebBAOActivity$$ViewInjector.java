/*
 * Binds the back button and title views of WebBAOActivity by resource id, and clears both fields
 * again on reset.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class WebBAOActivity$$ViewInjector<T extends com.dl.ling.ui.WebBAOActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks this id, so the
        // layout must contain both views.
        view = finder.findRequiredView(source, R.id.iv_webview_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.iv_webview_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.tv_webview_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_webview_title, "field 'mTitle'");
    }

    @Override
    public void reset(T target) {
        target.mBack = null;
        target.mTitle = null;
    }
}
