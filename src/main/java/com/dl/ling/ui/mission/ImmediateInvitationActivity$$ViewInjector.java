/*
 * Binds the eight view fields of an ImmediateInvitationActivity, or a subclass, to views looked up
 * by id in a given source, and clears them again. inject fills each field in two steps:
 * findRequiredView fetches the view by id, and castView converts it to the field's declared type.
 * The quoted field name in each call only feeds ButterKnife's error message when a lookup or cast
 * fails. reset sets the same eight fields back to null so the target stops holding references to
 * those views.
 */
package com.dl.ling.ui.mission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class ImmediateInvitationActivity$$ViewInjector<T extends ImmediateInvitationActivity> implements ButterKnife.Injector<T> {
    /**
     * One shared local is reused for every lookup; each field is assigned straight after its own
     * lookup, so a failing id stops binding at that field.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.invitationCode_tv, "field 'invitationCode_tv'");
        target.invitationCode_tv = finder.castView(view, R.id.invitationCode_tv, "field 'invitationCode_tv'");
        view = finder.findRequiredView(source, R.id.code_copy_btn, "field 'code_copy_btn'");
        target.code_copy_btn = finder.castView(view, R.id.code_copy_btn, "field 'code_copy_btn'");
        view = finder.findRequiredView(source, R.id.wx_share_tv, "field 'wx_share_tv'");
        target.wx_share_tv = finder.castView(view, R.id.wx_share_tv, "field 'wx_share_tv'");
        view = finder.findRequiredView(source, R.id.wxcircel_share_tv, "field 'wxcircel_share_tv'");
        target.wxcircel_share_tv = finder.castView(view, R.id.wxcircel_share_tv, "field 'wxcircel_share_tv'");
        view = finder.findRequiredView(source, R.id.qq_share_tv, "field 'qq_share_tv'");
        target.qq_share_tv = finder.castView(view, R.id.qq_share_tv, "field 'qq_share_tv'");
    }

    /**
     * Must null exactly the fields that inject assigns, so the two lists have to change together.
     */
    @Override public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.invitationCode_tv = null;
        target.code_copy_btn = null;
        target.wx_share_tv = null;
        target.wxcircel_share_tv = null;
        target.qq_share_tv = null;
    }
}
