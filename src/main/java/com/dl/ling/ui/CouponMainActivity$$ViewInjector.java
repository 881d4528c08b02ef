/*
 * Binds the views CouponMainActivity marks with @InjectView: the title layout, back icon, title
 * text and fragment container. inject finds each view by id and casts it into the activity's
 * field, and reset sets the same four fields back to null. The activity's fields must stay
 * non-private because they are assigned here directly.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class CouponMainActivity$$ViewInjector<T extends CouponMainActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id fails at injection; the quoted text names
   * the field in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = (LinearLayout) finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = (View) finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = (ImageView) finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = (View) finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = (TextView) finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.fragment_linear, "field 'fragment_linear'");
    target.fragment_linear = (LinearLayout) finder.castView(view, R.id.fragment_linear, "field 'fragment_linear'");
  }

  /**
   * Drops the references so the activity's views can be released once unbound.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.fragment_linear = null;
  }
}
