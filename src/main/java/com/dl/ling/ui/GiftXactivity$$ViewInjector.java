/*
 * Binds the title bar views of GiftXactivity by id and releases them again. inject finds each
 * required view in the source, casts it to the field's type and stores it in the matching target
 * field; reset clears the same three fields so the activity no longer holds its views.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class GiftXactivity$$ViewInjector<T extends GiftXactivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source layout, so every layout used with GiftXactivity must contain all three ids.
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
