/*
 * Binds 25 views from SeachActivity's layout into that activity's fields, and clears them again.
 * inject looks up each id with the Finder's findRequiredView, then casts it with castView to the
 * field's declared type: LinearLayout, ImageView, MyListView, MyGridView, TextView, Button,
 * EditText, RefreshLayout, DropDownMenu or RelativeLayout. The four fields typed as plain View are
 * assigned without a cast. Each quoted string names the target field, for the message used when a
 * lookup or cast fails. reset nulls the same 25 fields.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.DropDownMenu;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SeachActivity$$ViewInjector<T extends SeachActivity> implements ButterKnife.Injector<T> {
    /**
     * One local view is reused for all 25 lookups. Each result is stored in its field before the
     * next lookup, and no binding depends on another.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Field names match their ids here, except for mRefreshLayout and the four drop-down menus
        // further down.
        view = (View) finder.findRequiredView(source, R.id.seache_title_layout, "field 'seache_title_layout'");
        target.seache_title_layout = (LinearLayout) finder.castView(view, R.id.seache_title_layout, "field 'seache_title_layout'");
        view = (View) finder.findRequiredView(source, R.id.search_back, "field 'search_back'");
        target.search_back = (ImageView) finder.castView(view, R.id.search_back, "field 'search_back'");
        view = (View) finder.findRequiredView(source, R.id.lv_seachis, "field 'lv_seachis'");
        // lv_seachis and lv_seach_get are both cast to MyListView, and mygv_seach below to
        // MyGridView. Declaring these fields with any other type would make the cast fail.
        target.lv_seachis = (MyListView) finder.castView(view, R.id.lv_seachis, "field 'lv_seachis'");
        view = (View) finder.findRequiredView(source, R.id.lv_seach_get, "field 'lv_seach_get'");
        target.lv_seach_get = (MyListView) finder.castView(view, R.id.lv_seach_get, "field 'lv_seach_get'");
        view = (View) finder.findRequiredView(source, R.id.mygv_seach, "field 'mygv_seach'");
        target.mygv_seach = (MyGridView) finder.castView(view, R.id.mygv_seach, "field 'mygv_seach'");
        view = (View) finder.findRequiredView(source, R.id.text_seachbt, "field 'text_seachbt'");
        target.text_seachbt = (TextView) finder.castView(view, R.id.text_seachbt, "field 'text_seachbt'");
        view = (View) finder.findRequiredView(source, R.id.textView_delehis, "field 'textView_delehis'");
        target.textView_delehis = (TextView) finder.castView(view, R.id.textView_delehis, "field 'textView_delehis'");
        view = (View) finder.findRequiredView(source, R.id.textView_change, "field 'textView_change'");
        target.textView_change = (TextView) finder.castView(view, R.id.textView_change, "field 'textView_change'");
        view = (View) finder.findRequiredView(source, R.id.tv_seach_act, "field 'tv_seach_act'");
        // The four Buttons tv_seach_act, tv_seach_qiye, tv_seach_suyuan and tv_seach_live are
        // bound in a row. Each has a matching plain view_seach_* view bound after them.
        target.tv_seach_act = (Button) finder.castView(view, R.id.tv_seach_act, "field 'tv_seach_act'");
        view = (View) finder.findRequiredView(source, R.id.tv_seach_qiye, "field 'tv_seach_qiye'");
        target.tv_seach_qiye = (Button) finder.castView(view, R.id.tv_seach_qiye, "field 'tv_seach_qiye'");
        view = (View) finder.findRequiredView(source, R.id.tv_seach_suyuan, "field 'tv_seach_suyuan'");
        target.tv_seach_suyuan = (Button) finder.castView(view, R.id.tv_seach_suyuan, "field 'tv_seach_suyuan'");
        view = (View) finder.findRequiredView(source, R.id.tv_seach_live, "field 'tv_seach_live'");
        target.tv_seach_live = (Button) finder.castView(view, R.id.tv_seach_live, "field 'tv_seach_live'");
        // These four target fields are plain View, so the found view is assigned directly and
        // castView is not called.
        view = (View) finder.findRequiredView(source, R.id.view_seach_live, "field 'view_seach_live'");
        target.view_seach_live = view;
        view = (View) finder.findRequiredView(source, R.id.view_seach_suyuan, "field 'view_seach_suyuan'");
        target.view_seach_suyuan = view;
        view = (View) finder.findRequiredView(source, R.id.view_seach_act, "field 'view_seach_act'");
        target.view_seach_act = view;
        view = (View) finder.findRequiredView(source, R.id.view_seach_qiye, "field 'view_seach_qiye'");
        target.view_seach_qiye = view;
        view = (View) finder.findRequiredView(source, R.id.ly_seach_hot, "field 'ly_seach_hot'");
        target.ly_seach_hot = (LinearLayout) finder.castView(view, R.id.ly_seach_hot, "field 'ly_seach_hot'");
        view = (View) finder.findRequiredView(source, R.id.ed_seachtext, "field 'ed_seachtext'");
        target.ed_seachtext = (EditText) finder.castView(view, R.id.ed_seachtext, "field 'ed_seachtext'");
        // The id pull_view is stored in mRefreshLayout, and the description string names the
        // field, not the id.
        view = (View) finder.findRequiredView(source, R.id.pull_view, "field 'mRefreshLayout'");
        target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_view, "field 'mRefreshLayout'");
        // The ids dropDownMenu1 to dropDownMenu4 map one-to-one to mDropDownMenu1 to
        // mDropDownMenu4, and each is cast to DropDownMenu.
        view = (View) finder.findRequiredView(source, R.id.dropDownMenu1, "field 'mDropDownMenu1'");
        target.mDropDownMenu1 = (DropDownMenu) finder.castView(view, R.id.dropDownMenu1, "field 'mDropDownMenu1'");
        view = (View) finder.findRequiredView(source, R.id.dropDownMenu2, "field 'mDropDownMenu2'");
        target.mDropDownMenu2 = (DropDownMenu) finder.castView(view, R.id.dropDownMenu2, "field 'mDropDownMenu2'");
        view = (View) finder.findRequiredView(source, R.id.dropDownMenu3, "field 'mDropDownMenu3'");
        target.mDropDownMenu3 = (DropDownMenu) finder.castView(view, R.id.dropDownMenu3, "field 'mDropDownMenu3'");
        view = (View) finder.findRequiredView(source, R.id.dropDownMenu4, "field 'mDropDownMenu4'");
        target.mDropDownMenu4 = (DropDownMenu) finder.castView(view, R.id.dropDownMenu4, "field 'mDropDownMenu4'");
        view = (View) finder.findRequiredView(source, R.id.rl_seach_index, "field 'rl_seach_index'");
        target.rl_seach_index = (RelativeLayout) finder.castView(view, R.id.rl_seach_index, "field 'rl_seach_index'");
        view = (View) finder.findRequiredView(source, R.id.ly_seachhis, "field 'ly_seachhis'");
        target.ly_seachhis = (LinearLayout) finder.castView(view, R.id.ly_seachhis, "field 'ly_seachhis'");
    }

    /**
     * Clears exactly the 25 fields set by inject, including the four plain View fields. Any code
     * that touches them after reset will see null.
     */
    public void reset(T target) {
        target.seache_title_layout = null;
        target.search_back = null;
        target.lv_seachis = null;
        target.lv_seach_get = null;
        target.mygv_seach = null;
        target.text_seachbt = null;
        target.textView_delehis = null;
        target.textView_change = null;
        target.tv_seach_act = null;
        target.tv_seach_qiye = null;
        target.tv_seach_suyuan = null;
        target.tv_seach_live = null;
        target.view_seach_live = null;
        target.view_seach_suyuan = null;
        target.view_seach_act = null;
        target.view_seach_qiye = null;
        target.ly_seach_hot = null;
        target.ed_seachtext = null;
        target.mRefreshLayout = null;
        target.mDropDownMenu1 = null;
        target.mDropDownMenu2 = null;
        target.mDropDownMenu3 = null;
        target.mDropDownMenu4 = null;
        target.rl_seach_index = null;
        target.ly_seachhis = null;
    }
}
