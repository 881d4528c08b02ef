/*
 * Builds a schedule screen with a banner carousel, a calendar pager that collapses from a full
 * month to one week row, and a paged list of activities for the selected date and tab. initView
 * wires the widgets and sends two requests. The calendar response creates the date listener and
 * the calendar adapter, sets the day marks and collapses the calendar; until that response
 * arrives, the collapse handlers do nothing. Every later list request goes through
 * getActivitiesCalendar and reads the shared fields clickType, calendarType, darte and startNum.
 * Tab taps, date taps, pull-to-refresh and load-more set those fields before they send.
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
 * Serves as its own refresh and load-more listener and handles the two tab labels in onClick. Of
 * the gesture callbacks, only onFling does anything.
 */
public class DataFragment extends BaseFragment implements OnRefreshLoadmoreListener, GestureDetector.OnGestureListener, IOnFocusListenable {
    @InjectView(R.id.data_fragment_head)
    LinearLayout data_fragment_head;

    @InjectView(R.id.list)
    MyListView rvToDoList;
    @InjectView(R.id.ly_data_view)
    LinearLayout ly_data_view;
    @InjectView(R.id.tv_tv_data)
    TextView tv_tv_data;
    @InjectView(R.id.calendar_view)
    MonthPager monthPager;
    @InjectView(R.id.MZB_suyuanbanner)//banner轮播
    ScaleBannerView MZB_suyuanbanner;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;

    @InjectView(R.id.tv_tixing)
    TextView tv_tixing;

    /**
     * Underline views below the two tab labels, coloured to show which tab is selected.
     */
    View bt_one_line;
    View bt_two_line;

    /**
     * Taken from getContext in initView and used later to build the custom day view and the
     * calendar adapter.
     */
    private Context context;
    /**
     * Created by initListener and handed to the calendar adapter when it is constructed, so it has
     * to exist before the adapter.
     */
    private OnSelectDateListener onSelectDateListener;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Holds the calendar date last reached, either by selecting a page or by tapping a day.
     */
    private CalendarDate currentDate;

    /**
     * Replaced by the adapter's pages each time a page is selected, and indexed modulo its size.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();

    /**
     * Set on the first window focus after the calendar adapter exists, so that refreshMonthPager
     * runs only once per fragment instance.
     */
    private boolean initiated = false;

    /**
     * Rows of the activity list. The initial load, showdata, showdata2 and onRefresh clear and
     * refill it, onLoadmore appends to it, and a long press changes one row's follow flag in
     * place.
     */
    ArrayList<DataBean> dataBeanList = new ArrayList<>();
    MyDatalistAdapter myFglistAdapter;
    /**
     * Per-day activity counts from monthActivityMessageValueList, which become the calendar's day
     * marks.
     */
    ArrayList<DaBean> dataList = new ArrayList<>();

    /**
     * Tab selector sent with every list request: "10" for the first tab and "20" for the second,
     * set in onClick.
     */
    String clickType = "10";
    /**
     * Sent with every list request except the first, which passes "10" directly. showdata changes
     * it to "30", and it keeps that value for all later requests.
     */
    String calendarType = "10";
    /**
     * Selected date as a hyphen-separated string. initView sets it to today in yyyy-MM-dd form,
     * and a day tap replaces it with that date's year, month and day.
     */
    String darte = null;

    /**
     * Page number sent with list requests. Tab switches and onRefresh reset it to 1, and
     * onLoadmore adds one.
     */
    int startNum = 1;

    String TAG = "DataFragment";

    private TextView one, two;

