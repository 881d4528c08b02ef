/*
 * Base activity whose onCreate runs a fixed sequence: set the subclass layout, inject views with
 * ButterKnife, set up the immersive status bar, adjust the title bar, then call initView and
 * initData. It also keeps one reusable progress dialog. Window focus changes are forwarded to
 * attached support fragments that implement IOnFocusListenable.
 */
package com.dl.ling.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.interf.IOnFocusListenable;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Activity 基类：设置布局、注入控件、沉浸式状态栏，再调用 initView 和 initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection must follow setContentView so the views exist, and must come before initView
        // so subclasses see bound fields.
        ButterKnife.inject(this);
        initImmersionBar();
        setTitleBar();
        // initView runs before initData, so data loading can rely on the views being set up.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * 沉浸式状态栏，子类可改写
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * 标题栏让出状态栏高度，有标题栏的子类改写
     */
    protected void setTitleBar() {
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
    }

    /**
     * 显示加载框：只创建一次，之后复用并更新文字
     */
    public void showProgressDialog(Context context, String message) {
        if (progressDialog == null) {
            // The dialog is indeterminate and cannot be cancelled by the user. It is created once
            // with the first context passed, and later calls reuse it with the new message.
            progressDialog = ProgressDialog.show(context, null, message, true, false);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Calling this when no dialog exists or none is showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 把窗口焦点变化转给实现了 IOnFocusListenable 的 Fragment（日程日历在此时刷新）
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only fragments held by the support fragment manager are visited, and each is cast only
        // after the instanceof check.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IOnFocusListenable) {
                ((IOnFocusListenable) fragment).onWindowFocusChanged(hasFocus);
            }
        }
    }
}
