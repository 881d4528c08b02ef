/*
 * Binds the views of SignUpActivity's layout to its fields and clears them again. inject looks up
 * each view by resource id through the given Finder, casts it to the field's type and stores it on
 * the target, while reset sets the same ten fields back to null. The quoted field names are used
 * to describe the field when a lookup fails.
 */
package com.dl.ling.ui.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class SignUpActivity$$ViewInjector<T extends com.dl.ling.ui.mission.SignUpActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception rather than returning null when an id is absent from
   * source, so every field assigned here is non-null once inject returns; source is the activity
   * or view the Finder searches.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.signup_xuehao, "field 'signup_xuehao'");
    target.signup_xuehao = finder.castView(view, R.id.signup_xuehao, "field 'signup_xuehao'");
    view = finder.findRequiredView(source, R.id.signup_name, "field 'signup_name'");
    target.signup_name = finder.castView(view, R.id.signup_name, "field 'signup_name'");
    view = finder.findRequiredView(source, R.id.signup_phone, "field 'signup_phone'");
    target.signup_phone = finder.castView(view, R.id.signup_phone, "field 'signup_phone'");
    view = finder.findRequiredView(source, R.id.signup_num, "field 'signup_num'");
    target.signup_num = finder.castView(view, R.id.signup_num, "field 'signup_num'");
    view = finder.findRequiredView(source, R.id.signup_class, "field 'signup_class'");
    target.signup_class = finder.castView(view, R.id.signup_class, "field 'signup_class'");
    view = finder.findRequiredView(source, R.id.signup_school, "field 'signup_school'");
    target.signup_school = finder.castView(view, R.id.signup_school, "field 'signup_school'");
    view = finder.findRequiredView(source, R.id.signup_tv, "field 'signup_tv'");
    target.signup_tv = finder.castView(view, R.id.signup_tv, "field 'signup_tv'");
  }

  /**
   * Drops the references set by inject so the target no longer holds the views; after this, any
   * use of these fields in the activity sees null.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.signup_xuehao = null;
    target.signup_name = null;
    target.signup_phone = null;
    target.signup_num = null;
    target.signup_class = null;
    target.signup_school = null;
    target.signup_tv = null;
  }
}
