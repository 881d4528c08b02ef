/*
 * Binds the views of PhoneActivity's layout to its fields and clears them again. inject looks up
 * each id in source through the finder, casts the view to the field's type and stores it on
 * target; reset sets the same eight fields back to null. The text passed with each id names the
 * field, so a failed lookup or cast reports which field was affected.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class PhoneActivity$$ViewInjector<T extends PhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field set
    // here is non-null once inject returns; the one local view is reused for each lookup.
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.ly_phone_register, "field 'ly_phone_register'");
    target.ly_phone_register = finder.castView(view, R.id.ly_phone_register, "field 'ly_phone_register'");
    view = finder.findRequiredView(source, R.id.tv_phone_next, "field 'tv_phone_next'");
    target.tv_phone_next = finder.castView(view, R.id.tv_phone_next, "field 'tv_phone_next'");
    view = finder.findRequiredView(source, R.id.rb_phone, "field 'rb_phone'");
    target.rb_phone = finder.castView(view, R.id.rb_phone, "field 'rb_phone'");
    view = finder.findRequiredView(source, R.id.tv_phone_rule, "field 'tv_phone_rule'");
    target.tv_phone_rule = finder.castView(view, R.id.tv_phone_rule, "field 'tv_phone_rule'");
  }

  /**
   * Clears exactly the fields inject assigned, so the activity keeps no view references after a
   * reset.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.et_phone_number = null;
    target.ly_phone_register = null;
    target.tv_phone_next = null;
    target.rb_phone = null;
    target.tv_phone_rule = null;
  }
}
