/*
 * Binds OpinionActivity's title bar layout, back image and title text to their fields by view id,
 * failing if any id is missing and casting each view to its field type. Reset sets all three
 * fields to null, so the activity drops its references to those views.
 */
package com.dl.ling.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class OpinionActivity$$ViewInjector<T extends com.dl.ling.ui.OpinionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
  }

  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
  }
}
