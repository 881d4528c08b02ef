/*
 * Binds six views from ScoreDetailActivity's layout into that activity's fields, and clears them
 * again. inject looks up each id with the Finder's findRequiredView and then casts it to the
 * field's type with castView. The quoted string names the target field and goes into the message
 * used if the lookup or the cast fails. reset sets the same six fields to null, so the activity
 * stops holding those views after unbinding.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ScoreDetailActivity$$ViewInjector<T extends ScoreDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup reuses the one local view before its cast result is stored. The order of the
     * pairs does not matter, because no binding depends on another.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.score_detail_title_layout, "field 'score_detail_title_layout'");
        target.score_detail_title_layout = (RelativeLayout) finder.castView(view, R.id.score_detail_title_layout, "field 'score_detail_title_layout'");
        view = (View) finder.findRequiredView(source, R.id.my_layout, "field 'my_layout'");
        target.my_layout = (LinearLayout) finder.castView(view, R.id.my_layout, "field 'my_layout'");
        view = (View) finder.findRequiredView(source, R.id.score_detail_list, "field 'score_detail_list'");
        target.score_detail_list = (ListView) finder.castView(view, R.id.score_detail_list, "field 'score_detail_list'");
        view = (View) finder.findRequiredView(source, R.id.score_num, "field 'score_num'");
        target.score_num = (TextView) finder.castView(view, R.id.score_num, "field 'score_num'");
        view = (View) finder.findRequiredView(source, R.id.iv_fenback, "field 'iv_fenback'");
        target.iv_fenback = (ImageView) finder.castView(view, R.id.iv_fenback, "field 'iv_fenback'");
        // The id and the field differ here: pull_hot_view is stored in mRefreshLayout, and the
        // description string names the field, not the id.
        view = (View) finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
        target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
    }

    /**
     * Clears exactly the six fields that inject set. Any code that touches them after reset will
     * see null.
     */
    public void reset(T target) {
        target.score_detail_title_layout = null;
        target.my_layout = null;
        target.score_detail_list = null;
        target.score_num = null;
        target.iv_fenback = null;
        target.mRefreshLayout = null;
    }
}
