/*
 * Binds FamousShopActivity's layout views to its eight fields and sends clicks on five of them to
 * one handler. inject looks up each id in source through the finder, casts the view to the field's
 * type and stores it in target. For clickable ids it also attaches a debouncing listener that
 * passes the clicked view to target.onViewClicked, which then switches on the view id. reset nulls
 * the same eight fields, so the activity stops holding views once it is unbound.
 */
package com.dl.ling.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousShopActivity$$ViewInjector<T extends com.dl.ling.ui.shop.FamousShopActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method for that error.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // ButterKnife's debouncing listener blocks further clicks until it re-enables itself on
        // the next main-thread message, so a quick double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener here: row taps are handled through the adapter set up in the activity.
        view = (View) finder.findRequiredView(source, R.id.rv_shopFav, "field 'rvShopFav'");
        target.rvShopFav = (RecyclerView) finder.castView(view, R.id.rv_shopFav, "field 'rvShopFav'");
        view = (View) finder.findRequiredView(source, R.id.iv_checkall, "field 'ivCheckall' and method 'onViewClicked'");
        target.ivCheckall = (ImageView) finder.castView(view, R.id.iv_checkall, "field 'ivCheckall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = (TextView) finder.castView(view, R.id.tv_del, "field 'tvDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom bar and refresh layout are bound as fields only; the activity toggles or
        // drives them itself.
        view = (View) finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
        target.linBottom = (LinearLayout) finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
        view = (View) finder.findRequiredView(source, R.id.refresh_shopFav, "field 'refreshShopFav'");
        target.refreshShopFav = (SmartRefreshLayout) finder.castView(view, R.id.refresh_shopFav, "field 'refreshShopFav'");
    }

    @Override
    public void reset(T target) {
        // Must clear exactly the fields assigned in inject.
        target.ivBack = null;
        target.tvEdit = null;
        target.rvShopFav = null;
        target.ivCheckall = null;
        target.tvAll = null;
        target.tvDel = null;
        target.linBottom = null;
        target.refreshShopFav = null;
    }
}
