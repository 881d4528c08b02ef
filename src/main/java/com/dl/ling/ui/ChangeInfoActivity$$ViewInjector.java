/*
 * Binds the views of the profile-edit screen to the fields of ChangeInfoActivity, and clears them
 * again. inject looks up each view by resource id in the source and casts it to the field's
 * declared type. reset nulls the same seven fields. The ids and fields here must stay in step with
 * the @InjectView annotations in ChangeInfoActivity.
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

public class ChangeInfoActivity$$ViewInjector<T extends ChangeInfoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the layout has no view with
        // this id, so a renamed id breaks the screen when it opens.
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.tv_textchang, "field 'tv_textchang'");
        target.tv_textchang = finder.castView(view, R.id.tv_textchang, "field 'tv_textchang'");
        view = finder.findRequiredView(source, R.id.ed_chang, "field 'ed_chang'");
        target.ed_chang = finder.castView(view, R.id.ed_chang, "field 'ed_chang'");
        view = finder.findRequiredView(source, R.id.tv_showinfo, "field 'tv_showinfo'");
        target.tv_showinfo = finder.castView(view, R.id.tv_showinfo, "field 'tv_showinfo'");
        view = finder.findRequiredView(source, R.id.bt_change, "field 'bt_change'");
        target.bt_change = finder.castView(view, R.id.bt_change, "field 'bt_change'");
    }

    /**
     * Nulls every field that inject set, so the activity holds no view references after unbinding.
     */
    @Override public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.tv_textchang = null;
        target.ed_chang = null;
        target.tv_showinfo = null;
        target.bt_change = null;
    }
}
