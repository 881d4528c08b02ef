/*
 * Binds the three annotated views of JeavActivity and clears them again. inject looks each
 * resource id up as a required view in the source, casts it and stores it in the matching target
 * field. reset sets the same three fields back to null.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class JeavActivity$$ViewInjector<T extends JeavActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.attend_title_layout, "field 'attend_title_layout'");
        target.attend_title_layout = finder.castView(view, R.id.attend_title_layout, "field 'attend_title_layout'");
        view = finder.findRequiredView(source, R.id.tvlist_allcheck, "field 'tvlistAllcheck'");
        target.tvlistAllcheck = finder.castView(view, R.id.tvlist_allcheck, "field 'tvlistAllcheck'");
        view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");

    }

    /**
     * Nulls exactly the fields that inject filled, so the activity holds none of these views after
     * a reset.
     */
    @Override
    public void reset(T target) {
        target.attend_title_layout = null;
        target.tvlistAllcheck = null;
        target.mRefreshLayout = null;

    }
}
