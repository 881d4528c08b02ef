/*
 * Binds the twelve row views of the address list's holder by resource id, and clears them again.
 * inject looks up each id in the given source, casts the view to the type of the matching holder
 * field and stores it there. reset sets the same fields back to null. ButterKnife drives both: the
 * constructor of AddressAdapter.ViewHolder calls ButterKnife.inject, which reaches this injector.
 * The holder's fields are only usable after that constructor has run.
 */
package com.dl.ling.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class AddressAdapter$ViewHolder$$ViewInjector<T extends AddressAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. If an id is absent from the inflated row, findRequiredView fails
     * with a message built from the quoted field description, so each id listed here must exist in
     * the row layout. The shared local view only carries one lookup to its cast.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_lv_adname, "field 'tvLvAdname'");
        target.tvLvAdname = finder.castView(view, R.id.tv_lv_adname, "field 'tvLvAdname'");
        view = finder.findRequiredView(source, R.id.tv_lv_phone, "field 'tvLvPhone'");
        target.tvLvPhone = finder.castView(view, R.id.tv_lv_phone, "field 'tvLvPhone'");
        view = finder.findRequiredView(source, R.id.tv_lv_adress, "field 'tvLvAdress'");
        target.tvLvAdress = finder.castView(view, R.id.tv_lv_adress, "field 'tvLvAdress'");
        view = finder.findRequiredView(source, R.id.iv_lv_chose, "field 'ivLvChose'");
        target.ivLvChose = finder.castView(view, R.id.iv_lv_chose, "field 'ivLvChose'");
        view = finder.findRequiredView(source, R.id.tv_lv_chose, "field 'tvLvChose'");
        target.tvLvChose = finder.castView(view, R.id.tv_lv_chose, "field 'tvLvChose'");
        view = finder.findRequiredView(source, R.id.iv_lv_bj, "field 'ivLvBj'");
        target.ivLvBj = finder.castView(view, R.id.iv_lv_bj, "field 'ivLvBj'");
        view = finder.findRequiredView(source, R.id.tv_lv_bj, "field 'tvLvBj'");
        target.tvLvBj = finder.castView(view, R.id.tv_lv_bj, "field 'tvLvBj'");
        view = finder.findRequiredView(source, R.id.iv_lv_dele, "field 'ivLvDele'");
        target.ivLvDele = finder.castView(view, R.id.iv_lv_dele, "field 'ivLvDele'");
        view = finder.findRequiredView(source, R.id.tv_lv_dele, "field 'tvLvDele'");
        target.tvLvDele = finder.castView(view, R.id.tv_lv_dele, "field 'tvLvDele'");
        view = finder.findRequiredView(source, R.id.address_item_linear, "field 'address_item_linear'");
        target.address_item_linear = finder.castView(view, R.id.address_item_linear, "field 'address_item_linear'");
        view = finder.findRequiredView(source, R.id.address_edit_linear, "field 'address_edit_linear'");
        target.address_edit_linear = finder.castView(view, R.id.address_edit_linear, "field 'address_edit_linear'");
        view = finder.findRequiredView(source, R.id.address_delete_linear, "field 'address_delete_linear'");
        target.address_delete_linear = finder.castView(view, R.id.address_delete_linear, "field 'address_delete_linear'");
    }

    /**
     * Drops every reference that inject set, so the holder no longer keeps the row's views. After
     * this the fields must not be used until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.tvLvAdname = null;
        target.tvLvPhone = null;
        target.tvLvAdress = null;
        target.ivLvChose = null;
        target.tvLvChose = null;
        target.ivLvBj = null;
        target.tvLvBj = null;
        target.ivLvDele = null;
        target.tvLvDele = null;
        target.address_item_linear = null;
        target.address_edit_linear = null;
        target.address_delete_linear = null;
    }
}
