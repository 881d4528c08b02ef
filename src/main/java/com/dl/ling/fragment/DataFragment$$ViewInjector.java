/*
 * Binds the views of a DataFragment layout to that fragment's fields and clears them again. inject
 * looks up each view by resource ID through the finder, fails if a view is absent, casts it to the
 * field's declared type and assigns it. reset later sets the same eight fields back to null. The
 * quoted strings name the field that each lookup fills, so that a failure message points to it.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.MonthPager;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DataFragment$$ViewInjector<T extends DataFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Several IDs differ from the field names: list fills rvToDoList, calendar_view fills
        // monthPager and pull_hot_view fills mRefreshLayout.
        view = (View) finder.findRequiredView(source, R.id.data_fragment_head, "field 'data_fragment_head'");
        target.data_fragment_head = (LinearLayout) finder.castView(view, R.id.data_fragment_head, "field 'data_fragment_head'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'rvToDoList'");
        target.rvToDoList = (MyListView) finder.castView(view, R.id.list, "field 'rvToDoList'");
        view = (View) finder.findRequiredView(source, R.id.ly_data_view, "field 'ly_data_view'");
        target.ly_data_view = (LinearLayout) finder.castView(view, R.id.ly_data_view, "field 'ly_data_view'");
        view = (View) finder.findRequiredView(source, R.id.tv_tv_data, "field 'tv_tv_data'");
        target.tv_tv_data = (TextView) finder.castView(view, R.id.tv_tv_data, "field 'tv_tv_data'");
        view = (View) finder.findRequiredView(source, R.id.calendar_view, "field 'monthPager'");
        target.monthPager = (MonthPager) finder.castView(view, R.id.calendar_view, "field 'monthPager'");
        view = (View) finder.findRequiredView(source, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
        target.MZB_suyuanbanner = (ScaleBannerView) finder.castView(view, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
        view = (View) finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
        target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixing, "field 'tv_tixing'");
        target.tv_tixing = (TextView) finder.castView(view, R.id.tv_tixing, "field 'tv_tixing'");
    }

    /**
     * Clears exactly the fields that inject assigned, so the fragment keeps no reference to views
     * that have been torn down.
     */
    @Override
    public void reset(T target) {
        target.data_fragment_head = null;
        target.rvToDoList = null;
        target.ly_data_view = null;
        target.tv_tv_data = null;
        target.monthPager = null;
        target.MZB_suyuanbanner = null;
        target.mRefreshLayout = null;
        target.tv_tixing = null;
    }
}
