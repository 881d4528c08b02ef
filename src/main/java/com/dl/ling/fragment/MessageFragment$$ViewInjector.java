/*
 * Fills the data_fragment_head LinearLayout field of a MessageFragment from the layout and nulls
 * it again in reset.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an error naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.data_fragment_head, "field 'data_fragment_head'");
    target.data_fragment_head = (LinearLayout) finder.castView(view, R.id.data_fragment_head, "field 'data_fragment_head'");
  }

  @Override public void reset(T target) {
    target.data_fragment_head = null;
  }
}
