/*
 * Shows the activities of one selected day through a horizontal date strip, a paged list, a banner
 * and a three-tab filter menu. All of them feed one set of request fields: areaId, classify,
 * priceLevel, zhpx, clickType, calendarType, darte and startNum. initView wires the views, starts
 * the schedule, banner and tag requests, and builds the date strip. After that, getDatas,
 * onRefresh and onLoadmore send the same calendar request with those fields and rebuild the list
 * adapter from dataBeanList. Each page-1 reply yields per-day activity counts that are saved
 * through AppConfig.setMarkData, and whether a saved map exists decides calendarType on the next
 * request.
 */
package com.dl.ling.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.AppConfig;
import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.ConstellationAdapter;
import com.dl.ling.adapter.GirdDropDownAdapter;
import com.dl.ling.adapter.MyDatalistAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.DaBean;
import com.dl.ling.bean.DataBean;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.interf.IOnFocusListenable;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.schedule.CalendarActivity;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.Rotate3D;
import com.dl.ling.view.DropDownMenu;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.ScaleImageView;
import com.dl.ling.widget.horizontalcalendar.HorizontalCalendar;
import com.dl.ling.widget.horizontalcalendar.utils.HorizontalCalendarListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the SmartRefreshLayout's pull-down and pull-up listener and as a gesture listener, where
 * only onFling does any work. It also takes the window-focus callback through IOnFocusListenable.
 */
public class ScheduleFragment extends BaseFragment implements OnRefreshLoadmoreListener, GestureDetector.OnGestureListener, IOnFocusListenable {

    @InjectView(R.id.data_fragment_schedule_head)
    ConstraintLayout data_fragment_schedule_head;

    @InjectView(R.id.view_fg_schedule_title)
    TextView scheduleitle;

    /**
     * Becomes true on the first focus gain, so onWindowFocusChanged runs refreshMonthPager once
     * per fragment instance.
     */
    private boolean initiated = false;//是否初始化//日历

    @InjectView(R.id.ll_schedule_fragment_base)
    LinearLayout fgScheduleData;

    @InjectView(R.id.schedule_list)
    MyListView rvToDoList;

    /**
     * Assigned in both onViewCreated and initView; the tag request, PopActivity and onClick build
     * views, adapters and intents from it.
     */
    private Context mContext;

    /**
     * Rows behind rvToDoList. Page-1 loads clear it and onLoadmore appends to it, and the click
     * and long-click handlers index it by list position, so its order must match the adapter's.
     */
    ArrayList<DataBean> dataBeanList = new ArrayList<>();
    /**
     * Month entries of the last page-1 reply, each giving a date and an activity count, which are
     * turned into the map saved by AppConfig.setMarkData.
     */
    ArrayList<DaBean> dataList = new ArrayList<>();
    /**
     * Page number sent with every calendar request: page-1 loads reset it to 1, onLoadmore
     * increments it before sending and decrements it again when that request fails.
     */
    int startNum = 1;

    @InjectView(R.id.pull_schedule_view)
    SmartRefreshLayout mRefreshLayout;

    @InjectView(R.id.ll_schedule_calendar_list)
    LinearLayout scheduleCalendarList;//  日程日历


    @InjectView(R.id.data_fragment_my_schedule)
    RelativeLayout mySchedule;
    @InjectView(R.id.data_fragment_schedule_black)
    RelativeLayout myScheduleBack;
    /**
     * Held as yyyy-MM-dd text produced by sDateFormat. initView sets it to today only when it is
     * empty or null; onDateSelected, refreshClickDate and the CalendarActivity result replace it.
     */
    private String darte;//选中日期
    private SimpleDateFormat sDateFormat;// Date 转string

    private HorizontalCalendar horizontalCalendar;
    /**
     * Replaced by a new MyDatalistAdapter over dataBeanList after every successful reply.
     */
    MyDatalistAdapter myFglistAdapter;
    String TAG = "DataFragment";

    /**
     * Read once when the fragment object is created, whereas the banner request in initView asks
     * LocationManager again each time it runs.
     */
    private String areaId = LocationManager.getInstance().getAreaId();//区域ID
    private String classify = "0";//分类id
    private String priceLevel = "10";//费用等级 10全部，20免费，30付费
    /**
     * Either 1 or 2, set from position 0 or 1 of the first filter tab.
     */
    private String zhpx = "1";//综合排序
    private String clickType = "20";//10我的，20全部
    private String calendarType = "10";//有缓存的日历标记时为30，否则为10

