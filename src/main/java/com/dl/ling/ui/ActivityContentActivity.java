/*
 * Shows one activity's details in three tabbed pages plus a bottom action bar, and drives the
 * like, collect, join and share actions for it. initView reads the activity id and the starting
 * tab from the launching intent and wires the click listeners. initData builds the three fragments
 * and their tabs, then requests the activity. addlist turns that JSON into hostBean and fetches
 * coupons and, when none is cached, the server time that decides whether the join button is
 * active. hostBean is the shared state that every click handler reads and several responses
 * update, and onClick does nothing until iscanbe records a successful load.
 */
package com.dl.ling.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.ServerTimeManager;
import com.dl.ling.ShareSDKManager;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.ActConBean;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.bean.livingbean.RoomId;
import com.dl.ling.fragment.ActivityContent_fragment;
import com.dl.ling.fragment.ActivityContent_message_fragment;
import com.dl.ling.fragment.ActivityContent_shop_fragment;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.ui.dialog.livePopwindow;
import com.dl.ling.ui.livingui.LiveGuestLandActivity;
import com.dl.ling.ui.livingui.LiveGuestPortActivity;
import com.dl.ling.utils.NetworkUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情信息
 */

public class ActivityContentActivity extends BaseActivity {

    /**
     * These fields are set by the generated injector from the layout returned by getLayoutId. Each
     * id is required in that layout, and the fields are non-private so the injector can assign
     * them.
     */
    @InjectView(R.id.activity_content_tablayout)
    TabLayout tablayiout;
    @InjectView(R.id.activity_content_vp)
    ViewPager activity_content_vp;
    @InjectView(R.id.ly_content_wink)
    LinearLayout ly_content_wink;
    @InjectView(R.id.ly_content_ing)
    LinearLayout ly_content_ing;
    @InjectView(R.id.ly_content_zan)
    LinearLayout ly_content_zan;
    @InjectView(R.id.tv_content_can)
    TextView tv_content_can;
    @InjectView(R.id.tv_contzan_people)
    TextView tv_contzan_people;

    @InjectView(R.id.bottom_view_layout)
    LinearLayout bottom_view;
    @InjectView(R.id.iv_zan)
    ImageView iv_zan;
    @InjectView(R.id.iv_wink)
    ImageView iv_wink;
    @InjectView(R.id.tv_shouchang)
    TextView tv_shouchang;
    /**
     * The three pages, in tab order. title gives their tab labels by the same index, so the two
     * must keep the same length and order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] title = {"活动", "留言", "活动购"};

    MyPagerAdapter adapter;
    String TAG = "ActivityContentActivity";
    /**
     * Starts as an empty bean and is replaced by the parsed server data in addlist. Click handlers
     * and callbacks read and update this same object, for example its thumb-up and collection
     * flags.
     */
    ActConBean hostBean = new ActConBean();
    /**
     * Filled from the activityId extra in initView. When that extra is absent, getStringExtra
     * returns null, which replaces this empty default.
     */
    String id = "";
    /**
     * Tab to open first, taken from the fragmentIndex extra. Only 0, 1 and 2 select a tab in
     * initData.
     */
    private int index = 0;

    /**
     * Becomes true only after the activity response is parsed without a JSON error. onClick
     * ignores every click until then, so the buttons stay inert offline or after a failed load.
     */
    boolean iscanbe = false;
    private ImageView mback;
    RewritePopwindow mPopwindow;
    livePopwindow mPopwindowss;
    private ImageView av_new_share;

