/*
 * Binds HistoryActivity's back button, title layout and pull-to-refresh container by id and
 * releases them again. inject finds each required view in the source, casts it to the field's type
 * and assigns it; reset nulls the same three fields. mRefreshLayout must be bound before
 * HistoryActivity.initView registers its listeners on it.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HistoryActivity$$ViewInjector<T extends HistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seach_title_back, "field 'av_back'");
    target.av_back = finder.castView(view, R.id.seach_title_back, "field 'av_back'");
    view = finder.findRequiredView(source, R.id.history_title_layout, "field 'history_title_layout'");
    target.history_title_layout = finder.castView(view, R.id.history_title_layout, "field 'history_title_layout'");
    view = finder.findRequiredView(source, R.id.pull_his_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_his_view, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.av_back = null;
    target.history_title_layout = null;
    target.mRefreshLayout = null;
  }
}
