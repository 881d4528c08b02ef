/*
 * Binds the ten views of the password-reset screen to ChongSecretActivity's fields, and clears
 * them in reset. Each view is looked up by resource id and cast to the field's declared type. A
 * missing id makes findRequiredView fail with a message naming the field. Some field names differ
 * from their ids, so the id in each pair, not the field name, decides which view a field gets.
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

public class ChongSecretActivity$$ViewInjector<T extends ChongSecretActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_logincode, "field 'ed_logincode'");
        target.ed_logincode = finder.castView(view, R.id.ed_logincode, "field 'ed_logincode'");
        // The field ed_logincodeagain is bound to the id ed_setsec_new. The activity treats this
        // box as the new password: its length is checked and it is sent as the second value.
        view = finder.findRequiredView(source, R.id.ed_setsec_new, "field 'ed_logincodeagain'");
        target.ed_logincodeagain = finder.castView(view, R.id.ed_setsec_new, "field 'ed_logincodeagain'");
        view = finder.findRequiredView(source, R.id.tv_textnew_secret, "field 'tv_textnew_secret'");
        target.tv_textnew_secret = finder.castView(view, R.id.tv_textnew_secret, "field 'tv_textnew_secret'");
        view = finder.findRequiredView(source, R.id.tv_textold_secret, "field 'tv_textold_secret'");
        target.tv_textold_secret = finder.castView(view, R.id.tv_textold_secret, "field 'tv_textold_secret'");
        view = finder.findRequiredView(source, R.id.iv_setsecret_see, "field 'iv_setsecret_see'");
        target.iv_setsecret_see = finder.castView(view, R.id.iv_setsecret_see, "field 'iv_setsecret_see'");
        view = finder.findRequiredView(source, R.id.iv_setsecret_newsee, "field 'iv_setsecret_newsee'");
        target.iv_setsecret_newsee = finder.castView(view, R.id.iv_setsecret_newsee, "field 'iv_setsecret_newsee'");
        // btn_setlogin is bound to tv_setsecret_next, the id the activity's onClick matches for
        // submitting.
        view = finder.findRequiredView(source, R.id.tv_setsecret_next, "field 'btn_setlogin'");
        target.btn_setlogin = finder.castView(view, R.id.tv_setsecret_next, "field 'btn_setlogin'");
        // The title bar views use the shared base_title ids, the same ones the profile-edit screen
        // binds.
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    }

    /**
     * Nulls the same ten fields that inject set, so the activity keeps no view references after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.ed_logincode = null;
        target.ed_logincodeagain = null;
        target.tv_textnew_secret = null;
        target.tv_textold_secret = null;
        target.iv_setsecret_see = null;
        target.iv_setsecret_newsee = null;
        target.btn_setlogin = null;
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
    }
}
