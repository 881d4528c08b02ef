/*
 * Binds ten package-private view fields of FenActivity to views looked up by id in a source, and
 * clears them again. inject asks the ButterKnife finder for each required view, which fails with
 * the quoted field description if the id is absent, then casts it to the field's declared type.
 * reset nulls the same fields so the activity no longer holds its views. inject must run before
 * the activity reads any of these fields.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.view.ScaleBannerView;

/**
 * T is bounded by FenActivity so that this class, in the same package, can assign the activity's
 * fields directly.
 */
public class FenActivity$$ViewInjector<T extends com.dl.ling.ui.FenActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the target field, not the id, and is what appears in the error
    // when a lookup or cast fails; here id base_title_layout fills title_layout.
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // Each lookup reuses the local view only until the following cast, so the order of the pairs
    // does not matter.
    view = finder.findRequiredView(source, R.id.rb_fen_suyuan, "field 'rb_fen_suyuan'");
    target.rb_fen_suyuan = finder.castView(view, R.id.rb_fen_suyuan, "field 'rb_fen_suyuan'");
    view = finder.findRequiredView(source, R.id.rb_fen_activity, "field 'rb_fen_activity'");
    target.rb_fen_activity = finder.castView(view, R.id.rb_fen_activity, "field 'rb_fen_activity'");
    view = finder.findRequiredView(source, R.id.rb_fen_qiye, "field 'rb_fen_qiye'");
    target.rb_fen_qiye = finder.castView(view, R.id.rb_fen_qiye, "field 'rb_fen_qiye'");
    view = finder.findRequiredView(source, R.id.rb_fen_live, "field 'rb_fen_live'");
    target.rb_fen_live = finder.castView(view, R.id.rb_fen_live, "field 'rb_fen_live'");
    view = finder.findRequiredView(source, R.id.rg_text, "field 'rg_text'");
    target.rg_text = finder.castView(view, R.id.rg_text, "field 'rg_text'");
    view = finder.findRequiredView(source, R.id.lv_fenlei, "field 'lv_fenlei'");
    target.lv_fenlei = finder.castView(view, R.id.lv_fenlei, "field 'lv_fenlei'");
    // The banner is cast to ScaleBannerView, the declared type of MZB_suyuanbanner, so a different
    // view class under this id fails here.
    view = finder.findRequiredView(source, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = finder.castView(view, R.id.MZB_suyuanbanner, "field 'MZB_suyuanbanner'");
  }

  /**
   * Clears exactly the fields set in inject; any field added there needs a matching null here.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.rb_fen_suyuan = null;
    target.rb_fen_activity = null;
    target.rb_fen_qiye = null;
    target.rb_fen_live = null;
    target.rg_text = null;
    target.lv_fenlei = null;
    target.MZB_suyuanbanner = null;
  }
}
