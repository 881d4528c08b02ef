/*
 * Binds the six child views of a FirstBaseView to its package-private fields by resource id, and
 * clears them again. inject finds each view through the finder, which treats every one as
 * required, and casts it to the field's type; the quoted field name only labels the lookup in
 * error messages. reset sets all six fields back to null, after which the target's setters must
 * not be called until inject runs again.
 */
package com.dl.ling.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.ScaleImageView;

public class FirstBaseView$$ViewInjector<T extends FirstBaseView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_img, "field 'icon_img'");
    target.icon_img = (ScaleImageView) finder.castView(view, R.id.icon_img, "field 'icon_img'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (TextView) finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = (TextView) finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tag_tv'");
    target.tag_tv = (TextView) finder.castView(view, R.id.tag_tv, "field 'tag_tv'");
    view = finder.findRequiredView(source, R.id.local_tv, "field 'local_tv'");
    target.local_tv = (TextView) finder.castView(view, R.id.local_tv, "field 'local_tv'");
    view = finder.findRequiredView(source, R.id.local_linear, "field 'local_linear'");
    target.local_linear = (LinearLayout) finder.castView(view, R.id.local_linear, "field 'local_linear'");
  }

  @Override public void reset(T target) {
    target.icon_img = null;
    target.title_tv = null;
    target.time_tv = null;
    target.tag_tv = null;
    target.local_tv = null;
    target.local_linear = null;
  }
}
