/*
 * Binds the views of LiveMainActivity's layout to its annotated fields, and unbinds them. inject
 * looks up each of nine ids in source through the Finder as a required view, then casts it to the
 * field's declared type. The quoted string names the field so a failed lookup or cast can report
 * which one. reset nulls the same nine fields so the activity no longer holds the views after
 * unbinding.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveMainActivity$$ViewInjector<T extends com.dl.ling.ui.LiveMainActivity> implements ButterKnife.Injector<T> {

    /**
     * Every id is looked up as required, so this has to run after the target's layout holds all
     * nine views. The lookups do not depend on one another. The single view variable is only a
     * temporary between each find and its cast.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
        target.seach_title_toobar_layout = (LinearLayout) finder.castView(view, R.id.seach_title_toobar_layout, "field 'seach_title_toobar_layout'");
        view = (View) finder.findRequiredView(source, R.id.seach_title_tv, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.seach_title_tv, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.seach_title_back, "field 'mback'");
        target.mback = (ImageView) finder.castView(view, R.id.seach_title_back, "field 'mback'");
        view = (View) finder.findRequiredView(source, R.id.seach_seach_img, "field 'av_new_seach'");
        target.av_new_seach = (ImageView) finder.castView(view, R.id.seach_seach_img, "field 'av_new_seach'");
        view = (View) finder.findRequiredView(source, R.id.sv_gv, "field 'sv_gv'");
        target.sv_gv = (ScrollView) finder.castView(view, R.id.sv_gv, "field 'sv_gv'");
        view = (View) finder.findRequiredView(source, R.id.list_shuyuan, "field 'list_shuyuan'");
        target.list_shuyuan = (MyListView) finder.castView(view, R.id.list_shuyuan, "field 'list_shuyuan'");
        view = (View) finder.findRequiredView(source, R.id.gv_suyuan_logo, "field 'gv_suyuan_logo'");
        target.gv_suyuan_logo = (MyGridView) finder.castView(view, R.id.gv_suyuan_logo, "field 'gv_suyuan_logo'");
        view = (View) finder.findRequiredView(source, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
        target.MZB_suyuanbanner = (ScaleBannerView) finder.castView(view, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
        view = (View) finder.findRequiredView(source, R.id.pull_suyuan_view, "field 'mRrefreshLayout'");
        target.mRrefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_suyuan_view, "field 'mRrefreshLayout'");
    }

    /**
     * Undoes inject field by field and must stay in step with it. A field bound in inject but not
     * nulled here would keep its view referenced.
     */
    @Override
    public void reset(T target) {
        target.seach_title_toobar_layout = null;
        target.mTvTitle = null;
        target.mback = null;
        target.av_new_seach = null;
        target.sv_gv = null;
        target.list_shuyuan = null;
        target.gv_suyuan_logo = null;
        target.MZB_suyuanbanner = null;
        target.mRrefreshLayout = null;
    }

}
