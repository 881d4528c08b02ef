/*
 * Copies view references from an inflated layout into the fields of a FristFragment or subclass,
 * and clears them again, through ButterKnife's Injector contract. inject looks up each of 45
 * layout ids through the supplied Finder, casts each found view to the field's declared type and
 * stores it directly in the target's field. reset later sets those same 45 fields back to null.
 * Because the fields are written directly, they must stay non-private and this class must stay in
 * the fragment's package. No click or other listener bindings are made here, only field
 * assignments.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.FirstBaseView;
import com.dl.ling.view.FirstSYView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.ScaleImageView;

/**
 * The type parameter lets the same code fill the fields on a FristFragment or any subclass of it,
 * since the fields are reached through the declared bound.
 */
public class FristFragment$$ViewInjector<T extends FristFragment> implements ButterKnife.Injector<T> {
    /**
     * Each binding is two calls. findRequiredView searches source for the id and fails with an
     * error naming the quoted field if the view is absent. castView then converts the view to the
     * field type and fails with the same description if the view has another class. The bindings
     * run in sequence, so one missing or mistyped view stops injection with the earlier fields
     * already set and all later fields still unset.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it only carries each found view from the
        // search to its cast.
        View view;
        // The quoted description only feeds error messages. It names the target field, which is
        // why it can differ from the id, as with banner and mMZBanner below.
        view = finder.findRequiredView(source, R.id.first_fragment_head, "field 'first_fragment_head'");
        target.first_fragment_head = (LinearLayout) finder.castView(view, R.id.first_fragment_head, "field 'first_fragment_head'");
        // Id banner fills mMZBanner, so renaming either the layout id or the field means updating
        // the id argument and the description here together.
        view = finder.findRequiredView(source, R.id.banner, "field 'mMZBanner'");
        target.mMZBanner = (ScaleBannerView) finder.castView(view, R.id.banner, "field 'mMZBanner'");
        view = finder.findRequiredView(source, R.id.gv_qiye_bar, "field 'gv_qiye_bar'");
        target.gv_qiye_bar = (GridView) finder.castView(view, R.id.gv_qiye_bar, "field 'gv_qiye_bar'");
        // The four import_base_item fields that follow are FirstBaseView custom views; a layout
        // entry of a different class at those ids makes castView fail.
        view = finder.findRequiredView(source, R.id.ly_import_activity, "field 'ly_import_activity'");
        target.ly_import_activity = (LinearLayout) finder.castView(view, R.id.ly_import_activity, "field 'ly_import_activity'");
        view = finder.findRequiredView(source, R.id.import_base_item1, "field 'import_base_item1'");
        target.import_base_item1 = (FirstBaseView) finder.castView(view, R.id.import_base_item1, "field 'import_base_item1'");
        view = finder.findRequiredView(source, R.id.import_base_item2, "field 'import_base_item2'");
        target.import_base_item2 = (FirstBaseView) finder.castView(view, R.id.import_base_item2, "field 'import_base_item2'");
        view = finder.findRequiredView(source, R.id.import_base_item3, "field 'import_base_item3'");
        target.import_base_item3 = (FirstBaseView) finder.castView(view, R.id.import_base_item3, "field 'import_base_item3'");
        view = finder.findRequiredView(source, R.id.import_base_item4, "field 'import_base_item4'");
        target.import_base_item4 = (FirstBaseView) finder.castView(view, R.id.import_base_item4, "field 'import_base_item4'");
        view = finder.findRequiredView(source, R.id.feature_img, "field 'feature_img'");
        target.feature_img = (ImageView) finder.castView(view, R.id.feature_img, "field 'feature_img'");
        // This block follows the same container-then-four-items pattern as the import block above,
        // for the ly_dl_activity group.
        view = finder.findRequiredView(source, R.id.ly_dl_activity, "field 'ly_dl_activity'");
        target.ly_dl_activity = (LinearLayout) finder.castView(view, R.id.ly_dl_activity, "field 'ly_dl_activity'");
        view = finder.findRequiredView(source, R.id.local_base_item1, "field 'local_base_item1'");
        target.local_base_item1 = (FirstBaseView) finder.castView(view, R.id.local_base_item1, "field 'local_base_item1'");
        view = finder.findRequiredView(source, R.id.local_base_item2, "field 'local_base_item2'");
        target.local_base_item2 = (FirstBaseView) finder.castView(view, R.id.local_base_item2, "field 'local_base_item2'");
        view = finder.findRequiredView(source, R.id.local_base_item3, "field 'local_base_item3'");
        target.local_base_item3 = (FirstBaseView) finder.castView(view, R.id.local_base_item3, "field 'local_base_item3'");
        view = finder.findRequiredView(source, R.id.local_base_item4, "field 'local_base_item4'");
        target.local_base_item4 = (FirstBaseView) finder.castView(view, R.id.local_base_item4, "field 'local_base_item4'");
        // The container id here is spelled ly_suyaun, while a separate ly_index_suyuan is bound
        // later; both ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.ly_suyaun, "field 'ly_suyaun'");
        target.ly_suyaun = (LinearLayout) finder.castView(view, R.id.ly_suyaun, "field 'ly_suyaun'");
        // These four items are FirstSYView rather than FirstBaseView, so the layout needs that
        // view class at these ids.
        view = finder.findRequiredView(source, R.id.sy_base_item1, "field 'sy_base_item1'");
        target.sy_base_item1 = (FirstSYView) finder.castView(view, R.id.sy_base_item1, "field 'sy_base_item1'");
        view = finder.findRequiredView(source, R.id.sy_base_item2, "field 'sy_base_item2'");
        target.sy_base_item2 = (FirstSYView) finder.castView(view, R.id.sy_base_item2, "field 'sy_base_item2'");
        view = finder.findRequiredView(source, R.id.sy_base_item3, "field 'sy_base_item3'");
        target.sy_base_item3 = (FirstSYView) finder.castView(view, R.id.sy_base_item3, "field 'sy_base_item3'");
        view = finder.findRequiredView(source, R.id.sy_base_item4, "field 'sy_base_item4'");
        target.sy_base_item4 = (FirstSYView) finder.castView(view, R.id.sy_base_item4, "field 'sy_base_item4'");
        // The iv_play and play_title blocks each bind four numbered ids, in order 1 to 4.
        view = finder.findRequiredView(source, R.id.iv_play1, "field 'iv_play1'");
        target.iv_play1 = (ScaleImageView) finder.castView(view, R.id.iv_play1, "field 'iv_play1'");
        view = finder.findRequiredView(source, R.id.iv_play2, "field 'iv_play2'");
        target.iv_play2 = (ScaleImageView) finder.castView(view, R.id.iv_play2, "field 'iv_play2'");
        view = finder.findRequiredView(source, R.id.iv_play3, "field 'iv_play3'");
        target.iv_play3 = (ScaleImageView) finder.castView(view, R.id.iv_play3, "field 'iv_play3'");
        view = finder.findRequiredView(source, R.id.iv_play4, "field 'iv_play4'");
        target.iv_play4 = (ScaleImageView) finder.castView(view, R.id.iv_play4, "field 'iv_play4'");
        view = finder.findRequiredView(source, R.id.play_title1, "field 'play_title1'");
        target.play_title1 = (TextView) finder.castView(view, R.id.play_title1, "field 'play_title1'");
        view = finder.findRequiredView(source, R.id.play_title2, "field 'play_title2'");
        target.play_title2 = (TextView) finder.castView(view, R.id.play_title2, "field 'play_title2'");
        view = finder.findRequiredView(source, R.id.play_title3, "field 'play_title3'");
        target.play_title3 = (TextView) finder.castView(view, R.id.play_title3, "field 'play_title3'");
        view = finder.findRequiredView(source, R.id.play_title4, "field 'play_title4'");
        target.play_title4 = (TextView) finder.castView(view, R.id.play_title4, "field 'play_title4'");
        // Id fg_index_list fills lv_runRank and is cast to MyListView, so the layout must declare
        // that list class, or a subclass of it, at this id.
        view = finder.findRequiredView(source, R.id.fg_index_list, "field 'lv_runRank'");
        target.lv_runRank = (MyListView) finder.castView(view, R.id.fg_index_list, "field 'lv_runRank'");
        // ed_index_seach is cast to ImageView, so the view at that id must be an ImageView or one
        // of its subclasses.
        view = finder.findRequiredView(source, R.id.ed_index_seach, "field 'ed_index_seach'");
        target.ed_index_seach = (ImageView) finder.castView(view, R.id.ed_index_seach, "field 'ed_index_seach'");
        view = finder.findRequiredView(source, R.id.iv_fifg_fenlei, "field 'iv_fifg_fenlei'");
        target.iv_fifg_fenlei = (ImageView) finder.castView(view, R.id.iv_fifg_fenlei, "field 'iv_fifg_fenlei'");
        // The block from ly_index_gongyi to ly_index_act binds five LinearLayout containers;
        // castView accepts subclasses of LinearLayout as well.
        view = finder.findRequiredView(source, R.id.ly_index_gongyi, "field 'ly_index_gongyi'");
        target.ly_index_gongyi = (LinearLayout) finder.castView(view, R.id.ly_index_gongyi, "field 'ly_index_gongyi'");
        view = finder.findRequiredView(source, R.id.ly_index_suyuan, "field 'ly_index_suyuan'");
        target.ly_index_suyuan = (LinearLayout) finder.castView(view, R.id.ly_index_suyuan, "field 'ly_index_suyuan'");
        view = finder.findRequiredView(source, R.id.ly_index_zhuan, "field 'ly_index_zhuan'");
        target.ly_index_zhuan = (LinearLayout) finder.castView(view, R.id.ly_index_zhuan, "field 'ly_index_zhuan'");
        view = finder.findRequiredView(source, R.id.index_qiye, "field 'index_qiye'");
        target.index_qiye = (LinearLayout) finder.castView(view, R.id.index_qiye, "field 'index_qiye'");
        view = finder.findRequiredView(source, R.id.ly_index_act, "field 'ly_index_act'");
        target.ly_index_act = (LinearLayout) finder.castView(view, R.id.ly_index_act, "field 'ly_index_act'");
        view = finder.findRequiredView(source, R.id.ly_live, "field 'ly_live'");
        target.ly_live = (LinearLayout) finder.castView(view, R.id.ly_live, "field 'ly_live'");
        // tv_local, tv_city and tv_china are three separate required TextView lookups.
        view = finder.findRequiredView(source, R.id.tv_local, "field 'tv_local'");
        target.tv_local = (TextView) finder.castView(view, R.id.tv_local, "field 'tv_local'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
        target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view = finder.findRequiredView(source, R.id.tv_china, "field 'tv_china'");
        target.tv_china = (TextView) finder.castView(view, R.id.tv_china, "field 'tv_china'");
        // ll_ooo and ly_index_main are further LinearLayout containers, and qiehuan_img between
        // them is an ImageView.
        view = finder.findRequiredView(source, R.id.ll_ooo, "field 'll_ooo'");
        target.ll_ooo = (LinearLayout) finder.castView(view, R.id.ll_ooo, "field 'll_ooo'");
        view = finder.findRequiredView(source, R.id.qiehuan_img, "field 'qiehuan_img'");
        target.qiehuan_img = (ImageView) finder.castView(view, R.id.qiehuan_img, "field 'qiehuan_img'");
        view = finder.findRequiredView(source, R.id.ly_index_main, "field 'ly_index_main'");
        target.ly_index_main = (LinearLayout) finder.castView(view, R.id.ly_index_main, "field 'ly_index_main'");
        // Id hot_base_item1 fills the field hot_base_itme1. The description uses the field
        // spelling, so errors name the field, not the id.
        view = finder.findRequiredView(source, R.id.hot_base_item1, "field 'hot_base_itme1'");
        target.hot_base_itme1 = (FirstBaseView) finder.castView(view, R.id.hot_base_item1, "field 'hot_base_itme1'");
        view = finder.findRequiredView(source, R.id.hot_base_item2, "field 'hot_base_itme2'");
        target.hot_base_itme2 = (FirstBaseView) finder.castView(view, R.id.hot_base_item2, "field 'hot_base_itme2'");
        view = finder.findRequiredView(source, R.id.hot_base_item3, "field 'hot_base_itme3'");
        // This is the last assignment, so a failure in this final lookup leaves every other field
        // already set.
        target.hot_base_itme3 = (FirstBaseView) finder.castView(view, R.id.hot_base_item3, "field 'hot_base_itme3'");
    }

    /**
     * Clears every field that inject assigned, in the same order, so the fragment stops holding
     * views from a layout that has been torn down. It also works after a partial inject, since it
     * only assigns null.
     */
    @Override public void reset(T target) {
        // Each binding added to inject needs a matching null assignment in this list; otherwise
        // that view stays referenced after reset.
        target.first_fragment_head = null;
        target.mMZBanner = null;
        target.gv_qiye_bar = null;
        target.ly_import_activity = null;
        target.import_base_item1 = null;
        target.import_base_item2 = null;
        target.import_base_item3 = null;
        target.import_base_item4 = null;
        target.feature_img = null;
        target.ly_dl_activity = null;
        target.local_base_item1 = null;
        target.local_base_item2 = null;
        target.local_base_item3 = null;
        target.local_base_item4 = null;
        target.ly_suyaun = null;
        target.sy_base_item1 = null;
        target.sy_base_item2 = null;
        target.sy_base_item3 = null;
        target.sy_base_item4 = null;
        target.iv_play1 = null;
        target.iv_play2 = null;
        target.iv_play3 = null;
        target.iv_play4 = null;
        target.play_title1 = null;
        target.play_title2 = null;
        target.play_title3 = null;
        target.play_title4 = null;
        // lv_runRank is cleared under its field name; the id fg_index_list plays no part in reset.
        target.lv_runRank = null;
        target.ed_index_seach = null;
        target.iv_fifg_fenlei = null;
        target.ly_index_gongyi = null;
        target.ly_index_suyuan = null;
        target.ly_index_zhuan = null;
        target.index_qiye = null;
        target.ly_index_act = null;
        target.ly_live = null;
        target.tv_local = null;
        target.tv_city = null;
        target.tv_china = null;
        target.ll_ooo = null;
        target.qiehuan_img = null;
        target.ly_index_main = null;
        target.hot_base_itme1 = null;
        target.hot_base_itme2 = null;
        // hot_base_itme3 is the last of the 45 fields, and the list matches inject one for one.
        target.hot_base_itme3 = null;
    }
}
