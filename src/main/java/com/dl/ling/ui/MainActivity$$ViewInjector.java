/*
 * Binds MainActivity's pager and tab strip to their fields by view id, failing when an id is
 * absent and casting each view to its field's type, then sets both fields back to null on reset.
 */
package com.dl.ling.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class MainActivity$$ViewInjector<T extends com.dl.ling.ui.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.main_tab_pager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  @Override public void reset(T target) {
    target.viewpager = null;
    target.tabs = null;
  }
}
