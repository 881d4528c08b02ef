/*
 * Binds each view field of MakeOneScoreActivity to the view with the matching layout id, and
 * clears those fields again. inject looks up every id in source through the ButterKnife Finder.
 * findRequiredView fails when a view is absent, and castView converts the view to the field's
 * declared type. reset sets the same fourteen fields back to null, so the views are no longer held
 * after unbinding.
 */
package com.dl.ling.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

/**
 * The type parameter lets ButterKnife use this injector for MakeOneScoreActivity and its
 * subclasses. The quoted strings only label the field in the error message when a lookup or cast
 * fails.
 */
public class MakeOneScoreActivity$$ViewInjector<T extends com.dl.ling.ui.MakeOneScoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhuan_title_linear, "field 'zhuan_title_linear'");
    target.zhuan_title_linear = finder.castView(view, R.id.zhuan_title_linear, "field 'zhuan_title_linear'");
    view = finder.findRequiredView(source, R.id.luck_draw_grid, "field 'luck_draw_grid'");
    target.luck_draw_grid = finder.castView(view, R.id.luck_draw_grid, "field 'luck_draw_grid'");
    view = finder.findRequiredView(source, R.id.lv_sorce, "field 'lv_sorce'");
    target.lv_sorce = finder.castView(view, R.id.lv_sorce, "field 'lv_sorce'");
    view = finder.findRequiredView(source, R.id.tv_yifen, "field 'tv_yifen'");
    target.tv_yifen = finder.castView(view, R.id.tv_yifen, "field 'tv_yifen'");
    view = finder.findRequiredView(source, R.id.seach_title_tv, "field 'seach_title_tv'");
    target.seach_title_tv = finder.castView(view, R.id.seach_title_tv, "field 'seach_title_tv'");
    // The field name and the id differ here, as they do for MZB_suyuanbanner and mRefreshLayout:
    // the value comes from the id, and the string names the field.
    view = finder.findRequiredView(source, R.id.seach_title_back, "field 'av_back'");
    target.av_back = finder.castView(view, R.id.seach_title_back, "field 'av_back'");
    view = finder.findRequiredView(source, R.id.tv_textscore, "field 'tv_textscore'");
    target.tv_textscore = finder.castView(view, R.id.tv_textscore, "field 'tv_textscore'");
    view = finder.findRequiredView(source, R.id.ly_text_score, "field 'ly_text_score'");
    target.ly_text_score = finder.castView(view, R.id.ly_text_score, "field 'ly_text_score'");
    view = finder.findRequiredView(source, R.id.banner, "field 'MZB_suyuanbanner'");
    target.MZB_suyuanbanner = finder.castView(view, R.id.banner, "field 'MZB_suyuanbanner'");
    view = finder.findRequiredView(source, R.id.gv_qiandao, "field 'gv_qiandao'");
    target.gv_qiandao = finder.castView(view, R.id.gv_qiandao, "field 'gv_qiandao'");
    view = finder.findRequiredView(source, R.id.av_score, "field 'av_score'");
    target.av_score = finder.castView(view, R.id.av_score, "field 'av_score'");
    view = finder.findRequiredView(source, R.id.activity_make_score_sv, "field 'activity_make_score_sv'");
    target.activity_make_score_sv = finder.castView(view, R.id.activity_make_score_sv, "field 'activity_make_score_sv'");
    view = finder.findRequiredView(source, R.id.iv_bg_pop, "field 'iv_bg_pop'");
    target.iv_bg_pop = finder.castView(view, R.id.iv_bg_pop, "field 'iv_bg_pop'");
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
  }

  /**
   * Clears exactly the fields that inject sets, in the same order.
   */
  @Override public void reset(T target) {
    target.zhuan_title_linear = null;
    target.luck_draw_grid = null;
    target.lv_sorce = null;
    target.tv_yifen = null;
    target.seach_title_tv = null;
    target.av_back = null;
    target.tv_textscore = null;
    target.ly_text_score = null;
    target.MZB_suyuanbanner = null;
    target.gv_qiandao = null;
    target.av_score = null;
    target.activity_make_score_sv = null;
    target.iv_bg_pop = null;
    target.mRefreshLayout = null;
  }
}
