/*
 * Binds the login screen's views to fields of LiveLoginSelectActivity and later clears them.
 * inject looks up fourteen view ids in the given source, casts each view to the type of its field
 * and assigns it. reset sets the same fourteen fields back to null. The two methods must stay in
 * step, so any field added to one belongs in the other.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

/**
 * The bound T extends LiveLoginSelectActivity lets subclasses share this injector. It writes the
 * activity's package-private fields directly, so it has to live in the same package.
 */
public class LiveLoginSelectActivity$$ViewInjector<T extends LiveLoginSelectActivity> implements ButterKnife.Injector<T>{
  /**
   * findRequiredView fails when an id is absent from the source, and castView fails when the
   * view's type differs from the field's type. In both cases the quoted description names the
   * field in the error, so a layout change surfaces here on the first inject call.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wxlogin, "field 'iv_wxlogin'");
    target.iv_wxlogin = finder.castView(view, R.id.iv_wxlogin, "field 'iv_wxlogin'");
    view = finder.findRequiredView(source, R.id.iv_changephone, "field 'iv_changephone'");
    target.iv_changephone = finder.castView(view, R.id.iv_changephone, "field 'iv_changephone'");
    // The layout ids ed_loginname and ed_loginsecret feed the fields mEtUserPhone and mEtCode.
    // Renaming either side means updating both the id argument and the description string.
    view = finder.findRequiredView(source, R.id.ed_loginname, "field 'mEtUserPhone'");
    target.mEtUserPhone = finder.castView(view, R.id.ed_loginname, "field 'mEtUserPhone'");
    view = finder.findRequiredView(source, R.id.ed_loginsecret, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.ed_loginsecret, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.text_login_one, "field 'text_login_one'");
    target.text_login_one = finder.castView(view, R.id.text_login_one, "field 'text_login_one'");
    view = finder.findRequiredView(source, R.id.text_login_two, "field 'text_login_two'");
    target.text_login_two = finder.castView(view, R.id.text_login_two, "field 'text_login_two'");
    view = finder.findRequiredView(source, R.id.tv_show_login_new, "field 'tv_show_login_new'");
    target.tv_show_login_new = finder.castView(view, R.id.tv_show_login_new, "field 'tv_show_login_new'");
    view = finder.findRequiredView(source, R.id.iv_one_line, "field 'iv_one_line'");
    target.iv_one_line = finder.castView(view, R.id.iv_one_line, "field 'iv_one_line'");
    view = finder.findRequiredView(source, R.id.iv_two_line, "field 'iv_two_line'");
    target.iv_two_line = finder.castView(view, R.id.iv_two_line, "field 'iv_two_line'");
    view = finder.findRequiredView(source, R.id.ll_onejoin, "field 'll_onejoin'");
    target.ll_onejoin = finder.castView(view, R.id.ll_onejoin, "field 'll_onejoin'");
    view = finder.findRequiredView(source, R.id.ll_twojoin, "field 'll_twojoin'");
    target.ll_twojoin = finder.castView(view, R.id.ll_twojoin, "field 'll_twojoin'");
    view = finder.findRequiredView(source, R.id.login_santext, "field 'login_santext'");
    target.login_santext = finder.castView(view, R.id.login_santext, "field 'login_santext'");
    view = finder.findRequiredView(source, R.id.ll_login_select, "field 'll_login_select'");
    target.ll_login_select = finder.castView(view, R.id.ll_login_select, "field 'll_login_select'");
    view = finder.findRequiredView(source, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
    target.btn_phone_login_send_code = finder.castView(view, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
  }

  /**
   * Only drops the fourteen references without touching the views, so the activity no longer holds
   * them. Any call into a field after reset would hit null.
   */
  @Override public void reset(T target) {
    target.iv_wxlogin = null;
    target.iv_changephone = null;
    target.mEtUserPhone = null;
    target.mEtCode = null;
    target.text_login_one = null;
    target.text_login_two = null;
    target.tv_show_login_new = null;
    target.iv_one_line = null;
    target.iv_two_line = null;
    target.ll_onejoin = null;
    target.ll_twojoin = null;
    target.login_santext = null;
    target.ll_login_select = null;
    target.btn_phone_login_send_code = null;
  }
}
