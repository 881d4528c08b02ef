/*
 * Binds the six views PhoneloginsetActivity uses to its fields and clears them again. inject finds
 * each id in source, casts the view to the field's type and stores it; reset nulls the same
 * fields. The view with id ed_sephone_idcode lands in the field mEtCode. tv_phone_next is not
 * bound here; the activity looks it up directly.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class PhoneloginsetActivity$$ViewInjector<T extends PhoneloginsetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.tv_setsecret_pb, "field 'tv_setsecret_pb'");
    target.tv_setsecret_pb = finder.castView(view, R.id.tv_setsecret_pb, "field 'tv_setsecret_pb'");
    view = finder.findRequiredView(source, R.id.ed_sephone_idcode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.ed_sephone_idcode, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
    target.btn_phone_login_send_code = finder.castView(view, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
  }

  /**
   * Nulls exactly the fields inject assigned, so no view reference outlives the reset.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.tv_setsecret_pb = null;
    target.mEtCode = null;
    target.btn_phone_login_send_code = null;
  }
}
