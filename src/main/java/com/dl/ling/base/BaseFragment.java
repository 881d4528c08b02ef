/*
 * Base fragment that inflates the layout id returned by setContentView and injects its views with
 * ButterKnife. It then calls initView with the root view and initData, before returning the root
 * view. It also keeps one reusable progress dialog.
 */
package com.dl.ling.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 setContentView() 给出的布局、注入控件，再调用 initView 和 initData。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.inject(this, view);
        initView(view);
        // initData runs inside onCreateView, so it runs again each time the view is recreated, for
        // example when the fragment comes back from the back stack.
        initData();
        return view;
    }

    /**
     * 返回布局 id
     */
    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onClick(View v) {
    }

    /**
     * 显示加载框：只创建一次，之后复用并更新标题和文字
     */
    public void showProgressDialog(Context context, String title, String message) {
        if (progressDialog == null) {
            // The dialog is indeterminate and cannot be cancelled by the user. Later calls reuse
            // it and replace both title and message.
            progressDialog = ProgressDialog.show(context, title, message, true, false);
        } else {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