    /**
     * Shared with the date strip: initView sets it to now before InitHorizontalCalendar builds
     * with it, and onActivityResult moves its time and passes it to refresh.
     */
    private Calendar defaultSelectedDate;


    @InjectView(R.id.MZB_schedule_suyuanbanner)
    ScaleBannerView MZB_suyuanbanner;//banner公共控件；
    /**
     * Banner items. The page-click handler indexes this list by banner position, so it is cleared
     * and refilled in the same order as the pages handed to setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ImmersionBar.setTitleBar adjusts the injected header view so it sits below the host
        // activity's immersive status bar.
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        //沉浸式标题栏
        ImmersionBar.with(getActivity());
        ImmersionBar.setTitleBar(getActivity(), data_fragment_schedule_head);
    }

    /**
     * The empty body writes nothing to outState and never reaches the superclass implementation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fg_schedule_data;
    }

    @Override
    public void initView(View view) {
        // Sets up listeners and today's date, then starts three requests: the schedule page, the
        // banners and the filter tags. The date strip is built last. The progress dialog shown
        // here is closed by the schedule or banner callback.
        mContext = getContext();

        defaultSelectedDate = Calendar.getInstance();  // 默认时间为当前时间 进入日程

        // All three views route to onClick below, which tells them apart by view id.
        scheduleCalendarList.setOnClickListener(this);
        mySchedule.setOnClickListener(this);
        myScheduleBack.setOnClickListener(this);


        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more then runs only when the user pulls up, not automatically when the list reaches
        // its end.
        mRefreshLayout.setEnableAutoLoadmore(false);

        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));

        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        showProgressDialog(getContext(), "提示", "正在加载......");

        // onActivityResult parses the date returned by CalendarActivity with this same pattern, so
        // that screen must send darte as yyyy-MM-dd.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");// Date 转string
        // Keeps a date already set, for example by refreshClickDate before the view was built;
        // only an empty or null value falls back to today's date.
        if ("".equals(darte) || darte == null) {
            darte = sDateFormat.format(new Date());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Both the schedule and banner callbacks call hideProgressDialog, so the dialog closes as
        // soon as the first of them returns.
        getDatas();

        // Only a CheckCode result of 10000 rebuilds the banner; any other code, or a
        // JSONException, leaves the previous pages in place and still hides the dialog.
        LingMeiApi.getBanner(getContext(), LocationManager.getInstance().getAreaId(), 7, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                //结果解析 JSON解析
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        // Clearing before refilling keeps the list aligned with the pages given to
                        // setPages, which the click handler below relies on.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // A type of 20 opens the item's web URL and a type of 10 opens the
                                // activity by its activityId. Both branches require a non-empty
                                // webUrl, and any other type does nothing.
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(getContext(), MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(getContext(), MABeanlist.get(position).getActivityId(), 0);
                                }
                            }
                        });
                        // Each page gets a BannerViewHolder, which inflates the item layout and
                        // loads that PubBean's image URL.
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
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
        rvToDoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the tapped row's activity by its activityId, reading dataBeanList at the
                // same position the adapter was built from.
                LingMeiUIHelp.showactivity(getContext(), dataBeanList.get(i).getActivityId(), 0);
            }
        });
        rvToDoList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {

                // 20未关注

                if (dataBeanList.get(i).getFollowFlag().equals("20")) {
                    DialogHelp.showDialog(getContext(), "确定关注此条活动？", new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog d) {//取消
                            d.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, final Dialog d) {
                            LingMeiApi.userAddFollow(getContext(), dataBeanList.get(i).getActivityId(), "2", new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e) {
                                    hideProgressDialog();
                                    d.dismiss();
                                    LMAppContext.getInstance().showToastShort("关注失败");
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                                        LMAppContext.getInstance().showToastShort("关注成功");
                                        d.dismiss();
                                        // Marks the row as followed (10), so the next long press
                                        // on it offers to unfollow.
                                        dataBeanList.get(i).setFollowFlag("10");
                                    } else {
                                        d.dismiss();
                                        LMAppContext.getInstance().showToastShort("关注失败");
                                    }
                                }
                            });

                        }
                    });
                } else {
                    DialogHelp.showDialog(getContext(), "确定取消关注此条活动？", new DialogInterface() {

                        @Override
                        public void cancelDialog(View v, Dialog d) {//左边否
                            d.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, final Dialog d) {
                            LingMeiApi.userAddFollow(getContext(), dataBeanList.get(i).getActivityId(), "2", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    d.dismiss();
                                    LMAppContext.getInstance().showToastShort("取消关注失败");
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                                        LMAppContext.getInstance().showToastShort("取消关注成功");
                                        d.dismiss();
                                        // Sets the flag back to 20, so the next long press offers
                                        // to follow again.
                                        dataBeanList.get(i).setFollowFlag("20");

                                    } else {
                                        d.dismiss();
                                        LMAppContext.getInstance().showToastShort("取消关注失败");
                                    }
                                }
                            });
                        }
                    });


                }

                // Returning true consumes the long press, so the normal item click does not also
                // open the activity.
                return true;
            }
        });

        // The menu is made visible right away, but its tabs and panels only exist once the tag
        // request below succeeds and calls PopActivity.
        mDropDownMenu1.setVisibility(View.VISIBLE);
        // Errors are ignored here. Without a reply whose CheckCode is 10000, PopActivity never
        // runs and the menu gets no tabs.
        LingMeiApi.getClassTagInfo(mContext, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, mContext) == 10000) {
                    Gson gson = new Gson();
                    // actFenlei is refilled from the reply and then handed to PopActivity, which
                    // rebuilds all three panels from scratch.
                    actFenlei.clear();
                    try {
                        JSONArray jsonArray = new JSONObject(response).getJSONObject("data").getJSONArray("tag");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            actFenlei.add(gson.fromJson(jsonArray.get(i).toString(), FenBean.class));
                        }
                        PopActivity(actFenlei);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Must follow the assignment of defaultSelectedDate at the top of initView, because the
        // builder reads it as the initial selection.
        InitHorizontalCalendar();
    }

    public void getDatas() {
        // Loads page 1 for the current filters and darte. Callers include initView, onResume, date
        // selection, every filter tab and the mine/all toggle.
        startNum = 1;
        // A saved map from an earlier reply makes calendarType 30; none, or an empty one, makes it
        // 10. onClick clears the map first, so switching modes sends 10.
        HashMap<String, String> cacheMarkData = AppConfig.getMarkData();
        if (cacheMarkData == null || cacheMarkData.size() == 0) {
            calendarType = "10";
        } else {
            calendarType = "30";
        }
        LingMeiApi.getSchedulevitiesCalendar(getContext(), areaId, classify, priceLevel, zhpx, clickType, calendarType, darte, startNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        // The list is cleared only after CheckCode returns 10000, so a failed
                        // request keeps the previous page on screen.
                        dataBeanList.clear();
                        JSONObject jodata = new JSONObject(response).getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray monthJsonArray = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();

                        //列表
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
                            }
                        }
                        //日历
                        dataList.clear();
                        for (int i = 0; i < monthJsonArray.length(); i++) {
                            dataList.add(gson.fromJson(monthJsonArray.get(i).toString(), DaBean.class));
                        }
                        // A new adapter over dataBeanList replaces the previous one on every
                        // page-1 load.
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);

                        HashMap<String, String> markData = new HashMap<>();
                        for (int i = 0; i < dataList.size(); i++) {//按日期记录活动数量
                            // strToDateLong drops leading zeros, so a month of 03 and a day of 05
                            // become 3 and 5 in the key. A later entry for the same day overwrites
                            // the earlier count.
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        // An empty month list leaves the previously saved map untouched, so the
                        // next request still sends calendarType 30 if a map was saved before.
                        if (markData != null && markData.size() != 0) {
                            AppConfig.setMarkData(markData);
                        }

                        initToolbarClickListener();
                        hideProgressDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideProgressDialog();
            }
        });
    }

    public void InitHorizontalCalendar() {
        // Builds a date strip that shows six dates per screen and starts on defaultSelectedDate.
        // Picking a date stores it in darte and reloads page 1.
        Calendar startDate = Calendar.getInstance();
        // Calendar.set takes a zero-based month, so the month argument 1 selects February.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The end is four years after the current date, so the range moves forward as time passes.
        endDate.add(Calendar.YEAR, 4);

        horizontalCalendar = new HorizontalCalendar.Builder(getActivity(), R.id.calendarView)
                .range(startDate, endDate).datesNumberOnScreen(6)// 屏幕上显示的日期数
                .configure().selectedDateBackground(getResources().getDrawable(R.drawable.calendar_selected_bg_select)) //选定日期的背景
                .formatTopText("MM").formatMiddleText("dd")
                .formatBottomText("EEEE").showTopText(false).showBottomText(true)
                .textColor(Color.LTGRAY, Color.WHITE).textSize(10f, 10f, 10f) //文字大小
                .colorTextMiddle(Color.WHITE, getResources().getColor(R.color.colorSchedule)).end()// 字体的颜色
                .defaultSelectedDate(defaultSelectedDate)
                .build();


        Log.i("Default Date", DateFormat.format("EEE, MMM d, yyyy", defaultSelectedDate).toString());

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // The picked date is stored in the same yyyy-MM-dd form that requests and
                // CalendarActivity use, before page 1 is reloaded.
                darte = sDateFormat.format(date.getTime());
                getDatas();
            }
        });
    }

    List<FenBean> actFenlei = new ArrayList<>();//分类集合
    //dropdownmenu
    final String[] zonghe = {"综合排序", "最新发布"};
    /**
     * Adapters for the three filter panels. PopActivity recreates them on each call, and their
     * setCheckItem marks the chosen row.
     */
    GirdDropDownAdapter actzongheadapter;
    ConstellationAdapter acttagAdapter;
    GirdDropDownAdapter actpayadapter;
    String zongheId = "1";

