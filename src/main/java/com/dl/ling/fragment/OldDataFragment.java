/*
 * Shows a schedule screen with a banner loaded from the server, a swipeable month calendar marked
 * with per-day activity counts, and a list of activities for one date. initView starts the banner
 * and calendar requests. The calendar response builds CalendarViewAdapter, attaches it to
 * monthPager and sets the marks, and every later reload goes through getActivitiesCalendar using
 * the shared fields clickType, calendarType, darte and startNum. Picking a day reloads the list,
 * the two tabs reload list and marks, pull-to-refresh restarts at page 1, and load-more appends
 * the next page to dataBeanList. ishigh and a shared LayoutParams switch between week and month
 * layouts.
 */
package com.dl.ling.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.MyDatalistAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.DaBean;
import com.dl.ling.bean.DataBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.component.CalendarAttr;
import com.dl.ling.component.CalendarViewAdapter;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.interf.IOnFocusListenable;
import com.dl.ling.interf.OnSelectDateListener;
import com.dl.ling.location.LocationManager;
import com.dl.ling.model.CalendarDate;
import com.dl.ling.supercalendar.CustomDayView;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.NoDoubleClickListener;
import com.dl.ling.utils.ScreenUtil;
import com.dl.ling.view.Calendar;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.MonthPager;
import com.dl.ling.view.MyViewPager;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日历界面
 */

