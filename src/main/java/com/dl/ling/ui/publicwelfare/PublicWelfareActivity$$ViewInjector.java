/*
 * Binds the seven view fields of PublicWelfareActivity to views found by id, and clears them
 * again. inject looks up each required view in the source through the ButterKnife finder and casts
 * it to the field's type. reset nulls the same seven fields, so inject must run before the
 * activity uses any of them.
 */
package com.dl.ling.ui.publicwelfare;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class PublicWelfareActivity$$ViewInjector<T extends com.dl.ling.ui.publicwelfare.PublicWelfareActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. The string passed with each id names
        // the target field, so a lookup or cast failure reported by the finder can point at that
        // field.
        View view;
        view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = view == null ? null : finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = view == null ? null : finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = view == null ? null : finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = finder.findRequiredView(source, R.id.pull_view, "field 'mRefreshLayout'");
        target.mRefreshLayout = view == null ? null : finder.castView(view, R.id.pull_view, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mMZBanner'");
        target.mMZBanner = view == null ? null : finder.castView(view, R.id.banner, "field 'mMZBanner'");
        view = finder.findRequiredView(source, R.id.public_welfare_tablayout, "field 'public_welfare_tablayout'");
        target.public_welfare_tablayout = view == null ? null : finder.castView(view, R.id.public_welfare_tablayout, "field 'public_welfare_tablayout'");
        view = finder.findRequiredView(source, R.id.public_welfare_vp, "field 'public_welfare_vp'");
        target.public_welfare_vp = view == null ? null : finder.castView(view, R.id.public_welfare_vp, "field 'public_welfare_vp'");
    }

    /**
     * Drops every reference that inject set, so after reset the activity's views can no longer be
     * reached through these fields.
     */
    @Override
    public void reset(T target) {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.mRefreshLayout = null;
        target.mMZBanner = null;
        target.public_welfare_tablayout = null;
        target.public_welfare_vp = null;
    }
}
