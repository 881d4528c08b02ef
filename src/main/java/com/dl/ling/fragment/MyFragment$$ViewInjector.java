/*
 * Binds MyFragment's view fields to the views with matching resource ids, and clears those fields
 * again. inject looks up each id in the given source with findRequiredView, casts the result with
 * castView to the field's declared type, and assigns it to the target. reset sets the same fields
 * back to null, so the fragment holds no views once its view hierarchy is gone. MyFragment calls
 * ButterKnife.reset in onDestroyView, and its network callbacks treat a null field as a sign that
 * reset has already run. Every field must be injected before the fragment touches it.
 */
package com.dl.ling.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dl.ling.R;
import com.dl.ling.widget.HeadImageView;
import com.dl.ling.widget.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Typed to T extends MyFragment so it can write MyFragment's package-private fields directly. That
 * works because this class is declared in the same package.
 */
public class MyFragment$$ViewInjector<T extends MyFragment> implements ButterKnife.Injector<T> {
  /**
   * Fills every field in a fixed sequence, each with a lookup followed by a cast. findRequiredView
   * is ButterKnife's lookup for views that must exist, so an id missing from the source stops the
   * injection. The quoted string names the target field, not the id, so the error message points
   * at the Java member.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view only carries each lookup result into the cast on the next step.
    view = finder.findRequiredView(source, R.id.head_layout, "field 'head_layout'");
    target.head_layout = finder.castView(view, R.id.head_layout, "field 'head_layout'");
    // The id and the field name differ here (fg_my_list into myFglistview). The description string
    // follows the field.
    view = finder.findRequiredView(source, R.id.fg_my_list, "field 'myFglistview'");
    target.myFglistview = finder.castView(view, R.id.fg_my_list, "field 'myFglistview'");
    // The generic id imageView is bound to imageViewSET. MyFragment uses that view as its settings
    // button.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageViewSET'");
    target.imageViewSET = finder.castView(view, R.id.imageView, "field 'imageViewSET'");
    view = finder.findRequiredView(source, R.id.av_myfg, "field 'av_myfg'");
    target.av_myfg = finder.castView(view, R.id.av_myfg, "field 'av_myfg'");
    view = finder.findRequiredView(source, R.id.ly_invite, "field 'ly_invite'");
    target.ly_invite = finder.castView(view, R.id.ly_invite, "field 'ly_invite'");
    view = finder.findRequiredView(source, R.id.ly_myaction_acty, "field 'ly_myaction_acty'");
    target.ly_myaction_acty = finder.castView(view, R.id.ly_myaction_acty, "field 'ly_myaction_acty'");
    view = finder.findRequiredView(source, R.id.ly_myaction_RE, "field 'ly_myaction_RE'");
    target.ly_myaction_RE = finder.castView(view, R.id.ly_myaction_RE, "field 'ly_myaction_RE'");
    view = finder.findRequiredView(source, R.id.ly_my_yifen, "field 'ly_my_yifen'");
    target.ly_my_yifen = finder.castView(view, R.id.ly_my_yifen, "field 'ly_my_yifen'");
    view = finder.findRequiredView(source, R.id.ly_gift, "field 'ly_gift'");
    target.ly_gift = finder.castView(view, R.id.ly_gift, "field 'ly_gift'");
    view = finder.findRequiredView(source, R.id.ly_lj, "field 'ly_lj'");
    target.ly_lj = finder.castView(view, R.id.ly_lj, "field 'ly_lj'");
    view = finder.findRequiredView(source, R.id.ly_history, "field 'ly_history'");
    target.ly_history = finder.castView(view, R.id.ly_history, "field 'ly_history'");
    view = finder.findRequiredView(source, R.id.bt_my_yaoqing, "field 'bt_my_yaoqing'");
    target.bt_my_yaoqing = finder.castView(view, R.id.bt_my_yaoqing, "field 'bt_my_yaoqing'");
    view = finder.findRequiredView(source, R.id.bt_my_join, "field 'bt_my_join'");
    target.bt_my_join = finder.castView(view, R.id.bt_my_join, "field 'bt_my_join'");
    view = finder.findRequiredView(source, R.id.tv_yifen_text, "field 'tv_yifen_text'");
    target.tv_yifen_text = finder.castView(view, R.id.tv_yifen_text, "field 'tv_yifen_text'");
    view = finder.findRequiredView(source, R.id.tv_lijuan_text, "field 'tv_lijuan_text'");
    target.tv_lijuan_text = finder.castView(view, R.id.tv_lijuan_text, "field 'tv_lijuan_text'");
    view = finder.findRequiredView(source, R.id.tv_gift_text, "field 'tv_gift_text'");
    target.tv_gift_text = finder.castView(view, R.id.tv_gift_text, "field 'tv_gift_text'");
    view = finder.findRequiredView(source, R.id.tv_activity_text, "field 'tv_activity_text'");
    target.tv_activity_text = finder.castView(view, R.id.tv_activity_text, "field 'tv_activity_text'");
    view = finder.findRequiredView(source, R.id.tv_qiye_text, "field 'tv_qiye_text'");
    target.tv_qiye_text = finder.castView(view, R.id.tv_qiye_text, "field 'tv_qiye_text'");
    view = finder.findRequiredView(source, R.id.tv_jilu_text, "field 'tv_jilu_text'");
    target.tv_jilu_text = finder.castView(view, R.id.tv_jilu_text, "field 'tv_jilu_text'");
    view = finder.findRequiredView(source, R.id.tv_shang_text, "field 'tv_shang_text'");
    target.tv_shang_text = finder.castView(view, R.id.tv_shang_text, "field 'tv_shang_text'");
    view = finder.findRequiredView(source, R.id.tv_info_nicename, "field 'tv_info_nicename'");
    target.tv_info_nicename = finder.castView(view, R.id.tv_info_nicename, "field 'tv_info_nicename'");
    // RefreshLayout is an interface type. castView therefore checks that the view found for
    // pull_hot_view implements it.
    view = finder.findRequiredView(source, R.id.pull_hot_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_hot_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ly_live, "field 'ly_live'");
    target.ly_live = finder.castView(view, R.id.ly_live, "field 'ly_live'");
    view = finder.findRequiredView(source, R.id.ly_qiye_yan, "field 'ly_qiye_yan'");
    target.ly_qiye_yan = finder.castView(view, R.id.ly_qiye_yan, "field 'ly_qiye_yan'");
    view = finder.findRequiredView(source, R.id.tv_ding_text, "field 'tv_ding_text'");
    target.tv_ding_text = finder.castView(view, R.id.tv_ding_text, "field 'tv_ding_text'");
    view = finder.findRequiredView(source, R.id.ly_my_ding, "field 'lyMyDing'");
    target.lyMyDing = finder.castView(view, R.id.ly_my_ding, "field 'lyMyDing'");
    view = finder.findRequiredView(source, R.id.ly_myaction_shang, "field 'lyMyactionShang'");
    target.lyMyactionShang = finder.castView(view, R.id.ly_myaction_shang, "field 'lyMyactionShang'");
    // The field keeps the layout's generic id name textView8.
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.qiye_yan, "field 'qiyeYan'");
    target.qiyeYan = finder.castView(view, R.id.qiye_yan, "field 'qiyeYan'");
  }

  /**
   * Nulls each field that inject assigned, in the same order. After this, any code in MyFragment
   * that reads these fields sees null rather than a detached view.
   */
  @Override public void reset(T target) {
    target.head_layout = null;
    target.myFglistview = null;
    target.imageViewSET = null;
    target.av_myfg = null;
    target.ly_invite = null;
    target.ly_myaction_acty = null;
    target.ly_myaction_RE = null;
    target.ly_my_yifen = null;
    target.ly_gift = null;
    target.ly_lj = null;
    target.ly_history = null;
    target.bt_my_yaoqing = null;
    target.bt_my_join = null;
    target.tv_yifen_text = null;
    target.tv_lijuan_text = null;
    target.tv_gift_text = null;
    target.tv_activity_text = null;
    target.tv_qiye_text = null;
    target.tv_jilu_text = null;
    target.tv_shang_text = null;
    target.tv_info_nicename = null;
    target.mRefreshLayout = null;
    target.ly_live = null;
    target.ly_qiye_yan = null;
    target.tv_ding_text = null;
    target.lyMyDing = null;
    target.lyMyactionShang = null;
    target.textView8 = null;
    target.qiyeYan = null;
  }
}