public class OldDataFragment extends BaseFragment implements OnRefreshLoadmoreListener, GestureDetector.OnGestureListener, IOnFocusListenable {
    /**
     * Underlines beneath the two tabs; onClick colours the selected tab's line and paints the
     * other one white.
     */
    View bt_one_line, bt_two_line;
    @InjectView(R.id.MZB_suyuanbanner)
    ScaleBannerView MZB_suyuanbanner;
    private TextView one, two;
    @InjectView(R.id.data_fragment_head)
    LinearLayout data_fragment_head;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.list)
    MyListView rvToDoList;


    /**
     * Created only in the first successful getActivitiesCalendar response of initView and null
     * until then, which is why the tap, touch, tab and focus handlers check it before use.
     */
    private CalendarViewAdapter calendarAdapter;
    /**
     * Built by initListener and passed to the adapter's constructor, so it has to exist before the
     * adapter is created.
     */
    private OnSelectDateListener onSelectDateListener;

    @InjectView(R.id.calendar_view)
    MonthPager monthPager;
    private Context context;
    /**
     * Pages of the calendar adapter, re-read from getPagers each time a page is selected.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Date last picked or paged to; onPageSelected and refreshClickDate write it.
     */
    private CalendarDate currentDate;
    /**
     * Set after the month pager has been refreshed on a window focus, so onWindowFocusChanged
     * refreshes it only once.
     */
    private boolean initiated = false;
    /**
     * Replaced by a new adapter on each list reload, always built over dataBeanList.
     */
    MyDatalistAdapter myFglistAdapter;
    /**
     * Activities shown in rvToDoList; refresh and date or tab reloads clear it, load-more appends
     * to it, and list clicks index into it by position.
     */
    ArrayList<DataBean> dataBeanList = new ArrayList<>();
    /**
     * Per-day activity counts read from monthActivityMessageValueList, turned into the calendar's
     * mark map.
     */
    ArrayList<DaBean> dataList = new ArrayList<>();
    //clickType 活动类型  calendarType    查询类型
    String clickType = "10", calendarType = "10", darte;
    /**
     * Page number sent with each request; 1 is the first page, onLoadmore raises it and refresh
     * and tab clicks set it back to 1.
     */
    int startNum = 1;

    String TAG = "DataFragment";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(getActivity());
        ImmersionBar.setTitleBar(getActivity(), data_fragment_head);
    }

    /**
     * The body is empty, so this fragment writes nothing into outState and does not pass it on to
     * the superclass.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int setContentView() {
        return R.layout.fg_data;
    }

    @Override
    public void initView(View view) {
        // Kept for building CustomDayView and the adapter later inside the calendar response
        // callback.
        context = getContext();
        one = view.findViewById(R.id.bt_one);
        two = view.findViewById(R.id.bt_two);
        one.setText("我的日程");
        two.setText("活动日程");
        bt_one_line = view.findViewById(R.id.bt_one_line);
        bt_two_line = view.findViewById(R.id.bt_two_line);
        // Both tabs are handled by onClick below.
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        // The screen opens with the first tab highlighted, matching clickType's starting value of
        // 10.
        one.setTextColor(getResources().getColor(R.color.cc));                  //参与活动
        two.setTextColor(getResources().getColor(R.color.text));
        bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
        bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
        //上拉加载下拉刷新监听
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        //  调节日历控件高度
        monthPager.setViewHeight(ScreenUtil.dip2px(270));
        //开启一个加载进度款
        showProgressDialog(getContext(), "提示", "正在加载......");
        // Today's date with zero padding, used for the first requests and the header.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        darte = sDateFormat.format(new java.util.Date());
        // One LayoutParams instance is captured by both the tap listener and the pager touch
        // listener; each sets its top margin and reapplies it to ly_data_view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ly_data_view.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // Taps that come before the first calendar response has built the adapter are
                // ignored.
                if (calendarAdapter == null) return;
                // With ishigh true the tap collapses to week mode for the row monthPager reports,
                // moves the list up to 45 dp and flips ishigh to false; the next tap takes the
                // else branch, restores the month grid and the 270 dp margin, and flips it back to
                // true.
                if (ishigh == true) {
                    calendarAdapter.switchToWeek(monthPager.getRowIndex());
                    calendarAdapter.notifyDataSetChanged();
                    params.setMargins(0,
                            dip2px(getContext(), 45), 0, 0);
                } else {
                    calendarAdapter.switchToMonth();
                    calendarAdapter.notifyDataSetChanged();
                    params.setMargins(0,
                            dip2px(getContext(), 270), 0, 0);

                }
                ly_data_view.setLayoutParams(params);
                ishigh = !ishigh;
            }
        });
        //获取日历页面banner图
        LingMeiApi.getBanner(getContext(), LocationManager.getInstance().getAreaId(), 7, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed banner request only hides the dialog; MABeanlist and the banner keep
                // what they had.
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a CheckCode result of 10000 leads to parsing; any other result, like a
                // JSONException, falls through to hiding the progress dialog.
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray bannner = data.getJSONArray("bannner");
                        // Cleared before refilling so a repeated response replaces the pages
                        // instead of adding to them; the click handler below indexes this same
                        // list by page position.
                        MABeanlist.clear();
                        for (int i = 0; i < bannner.length(); i++) {
                            // Each array element is turned back into a JSON string and read by
                            // Gson as a PubBean.
                            MABeanlist.add(gson.fromJson(bannner.get(i).toString(), PubBean.class));
                        }
                        // 点击事件
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int i) {
                                // A page of type 20 opens its webUrl in a web view and a page of
                                // type 10 opens the activity by activityId; both need a non-empty
                                // webUrl, and other types do nothing.
                                if (MABeanlist.get(i).getType().equals("20")) {
                                    if (!"".equals(MABeanlist.get(i).getWebUrl())) {
                                        LingMeiUIHelp.showqiyeWebView(getContext(), MABeanlist.get(i).getWebUrl());
                                    }
                                }
                                if (MABeanlist.get(i).getType().equals("10")) {
                                    if (!"".equals(MABeanlist.get(i).getWebUrl())) {
                                        LingMeiUIHelp.showactivity(getContext(), MABeanlist.get(i).getActivityId(), 0);
                                    }
                                }
                            }
                        });

                        /**
                         * 自定义内容取时，指定创建ViewHolder的实现类
                         */
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<OldDataFragment.BannerViewHolder>() {
                            @Override
                            public OldDataFragment.BannerViewHolder createViewHolder() {
                                return new OldDataFragment.BannerViewHolder();
                            }
                        });
                        MZB_suyuanbanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideProgressDialog();
            }
        });

        //获取当天的活动列表和本月每天的活动数量
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, "10", darte, startNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                //检测返回码
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    JSONObject jodata;
                    try {
                        // The whole calendar setup below runs only in this success branch, so if
                        // the request fails or the body does not parse, calendarAdapter stays null
                        // and the calendar handlers do nothing.
                        dataBeanList.clear();
                        jodata = new JSONObject(response);
                        JSONObject data = jodata.getJSONObject("data");
                        JSONArray activityValueList = data.getJSONArray("activityValueList");//返回全部集合
                        JSONArray monthActivityMessageValueList = data.getJSONArray("monthActivityMessageValueList");
                        // Header text is the date as yyyy年MM月dd日, then the weekday and the lunar
                        // month and day from DateUtils, separated by three spaces.
                        tv_tv_data.setText(strToDate(darte) + "   " + DateUtils.getWeek(darte) + "   " + DateUtils.getLunarMonth(darte) + DateUtils.getLunarDay(darte));
                        Gson gson = new Gson();
                        if (activityValueList.length() > 0) {
                            for (int i = 0; i < activityValueList.length(); i++) {
                                dataBeanList.add(gson.fromJson(activityValueList.get(i).toString(), DataBean.class));
                            }
                        }
                        for (int i = 0; i < monthActivityMessageValueList.length(); i++) {
                            dataList.add(gson.fromJson(monthActivityMessageValueList.get(i).toString(), DaBean.class));
                        }
                        // A new adapter is set on each response instead of updating the old one;
                        // every later list reload does the same.
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);
                        // Maps each day, in yyyy-M-d form, to its activity count as a string; a
                        // date listed twice keeps the last count because put overwrites.
                        HashMap<String, String> markData = new HashMap<String, String>();
                        for (int i = 0; i < dataList.size(); i++) {
                            // getDate is read as yyyy-MM-dd and strToDateLong drops the zero
                            // padding, so a month of 09 becomes 9 and the keys take the unpadded
                            // shape that onSelectDate writes into darte.
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            Log.d(TAG, "initMarkData: " + dd);
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        // initListener has to run before the adapter is constructed, because the
                        // constructor receives onSelectDateListener and would otherwise get null.
                        currentDate = new CalendarDate();
                        initListener();
                        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day);
                        // The adapter starts in month mode with weeks beginning on Sunday and
                        // draws each day with customDayView, inflated from custom_day.
                        calendarAdapter = new CalendarViewAdapter(
                                context,
                                onSelectDateListener,
                                CalendarAttr.CalendarType.MONTH,
                                CalendarAttr.WeekArrayType.Sunday,
                                customDayView
                        );
                        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
                            @Override
                            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {

                            }
                        });
                        // Needs calendarAdapter, so it follows the constructor; it attaches the
                        // adapter and moves the pager to the current-day page.
                        initMonthPager();
                        // A LayoutParams separate from the one the tap and touch listeners share;
                        // whichever setLayoutParams runs last decides the margin.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        // With ishigh still true, this first call switches to week mode with a 45
                        // dp margin and leaves ishigh false, so the screen opens collapsed and the
                        // first tap on ly_data_view expands it.
                        initHeight(params);
                        if (markData != null) {
                            calendarAdapter.setMarkData(markData);
                        }
                        initToolbarClickListener();
                        hideProgressDialog();
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideProgressDialog();
            }
        });


        rvToDoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataBeanList directly, the list the current adapter was built
                // from, so a click opens that row's activity.
                LingMeiUIHelp.showactivity(getContext(), dataBeanList.get(position).getActivityId(), 0);
            }
        });

        rvToDoList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A followFlag of 20 offers the follow dialog and any other value offers the
                // unfollow one; each confirmation calls userAddFollow and, on a 10000 code, stores
                // the opposite flag, so the next long press on that row shows the other dialog.
                if (dataBeanList.get(position).getFollowFlag().equals("20")) {
                    DialogHelp.showDialog(getContext(), "确定关注此条活动？", new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, final Dialog dialog) {
                            // Only the confirm button sends the request, and the dialog stays open
                            // until the response or error dismisses it; cancel only dismisses.
                            LingMeiApi.userAddFollow(getContext(), dataBeanList.get(position).getActivityId(),
                                    "2", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            hideProgressDialog();
                                            dialog.dismiss();
                                            LMAppContext.getInstance().showToastShort("关注失败");
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                                                LMAppContext.getInstance().showToastShort("关注成功");
                                                dialog.dismiss();
                                                dataBeanList.get(position).setFollowFlag("10");
                                            } else {
                                                dialog.dismiss();
                                                LMAppContext.getInstance().showToastShort("关注失败");
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    DialogHelp.showDialog(getContext(), "确定取消关注此条活动？", new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, final Dialog dialog) {
                            LingMeiApi.userAddFollow(getContext(), dataBeanList.get(position).getActivityId(),
                                    "2", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            dialog.dismiss();
                                            LMAppContext.getInstance().showToastShort("取消关注失败");
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                                                LMAppContext.getInstance().showToastShort("取消关注成功");
                                                dialog.dismiss();
                                                dataBeanList.get(position).setFollowFlag("20");
                                            } else {
                                                dialog.dismiss();
                                                LMAppContext.getInstance().showToastShort("取消关注失败");
                                            }
                                        }
                                    });
                        }
                    });
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });

        // Pressing on the pager collapses to week (45 dp) and releasing expands to month (270 dp).
        // Each also sets ishigh to match, so the next tap on ly_data_view acts from the new state.
        monthPager.setOnViewPagerTouchEventListener(new MyViewPager.OnViewPagerTouchEvent() {
            @Override
            public void onTouchUp() {
                if (calendarAdapter == null) return;
                Log.d(TAG, "action up");
                params.setMargins(0,
                        dip2px(getContext(), 270), 0, 0);
                ly_data_view.setLayoutParams(params);
                calendarAdapter.switchToMonth();
                calendarAdapter.notifyDataSetChanged();
                ishigh = true;
            }

            @Override
            public void onTouchDown() {
                if (calendarAdapter == null) return;
                params.setMargins(0,
                        dip2px(getContext(), 45), 0, 0);
                Log.d(TAG, "action down");
                ly_data_view.setLayoutParams(params);
                calendarAdapter.switchToWeek(monthPager.getRowIndex());
                calendarAdapter.notifyDataSetChanged();
                ishigh = false;
            }
        });

    }

    /**
     * Does one toggle between week and month layouts with the same branches as the ly_data_view
     * tap, then inverts ishigh; it runs once, after the calendar is built.
     */
    private void initHeight(RelativeLayout.LayoutParams params) {
        if (ishigh == true) {
            calendarAdapter.switchToWeek(monthPager.getRowIndex());
            calendarAdapter.notifyDataSetChanged();
            params.setMargins(0,
                    dip2px(getContext(), 45), 0, 0);
        } else {
            calendarAdapter.switchToMonth();
            calendarAdapter.notifyDataSetChanged();
            params.setMargins(0,
                    dip2px(getContext(), 270), 0, 0);

        }
        ly_data_view.setLayoutParams(params);
        ishigh = !ishigh;
    }

    /**
     * true means the next toggle collapses to week mode with a 45 dp margin, false means it
     * expands to month mode with 270 dp; the tap listener, initHeight and the pager touch events
     * all write it.
     */
    boolean ishigh = true;

    /**
     * Turns a date string into the yyyy年MM月dd日 header form; parsing with yyyy-M-d from position 0
     * accepts both the padded value darte starts with and the unpadded value onSelectDate builds,
     * so the string has to begin with such a date.
     */
    public static String strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");//给被转换的字符串排版格式：yyyy-M-d
        ParsePosition pos = new ParsePosition(0);
        java.util.Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String ff = sDateFormat.format(strtodate);
        return ff;
    }

    /**
     * Reformats yyyy-MM-dd to unpadded yyyy-M-d, for example a month of 07 and a day of 05 become
     * 7 and 5, the key form used for the calendar marks.
     */
    public static String strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//给被转换的字符串排版格式：yyyy-MM-dd
        ParsePosition pos = new ParsePosition(0);
        java.util.Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-M-d");
        String ff = sDateFormat.format(strtodate);
        return ff;
    }

    @Override
    public void initData() {

    }


    /**
     * Each tab restarts paging at 1, sets clickType (10 for bt_one, 20 for bt_two), swaps text and
     * underline colours, and reloads list and marks for darte through showdata2, keeping the
     * current calendarType.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_one: //我的提醒
                startNum = 1;
                clickType = "10";
                tv_tixing.setText("提醒列表");
                one.setTextColor(getResources().getColor(R.color.cc));
                two.setTextColor(getResources().getColor(R.color.text));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
                showdata2(darte);
                refreshClickDate(currentDate);
                break;
            case R.id.bt_two:
                startNum = 1;
                clickType = "20";
                tv_tixing.setText("活动列表");
                one.setTextColor(getResources().getColor(R.color.text));
                two.setTextColor(getResources().getColor(R.color.cc));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
                showdata2(darte);
                refreshClickDate(currentDate);
                break;
        }
    }

    private void initToolbarClickListener() {

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: with a density of 2.75, 45 dp gives 123.75 + 0.5 = 124.25,
        // truncated to 124 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @InjectView(R.id.ly_data_view)
    LinearLayout ly_data_view;
    @InjectView(R.id.tv_tv_data)
    TextView tv_tv_data;

    /**
     * Reloads only the activity list for the picked date and leaves the calendar marks as they
     * are; calendarType is set to 30 here and stays 30 for every later refresh, load-more and tab
     * reload.
     */
    public void showdata(String data) {
        calendarType = "30";
        // The header is built from darte, not from the parameter, so callers set darte first, as
        // onSelectDate does.
        tv_tv_data.setText(strToDate(darte) + "   " + DateUtils.getWeek(darte) + "   " + DateUtils.getLunarMonth(darte) + DateUtils.getLunarDay(darte));
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, data, startNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                //检测返回码
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    JSONObject jodata;
                    try {
                        dataBeanList.clear();
                        dataList.clear();
                        jodata = new JSONObject(response);
                        JSONObject data = jodata.getJSONObject("data");
                        JSONArray activityValueList = data.getJSONArray("activityValueList");//返回全部集合
                        JSONArray monthActivityMessageValueList = data.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();
                        if (activityValueList.length() > 0) {
                            for (int i = 0; i < activityValueList.length(); i++) {
                                dataBeanList.add(gson.fromJson(activityValueList.get(i).toString(), DataBean.class));
                            }
                        }
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);
                        myFglistAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Reloads both the list and the month marks for the given date with the current clickType and
     * calendarType; the tab buttons call it.
     */
    public void showdata2(String data) {

        tv_tv_data.setText(strToDate(darte) + "   " + DateUtils.getWeek(darte) + "   " + DateUtils.getLunarMonth(darte) + DateUtils.getLunarDay(darte));
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, data, startNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                //检测返回码
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    JSONObject jodata;
                    try {
                        dataBeanList.clear();
                        dataList.clear();
                        jodata = new JSONObject(response);
                        JSONObject data = jodata.getJSONObject("data");
                        JSONArray activityValueList = data.getJSONArray("activityValueList");//返回全部集合
                        JSONArray monthActivityMessageValueList = data.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();
                        if (activityValueList.length() > 0) {
                            for (int i = 0; i < activityValueList.length(); i++) {
                                dataBeanList.add(gson.fromJson(activityValueList.get(i).toString(), DataBean.class));
                            }
                        }
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);
                        myFglistAdapter.notifyDataSetChanged();
                        for (int i = 0; i < monthActivityMessageValueList.length(); i++) {
                            dataList.add(gson.fromJson(monthActivityMessageValueList.get(i).toString(), DaBean.class));
                        }
                        // A fresh map is built from this response alone; dataList was cleared at
                        // the start of this callback.
                        HashMap<String, String> markData = new HashMap<String, String>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        if (markData != null) {
                            // The tabs can be pressed before the first calendar response has
                            // created the adapter, so marks are applied and redrawn only when it
                            // exists.
                            if (calendarAdapter != null)
                                calendarAdapter.setMarkData(markData);
                        }
                        if (calendarAdapter != null)
                            calendarAdapter.notifyDataSetChanged();
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }
                hideProgressDialog();
            }
        });


    }

    /**
     * Creates the date listener handed to the calendar adapter: picking a day records it, rewrites
     * darte and reloads that day's list, and picking a day shown from another month moves
     * monthPager by the given offset.
     */
    private void initListener() {
        Log.d(TAG, "initListener: ");
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
                // Built from int fields, so nothing is zero-padded: month 3 and day 7 give a
                // string ending in -3-7.
                darte = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
                showdata(darte);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };

    }

    /**
     * 刷新被点击的日期
     *
     * @param date
     */
    private void refreshClickDate(CalendarDate date) {
        // Only records the date; nothing is redrawn or reloaded here.
        Log.d(TAG, "refreshClickDate: ");
        currentDate = date;
    }

    /**
     * Must run after calendarAdapter exists; it attaches the adapter to monthPager, jumps to
     * CURRENT_DAY_INDEX, fades neighbouring pages and tracks the seed date of each selected page.
     */
    private void initMonthPager() {
        Log.d(TAG, "initMonthPager: ");
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);

        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha is sqrt(1 - |position|): the centred page at 0 is opaque, a page at 0.75
                // shows at 0.5, and a page at 1 is invisible.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // Pager positions run past the number of pages, so the modulo maps them onto the
                // reused pages, for example position 1000 with 3 pages reads page 1; that page's
                // seed date becomes currentDate.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Rebuilds the calendar around a new CalendarDate and needs calendarAdapter to be set.
     */
    public void onClickBackToDayBtn() {
        refreshMonthPager();
    }

    private void refreshMonthPager() {
        Log.d(TAG, "refreshMonthPager: ");
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Coordinates are in pixels; a vertical travel over 120 with any non-zero vertical speed
        // counts, moving up when beginY exceeds endY and down in the opposite case, and each case
        // toasts velocityX with a direction label.
        float FLING_MIN_DISTANCE = 120;
        float FLING_MIN_VELOCITY = 0;
        float beginX = e1.getX();
        float endX = e2.getX();
        float beginY = e1.getY();
        float endY = e2.getY();

        if (beginY - endY > FLING_MIN_DISTANCE &&
                Math.abs(velocityY) > FLING_MIN_VELOCITY) {
            Toast.makeText(getContext(), velocityX + "上滑", Toast.LENGTH_SHORT).show();
        } else if (endY - beginY > FLING_MIN_DISTANCE &&
                Math.abs(velocityY) > FLING_MIN_VELOCITY) {
            Toast.makeText(getContext(), velocityX + "下滑", Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the fling reported as not consumed.
        return false;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        startNum = 1;
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, darte, startNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);

                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        dataBeanList.clear();
                        dataList.clear();
                        JSONObject jo = new JSONObject(response);
                        JSONObject data = jo.getJSONObject("data");
                        JSONArray activityValueList = data.getJSONArray("activityValueList");//返回全部集合
                        JSONArray monthActivityMessageValueList = data.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();
                        if (activityValueList.length() > 0) {
                            for (int i = 0; i < activityValueList.length(); i++) {
                                dataBeanList.add(gson.fromJson(activityValueList.get(i).toString(), DataBean.class));
                            }
                        }
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);
                        myFglistAdapter.notifyDataSetChanged();

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);

                    }
                }
                hideProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            }
        });
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // The page is raised before the request so the new value is sent; onError and a non-10000
        // code undo it, so if loading page 2 fails startNum goes back to 1 and the next attempt
        // asks for page 2 again.
        startNum++;
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, darte, startNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                startNum--;
                mRefreshLayout.finishLoadmore();
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        JSONObject data = jo.getJSONObject("data");
                        JSONArray activityValueList = data.getJSONArray("activityValueList"); //返回全部集合
                        JSONArray monthActivityMessageValueList = data.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();
                        if (activityValueList.length() > 0) {
                            for (int i = 0; i < activityValueList.length(); i++) {
                                // Appends instead of clearing, so the list grows by one page per
                                // load, and the new adapter is built over the whole list.
                                dataBeanList.add(gson.fromJson(activityValueList.get(i).toString(), DataBean.class));
                            }
                        }
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);
                        myFglistAdapter.notifyDataSetChanged();

                        mRefreshLayout.finishLoadmore();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRefreshLayout.finishLoadmore();
                    }
                } else {
                    startNum--;
                }
                hideProgressDialog();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Refreshes the month pager the first time the window gains focus after the calendar is
        // built; a focus gained before the adapter exists leaves initiated false, so a later one
        // can still do it.
        if (hasFocus && (!initiated) && calendarAdapter != null) {
            refreshMonthPager();
            initiated = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日程页面"); //保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(getContext());

        // The banner is paused here and started again in onResume, alongside the analytics page
        // end and start calls.
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("日程页面");//统计页面
        MobclickAgent.onResume(getContext());   //统计时长

        MZB_suyuanbanner.start();
    }

    @InjectView(R.id.tv_tixing)
    TextView tv_tixing;
    /**
     * Banner data shared by the banner response, which refills it, and the page click handler,
     * which reads it by page index.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();

    /**
     * Builds one banner page: createView inflates banner_item1 and keeps its ScaleImageView, and
     * onBind loads the item's imgUrl into that view, so createView has to run first for the same
     * holder.
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        private ScaleImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item1, null);
            mImageView = (ScaleImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PubBean data) {
            // 数据绑定
            mImageView.load(data.getImgUrl().toString());

        }
    }
}
