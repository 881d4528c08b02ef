/*
 * Binds and unbinds the RecyclerView field of PublicWelfareActFragment through ButterKnife's
 * Finder.
 */
package com.dl.ling.ui.publicwelfare.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class PublicWelfareActFragment$$ViewInjector<T extends com.dl.ling.ui.publicwelfare.fragment.PublicWelfareActFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with this field description if the layout lacks
        // public_welfare_act_list, so inject never leaves the field null.
        view = finder.findRequiredView(source, R.id.public_welfare_act_list, "field 'public_welfare_act_list'");
        target.public_welfare_act_list = (RecyclerView) finder.castView(view, R.id.public_welfare_act_list, "field 'public_welfare_act_list'");
    }

    @Override
    public void reset(T target) {
        target.public_welfare_act_list = null;
    }
}
