/*
 * Binds NewsActivity's title text, back button and share button to their fields by view id,
 * failing if any id is missing from the layout. Reset sets all three fields to null so the
 * activity no longer holds those views.
 */
package com.dl.ling.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class NewsActivity$$ViewInjector<T extends com.dl.ling.ui.NewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
    target.mback = finder.castView(view, R.id.seach_title_back, "field 'mback'");
    view = finder.findRequiredView(source, R.id.av_new_share, "field 'av_new_share'");
    target.av_new_share = finder.castView(view, R.id.av_new_share, "field 'av_new_share'");
  }

  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mback = null;
    target.av_new_share = null;
  }
}
