/*
 * Fills and clears the single netimgageview field of an ImageFragment; the lookup fails if that id
 * is missing or the view is not a NetImageView.
 */
package com.dl.ling.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.NetImageView;

public class ImageFragment$$ViewInjector<T extends ImageFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.netimgageview, "field 'netimgageview'");
    target.netimgageview = (NetImageView) finder.castView(view, R.id.netimgageview, "field 'netimgageview'");
  }

  @Override public void reset(T target) {
    // Nulling this field makes setData skip loading once the view is gone.
    target.netimgageview = null;
  }
}
