/*
 * Binds the five views that AddressActivity's annotated fields expect, and clears them again.
 * inject fills each field from the layout by id, and reset sets the same fields back to null.
 */
package com.dl.ling.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.MyListView;

public class AddressActivity$$ViewInjector<T extends com.dl.ling.ui.shop.AddressActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id and cast to its field's type. The quoted label names the field in the
   * error reported if the view is absent or mistyped. For base_title_layout the label says
   * title_layout, which matches the field rather than the id.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.ly_mylistad, "field 'lyMylistad'");
    target.lyMylistad = finder.castView(view, R.id.ly_mylistad, "field 'lyMylistad'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Clears exactly the fields inject assigned, so the activity holds no view references
   * afterwards.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.lyMylistad = null;
    target.btnSave = null;
  }
}
