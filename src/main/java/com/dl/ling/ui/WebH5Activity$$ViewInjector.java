/*
 * Binds three views from the inflated layout into a WebH5Activity's fields and clears them again.
 * inject looks up each id through the Finder, which requires the view to exist, then casts it to
 * the field's type. reset nulls the same three fields so the activity no longer holds those views.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.NetImageView;

public class WebH5Activity$$ViewInjector<T extends WebH5Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, and the quoted field text is what the Finder reports if
        // an id is missing or has the wrong type.
        View view;
        // 获取Id值
        view = (View)finder.findRequiredView(source,R.id.iv_webview_back,"field 'iv_webview_back'");
        // 将控件注入到target的字段中
        target.iv_webview_back = (ImageView) finder.castView(view, R.id.iv_webview_back, "field 'iv_webview_back'");
        // 获取Id值
        view = (View)finder.findRequiredView(source,R.id.iv_webview_logo,"field 'iv_webview_logo'");
        // 将控件注入到target的字段中
        target.iv_webview_logo = (ImageView) finder.castView(view, R.id.iv_webview_logo, "field 'iv_webview_logo'");
        // 获取Id值
        view = (View)finder.findRequiredView(source,R.id.iv_webview_title,"field 'iv_webview_title'");
        // 将控件注入到target的字段中
        target.iv_webview_title = (NetImageView) finder.castView(view, R.id.iv_webview_title, "field 'iv_webview_title'");
    }

    @Override
    public void reset(T target) {//释放注入的控件引用
        target.iv_webview_back = null;
        target.iv_webview_logo = null;
        target.iv_webview_title = null;
    }
}
