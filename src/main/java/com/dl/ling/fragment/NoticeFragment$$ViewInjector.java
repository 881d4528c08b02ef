/*
 * Binds the view with id lv_list from the source into the target fragment's listview field,
 * failing if it is absent, and clears that field on reset.
 */
package com.dl.ling.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;

public class NoticeFragment$$ViewInjector<T extends com.dl.ling.fragment.NoticeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'listview'");
    target.listview = finder.castView(view, R.id.lv_list, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