    @InjectView(R.id.schedule_dropDownMenu)
    DropDownMenu mDropDownMenu1;

    /**
     * Tag id chosen in the second tab. It stays empty until a tag is picked, and the runnable
     * posted in PopActivity reads it to restore the tab's label after a rebuild.
     */
    String actFenTagId = "";

    public void PopActivity(List<FenBean> fbl) {
        //下拉选项卡筛选
        final String headersACT[] = {"综合排序", "分类", "价位"};

        String[] pays = {"全部", "免费", "付费"};

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final List<View> popupViews = new ArrayList<>();
        popupViews.clear();
        //init dropdownview
        actzongheadapter = new GirdDropDownAdapter(mContext, Arrays.asList(zonghe));
        acttagAdapter = new ConstellationAdapter(mContext, fbl);
        actpayadapter = new GirdDropDownAdapter(mContext, Arrays.asList(pays));
        ListView zonghelist = new ListView(mContext);
        zonghelist.setDividerHeight(0);
        zonghelist.setAdapter(actzongheadapter);
        //点击综合排序Listview监听
        zonghelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actzongheadapter.setCheckItem(position);
                // Position 0 shows the tab's header text instead of the item's label, so an
                // unfiltered choice reads as the tab's own name.
                mDropDownMenu1.setTabText(position == 0 ? headersACT[0] : zonghe[position]);
                mDropDownMenu1.closeMenu();

                // zonghe has only positions 0 and 1, so zhpx is always set to 1 or 2 here.
                switch (position) {
                    case 0:
                        zhpx = "1";
                        break;
                    case 1:
                        zhpx = "2";
                        break;
                }
                getDatas();


            }
        });
        //标签页的view
        View biaoView = inflater.inflate(R.layout.custom_biao, null);
        GridView leiGridView = ButterKnife.findById(biaoView, R.id.constgv);

        leiGridView.setAdapter(acttagAdapter);
        leiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                acttagAdapter.setCheckItem(position);
                // The clicked FenBean's tag id becomes classify for the next request; position 0
                // keeps the tab's header text as its label.
                actFenTagId = fbl.get(position).getTagId();
                String s = position == 0 ? headersACT[1] : fbl.get(position).getText();
                mDropDownMenu1.setTabText(s);
                mDropDownMenu1.closeMenu();

                //请求后台显示数据
                classify = actFenTagId;
                getDatas();
            }
        });
        ListView paylist = new ListView(mContext);
        paylist.setDividerHeight(0);
        paylist.setAdapter(actpayadapter);
        // Panels are added in the order of headersACT: sort, tags, then price.
        popupViews.add(zonghelist);//综合排序
        popupViews.add(biaoView);//标签view
        popupViews.add(paylist);//费用list

        //点击价位listview监听
        paylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actpayadapter.setCheckItem(position);
                mDropDownMenu1.setTabText(position == 0 ? headersACT[2] : pays[position]);
                mDropDownMenu1.closeMenu();
                //请求后台
                switch (position) {
                    case 0:
                        priceLevel = "10";//全部
                        break;
                    case 1:
                        priceLevel = "20";//免费
                        break;
                    case 2:
                        priceLevel = "30";//付费
                        break;
                }
                getDatas();
            }
        });
        //构造内容View以及上下拉刷新控件
        mDropDownMenu1.setDropDownMenu(Arrays.asList(headersACT)/*筛选的项*/, popupViews,/*页卡的View*/ mRefreshLayout/*上下拉刷新控件*/);

        // Posted so it runs after the rebuilt menu is attached. It acts only when actFenTagId is
        // non-empty: it reselects that tag in the new adapter and writes its label, or the header
        // text for position 0, back into the menu.
        mDropDownMenu1.post(new Runnable() {
            @Override
            public void run() {
                if (!"".equals(actFenTagId)) {
                    acttagAdapter.setTagIdSelect(actFenTagId);
                    mDropDownMenu1.setCurrentTabPosition(2);
                    mDropDownMenu1.setTabText(acttagAdapter.getSelectPosition() == 0 ? headersACT[1] : fbl.get(acttagAdapter.getSelectPosition()).getText());
                    mDropDownMenu1.setCurrentTabPosition(-1);
                }
            }
        });
    }

    /**
     * 将 yyyy-M-d 格式的字符串转换为 yyyy年MM月dd日 格式
     */
    public static String strToDate(String strDate) {
        // The ParsePosition form of parse returns null instead of throwing on text that doesn't
        // match, and formatting that null throws. A single-digit month and day come out padded to
        // two digits, for example month 3 becomes 03.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String ff = sDateFormat.format(strtodate);
        return ff;
    }

    /**
     * 将 yyyy-MM-dd 格式的字符串转换为 yyyy-M-d 格式
     */
    public static String strToDateLong(String strDate) {
        // Works the opposite way to strToDate: two-digit month and day lose their leading zero,
        // which is the key form used in the saved mark map. Text that doesn't parse also ends in
        // an exception when it is formatted.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-M-d");
        String ff = sDateFormat.format(strtodate);
        return ff;
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        // The calendar list opens CalendarActivity with the current darte. Each header button
        // flips the panel, swaps which button is visible, retitles the page, clears the saved map
        // and reloads with a new clickType.
        switch (v.getId()) {
            case R.id.ll_schedule_calendar_list:
                Intent intent = new Intent(mContext, CalendarActivity.class);

                intent.putExtra("darte", darte);
                // Request code 1000 is matched again in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.data_fragment_schedule_black:
                applyRotation(0, 90);
                myScheduleBack.setVisibility(View.INVISIBLE);
                mySchedule.setVisibility(View.VISIBLE);
                scheduleitle.setText("活动日程");
                // Clearing the map makes getDatas send calendarType 10 for the new mode, so marks
                // saved for the other mode are not reused.
                AppConfig.setMarkData(null);
                clickType = "20";
                getDatas();
                break;
            case R.id.data_fragment_my_schedule:
                applyRotation(0, 90);
                myScheduleBack.setVisibility(View.VISIBLE);
                mySchedule.setVisibility(View.INVISIBLE);
                scheduleitle.setText("我的日程");
                AppConfig.setMarkData(null);
                clickType = "10";
                getDatas();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000 with RESULT_OK, reads the date CalendarActivity returned, moves
        // defaultSelectedDate to it and refreshes the date strip.
        switch (requestCode) {
            case 1000:
                getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    darte = data.getStringExtra("darte");
                    try {
                        // On a ParseException, defaultSelectedDate keeps its old time while darte
                        // already holds the new text.
                        defaultSelectedDate.setTime(sDateFormat.parse(darte));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    horizontalCalendar.refresh(defaultSelectedDate);

                }


            // Case 1000 has no break and falls into default, which only breaks, so nothing more
            // runs.
            default:
                break;
        }

    }

    private void initToolbarClickListener() {

    }


    public static int dip2px(Context context, float dpValue) {
        // Multiplies dp by the screen density and rounds half up by adding 0.5 before truncating:
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void refreshClickDate(String date) {
        Log.d(TAG, "onResumeonResume: " + date);
        // Only stores the date. Nothing reloads until getDatas runs, which onResume does.
        darte = date;

    }

    private void refreshMonthPager() {
        Log.d(TAG, "refreshMonthPager: ");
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
        // A fling counts as upward when the start point lies more than 120 px below the end, for
        // example y 500 to y 300 is 200 px, and as downward in the reverse case. With minVelocity
        // 0, any non-zero vertical velocity passes. Each case only shows a toast, and false is
        // returned either way.
        float beginX = e1.getX();
        float endX = e2.getX();
        float beginY = e1.getY();
        float endY = e2.getY();
        float minMove = 120;         //最小滑动距离
        float minVelocity = 0;      //最小滑动速度

        if (beginY - endY > minMove && Math.abs(velocityY) > minVelocity) {   //上滑
            Toast.makeText(getContext(), velocityX + "上滑", Toast.LENGTH_SHORT).show();
        } else if (endY - beginY > minMove && Math.abs(velocityY) > minVelocity) {   //下滑
            Toast.makeText(getContext(), velocityX + "下滑", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    //下拉刷新
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Repeats getDatas' page-1 request with the same fields. It also clears dataList, and on
        // each path it ends the refresh animation and re-enables load-more.
        HashMap<String, String> cacheMarkData = AppConfig.getMarkData();
        if (cacheMarkData == null || cacheMarkData.size() == 0) {
            calendarType = "10";
        } else {
            calendarType = "30";
        }
        startNum = 1;
        LingMeiApi.getSchedulevitiesCalendar(getContext(), areaId, classify, priceLevel, zhpx, clickType, calendarType, darte, startNum, new StringCallback() {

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
                        JSONObject jodata = new JSONObject(response).getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray monthJsonArray = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();

                        //列表
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
                            }
                        }

                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);


                        for (int i = 0; i < monthJsonArray.length(); i++) {
                            dataList.add(gson.fromJson(monthJsonArray.get(i).toString(), DaBean.class));
                        }
                        HashMap<String, String> markData = new HashMap<>();
                        // dataList was cleared above and refilled from the month data.
                        for (int i = 0; i < dataList.size(); i++) {
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        if (markData != null && markData.size() != 0) {
                            AppConfig.setMarkData(markData);
                        }

                        // The adapter set just above is notified before the refresh header is
                        // closed.
                        myFglistAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    } catch (JSONException e) {
                        e.printStackTrace();

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Runs after the CheckCode branch as well, so the header closes and load-more is
                // re-enabled even when the code isn't 10000.
                hideProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            }
        });

    }


    //上拉加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Bumps the page before sending and rolls it back on a network error or a code other than
        // 10000. For example, after page 2 a pull sends 3; if that fails, startNum returns to 2
        // and the next pull sends 3 again.
        startNum++;
        LingMeiApi.getSchedulevitiesCalendar(getContext(), areaId, classify, priceLevel, zhpx, clickType, calendarType, darte, startNum, new StringCallback() {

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

                        JSONObject jodata = new JSONObject(response).getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray monthJsonArray = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();

                        //列表
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Appended, not replaced, so earlier pages stay ahead of the new
                                // rows, and the new adapter below covers the whole list.
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
                            }
                        }

                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);


                        HashMap<String, String> markData = new HashMap<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        if (markData != null && markData.size() != 0) {
                            AppConfig.setMarkData(markData);
                        }

                        myFglistAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore();
                    } catch (JSONException e) {
                        e.printStackTrace();

                        mRefreshLayout.finishLoadmore();
                    }
                } else {
                    startNum--;
                }
                // finishLoadmore also runs after every reply, so the footer stops even when the
                // code check fails.
                hideProgressDialog();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !this.initiated) {
            this.refreshMonthPager();
            this.initiated = true;
        }
    }

    @Override
    public void onPause() {
        // Ends the analytics page timing and pauses banner autoplay; onResume restarts both.
        super.onPause();
        MobclickAgent.onPageEnd("日程页面"); //统计页面
        MobclickAgent.onPause(getContext());
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("日程页面"); //统计页面
        MobclickAgent.onResume(getContext());
        MZB_suyuanbanner.start();
        Log.d(TAG, "onResumeonResume: ");
        Log.d(TAG, "onResumeonResume: " + darte);
        // Every resume reloads page 1 with the current darte, so a date given to refreshClickDate
        // takes effect here.
        getDatas();

    }

    private void applyRotation(float start, float end) {
        // The centre is taken from the panel's current size, so it is 0,0 if the panel has not
        // been laid out yet.
        final float centerX = fgScheduleData.getWidth() / 2.0f;
        final float centerY = fgScheduleData.getHeight() / 2.0f;

        //加载动画
        final Rotate3D rotation =
                new Rotate3D(start, end, centerX, centerY, 500, true);
        // Both toggle buttons call this with 0 to 90 degrees, so each flip is a quarter turn over
        // 200 ms at constant speed.
        rotation.setDuration(200);//动画时长
        rotation.setInterpolator(new LinearInterpolator());//设置运动方式
        fgScheduleData.startAnimation(rotation);
    }

    /**
     * MZHolderCreator makes one of these per banner page. createView must run before onBind,
     * because onBind loads the item's image URL into the image view that createView stores.
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        private ScaleImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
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
