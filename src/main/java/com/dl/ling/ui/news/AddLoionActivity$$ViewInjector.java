/*
 * Binds AddLoionActivity's views by resource id and wires up its click handlers. inject looks up
 * each required view, casts it into the matching target field and attaches a debouncing click
 * listener to the four clickable views. reset nulls the same eleven fields.
 */
package com.dl.ling.ui.news;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

public class AddLoionActivity$$ViewInjector<T extends AddLoionActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is not found in the source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.et_adname, "field 'etAdname'");
    target.etAdname = finder.castView(view, R.id.et_adname, "field 'etAdname'");
    view = finder.findRequiredView(source, R.id.et_adMobile, "field 'etAdMobile'");
    target.etAdMobile = finder.castView(view, R.id.et_adMobile, "field 'etAdMobile'");
    // The description lists onViewClicked twice because the city text view is annotated on both
    // overloads.
    view = finder.findRequiredView(source, R.id.tv_adcity, "field 'tvAdcity', method 'onViewClicked', and method 'onViewClicked'");
    target.tvAdcity = finder.castView(view, R.id.tv_adcity, "field 'tvAdcity'");
    // One tap on the city text calls the empty no-argument overload first and then the view-taking
    // one, which opens the address picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked();
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_adcity, "field 'ivAdcity' and method 'onViewClicked'");
    target.ivAdcity = finder.castView(view, R.id.iv_adcity, "field 'ivAdcity'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap opens one picker, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.et_adloaction, "field 'etAdloaction'");
    target.etAdloaction = finder.castView(view, R.id.et_adloaction, "field 'etAdloaction'");
    view = finder.findRequiredView(source, R.id.iv_address_chose, "field 'ivAddressChose' and method 'onViewClicked'");
    target.ivAddressChose = finder.castView(view, R.id.iv_address_chose, "field 'ivAddressChose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_admo, "field 'tvAdmo'");
    target.tvAdmo = finder.castView(view, R.id.tv_admo, "field 'tvAdmo'");
    // The save button's handler validates the inputs and starts the network save, so debouncing
    // also guards against duplicate save requests from rapid taps.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears every field that inject assigned, so the target no longer refers to the views; the
   * click listeners stay attached to the views themselves.
   */
  public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.etAdname = null;
    target.etAdMobile = null;
    target.tvAdcity = null;
    target.ivAdcity = null;
    target.etAdloaction = null;
    target.ivAddressChose = null;
    target.tvAdmo = null;
    target.btnSave = null;
  }
}
