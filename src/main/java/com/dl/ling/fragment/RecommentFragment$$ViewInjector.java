/*
 * Binds the view with id lv_list from the source to the target's listview field as a MyListView
 * when the fragment is injected, and clears that field on reset.
 */
package com.dl.ling.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;

public class RecommentFragment$$ViewInjector<T extends RecommentFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // The description string is what ButterKnife reports if lv_list is absent from the source.
    View view = (View)finder.findRequiredView(source, R.id.lv_list, "field 'listview'");
    target.listview = ((MyListView)finder.castView(view, R.id.lv_list, "field 'listview'"));
  }
  
  @Override
  public void reset(T target)
  {
    // Dropping the reference lets the list view be released with the layout.
    target.listview = null;
  }
}
