/*
 * Binds the five views of one list row to a row holder, looking each up by id in the inflated row
 * view, and nulls them again on reset. The holder's constructor runs this through
 * ButterKnife.inject, so every field is set before getView fills the row.
 */
package com.dl.ling.ui.news;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.ScaleImageView;

public class ChoseActActivity$ListAdapter$ViewHolder$$ViewInjector<T extends com.dl.ling.ui.news.ChoseActActivity.ListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.check, "field 'check'");
        target.check = finder.castView(view, R.id.check, "field 'check'");
        view = finder.findRequiredView(source, R.id.iv_noticpic, "field 'ivNoticpic'");
        target.ivNoticpic = finder.castView(view, R.id.iv_noticpic, "field 'ivNoticpic'");
        view = finder.findRequiredView(source, R.id.tv_notictitle, "field 'tvNotictitle'");
        target.tvNotictitle = finder.castView(view, R.id.tv_notictitle, "field 'tvNotictitle'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_noticdata, "field 'tvNoticdata'");
        target.tvNoticdata = finder.castView(view, R.id.tv_noticdata, "field 'tvNoticdata'");
    }

    @Override
    public void reset(T target) {
        target.check = null;
        target.ivNoticpic = null;
        target.tvNotictitle = null;
        target.tvStatus = null;
        target.tvNoticdata = null;
    }
}
