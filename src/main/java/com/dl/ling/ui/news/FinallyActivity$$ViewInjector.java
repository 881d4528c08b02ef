/*
 * Binds the views of FinallyActivity's layout to its fields and connects its two buttons to its
 * click handler. inject looks up each view by id in source through the finder, casts it to the
 * field's type and stores it on target. reset clears the same eight fields so the activity no
 * longer references the views after unbinding.
 */
package com.dl.ling.ui.news;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;
import com.dl.ling.widget.NetImageView;

public class FinallyActivity$$ViewInjector<T extends FinallyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field, and for the buttons the
    // method, so a missing id can be reported against it.
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.iv_finally, "field 'ivFinally'");
    target.ivFinally = finder.castView(view, R.id.iv_finally, "field 'ivFinally'");
    view = finder.findRequiredView(source, R.id.tv_textmessage, "field 'tvTextmessage'");
    target.tvTextmessage = finder.castView(view, R.id.tv_textmessage, "field 'tvTextmessage'");
    view = finder.findRequiredView(source, R.id.bt_text1, "field 'btText1' and method 'onViewClicked'");
    target.btText1 = finder.castView(view, R.id.bt_text1, "field 'btText1'");
    // Both buttons get a debounced listener that passes the clicked view to onViewClicked, which
    // tells them apart by id, so rapid repeated taps do not fire the handler again and again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_text2, "field 'btText2' and method 'onViewClicked'");
    target.btText2 = finder.castView(view, R.id.bt_text2, "field 'btText2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_textmessage2, "field 'tvTextmessage2'");
    target.tvTextmessage2 = finder.castView(view, R.id.tv_textmessage2, "field 'tvTextmessage2'");
  }

  /**
   * Sets every field assigned in inject back to null, in the same order.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.ivFinally = null;
    target.tvTextmessage = null;
    target.btText1 = null;
    target.btText2 = null;
    target.tvTextmessage2 = null;
  }
}
