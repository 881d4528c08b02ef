/*
 * Shows the signed-in user's profile page: header, avatar and nickname, counter badges, a set of
 * entry rows, and a pageable list of items. initView wraps dataBeanList in MyFglistAdapter.
 * initData shows a progress dialog, starts a refresh and wires the click handlers. onRefresh asks
 * getMyinformation for page 1, fills myInfoBean and the list, and calls showInfo to update the
 * badges and header. onLoadmore asks for the next page and appends to the same list, tracked by
 * pagnum and isfoot. onResume refetches only the profile part through userInfoback. Each callback
 * first checks tv_info_nicename, because ButterKnife.reset in onDestroyView nulls the views before
 * late responses can arrive.
 */
package com.dl.ling.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.MyFglistAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.DataBean;
import com.dl.ling.bean.MyInfoBean;
import com.dl.ling.utils.ImageUtils;
import com.dl.ling.utils.NoDoubleClickListener;
import com.dl.ling.widget.HeadImageView;
import com.dl.ling.widget.MyListView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/********************************
 * 作用:我的页面
 ********************************/
public class MyFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    /**
     * Log tag used by the onError handlers.
     */
    String TAG = "MyFragment";
    /**
     * Serves as the title bar for ImmersionBar. showInfo also replaces its background with an
     * ImageUtils.overlay image built from the avatar or from a default drawable.
     */
    @InjectView(R.id.head_layout)
    RelativeLayout head_layout;
    @InjectView(R.id.fg_my_list)
    MyListView myFglistview;
    @InjectView(R.id.imageView)
    ImageView imageViewSET;
    @InjectView(R.id.av_myfg)
    HeadImageView av_myfg;
    @InjectView(R.id.ly_invite)
    LinearLayout ly_invite;
    @InjectView(R.id.ly_myaction_acty)
    RelativeLayout ly_myaction_acty;
    @InjectView(R.id.ly_myaction_RE)
    RelativeLayout ly_myaction_RE;
    @InjectView(R.id.ly_my_yifen)
    RelativeLayout ly_my_yifen;
    @InjectView(R.id.ly_gift)
    RelativeLayout ly_gift;
    @InjectView(R.id.ly_lj)
    RelativeLayout ly_lj;
    @InjectView(R.id.ly_history)
    RelativeLayout ly_history;
    @InjectView(R.id.bt_my_yaoqing)
    Button bt_my_yaoqing;
    @InjectView(R.id.bt_my_join)
    Button bt_my_join;
    @InjectView(R.id.tv_yifen_text)
    TextView tv_yifen_text;
    @InjectView(R.id.tv_lijuan_text)
    TextView tv_lijuan_text;
    @InjectView(R.id.tv_gift_text)
    TextView tv_gift_text;
    @InjectView(R.id.tv_activity_text)
    TextView tv_activity_text;
    @InjectView(R.id.tv_qiye_text)
    TextView tv_qiye_text;
    @InjectView(R.id.tv_jilu_text)
    TextView tv_jilu_text;
    @InjectView(R.id.tv_shang_text)
    TextView tv_shang_text;
    /**
     * Besides holding the nickname, this field is the null check every response callback uses to
     * detect that the view has been reset.
     */
    @InjectView(R.id.tv_info_nicename)
    TextView tv_info_nicename;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.ly_live)
    LinearLayout ly_live;
    @InjectView(R.id.ly_qiye_yan)
    LinearLayout ly_qiye_yan;
    @InjectView(R.id.tv_ding_text)
    TextView tv_ding_text;
    @InjectView(R.id.ly_my_ding)
    RelativeLayout lyMyDing;
    @InjectView(R.id.ly_myaction_shang)
    RelativeLayout lyMyactionShang;
    @InjectView(R.id.textView8)
    TextView textView8;
    @InjectView(R.id.qiye_yan)
    TextView qiyeYan;
    /**
     * Created in initView over dataBeanList. The refresh and load-more callbacks call update on it
     * with that same list.
     */
    MyFglistAdapter myFglistAdapter;
    /**
     * Replaced by a freshly parsed bean on each successful profile response, then passed to
     * showInfo.
     */
    MyInfoBean myInfoBean = new MyInfoBean();
    /**
     * One list instance shared with the adapter and the item click handler. Refresh clears it and
     * refills it with page 1, load more appends to it, and clicks index into it by position.
     */
    List<DataBean> dataBeanList = new ArrayList<DataBean>();
    /**
     * Page number sent to getMyinformation. Refresh resets it to 1. Load more increments it before
     * the request and decrements it on an error or a non-success code, so a retry asks for the
     * same page. Example: 2 becomes 3 for the request and drops back to 2 if the request fails.
     */
    int pagnum = 1;
    /**
     * Set when the total list size stops being a multiple of 10, meaning the last page came back
     * short. While it is true, load more makes no request; only a refresh clears it.
     */
    boolean isfoot = false;

    @Override
    protected int setContentView() {
        // Layout resource that BaseFragment inflates for this fragment.
        return R.layout.fragment_my_index;
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // Runs after super.onViewCreated so head_layout is already bound when ImmersionBar adjusts
        // it for the status bar.
        ImmersionBar.setTitleBar( getActivity(), head_layout );
    }

    @Override
    public void initView( View view ) {
        // The adapter keeps a reference to dataBeanList, so later changes reach the list view
        // through update.
        myFglistAdapter = new MyFglistAdapter( getActivity(), dataBeanList );
        myFglistview.setAdapter( myFglistAdapter );
    }

    @Override
    public void initData() {

        // The dialog is closed by the response and error callbacks below, and also in onDestroy.
        showProgressDialog( getContext(), "提示", "正在加载......" );
        // autoRefresh drives the layout into its refreshing state, which leads to onRefresh
        // through the listener registered further down and loads page 1.
        mRefreshLayout.autoRefresh();
        myFglistview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // position maps directly onto dataBeanList, which is the list the adapter
                // displays.
                LingMeiUIHelp.showactivity( getContext(), dataBeanList.get( position ).getActivityId(), 0 );

            }
        } );
        // This row opens its screen without a login check. showInfo makes it visible only when the
        // user's EntFlag is "1".
        ly_qiye_yan.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                LingMeiUIHelp.showchoseact( getContext() );
            }
        } );
        // Most rows share onClickListener, which sends logged-out users to the login choice before
        // any screen opens.
        bt_my_join.setOnClickListener( onClickListener );
        bt_my_yaoqing.setOnClickListener( onClickListener );
        // Settings opens whether or not the user is logged in.
        imageViewSET.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                LingMeiUIHelp.showSetting( getActivity() );
            }
        } );
        // Once a profile with user info arrives, showInfo replaces this listener with its own.
        av_myfg.setOnClickListener( onClickListener );
        ly_invite.setOnClickListener( onClickListener );
        ly_myaction_acty.setOnClickListener( onClickListener );
        ly_myaction_RE.setOnClickListener( onClickListener );
        ly_my_yifen.setOnClickListener( onClickListener );
        ly_gift.setOnClickListener( onClickListener );
        ly_lj.setOnClickListener( onClickListener );
        ly_history.setOnClickListener( onClickListener );
        lyMyDing.setOnClickListener( onClickListener );
        lyMyactionShang.setOnClickListener( onClickListener );
        mRefreshLayout.setOnRefreshLoadmoreListener( this );
        // Load more is not started automatically at the list end; it needs the footer pull
        // gesture.
        mRefreshLayout.setEnableAutoLoadmore( false );

        mRefreshLayout.setRefreshHeader( new MaterialHeader( getActivity() ) );
        // The footer's pulse color comes from a color resource.
        mRefreshLayout.setRefreshFooter( new BallPulseFooter( getActivity() ).setAnimatingColor( getResources().getColor( R.color.color_blue_12b7f5 ) ) );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be open if the fragment is destroyed before a response
        // arrives.
        hideProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page named in onResume, so the two calls stay paired for the same
        // page name.
        MobclickAgent.onPageEnd( "个人主页" );
        MobclickAgent.onPause( getContext() );
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "个人主页" );
        MobclickAgent.onResume( getContext() );
        // Fetches page 1 of the profile on every resume, including the first. userInfoback only
        // refreshes myInfoBean and the header and badges; it leaves the list untouched.
        LingMeiApi.getMyinformation( getContext(), userInfoback, 1 );
    }

    /**
     * One handler for the twelve views registered in initData. The login check comes before the
     * switch, so a logged-out tap on any of them opens the login choice instead of its target.
     */
    View.OnClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick( View view ) {
            if (!LMAppContext.getInstance().isLogin()) {
                LingMeiUIHelp.showLoginSelect(getActivity());
            } else {
                switch (view.getId()) {
                    case R.id.ly_my_ding:
                        LingMeiUIHelp.showMyOrder( getActivity() );
                        break;
                    case R.id.bt_my_join:
                        LingMeiUIHelp.showregion( getContext() );
                        break;
                    case R.id.bt_my_yaoqing:
                        //邀请任务界面
                        LingMeiUIHelp.ShowMission( getActivity() );
                        break;
                    case R.id.av_myfg:
                        //修改个人信息的页面
                        LingMeiUIHelp.ChangMyInfo( getActivity() );
                        break;
                    case R.id.ly_invite:
                        //邀请界面
                        LingMeiUIHelp.ShowInvite( getActivity() );
                        break;
                    case R.id.ly_myaction_acty:
                        //关注活动
                        LingMeiUIHelp.showAttention( getActivity(), 0 );
                        break;
                    case R.id.ly_myaction_shang:
                        //关注赏你喜欢
                        Toast.makeText( getActivity(), "暂未开放", Toast.LENGTH_SHORT ).show();

                        break;
                    case R.id.ly_myaction_RE:
                        //关注入驻品牌
                        LingMeiUIHelp.showAttention( getActivity(), 1 );
                        break;
                    case R.id.ly_my_yifen:
                        //我的一分
                        LingMeiUIHelp.showScoreDetailActivity( getActivity() );
                        break;
                    case R.id.ly_gift:
                        //我的礼物
                        LingMeiUIHelp.showmygift( getActivity() );
                        break;
                    case R.id.ly_lj:
                        //礼卷
                        LingMeiUIHelp.ShowLi( getContext() );
                        break;
                    case R.id.ly_history:
                        //历史记录
                        LingMeiUIHelp.Showhistory( getContext() );
                        break;

                }
            }


        }
    };
    /**
     * Profile-only callback used by onResume.
     */
    StringCallback userInfoback = new StringCallback() {
        @Override
        public void onError( Call call, Exception e ) {
            // Unlike the refresh callbacks, this error path does not check tv_info_nicename first,
            // because it touches no bound view.
            Log.d( TAG, "onError: " + e.getMessage() );
            hideProgressDialog();
        }

        @Override
        public void onResponse( String response ) {
            // A null field means onDestroyView has already reset the bindings. Returning here
            // keeps showInfo from touching views that no longer exist.
            if (tv_info_nicename == null) {
                return;
            }
            // Only a CheckCode result of 10000 is handled as success; any other code just closes
            // the dialog.
            if (ApiUtils.CheckCode( response, getContext() ) == 10000) {
                try {
                    // The profile fields sit under the response's "data" object, which is mapped
                    // onto MyInfoBean with Gson.
                    JSONObject jodata = new JSONObject( response ).getJSONObject( "data" );
                    Gson gson = new Gson();
                    myInfoBean = gson.fromJson( jodata.toString(), MyInfoBean.class );
                    showInfo( myInfoBean );
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            } else {
                hideProgressDialog();
            }
        }
    };

    /**
     * Each counter badge follows one rule: hidden when the value is null or "0", otherwise shown,
     * with values above 99 capped to "99+". Examples: "7" shows "7", "99" shows "99", "150" shows
     * "99+", and "0" hides the badge.
     */
    public void showInfo( MyInfoBean myInfoBean ) {
        if (myInfoBean.getYifen() != null && !"0".equals( myInfoBean.getYifen() )) {
            tv_yifen_text.setVisibility( View.VISIBLE );

            if (Integer.parseInt( myInfoBean.getYifen() ) > 99) {
                tv_yifen_text.setText( "99+" );
            } else {

                tv_yifen_text.setText( myInfoBean.getYifen() );
            }
        } else {
            tv_yifen_text.setVisibility( View.GONE );
        }
        if (myInfoBean.getLijuan() != null && !"0".equals( myInfoBean.getLijuan() )) {
            tv_lijuan_text.setVisibility( View.VISIBLE );
            if (Integer.parseInt( myInfoBean.getLijuan() ) > 99) {
                tv_lijuan_text.setText( "99+" );
            } else {
                tv_lijuan_text.setText( myInfoBean.getLijuan() );
            }
        } else {
            tv_lijuan_text.setVisibility( View.GONE );
        }

        if (myInfoBean.getLiwu() != null && !"0".equals( myInfoBean.getLiwu() )) {
            tv_gift_text.setVisibility( View.VISIBLE );
            if (Integer.parseInt( myInfoBean.getLiwu() ) > 99) {
                tv_gift_text.setText( "99+" );
            } else {
                tv_gift_text.setText( myInfoBean.getLiwu() );
            }
        } else {
            tv_gift_text.setVisibility( View.GONE );
        }

        if (myInfoBean.getQiye() != null && !"0".equals( myInfoBean.getQiye() )) {
            tv_qiye_text.setVisibility( View.VISIBLE );
            if (Integer.parseInt( myInfoBean.getQiye() ) > 99) {
                tv_qiye_text.setText( "99+" );
            } else {
                tv_qiye_text.setText( myInfoBean.getQiye() );
            }
        } else {
            tv_qiye_text.setVisibility( View.GONE );
        }
        if (myInfoBean.getHuodong() != null && !"0".equals( myInfoBean.getHuodong() )) {
            tv_activity_text.setVisibility( View.VISIBLE );
            if (Integer.parseInt( myInfoBean.getHuodong() ) > 99) {
                tv_activity_text.setText( "99+" );
            } else {
                tv_activity_text.setText( myInfoBean.getHuodong() );
            }
        } else {
            tv_activity_text.setVisibility( View.GONE );
        }

        if (myInfoBean.getOrder() != null && !"0".equals( myInfoBean.getOrder() )) {
            tv_ding_text.setVisibility( View.VISIBLE );

            if (Integer.parseInt( myInfoBean.getOrder() ) > 99) {
                tv_ding_text.setText( "99+" );
            } else {
                tv_ding_text.setText( myInfoBean.getOrder() );
            }
        } else {
            tv_ding_text.setVisibility( View.GONE );
        }

        if (myInfoBean.getJilu() != null && !"0".equals( myInfoBean.getJilu() )) {
            tv_jilu_text.setVisibility( View.VISIBLE );
            if (Integer.parseInt( myInfoBean.getJilu() ) > 99) {
                tv_jilu_text.setText( "99+" );
            } else {
                tv_jilu_text.setText( myInfoBean.getJilu() );
            }
        } else {
            tv_jilu_text.setVisibility( View.GONE );
        }

        // The nickname is set only when the response carries RestUserInfo. The same value is set
        // again later inside the avatar block.
        if (myInfoBean.getRestUserInfo() != null) {
            tv_info_nicename.setText( myInfoBean.getRestUserInfo().getNickName() );
        }

        if (myInfoBean.getRestUserInfo() != null) {
            // The round avatar view loads its image directly. The URL is also loaded separately
            // below to build the header background.
            av_myfg.loadBuddyAvatar( myInfoBean.getRestUserInfo().getAvatar() );
//            头像背景
            if (myInfoBean.getRestUserInfo().getAvatar() != null && !"".equals(myInfoBean.getRestUserInfo().getAvatar())){
                ImageLoader.getInstance().loadImage( myInfoBean.getRestUserInfo().getAvatar(),new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Runs inside the image loader callback, so the activity is fetched at
                        // that moment to reach its resources.
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.my_fragment_defualt_backimg);
                        Bitmap bitmap = ImageUtils.overlay(getActivity(), ImageUtils.drawableToBitmap(drawable));
                        head_layout.setBackground(ImageUtils.bitmapToDrawable(bitmap));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Success path: the downloaded bitmap goes through ImageUtils.overlay
                        // before becoming the header background.
                        if (loadedImage != null) {
                            head_layout.setBackground(ImageUtils.bitmapToDrawable(ImageUtils.overlay(getActivity(), loadedImage)));
                        }else {
                            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.my_fragment_defualt_backimg);
                            Bitmap bitmap = ImageUtils.overlay(getActivity(), ImageUtils.drawableToBitmap(drawable));
                            head_layout.setBackground(ImageUtils.bitmapToDrawable(bitmap));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.my_fragment_defualt_backimg);
                        Bitmap bitmap = ImageUtils.overlay(getActivity(), ImageUtils.drawableToBitmap(drawable));
                        head_layout.setBackground(ImageUtils.bitmapToDrawable(bitmap));
                    }
                });
            }else {
                // An empty or missing avatar URL uses the default background directly, without
                // calling the image loader.
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.my_fragment_defualt_backimg);
                Bitmap bitmap = ImageUtils.overlay(getActivity(), ImageUtils.drawableToBitmap(drawable));
                head_layout.setBackground(ImageUtils.bitmapToDrawable(bitmap));
            }


            // Replaces the shared onClickListener set on av_myfg in initData with a plain listener
            // that repeats the login check itself.
            av_myfg.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    if (!LMAppContext.getInstance().isLogin()) {
                        LingMeiUIHelp.showLoginSelect(getActivity());
                    } else {
                        LingMeiUIHelp.ChangMyInfo( getActivity() );
                    }
                }
            } );
            tv_info_nicename.setText( myInfoBean.getRestUserInfo().getNickName() );
            // Logged-out users see a login label; otherwise the label carries the baoming value
            // from the response.
            if (!LMAppContext.getInstance().isLogin()) {
                bt_my_join.setText( "登录" );
            } else {

                bt_my_join.setText( "报名 " + myInfoBean.getBaoming() );

            }
        }

        // The live entry is shown only when the login user's type is "1". Its click opens the live
        // list for that user's entId; any other type or a null type hides it.
        if (LMAppContext.getInstance().getLoginUser().getUserType() != null) {
            if (LMAppContext.getInstance().getLoginUser().getUserType().equals( "1" )) {
                ly_live.setVisibility( View.VISIBLE );
                ly_live.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        LingMeiUIHelp.showAVLiveListActivity( getActivity(), LMAppContext.getInstance().getLoginUser().getEntId() );
                    }
                } );

            } else {
                ly_live.setVisibility( View.GONE );
            }
        } else {
            ly_live.setVisibility( View.GONE );
        }

        // The enterprise row depends on the server's EntFlag, not on the local login user, and is
        // hidden when RestUserInfo is absent.
        if (myInfoBean.getRestUserInfo() != null && "1".equals( myInfoBean.getRestUserInfo().getEntFlag() )) {
            ly_qiye_yan.setVisibility( View.VISIBLE );
        } else {
            ly_qiye_yan.setVisibility( View.GONE );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field through the injector's reset. From then on, pending callbacks
        // see tv_info_nicename as null and return early.
        ButterKnife.reset( this );
    }

    @Override
    public void onRefresh( RefreshLayout refreshlayout ) {
        // A refresh starts pagination over: back to page 1, and load more is allowed again.
        isfoot = false;
        pagnum = 1;
        LingMeiApi.getMyinformation( getContext(), new StringCallback() {
            @Override
            public void onError( Call call, Exception e ) {
                // Skips all view work when the bindings have been reset.
                if (tv_info_nicename == null) {
                    return;
                }
                Log.d( TAG, "onError: " + e.getMessage() );
                hideProgressDialog();
                mRefreshLayout.finishRefresh();
                // Each refresh outcome, including errors, re-enables load more and ends the
                // refresh animation.
                mRefreshLayout.setEnableLoadmore( true );
            }

            @Override
            public void onResponse( String response ) {
                if (tv_info_nicename == null) {
                    return;
                }
                // The success code is checked before any parsing; other codes only end the refresh
                // and close the dialog.
                if (ApiUtils.CheckCode( response, getContext() ) == 10000) {
                    try {
                        JSONObject jodata = new JSONObject( response ).getJSONObject( "data" );
                        Gson gson = new Gson();
                        myInfoBean = gson.fromJson( jodata.toString(), MyInfoBean.class );
                        // Clears the list before refilling it from this page-1 response, so a
                        // refresh replaces the list rather than appending. The clear happens only
                        // after the "data" object has parsed.
                        dataBeanList.clear();
                        showInfo( myInfoBean );
                        // The list items come from the "exclusiveValues" array inside "data", one
                        // DataBean per element.
                        JSONArray jsonArray = jodata.getJSONArray( "exclusiveValues" );
                        for (int i = 0; i < jsonArray.length(); i++) {
                            dataBeanList.add( gson.fromJson( jsonArray.get( i ).toString(),
                                    DataBean.class ) );
                        }
                        myFglistAdapter.update( dataBeanList );
                        hideProgressDialog();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore( true );
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // After a parse error the adapter still gets whatever the list holds at
                        // that point. That may be the old items, nothing, or a partial page,
                        // depending on where parsing stopped.
                        myFglistAdapter.update( dataBeanList );
                        hideProgressDialog();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore( true );
                    }
                } else {
                    hideProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableLoadmore( true );
                }
            }
        }, pagnum );
    }

    @Override
    public void onLoadmore( RefreshLayout refreshlayout ) {
        // Once a short page has been seen, further pulls finish at once without a request.
        if (!isfoot) {
            // Increments before the request so the call asks for the next page; the failure paths
            // below undo this.
            pagnum++;
            LingMeiApi.getMyinformation( getContext(), new StringCallback() {
                @Override
                public void onError( Call call, Exception e ) {
                    if (tv_info_nicename == null) {
                        return;
                    }
                    Log.d( TAG, "onError: " + e.getMessage() );
                    // Rolls back the increment so the next pull asks for the same page again.
                    pagnum--;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                    // Clears any no-more-data state in the footer so the user can pull again.
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse( String response ) {
                    if (tv_info_nicename == null) {
                        return;
                    }
                    if (ApiUtils.CheckCode( response, getContext() ) == 10000) {
                        try {
                            JSONObject jodata = new JSONObject( response ).getJSONObject( "data" );
                            Gson gson = new Gson();
                            // A load-more response is used only for its "exclusiveValues" items,
                            // which are appended. myInfoBean and the badges are left unchanged.
                            JSONArray jsonArray = jodata.getJSONArray( "exclusiveValues" );
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add( gson.fromJson( jsonArray.get( i ).toString(),
                                        DataBean.class ) );
                            }
                            // Treats the page size as 10. Example: 10 + 10 = 20 items leaves
                            // isfoot false, while a third page of 4 makes 24 and sets it. An empty
                            // page leaves the size a multiple of 10, so isfoot stays false.
                            if (dataBeanList.size() % 10 != 0) {
                                isfoot = true;
                            }
                            myFglistAdapter.update( dataBeanList );
                        } catch (JSONException e) {
                            // A parse error keeps pagnum at the new page. The dialog and footer
                            // are still closed just below.
                            e.printStackTrace();
                        }
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                    } else {
                        // A non-success code rolls the page back as the error path does.
                        pagnum--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                    }
                }
            }, pagnum );
        } else {
            // Ends the pull gesture immediately without a request and resets the footer's
            // no-more-data state.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }
}
