/*
 * Binds the eight view fields of BangPhoneActivity to their layout ids and clears them again in
 * reset; these include the two EditTexts for the phone number and the SMS code. The field list in
 * inject and reset must match the activity's @InjectView fields one for one.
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

public class BangPhoneActivity$$ViewInjector<T extends BangPhoneActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView stops with an error naming the quoted field if an id is not in the source,
     * and castView turns the found view into the field's declared type, so tv_forgetphonr_next
     * comes out as a Button and btn_phone_login_send_code as a TextView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
        target.btn_phone_login_send_code = finder.castView(view, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
        view = finder.findRequiredView(source, R.id.ed_forget_phone, "field 'ed_forget_phone'");
        target.ed_forget_phone = finder.castView(view, R.id.ed_forget_phone, "field 'ed_forget_phone'");
        view = finder.findRequiredView(source, R.id.tv_forgetphonr_next, "field 'tv_forgetphonr_next'");
        target.tv_forgetphonr_next = finder.castView(view, R.id.tv_forgetphonr_next, "field 'tv_forgetphonr_next'");
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
        target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
        view = finder.findRequiredView(source, R.id.ed_forphone_idcode, "field 'ed_forphone_idcode'");
        target.ed_forphone_idcode = finder.castView(view, R.id.ed_forphone_idcode, "field 'ed_forphone_idcode'");
    }

    /**
     * Sets each of the eight fields back to null, so the target no longer references the views.
     */
    @Override public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.btn_phone_login_send_code = null;
        target.ed_forget_phone = null;
        target.tv_forgetphonr_next = null;
        target.tv_forget = null;
        target.ed_forphone_idcode = null;
    }
}
