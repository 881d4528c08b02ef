/*
 * Binds the seven view fields of BNewPhoneActivity to their layout ids through ButterKnife's
 * Injector interface, and clears them again. inject looks up each id in the given source and
 * assigns the cast view, and reset nulls the same seven fields, so both lists must stay in step
 * with the activity's @InjectView fields.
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

public class BNewPhoneActivity$$ViewInjector<T extends BNewPhoneActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: findRequiredView fails with the quoted field description if the id
     * is absent, and castView converts the view to the target field's declared type, so
     * btn_phone_login_send_code comes out as a TextView.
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
        view = finder.findRequiredView(source, R.id.ed_sephone_idcode, "field 'ed_sephone_idcode'");
        target.ed_sephone_idcode = finder.castView(view, R.id.ed_sephone_idcode, "field 'ed_sephone_idcode'");
        view = finder.findRequiredView(source, R.id.tv_setsecret_next, "field 'tv_setsecret_next'");
        target.tv_setsecret_next = finder.castView(view, R.id.tv_setsecret_next, "field 'tv_setsecret_next'");
        view = finder.findRequiredView(source, R.id.tv_setsecret_pb, "field 'tv_setsecret_pb'");
        target.tv_setsecret_pb = finder.castView(view, R.id.tv_setsecret_pb, "field 'tv_setsecret_pb'");
    }

    /**
     * Nulls every field that inject set, so the target no longer holds the views after unbinding.
     */
    @Override public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.btn_phone_login_send_code = null;
        target.ed_sephone_idcode = null;
        target.tv_setsecret_next = null;
        target.tv_setsecret_pb = null;
    }
}
