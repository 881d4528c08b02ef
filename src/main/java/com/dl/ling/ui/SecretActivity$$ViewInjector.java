/*
 * Connects the view fields of SecretActivity to the views in its layout and disconnects them
 * again. inject looks up each of ten resource ids in the source with findRequiredView, casts the
 * view to the matching field's type and assigns it. reset sets the same ten fields back to null so
 * the target stops referring to those views. The quoted text in each call names the field for
 * error messages.
 */
package com.dl.ling.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class SecretActivity$$ViewInjector<T extends com.dl.ling.ui.SecretActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two steps: find the view by id, then cast it to the declared field type. A
     * missing id makes findRequiredView fail with the field's description rather than leaving the
     * field null, so the activity's code can rely on every field holding a view.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_setsecret_pb, "field 'tv_setsecret_pb'");
        target.tv_setsecret_pb = finder.castView(view, R.id.tv_setsecret_pb, "field 'tv_setsecret_pb'");
        view = finder.findRequiredView(source, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
        target.btn_phone_login_send_code = finder.castView(view, R.id.btn_phone_login_send_code, "field 'btn_phone_login_send_code'");
        view = finder.findRequiredView(source, R.id.ed_sephone_idcode, "field 'ed_sephone_idcode'");
        target.ed_sephone_idcode = finder.castView(view, R.id.ed_sephone_idcode, "field 'ed_sephone_idcode'");
        view = finder.findRequiredView(source, R.id.ed_setsec_secret, "field 'ed_setsec_secret'");
        target.ed_setsec_secret = finder.castView(view, R.id.ed_setsec_secret, "field 'ed_setsec_secret'");
        view = finder.findRequiredView(source, R.id.iv_setsecret_see, "field 'iv_setsecret_see'");
        target.iv_setsecret_see = finder.castView(view, R.id.iv_setsecret_see, "field 'iv_setsecret_see'");
        view = finder.findRequiredView(source, R.id.tv_setsecret_next, "field 'tv_setsecret_next'");
        target.tv_setsecret_next = finder.castView(view, R.id.tv_setsecret_next, "field 'tv_setsecret_next'");
        view = finder.findRequiredView(source, R.id.ly_setsecret, "field 'ly_setsecret'");
        target.ly_setsecret = finder.castView(view, R.id.ly_setsecret, "field 'ly_setsecret'");
        // The field title_layout is filled from the id base_title_layout, so here the field name
        // and the id differ.
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    }

    /**
     * This must clear the same fields that inject sets, so any field added to one method also
     * belongs in the other.
     */
    @Override public void reset(T target) {
        target.tv_setsecret_pb = null;
        target.btn_phone_login_send_code = null;
        target.ed_sephone_idcode = null;
        target.ed_setsec_secret = null;
        target.iv_setsecret_see = null;
        target.tv_setsecret_next = null;
        target.ly_setsecret = null;
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
    }
}
