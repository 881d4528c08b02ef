/*
 * Binds the three child views of a FirstSYView by resource id, casting each to its field type; the
 * main image is looked up by sy_icon_img but stored in the field icon_img. reset sets all three
 * fields back to null.
 */
package com.dl.ling.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.RoundNetImageView;
import com.dl.ling.widget.ScaleImageView;

public class FirstSYView$$ViewInjector<T extends FirstSYView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sy_icon_img, "field 'icon_img'");
    target.icon_img = (ScaleImageView) finder.castView(view, R.id.sy_icon_img, "field 'icon_img'");
    view = finder.findRequiredView(source, R.id.sy_company_img, "field 'sy_company_img'");
    target.sy_company_img = (RoundNetImageView) finder.castView(view, R.id.sy_company_img, "field 'sy_company_img'");
    view = finder.findRequiredView(source, R.id.sy_title, "field 'sy_title'");
    target.sy_title = (TextView) finder.castView(view, R.id.sy_title, "field 'sy_title'");
  }

  @Override public void reset(T target) {
    target.icon_img = null;
    target.sy_company_img = null;
    target.sy_title = null;
  }
}
