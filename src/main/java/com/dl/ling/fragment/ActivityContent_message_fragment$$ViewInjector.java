/*
 * Binds the message fragment's four views. inject looks up each id in source through the finder,
 * casts the view and stores it in the matching field of target, so the fragment can use
 * mRefreshLayout, list_ping, tv_text_ping and tv_ping_act directly. reset sets those same four
 * fields back to null so the fragment stops holding the views.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ActivityContent_message_fragment$$ViewInjector<T extends ActivityContent_message_fragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids makes
   * injection fail instead of leaving that field null. The quoted field name is the label passed
   * along with each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_suyuan_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_suyuan_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_ping, "field 'list_ping'");
    target.list_ping = finder.castView(view, R.id.list_ping, "field 'list_ping'");
    view = finder.findRequiredView(source, R.id.tv_text_ping, "field 'tv_text_ping'");
    target.tv_text_ping = finder.castView(view, R.id.tv_text_ping, "field 'tv_text_ping'");
    view = finder.findRequiredView(source, R.id.tv_ping_act, "field 'tv_ping_act'");
    target.tv_ping_act = finder.castView(view, R.id.tv_ping_act, "field 'tv_ping_act'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.list_ping = null;
    target.tv_text_ping = null;
    target.tv_ping_act = null;
  }
}
