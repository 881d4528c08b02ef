/*
 * Binds the views of a MyInfoDetailActivity to its fields. inject looks up each required view by
 * resource id in the given source through the ButterKnife Finder. It casts each view to the
 * field's type, stores it on the target, and hooks a debounced click on the address row to
 * onViewClicked. reset undoes this by nulling the same fields, so the fields set in inject and the
 * fields cleared in reset must be kept in step. The activity reaches inject through
 * ButterKnife.inject(this) in its onCreate.
 */
package com.dl.ling.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dl.ling.R;

/**
 * T is bound to MyInfoDetailActivity so the code can write that class's package-private fields
 * directly. That access only compiles because this class sits in the same package as the activity.
 */
public class MyInfoDetailActivity$$ViewInjector<T extends com.dl.ling.ui.MyInfoDetailActivity> implements ButterKnife.Injector<T>{

  /**
   * source is the object the Finder searches, here the activity. findRequiredView throws when an
   * id is missing, and the quoted description string names the field in that error. A layout
   * lacking any of these ids stops injection at that lookup, and every field after it stays unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView and the one setOnClickListener act on
    // the view found just before, so this order must be kept.
    View view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.base_title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.base_back_img, "field 'base_back_img'");
    target.base_back_img = finder.castView(view, R.id.base_back_img, "field 'base_back_img'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'base_title_tv'");
    target.base_title_tv = finder.castView(view, R.id.base_title_tv, "field 'base_title_tv'");
    // The description names both the field and the click method, so a missing rl_address view
    // reports both bindings at once.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // The listener is attached before the next lookup reassigns view. DebouncingOnClickListener
    // ignores clicks that arrive in quick succession and forwards the others to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is not passed on, because onViewClicked takes no arguments.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_resecret, "field 'rl_resecret'");
    target.rl_resecret = finder.castView(view, R.id.rl_resecret, "field 'rl_resecret'");
    view = finder.findRequiredView(source, R.id.rl_info_phone, "field 'rl_info_phone'");
    target.rl_info_phone = finder.castView(view, R.id.rl_info_phone, "field 'rl_info_phone'");
    view = finder.findRequiredView(source, R.id.rl_userHead, "field 'mRlUserHead'");
    target.mRlUserHead = finder.castView(view, R.id.rl_userHead, "field 'mRlUserHead'");
    view = finder.findRequiredView(source, R.id.rl_userNick, "field 'mRlUserNick'");
    target.mRlUserNick = finder.castView(view, R.id.rl_userNick, "field 'mRlUserNick'");
    // The id rl_usernumber is stored in the field mRlUserSign. The id and the field name differ,
    // and the error text quotes the field name.
    view = finder.findRequiredView(source, R.id.rl_usernumber, "field 'mRlUserSign'");
    target.mRlUserSign = finder.castView(view, R.id.rl_usernumber, "field 'mRlUserSign'");
    view = finder.findRequiredView(source, R.id.rl_userSex, "field 'mRlUserSex'");
    target.mRlUserSex = finder.castView(view, R.id.rl_userSex, "field 'mRlUserSex'");
    view = finder.findRequiredView(source, R.id.rl_info_outjoin, "field 'rl_info_outjoin'");
    target.rl_info_outjoin = finder.castView(view, R.id.rl_info_outjoin, "field 'rl_info_outjoin'");
    view = finder.findRequiredView(source, R.id.tv_userNick, "field 'mUserNick'");
    target.mUserNick = finder.castView(view, R.id.tv_userNick, "field 'mUserNick'");
    view = finder.findRequiredView(source, R.id.av_userHead, "field 'mUserHead'");
    target.mUserHead = finder.castView(view, R.id.av_userHead, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.iv_info_sex, "field 'mUserSex'");
    target.mUserSex = finder.castView(view, R.id.iv_info_sex, "field 'mUserSex'");
    view = finder.findRequiredView(source, R.id.rl_birth, "field 'rl_birth'");
    target.rl_birth = finder.castView(view, R.id.rl_birth, "field 'rl_birth'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'dateDisplay'");
    target.dateDisplay = finder.castView(view, R.id.tv_data, "field 'dateDisplay'");
    view = finder.findRequiredView(source, R.id.tv_zhanghao, "field 'tv_zhanghao'");
    target.tv_zhanghao = finder.castView(view, R.id.tv_zhanghao, "field 'tv_zhanghao'");
    view = finder.findRequiredView(source, R.id.tv_info_wx, "field 'tv_info_wx'");
    target.tv_info_wx = finder.castView(view, R.id.tv_info_wx, "field 'tv_info_wx'");
    view = finder.findRequiredView(source, R.id.tv_bang_wx, "field 'tv_bang_wx'");
    target.tv_bang_wx = finder.castView(view, R.id.tv_bang_wx, "field 'tv_bang_wx'");
    view = finder.findRequiredView(source, R.id.tv_info_qq, "field 'tv_info_qq'");
    target.tv_info_qq = finder.castView(view, R.id.tv_info_qq, "field 'tv_info_qq'");
    view = finder.findRequiredView(source, R.id.tv_bang_qq, "field 'tv_bang_qq'");
    target.tv_bang_qq = finder.castView(view, R.id.tv_bang_qq, "field 'tv_bang_qq'");
    view = finder.findRequiredView(source, R.id.tv_info_sina, "field 'tv_info_sina'");
    target.tv_info_sina = finder.castView(view, R.id.tv_info_sina, "field 'tv_info_sina'");
    view = finder.findRequiredView(source, R.id.tv_bang_sina, "field 'tv_bang_sina'");
    target.tv_bang_sina = finder.castView(view, R.id.tv_bang_sina, "field 'tv_bang_sina'");
    view = finder.findRequiredView(source, R.id.tv_bang_phone, "field 'tv_bang_phone'");
    target.tv_bang_phone = finder.castView(view, R.id.tv_bang_phone, "field 'tv_bang_phone'");
    view = finder.findRequiredView(source, R.id.tv_info_phone, "field 'tv_info_phone'");
    target.tv_info_phone = finder.castView(view, R.id.tv_info_phone, "field 'tv_info_phone'");
  }

  /**
   * Clears every field that inject set, so the target no longer holds view references. Only the
   * fields are cleared; the click listener stays on the address view.
   */
  @Override public void reset(T target) {
    target.title_layout = null;
    target.base_back_img = null;
    target.base_title_tv = null;
    target.rlAddress = null;
    target.rl_resecret = null;
    target.rl_info_phone = null;
    target.mRlUserHead = null;
    target.mRlUserNick = null;
    target.mRlUserSign = null;
    target.mRlUserSex = null;
    target.rl_info_outjoin = null;
    target.mUserNick = null;
    target.mUserHead = null;
    target.mUserSex = null;
    target.rl_birth = null;
    target.dateDisplay = null;
    target.tv_zhanghao = null;
    target.tv_info_wx = null;
    target.tv_bang_wx = null;
    target.tv_info_qq = null;
    target.tv_bang_qq = null;
    target.tv_info_sina = null;
    target.tv_bang_sina = null;
    target.tv_bang_phone = null;
    target.tv_info_phone = null;
  }
}
