/*
 * Binds the activity's six view fields to views looked up by id in the source, and clears them
 * again on reset. Each lookup uses findRequiredView, so a missing id fails with the quoted field
 * label, and castView then gives the view the field's declared type.
 */
package com.dl.ling.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChoseActActivity$$ViewInjector<T extends com.dl.ling.ui.news.ChoseActActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.list_choseact, "field 'listChoseact'");
        target.listChoseact = finder.castView(view, R.id.list_choseact, "field 'listChoseact'");
        view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mrefreshLayout'");
        target.mrefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mrefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_yan, "field 'tvYan'");
        target.tvYan = finder.castView(view, R.id.tv_yan, "field 'tvYan'");
    }

    @Override
    public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.listChoseact = null;
        target.mrefreshLayout = null;
        target.tvYan = null;
    }
}
