/*
 * Binds the five views that CalendarActivity's annotated fields expect, and clears them again.
 * inject fills each field from the layout by id, and reset sets the same fields back to null.
 * Reset should therefore run only once the activity no longer touches those views.
 */
package com.dl.ling.ui.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.calendarlibrary.MNCalendarVertical;

public class CalendarActivity$$ViewInjector<T extends com.dl.ling.ui.schedule.CalendarActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id and then cast to the field's type. The quoted label names the
   * field in the error reported when the id is missing from the layout or the view has the wrong
   * type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.ll_base_back, "field 'll_base_back'");
    target.ll_base_back = finder.castView(view, R.id.ll_base_back, "field 'll_base_back'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    view = finder.findRequiredView(source, R.id.mnCalendarVertical, "field 'mnCalendarVertical'");
    target.mnCalendarVertical = finder.castView(view, R.id.mnCalendarVertical, "field 'mnCalendarVertical'");
  }

  /**
   * Clears the same five fields that inject set, dropping the activity's references to its views.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.ll_base_back = null;
    target.base_title_tv = null;
    target.mnCalendarVertical = null;
  }
}
