/*
 * Binds the four views of AVLiveListActivity's layout to its annotated fields through
 * ButterKnife's Finder, and reset nulls them again, so inject must run before the activity touches
 * those fields.
 */
package com.dl.ling.ui.livingui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;

public class AVLiveListActivity$$ViewInjector<T extends AVLiveListActivity>
        implements ButterKnife.Injector<T>
{

    /**
     * Each field takes the same two steps: findRequiredView looks the id up in source and reports
     * the quoted field name if the view is absent, then castView checks the view against the
     * field's declared type.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
        target.title_layout = (LinearLayout) finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
        view = (View)finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
        target.base_back_img = (ImageView) finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
        view = (View)finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
        target.base_title_tv = (TextView)finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
        view = (View)finder.findRequiredView(source, R.id.av_listview, "field 'av_listview'");
        target.av_listview = (ListView)finder.castView(view, R.id.av_listview, "field 'av_listview'");
    }

    public void reset(T target)
    {
        target.title_layout = null;
        target.base_back_img = null;
        target.base_title_tv = null;
        target.av_listview = null;
    }
}
