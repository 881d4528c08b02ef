/*
 * Binds the nine view fields of SetNewActivity to views by resource id, and clears them again.
 * inject looks up each id in source through the finder, which stops with an error quoting the
 * description string if the view is absent. It then casts the view to the field's declared type.
 * Several fields have names unlike their ids, so the id here, not the field name, decides which
 * view a field gets. reset nulls every field that inject set, so the target holds no view
 * references.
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

public class SetNewActivity$$ViewInjector<T extends SetNewActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ed_logincodeagain, the second password box, comes from the ed_setsec_new id; the quoted
    // string is the field description the finder reports if the lookup fails.
    view = finder.findRequiredView(source, R.id.ed_setsec_new, "field 'ed_logincodeagain'");
    target.ed_logincodeagain = finder.castView(view, R.id.ed_setsec_new, "field 'ed_logincodeagain'");
    view = finder.findRequiredView(source, R.id.login_text_passwordAgain, "field 'login_text_passwordAgain'");
    target.login_text_passwordAgain = finder.castView(view, R.id.login_text_passwordAgain, "field 'login_text_passwordAgain'");
    // The confirm button field btn_setlogin is bound to tv_setsecret_next, the same id that
    // SetNewActivity.onClick switches on.
    view = finder.findRequiredView(source, R.id.tv_setsecret_next, "field 'btn_setlogin'");
    target.btn_setlogin = finder.castView(view, R.id.tv_setsecret_next, "field 'btn_setlogin'");
    view = finder.findRequiredView(source, R.id.ed_logincode, "field 'ed_logincode'");
    target.ed_logincode = finder.castView(view, R.id.ed_logincode, "field 'ed_logincode'");
    view = finder.findRequiredView(source, R.id.iv_setsecret_see, "field 'iv_setsecret_see'");
    target.iv_setsecret_see = finder.castView(view, R.id.iv_setsecret_see, "field 'iv_setsecret_see'");
    view = finder.findRequiredView(source, R.id.iv_setsecret_newsee, "field 'iv_setsecret_newsee'");
    target.iv_setsecret_newsee = finder.castView(view, R.id.iv_setsecret_newsee, "field 'iv_setsecret_newsee'");
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
  }

  @Override public void reset(T target) {
    target.ed_logincodeagain = null;
    target.login_text_passwordAgain = null;
    target.btn_setlogin = null;
    target.ed_logincode = null;
    target.iv_setsecret_see = null;
    target.iv_setsecret_newsee = null;
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
  }
}
