/*
 * Binds the views of ChangeAddressActivity's layout to its fields and sends clicks on four of them
 * to its onViewClicked method. inject looks up each id in source, casts the view to the field's
 * type and stores it on target. For the city label, city icon, default-address icon and save
 * button, it also attaches a click listener. reset clears the same twelve fields again.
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

public class ChangeAddressActivity$$ViewInjector<T extends ChangeAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws if the id is not present in source. The quoted description
   * only labels that error, so a missing view fails injection at once instead of leaving a null
   * field. The field is assigned before its listener is attached.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each cast below therefore works on the
    // view found just before it.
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
    // The description mentions both the field and onViewClicked because this view is bound twice:
    // once to tvAdcity and once to the click handler.
    view = finder.findRequiredView(source, R.id.tv_adcity, "field 'tvAdcity' and method 'onViewClicked'");
    target.tvAdcity = finder.castView(view, R.id.tv_adcity, "field 'tvAdcity'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // The clicked view is passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The city icon is wired to the same handler as the city label, so tapping either opens the
    // same picker.
    view = finder.findRequiredView(source, R.id.iv_adcity, "field 'ivAdcity' and method 'onViewClicked'");
    target.ivAdcity = finder.castView(view, R.id.iv_adcity, "field 'ivAdcity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_adloaction, "field 'etAdloaction'");
    target.etAdloaction = finder.castView(view, R.id.et_adloaction, "field 'etAdloaction'");
    view = finder.findRequiredView(source, R.id.iv_address_chose, "field 'ivAddressChose' and method 'onViewClicked'");
    target.ivAddressChose = finder.castView(view, R.id.iv_address_chose, "field 'ivAddressChose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_admo, "field 'tvAdmo'");
    target.tvAdmo = finder.castView(view, R.id.tv_admo, "field 'tvAdmo'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
  }

  /**
   * Only the twelve fields are set to null here. The click listeners attached in inject are left
   * on the views themselves.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.etAdname = null;
    target.etAdMobile = null;
    target.tvAdcity = null;
    target.ivAdcity = null;
    target.etAdloaction = null;
    target.ivAddressChose = null;
    target.btnSave = null;
    target.tvAdmo = null;
    target.textView10 = null;
  }
}