    /**
     * Kept as fields because addlist and its callbacks push data into these fragments after the
     * pager already holds them.
     */
    ActivityContent_fragment content_fragment;
    ActivityContent_message_fragment message_fragment;
    ActivityContent_shop_fragment shop_fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_content;
    }

    @Override
    public void initView() {
        // This dialog is hidden on every outcome of the load started in initData: no network, a
        // request error, any response, and the end of addlist.
        showProgressDialog(ActivityContentActivity.this, "正在加载......");
        id = getIntent().getStringExtra("activityId");
        index = getIntent().getIntExtra("fragmentIndex", 0);
        mback = (ImageView) findViewById(R.id.seach_title_back);
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        av_new_share = (ImageView) findViewById(R.id.av_new_share);
        // The share button and the four action views all route to onClick, which ignores them
        // until iscanbe is true. The back button has its own listener, so it works even before the
        // load finishes.
        av_new_share.setOnClickListener(this);
        ly_content_zan.setOnClickListener(this);
        ly_content_ing.setOnClickListener(this);
        tv_content_can.setOnClickListener(this);
        ly_content_wink.setOnClickListener(this);
    }

    @Override
    public void initData() {
        content_fragment = new ActivityContent_fragment();
        message_fragment = new ActivityContent_message_fragment();
        shop_fragment = new ActivityContent_shop_fragment();
        tablayiout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayiout.addTab(tablayiout.newTab(), 0, true);
        tablayiout.addTab(tablayiout.newTab(), 1, false);
        tablayiout.addTab(tablayiout.newTab(), 2, false);
        tablayiout.setSelectedTabIndicatorColor(Color.parseColor("#0070C9"));
        tablayiout.setTabTextColors(getResources().getColor(R.color.gray), Color.parseColor("#0070C9"));
        fragmentList.add(content_fragment);
        fragmentList.add(message_fragment);
        fragmentList.add(shop_fragment);
        // The adapter keeps fragmentList itself, so the list must already be filled when this line
        // runs.
        adapter = new MyPagerAdapter(this.getSupportFragmentManager(), this, fragmentList, title);
        activity_content_vp.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every page attached after it is first created,
        // instead of destroying it when the user moves two tabs away.
        activity_content_vp.setOffscreenPageLimit(3);
        // Ties the tabs to the pager so that selecting either one moves the other. The tab labels
        // come from the adapter's getPageTitle, that is, from the title array.
        tablayiout.setupWithViewPager(activity_content_vp);
        tablayiout.setTabsFromPagerAdapter(adapter);
        // Shows the bottom action bar only on the first page and hides it on any other page, so
        // the join, like and collect buttons can be reached only there.
        tablayiout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != 0) {
                    bottom_view.setVisibility(View.GONE);
                } else {
                    bottom_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted so the selection runs after the tab layout has processed the pager setup above.
        // For an index outside 0 to 2 no case matches, and the default first tab stays selected.
        // Example: fragmentIndex 1 selects tab 1, which also moves the pager to the second page.
        tablayiout.post(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        tablayiout.getTabAt(0).select();
                        break;
                    case 1:
                        tablayiout.getTabAt(1).select();
                        break;
                    case 2:
                        tablayiout.getTabAt(2).select();
                        break;
                }
            }
        });
        // With no network no request is made, so iscanbe stays false and onClick ignores every
        // action on this screen.
        if (!NetworkUtil.isAvailable(this)) {
            hideProgressDialog();
            LMAppContext.getInstance().showToastShort("当前网络不可用");
        } else {//真实网络
            Log.d(TAG, "initData:getIndexActivities ");
            LingMeiApi.getActivityById(ActivityContentActivity.this, id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.d(TAG, "onError: " + e.toString());
                    iscanbe = false;
                    hideProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    // CheckCode returning 10000 is the success path, and any other code only hides
                    // the dialog. A JSONException thrown from addlist leaves iscanbe false.
                    if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            addlist(jsonObject);
                            iscanbe = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    } else {
                        hideProgressDialog();
                    }
                    hideProgressDialog();
                }
            });
        }

    }

    /**
     * Collects coupons from the coupon response. The first fragment receives this same list
     * object.
     */
    private List<CouponBean.CouponListBean> couponlist = new ArrayList<>();

    /**
     * Parses the data value into hostBean, then fills every view and fragment from it. The coupon
     * request and, when no server time is cached, the server-time request run asynchronously.
     * Their callbacks update the first fragment and the join button later, while the lines after
     * them run immediately. Throws JSONException when the response has no data entry, and the
     * caller catches it.
     */
    public void addlist(JSONObject jo) throws JSONException {
        Gson gson = new Gson();
        hostBean = gson.fromJson(jo.getString("data"), ActConBean.class);
        LingMeiApi.getOpenCoupon(this, id, hostBean.getEntId(), "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // Requires both a CheckCode of 10000 and a status string of 10000 before the
                // coupon list is parsed. New coupons are appended to couponlist, and that list is
                // handed to the first fragment. Errors and other codes are ignored, which leaves
                // the fragment without coupons.
                if (ApiUtils.CheckCode(response, ActivityContentActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("10000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            CouponBean bean = gson.fromJson(data.toString(), CouponBean.class);
                            couponlist.addAll(bean.getCouponList());
                            content_fragment.setCouponlist(couponlist);


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }
        });


        // A server time of 0 means none has been fetched yet. When one is cached, actIsEnd checks
        // it against the end time, which is parsed from hostBean as a long. An ended activity gets
        // a grey, unclickable button and isOverDue true. Otherwise it gets the blue join button
        // and isOverDue false.
        if (ServerTimeManager.getInstants().getServerTime() != 0) {//判断时间是否已经获得服务器时间
            if (ServerTimeManager.getInstants().actIsEnd(Long.parseLong(hostBean.getEndTime()))) {
                tv_content_can.setBackgroundColor(Color.parseColor("#bbbbbb"));
                tv_content_can.setText("已过期");
                tv_content_can.setClickable(false);
                isOverDue = true;
            } else {//活动未结束
                tv_content_can.setBackgroundColor(Color.parseColor("#0070C9"));
                tv_content_can.setText("参加");
                tv_content_can.setClickable(true);
                isOverDue = false;
            }
        } else {
            // Without a cached time, this fetches it first. The response's ts is stored together
            // with the local clock at that moment, then the same end check runs and its result is
            // passed to the first fragment. A request error or a JSON error marks the activity as
            // over, and a non-10000 code leaves the button unchanged.
            LingMeiApi.getServerTime(this, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    tv_content_can.setBackgroundColor(Color.parseColor("#bbbbbb"));
                    tv_content_can.setText("已过期");
                    tv_content_can.setClickable(false);
                    isOverDue = true;
                }

                @Override
                public void onResponse(String response) {
                    if (ApiUtils.CheckCode(response, ActivityContentActivity.this) == 10000) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            String ts = jo.getJSONObject("data").getString("ts");
                            ServerTimeManager.getInstants().setFirstGetTime(System.currentTimeMillis());
                            ServerTimeManager.getInstants().setServerTime(Long.valueOf(ts));
                            if (ServerTimeManager.getInstants().actIsEnd(Long.parseLong(hostBean.getEndTime()))) {
                                tv_content_can.setBackgroundColor(Color.parseColor("#bbbbbb"));
                                tv_content_can.setText("已过期");
                                tv_content_can.setClickable(false);
                                isOverDue = true;
                            } else {//活动未结束
                                tv_content_can.setBackgroundColor(Color.parseColor("#0070C9"));
                                tv_content_can.setText("参加");
                                tv_content_can.setClickable(true);
                                isOverDue = false;
                            }
                            content_fragment.setData(hostBean, isOverDue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tv_content_can.setBackgroundColor(Color.parseColor("#bbbbbb"));
                            tv_content_can.setText("已过期");
                            tv_content_can.setClickable(false);
                            isOverDue = true;
                        }

                    }
                }
            });

        }

        // Runs before the server-time callback above returns. The fragment gets whatever isOverDue
        // holds now, which is true unless an earlier load set it. A successful callback later
        // updates the button and passes the new flag to the fragment again.
        content_fragment.setData(hostBean, isOverDue);
        message_fragment.setData(hostBean.getMessageToolId());
        shop_fragment.setData(hostBean.getActivityId());

        // An empty thumb-up count is shown as 0, and any other value is shown as received.
        if (hostBean.getThumbUpNum().equals("")) {
            tv_contzan_people.setText("0");
        } else {
            tv_contzan_people.setText(hostBean.getThumbUpNum().toString());
        }
        // Thumb-up flag 20 means not yet liked and leaves the icon unselected, while any other
        // value selects it. The like handler in onClick uses the same two values.
        if (hostBean.getThumbUpFlag().equals("20")) {
            iv_zan.setSelected(false);
        } else {
            iv_zan.setSelected(true);
        }

        // Collection flag 10 means collected and shows a selected icon with a blue label. Any
        // other value shows the uncollected state. The collect handler in onClick flips the flag
        // between 10 and 20.
        if (hostBean.getCollectionFlag().equals("10")) {
            tv_shouchang.setText("已收藏");
            tv_shouchang.setTextColor(Color.parseColor("#0070c9"));
            iv_wink.setSelected(true);
        } else {
            iv_wink.setSelected(false);
            tv_shouchang.setTextColor(Color.parseColor("#808080"));
            tv_shouchang.setText("收藏");
        }
        hideProgressDialog();
    }

    /**
     * Serves pages straight from the list it was given, not from a copy, so changes to
     * fragmentList change the pager. getPageTitle indexes title by position, so title needs at
     * least getCount entries.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;
        private Context context;
        String[] title;

        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> list, String[] ss) {
            super(fm);
            this.context = context;
            this.list = list;
            title = ss;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    boolean isfoot = false;
    /**
     * Defaults to true, so any read of it before addlist decides treats the activity as ended.
     */
    boolean isOverDue = true;

    /**
     * Only the ids handled below react, and everything is skipped while iscanbe is false. Network
     * calls here update hostBean and the views inside their callbacks, so the shown state changes
     * only after the server answers.
     */
    @Override
    public void onClick(View v) {
        if (iscanbe) {
            switch (v.getId()) {
                case R.id.ly_content_wink:
                    // Sends the same follow request whether or not the activity is already
                    // collected. On success the label, icon and local collection flag flip between
                    // 10 and 20, and code 10001 opens the login chooser instead. Example: with
                    // flag 10, success shows the uncollected label and stores 20.
                    MobclickAgent.onEvent(this, "ly_content_wink");
                    //user add follow
                    LingMeiApi.userAddFollow(ActivityContentActivity.this, id, "2", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            if (ApiUtils.CheckCode(response, ActivityContentActivity.this) == 10000) {
                                if (hostBean.getCollectionFlag().equals("10")) {
                                    tv_shouchang.setText("收藏");
                                    iv_wink.setSelected(false);
                                    tv_shouchang.setTextColor(Color.parseColor("#808080"));
                                    hostBean.setCollectionFlag("20");
                                } else {
                                    iv_wink.setSelected(true);
                                    tv_shouchang.setText("已收藏");
                                    tv_shouchang.setTextColor(Color.parseColor("#0070c9"));
                                    hostBean.setCollectionFlag("10");
                                }
                            } else if (ApiUtils.CheckCode(response, getApplicationContext()) == 10001) {
                                LingMeiUIHelp.showLoginSelect(ActivityContentActivity.this);
                            }
                        }
                    });
                    break;
                case R.id.ly_content_ing:
                    // Jumps to the second page and also selects its tab, so the pager and the tabs
                    // stay in step.
                    activity_content_vp.setCurrentItem(1);
                    tablayiout.getTabAt(1).select();
                    break;
                case R.id.ly_content_zan:
                    MobclickAgent.onEvent(this, "ly_content_zan");
                    // Both branches send the same thumbsUp request and read the new count from
                    // data.people. They differ only in what is set on success: here the flag goes
                    // from 20 to 10 and the icon is selected, and in the else branch the flag goes
                    // from 10 to 20 and the icon is unselected.
                    if (hostBean.getThumbUpFlag().equals("20")) {
                        LingMeiApi.thumbsUp(this, hostBean.getThumbUpToolId(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                hideProgressDialog();
                                Log.d(TAG, "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(response);
                                        JSONObject data = jsonObject1.getJSONObject("data");
                                        hostBean.setThumbUpFlag("10");
                                        String people = data.getString("people");
                                        tv_contzan_people.setText(people);
                                        iv_zan.setSelected(true);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (ApiUtils.CheckCode(response, getApplicationContext()) == 10001) {
                                    LingMeiUIHelp.showLoginSelect(ActivityContentActivity.this);
                                }
                            }
                        });
                    } else {
                        LingMeiApi.thumbsUp(this, hostBean.getThumbUpToolId(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                hideProgressDialog();
                                Log.d(TAG, "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(response);
                                        JSONObject data = jsonObject1.getJSONObject("data");
                                        hostBean.setThumbUpFlag("20");
                                        String people = data.getString("people");
                                        tv_contzan_people.setText(people);
                                        iv_zan.setSelected(false);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (ApiUtils.CheckCode(response, getApplicationContext()) == 10001) {
                                    LingMeiUIHelp.showLoginSelect(ActivityContentActivity.this);
                                }
                            }
                        });
                    }

                    break;
                case R.id.tv_content_can:
                    // Joining needs a logged-in user. Otherwise the login chooser opens and
                    // nothing else happens.
                    if (!LMAppContext.getInstance().isLogin()) {
                        LingMeiUIHelp.showLoginSelect(this);
                        return;
                    }
                    MobclickAgent.onEvent(this, "tv_content_can");
                    // Live flag 20 with a sign-up URL opens a popup to choose live or sign-up.
                    // Live flag 20 without a URL goes straight to the room lookup. A sign-up URL
                    // without the live flag opens the ticket screen. With neither, the click does
                    // nothing.
                    if (hostBean.getLiveFlag().equals("20") && !hostBean.getSignUpUrl().equals("")) {
                        mPopwindowss = new livePopwindow(ActivityContentActivity.this, hostBean.getMessageToolId(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.live:

                                        // Looks up the live room. Status 0 with data opens
                                        // LiveGuestPortActivity for liveRole 0 and
                                        // LiveGuestLandActivity for any other role, passing the
                                        // room id and hostBean. Any other status, missing data or
                                        // a request error shows a toast. The popup is dismissed
                                        // right after the request is sent, without waiting for the
                                        // answer.
                                        LingMeiApi.getRoomNumByActivityId(hostBean.getActivityId(), new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                Toast.makeText(ActivityContentActivity.this, "直播未开启", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                Log.e("TAG", "response" + response);
                                                try {
                                                    JSONObject jo = new JSONObject(response);
                                                    String status = jo.getString("status");
                                                    if ("0".equals(status)) {
                                                        RoomId roomId = new Gson().fromJson(response, RoomId.class);

                                                        if (roomId.getData() != null) {
                                                            int liveRole = roomId.getData().getLiveRole();
                                                            if (liveRole == 0) {
                                                                Intent intent = new Intent(ActivityContentActivity.this, LiveGuestPortActivity.class);
                                                                Log.e("TAG", "roomId" + roomId.getData().getRoomId() + "entId" + hostBean.getEntId());
                                                                intent.putExtra("roomId", roomId.getData().getRoomId());
                                                                intent.putExtra("actBean", hostBean);
                                                                startActivity(intent);
                                                            } else {
                                                                Intent intent = new Intent(ActivityContentActivity.this, LiveGuestLandActivity.class);
                                                                Log.e("TAG", "roomId" + roomId.getData().getRoomId() + "entId" + hostBean.getEntId());
                                                                intent.putExtra("roomId", roomId.getData().getRoomId());
                                                                intent.putExtra("actBean", hostBean);
                                                                startActivity(intent);

                                                            }
                                                        } else {
                                                            Toast.makeText(ActivityContentActivity.this, "直播未开启", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                    } else {
                                                        Toast.makeText(ActivityContentActivity.this, "直播未开启", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        mPopwindowss.dismiss();
                                        break;
                                    case R.id.bao:
                                        MobclickAgent.onEvent(ActivityContentActivity.this, "bao");
                                        LingMeiUIHelp.showCticket(ActivityContentActivity.this, hostBean.getsId(), hostBean.getActivityId(), hostBean.getEntId());
                                        mPopwindowss.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        //显示窗口
                        mPopwindowss.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                        return;
                    } else if (hostBean.getLiveFlag().equals("20") && hostBean.getSignUpUrl().equals("")) {

                        // Runs the same room lookup and screen choice as the popup's live option,
                        // directly, because there is no sign-up choice to offer.
                        LingMeiApi.getRoomNumByActivityId(hostBean.getActivityId(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                                Toast.makeText(ActivityContentActivity.this, "直播未开启", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("TAG", "response" + response);
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    String status = jo.getString("status");
                                    if ("0".equals(status)) {
                                        RoomId roomId = new Gson().fromJson(response, RoomId.class);

                                        if (roomId.getData() != null) {
                                            int liveRole = roomId.getData().getLiveRole();
                                            if (liveRole == 0) {
                                                Intent intent = new Intent(ActivityContentActivity.this, LiveGuestPortActivity.class);
                                                Log.e("TAG", "roomId" + roomId.getData().getRoomId() + "entId" + hostBean.getEntId());
                                                intent.putExtra("roomId", roomId.getData().getRoomId());
                                                intent.putExtra("actBean", hostBean);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ActivityContentActivity.this, LiveGuestLandActivity.class);
                                                Log.e("TAG", "roomId" + roomId.getData().getRoomId() + "entId" + hostBean.getEntId());
                                                intent.putExtra("roomId", roomId.getData().getRoomId());
                                                intent.putExtra("actBean", hostBean);
                                                startActivity(intent);

                                            }
                                        } else {
                                            Toast.makeText(ActivityContentActivity.this, "直播未开启", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else {
                                        Toast.makeText(ActivityContentActivity.this, "直播未开启", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        return;
                    } else if (!hostBean.getLiveFlag().equals("20") && !hostBean.getSignUpUrl().equals("")) {
                        if (!LMAppContext.getInstance().isLogin()) {
                            LingMeiUIHelp.showLoginSelect(this);
                            return;
                        }
                        LingMeiUIHelp.showCticket(ActivityContentActivity.this, hostBean.getsId(), hostBean.getActivityId(), hostBean.getEntId());
                    }
                    break;
                case R.id.tv_activity_name:
                    LingMeiUIHelp.showqiyeWebView(this, hostBean.getEnterpriseHomeUrl());
                    break;
                case R.id.av_new_share:
                    MobclickAgent.onEvent(this, "av_new_share");
                    // Builds a new share popup on each tap, with itemsOnClick as its item handler.
                    // mPopwindow keeps the latest popup so that handler can dismiss it.
                    mPopwindow = new RewritePopwindow(ActivityContentActivity.this, itemsOnClick);
                    //显示窗口
                    mPopwindow.showAtLocation(av_new_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                    break;
            }
        }

    }

    /**
     * First dismisses the share popup and sets the background alpha back to 1. Then it shares
     * hostBean's summary, URL, image and title to the chosen platform, or copies the share URL to
     * the clipboard. Taps on any other id only close the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();
            String[] ss = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
            mPopwindow.backgroundAlpha(ActivityContentActivity.this, 1f);

            switch (v.getId()) {
                case R.id.ly_pop_wx:
                    ShareSDKManager.getInstants().ActShare(ActivityContentActivity.this, Wechat.NAME, hostBean.getSummary(), hostBean.getShareUrl(), hostBean.getShareImg(), hostBean.getTitle(), null);
                    break;
                case R.id.ly_pop_wxqune:
                    ShareSDKManager.getInstants().ActShare(ActivityContentActivity.this, WechatMoments.NAME, hostBean.getSummary(), hostBean.getShareUrl(), hostBean.getShareImg(), hostBean.getTitle(), null);
                    break;
                case R.id.ly_pop_qq:
                    ShareSDKManager.getInstants().ActShare(ActivityContentActivity.this, QQ.NAME, hostBean.getSummary(), hostBean.getShareUrl(), hostBean.getShareImg(), hostBean.getTitle(), null);
                    break;
                case R.id.ly_pop_lian:
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(hostBean.getShareUrl());
                    Toast.makeText(ActivityContentActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Configures a one-key share for a single platform and opens it, with silent mode on and SSO
     * disabled during authorization. For every platform the url is used as the link, the site URL
     * and the title URL. The site name is the app name string, and callback receives the share
     * result.
     */
    public static void share(Context context, String platform, String detail, String url, String imgurl, String Title, PlatformActionListener callback) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(platform);
        oks.setTitle(Title);
        oks.setText(detail);
        oks.setImageUrl(imgurl);
        if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME)) {//微信或微信朋友圈
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }
        //appName：
        oks.setSite(context.getString(R.string.app_name));
        //设置分享监听事件
        oks.setCallback(callback);
        //启动分享
        oks.show(context);
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before truncating so that positive
     * results round to the nearest pixel. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * which truncates to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Request codes that onActivityResult uses to tell which of the two file-chooser callbacks a
     * result belongs to.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Each callback is answered once and then cleared. The single-Uri callback gets null when the
     * result is cancelled or has no intent. In that case the array callback gets an empty array
     * instead of null; otherwise it gets a one-element array holding the chosen file. When the
     * matching callback is null, the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Back finishes the activity and hides the progress dialog. Volume keys move the music stream
     * one step from its current level and show the system volume UI; for example, 5 becomes 6 on
     * volume up. Returning true for every key marks each key-down as handled, so no key reaches
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            hideProgressDialog();

        }
        // 取得AudioManager
        AudioManager mAudioManager;
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 取得当前音乐音量
        int currentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) // 增大音量
        {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    currentVolume + 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    currentVolume - 1, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    /**
     * Hides the progress dialog before the superclass teardown, so the dialog is closed while the
     * activity is still alive.
     */
    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