    /**
     * Lets ImmersionBar fit the head layout to the status bar, which needs the injected
     * data_fragment_head to be ready.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏
        ImmersionBar.with(getActivity());
        ImmersionBar.setTitleBar(getActivity(), data_fragment_head);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected int setContentView() {
        return R.layout.fg_data;
    }

    /**
     * True means the next toggle collapses the calendar to one week row. Every switch path updates
     * it, so it must match the shown mode or the tap toggle and the touch listener fall out of
     * step.
     */
    boolean ishigh = true;
    /**
     * Banner pages parsed from the banner response. The page click listener looks items up here by
     * position, so the list has to match the pages given to setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();

    /**
     * Starts on the first tab: its label and underline get the highlight colour, which matches the
     * initial clickType of "10".
     */
    @Override
    public void initView(View view) {
        context = getContext();
        one = (TextView) view.findViewById(R.id.bt_one);
        two = (TextView) view.findViewById(R.id.bt_two);

        one.setText("我的日程");
        two.setText("活动日程");

        bt_one_line = view.findViewById(R.id.bt_one_line);
        bt_two_line = view.findViewById(R.id.bt_two_line);

        one.setOnClickListener(this);
        two.setOnClickListener(this);

        one.setTextColor(getResources().getColor(R.color.cc));
        two.setTextColor(getResources().getColor(R.color.text));

        bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
        bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));

        //上拉加载
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        //设置是否启用上拉加载更多
        mRefreshLayout.setEnableAutoLoadmore(false);
        //设置头部样式
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //设置底部样式
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        // 270 dp is the calendar height, and it is also the list's top margin while the calendar
        // shows a full month.
        monthPager.setViewHeight(ScreenUtil.dip2px(270));
        // Both initial requests call hideProgressDialog on success and on error, so whichever
        // finishes first closes the dialog.
        showProgressDialog(getContext(), "提示", "正在加载......");
        // Formats today as yyyy-MM-dd, for example 2017-03-08. This becomes darte for the first
        // requests and for the header text.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        darte = sDateFormat.format(new java.util.Date());

        // One params object is shared by the tap toggle and the touch listener. Its top margin
        // places the list under the calendar: 45 dp in week mode and 270 dp in month mode.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Tapping the list area toggles the calendar between one week row and the full month, and
        // ishigh decides the direction.
        ly_data_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The adapter is created only in the calendar response, so taps before that
                // response are ignored.
                if (calendarAdapter == null) {
                    return;
                }
                if (ishigh) {
                    // Passes the pager's current row index, so the adapter knows which week row to
                    // keep.
                    calendarAdapter.switchToWeek(monthPager.getRowIndex());
                    calendarAdapter.notifyDataSetChanged();
                    params.setMargins(0, dip2px(getContext(), 45), 0, 0);//4个参数按顺序分别是左上右下
                } else {
                    calendarAdapter.switchToMonth();
                    calendarAdapter.notifyDataSetChanged();
                    params.setMargins(0, dip2px(getContext(), 270), 0, 0);//4个参数按顺序分别是左上右下
                }
                ly_data_view.setLayoutParams(params);
                ishigh = !ishigh;
            }
        });
        // Banner request for the current area. On a success code, it fills MABeanlist, sets the
        // click handling and starts the carousel.
        LingMeiApi.getBanner(getContext(), LocationManager.getInstance().getAreaId(), 7, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // The body is parsed only when ApiUtils.CheckCode returns 10000. Any other code
                // leaves the banner unchanged and only closes the dialog.
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        //banner列表赋值
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        // Clears the list first so that a repeat response does not duplicate
                        // pages.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {//配置点击事件
                            @Override
                            public void onPageClick(View view, int position) {
                                // Type "20" opens webUrl in a web view and type "10" opens the
                                // activity detail by activityId. Both cases act only when webUrl
                                // is not empty, and other types do nothing.
                                if (MABeanlist.get(position).getType().equals("20")) {//配置点击事件为企业
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {//判断webUrl是否为空
                                        LingMeiUIHelp.showqiyeWebView(getContext(), MABeanlist.get(position).getWebUrl());
                                    }
                                }
                                if (MABeanlist.get(position).getType().equals("10")) {//配置点击事件为活动
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {//判断webUrl是否为空
                                        LingMeiUIHelp.showactivity(getContext(), MABeanlist.get(position).getActivityId(), 0);
                                    }
                                }
                            }
                        });
                        // The creator gives each page its own BannerViewHolder, which inflates the
                        // item layout and loads that page's image.
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        // Starts auto-play. onResume starts it again after the fragment has been
                        // paused.
                        MZB_suyuanbanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideProgressDialog();
            }
        });
        // First calendar request. It sends "10" as a literal calendar type together with today's
        // date and page 1, and its success path is the only one that builds the calendar.
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, "10", darte, startNum, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        dataBeanList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray jsonArray1 = jodata.getJSONArray("monthActivityMessageValueList");
                        // Builds the header from darte. For example, 2017-03-08 becomes
                        // 2017年03月08日, then three spaces, the weekday, three spaces, and the lunar
                        // month and day from DateUtils.
                        tv_tv_data.setText(strToDate(darte) + "   " + DateUtils.getWeek(darte) + "   " + DateUtils.getLunarMonth(darte) + "" + DateUtils.getLunarDay(darte));
                        Gson gson = new Gson();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
                            }
                        }
                        // Each entry holds a date and an activity count, and the loop below turns
                        // these into the calendar's mark map.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            dataList.add(gson.fromJson(jsonArray1.get(i).toString(), DaBean.class));
                        }
                        // A new list adapter is built over dataBeanList. The item click listeners
                        // index the same list, so positions match.
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);
                        // The keys go through strToDateLong, so 2017-03-08 becomes 2017-3-8. Each
                        // value is that day's activity count as a string. A repeated date keeps
                        // the count of its last entry.
                        HashMap<String, String> markData = new HashMap<String, String>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            Log.d(TAG, "initMarkData: " + dd);
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        // initListener has to run before the adapter below is constructed, because
                        // the adapter receives onSelectDateListener as a constructor argument.
                        currentDate = new CalendarDate();//获取当前时间
                        initListener();
                        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day);
                        // Month layout, weeks starting on Sunday, each day drawn from the
                        // custom_day layout.
                        calendarAdapter = new CalendarViewAdapter(context, onSelectDateListener, CalendarAttr.CalendarType.MONTH, CalendarAttr.WeekArrayType.Sunday, customDayView);
                        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
                            @Override
                            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {
                            }
                        });
                        // Attaches the adapter to the pager, which is possible only now that the
                        // adapter exists.
                        initMonthPager();
                        // While ishigh is still true, initHeight collapses the calendar to one
                        // week with a 45 dp margin and sets ishigh to false. The next tap
                        // therefore expands it to the full month.
                        initHeight(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                        if (markData != null) {
                            calendarAdapter.setMarkData(markData);
                        }
                        // Finishes the setup chain; the method it calls has an empty body.
                        initToolbarClickListener();
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                hideProgressDialog();
            }
        });
        // Opens the detail of the tapped row. The position indexes dataBeanList, which is also the
        // list the adapter shows.
        rvToDoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LingMeiUIHelp.showactivity(getContext(), dataBeanList.get(position).getActivityId(), 0);//进入活动详情
            }
        });
        // A follow flag of "20" leads to a follow prompt, and any other value leads to an unfollow
        // prompt. When the request confirms with code 10000, the row's flag is set to the opposite
        // value; on failure the flag stays and a toast appears.
        rvToDoList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//活动关注列表 打开dialog
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (dataBeanList.get(position).getFollowFlag().equals("20")) {//20未关注 10已关注
                    DialogHelp.showDialog(getContext(), "确定关注此条活动？", new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, final Dialog dialog) {
                            LingMeiApi.userAddFollow(getContext(), dataBeanList.get(position).getActivityId(), "2", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    hideProgressDialog();
                                    dialog.dismiss();
                                    LMAppContext.getInstance().showToastShort("关注失败");
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, getContext()) == 10000) {//判断状态码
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
                            LingMeiApi.userAddFollow(getContext(), dataBeanList.get(position).getActivityId(), "2", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    dialog.dismiss();
                                    LMAppContext.getInstance().showToastShort("取消关注失败");
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, getContext()) == 10000) {//判断状态码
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
                // Returning true consumes the long press, so the item click does not also fire and
                // open the detail.
                return true;
            }
        });


        // Lifting always shows the full month and pressing always shows one week row, regardless
        // of ishigh, and each sets ishigh to match the shown mode.
        monthPager.setOnViewPagerTouchEventListener(new MyViewPager.OnViewPagerTouchEvent() {
            @Override
            public void onTouchUp() {
                Log.d(TAG, "action up");
                if (calendarAdapter == null) {
                    return;
                }

                params.setMargins(0, dip2px(getContext(), 270), 0, 0);//4个参数按顺序分别是左上右下
                ly_data_view.setLayoutParams(params);

                calendarAdapter.switchToMonth();
                calendarAdapter.notifyDataSetChanged();
                ishigh = true;
            }

            @Override
            public void onTouchDown() {
                if (calendarAdapter == null) {
                    return;
                }

                params.setMargins(0, dip2px(getContext(), 45), 0, 0);
                Log.d(TAG, "action down");
                ly_data_view.setLayoutParams(params);

                calendarAdapter.switchToWeek(monthPager.getRowIndex());
                calendarAdapter.notifyDataSetChanged();
                ishigh = false;
            }
        });
    }

    /**
     * Applies the same toggle as the list-area tap, but on a fresh params object. It then flips
     * ishigh, which leaves the flag describing the next toggle rather than the mode now shown.
     */
    private void initHeight(RelativeLayout.LayoutParams params) {
        if (ishigh) {
            calendarAdapter.switchToWeek(monthPager.getRowIndex());
            calendarAdapter.notifyDataSetChanged();
            params.setMargins(0, dip2px(getContext(), 45), 0, 0);//4个参数按顺序分别是左上右下
        } else {
            calendarAdapter.switchToMonth();
            calendarAdapter.notifyDataSetChanged();
            params.setMargins(0, dip2px(getContext(), 270), 0, 0);//4个参数按顺序分别是左上右下
        }
        ly_data_view.setLayoutParams(params);
        ishigh = !ishigh;

    }

    //日期转化为日 形如 2017-3-8
    public static String strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String ff = sDateFormat.format(strtodate);
        return ff;
    }


    //日期转化为日 形如 2017-03-08
    public static String strToDateLong(String strDate) {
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

    /**
     * Each tab resets paging to 1, sets clickType, changes the list title and the highlight
     * colours, and reloads both the list and the marks for darte through showdata2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_one:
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

            default:
                break;
        }
    }

    private void initToolbarClickListener() {
    }

    /**
     * Converts dp to whole pixels by rounding to the nearest pixel. At density 2.75, 45 dp gives
     * 45 × 2.75 + 0.5 = 124.25, which truncates to 124.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * createView has to run before onBind, because onBind loads the image into the view that
     * createView stores in mImageView.
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        private ScaleImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item1, null);
            mImageView = (ScaleImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PubBean data) {
            // Loads the page's imgUrl into the item's ScaleImageView.
            mImageView.load(data.getImgUrl().toString());
        }
    }

    /**
     * Called when a day is tapped. It sets calendarType to "30" for this request and for all later
     * ones, and reloads only the list. The calendar marks stay as they were, and startNum is sent
     * unchanged.
     */
    public void showdata(String data) {
        calendarType = "30";
        // The header is built from the darte field, not from the parameter. The date listener sets
        // darte before it calls this method, so the two match.
        tv_tv_data.setText(strToDate(darte) + "   " + DateUtils.getWeek(darte) + "   " + DateUtils.getLunarMonth(darte) + "" + DateUtils.getLunarDay(darte));
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, data, startNum, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        dataBeanList.clear();
                        // dataList is cleared here but not refilled, because this path does not
                        // rebuild the marks.
                        dataList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray jsonArray1 = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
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
     * Reloads the list and the calendar marks for the given date with the current clickType,
     * calendarType and startNum. Tab switches call it.
     */
    public void showdata2(String data) {
        tv_tv_data.setText(strToDate(darte) + "   " + DateUtils.getWeek(darte) + "   " + DateUtils.getLunarMonth(darte) + "" + DateUtils.getLunarDay(darte));
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, data, startNum, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        dataBeanList.clear();
                        dataList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray jsonArray1 = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
                            }
                        }
                        myFglistAdapter = new MyDatalistAdapter(getContext(), dataBeanList);
                        rvToDoList.setAdapter(myFglistAdapter);

                        myFglistAdapter.notifyDataSetChanged();

                        // Rebuilds the marks from the new month data, so switching tabs changes
                        // which days show counts.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            dataList.add(gson.fromJson(jsonArray1.get(i).toString(), DaBean.class));
                        }
                        HashMap<String, String> markData = new HashMap<String, String>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String dd = strToDateLong(dataList.get(i).getDate().toString());
                            markData.put(dd, dataList.get(i).getActivityCount().toString());
                        }
                        // Before the first calendar response the adapter is null, so the marks are
                        // skipped while the list still updates.
                        if (markData != null && calendarAdapter != null) {
                            calendarAdapter.setMarkData(markData);
                            calendarAdapter.notifyDataSetChanged();
                        }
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
     * onSelectDate records the tapped date, sets darte by joining the date's year, month and day
     * with hyphens, and reloads the list through showdata. onSelectOtherMonth moves the pager by
     * the offset the adapter reports.
     */
    private void initListener() {
        Log.d(TAG, "initListener: ");
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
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
     * Only records the date as currentDate. No request is sent from here.
     */
    private void refreshClickDate(CalendarDate date) {
        Log.d(TAG, "refreshClickDate: ");
        currentDate = date;
    }

    /**
     * 初始化monthPager
     */
    private void initMonthPager() {
        Log.d(TAG, "initMonthPager: ");
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off screen. Position 0 gives alpha 1, ±0.75 gives
                // sqrt(0.25) = 0.5, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * 滑动ViewPager的时候，根据页卡来获取当前页的日期
             */
            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // The pager position can exceed the adapter's page count, so it is reduced modulo
                // the count. For example, position 1000 with 3 pages picks page 1.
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
     * Resets the calendar to today. It requires the calendar adapter, which exists only after the
     * first calendar response.
     */
    public void onClickBackToDayBtn() {
        refreshMonthPager();
    }

    private void refreshMonthPager() {
        Log.d(TAG, "refreshMonthPager: ");
        // A new CalendarDate holds the current date, and the adapter redraws around it.
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
    }

    /**
     * The gesture callbacks other than onFling return false or do nothing, so they consume no
     * events.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Shows a toast when the fling moves more than 120 px vertically with any nonzero vertical
     * speed. Screen y grows downward, so y1 − y2 > 120 labels the fling as upward and y2 − y1 >
     * 120 as downward. The toast text starts with the horizontal velocity, and the method returns
     * false in every case.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        float x1 = e1.getX();//开始x的坐标
        float x2 = e2.getX();//结束x的坐标
        float y1 = e1.getY();//开始y的坐标
        float y2 = e2.getY();//结束y的坐标

        final float xDistance = 120;
        final float yVelocity = 0;

        if (y1 - y2 > xDistance && Math.abs(velocityY) > yVelocity) {

            Toast.makeText(getContext(), velocityX + "上滑", Toast.LENGTH_SHORT).show();
        } else if (y2 - y1 > xDistance && Math.abs(velocityY) > yVelocity) {
            Toast.makeText(getContext(), velocityX + "下滑", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Pull-to-refresh reloads page 1 for the current tab, type and date and replaces the list. It
     * does not touch the calendar marks. Every path finishes the refresh animation and enables
     * load-more again.
     */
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
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray jsonArray1 = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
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

    /**
     * Requests the next page and appends its rows to dataBeanList. The list is rebuilt from the
     * whole list, and the load-more animation is finished on every path.
     */
    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // The page number is raised before the request is sent, and it stays raised whatever the
        // result.
        startNum = startNum + 1;
        LingMeiApi.getActivitiesCalendar(getContext(), clickType, calendarType, darte, startNum, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                mRefreshLayout.finishLoadmore();
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("activityValueList");
                        JSONArray jsonArray1 = jodata.getJSONArray("monthActivityMessageValueList");
                        Gson gson = new Gson();

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dataBeanList.add(gson.fromJson(jsonArray.get(i).toString(), DataBean.class));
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

                }
                hideProgressDialog();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus can change many times. The initiated flag limits the calendar reset to the first
        // gain of focus once the calendar adapter exists.
        if (hasFocus && !initiated && calendarAdapter != null) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * Ends the analytics page named "日程页面" and pauses the banner so it does not auto-play while
     * the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日程页面");
        MobclickAgent.onPause(getContext());
        MZB_suyuanbanner.pause();
    }

    /**
     * Starts the analytics page under the same name used in onPause and restarts banner auto-play.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("日程页面");
        MobclickAgent.onResume(getContext());
        MZB_suyuanbanner.start();
    }
}
