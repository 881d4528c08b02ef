/*
 * Binds the three login-screen views by resource id into the activity's fields, and can clear them
 * again. inject looks each view up as required, so a missing id fails at binding time, then casts
 * it to the field's type. reset sets the same three fields to null so the views are no longer
 * held.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class TakeLoginActivity$$ViewInjector<T extends com.dl.ling.ui.TakeLoginActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_loginphone, "field 'mEtUserPhone'");
    target.mEtUserPhone = (EditText) finder.castView(view, R.id.et_loginphone, "field 'mEtUserPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_logincodes, "field 'mEtCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.et_logincodes, "field 'mEtCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_phone_login_send_code, "field 'mBtnSendCode'");
    target.mBtnSendCode = (TextView) finder.castView(view, R.id.btn_phone_login_send_code, "field 'mBtnSendCode'");
  }

  @Override public void reset(T target) {
    target.mEtUserPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;
  }
}
