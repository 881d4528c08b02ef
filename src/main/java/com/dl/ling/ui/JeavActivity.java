/*
 * Shows two pageable lists in one screen, activity rows (FollowBean) on one tab and enterprise
 * rows (QiBean) on the other, and lets the user select and delete rows on either tab. initView
 * wires the views and the pull-to-refresh layout. initData picks the starting tab from the
 * CurrentItem extra and loads page 1 of both lists through oneshow and twoshow, whose callbacks
 * append the parsed rows and rebuild the adapters. Each tab keeps its rows, selected ids, edit
 * flag, checked map and page counter in activity fields, which the adapter constructors also
 * change. A selection change is applied by building a new adapter with a position code: a row
 * index toggles that row, -3 selects all, -4 clears all and NOSELECT_STATE resets the checks.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FollowBean;
import com.dl.ling.bean.QiBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JeavActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Position code meaning no row was tapped. The adapters then set every checked flag to false
     * and show checkboxes only while that tab is in edit mode.
     */
    private static final int NOSELECT_STATE = -1;
    @InjectView(R.id.attend_title_layout)
    LinearLayout attend_title_layout;
    @InjectView(R.id.tvlist_allcheck)
    TextView tvlistAllcheck;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    ImageView list_allcheck;
    MyListView mylist_act;
    MyListView mylist_qiye;
    private TextView one;
    private TextView two;
    View bt_one_line;
    View bt_two_line;
    private ImageView iv_dongxiang_back;
    private RelativeLayout layout;
    private TextView delete;
    private OneMyAdapter oneadapter;
    /**
     * Ids of selected activity rows, in the order they were picked. listToString joins them for
     * the delete request, and they are cleared whenever edit mode starts or ends.
     */
    private ArrayList<String> oneselectid = new ArrayList<String>();
    /**
     * While true, a tap on an activity row toggles its selection instead of opening it, and both
     * refresh and load-more are refused with a toast.
     */
    private boolean oneisMultiSelect = false;
    TextView tv_salary;
    /**
     * Flipped by every select-all tap. The adapter also clears it when a row is unchecked, and
     * sets it once the number of selected ids equals the number of rows.
     */
    boolean oneisallselect = false;
    /**
     * Rows from every loaded page. They are cleared only when a page 1 response arrives.
     */
    private ArrayList<FollowBean> onearray = new ArrayList<FollowBean>();
    /**
     * Checked state keyed by row index rather than by id, and shared by every OneMyAdapter
     * instance. getView unboxes an entry for each visible position, so the constructors that take
     * a state code write an entry for every row.
     */
    private HashMap<Integer, Boolean> oneisChecked = new HashMap<Integer, Boolean>();
    private TwoMyAdapter twoadapter;
    /**
     * Enterprise-tab counterpart of oneselectid, holding enterprise ids for the delete request.
     */
    private ArrayList<String> twoselectid = new ArrayList<String>();
    private boolean twoisMultiSelect = false;
    private boolean twoisall = false;
    /**
     * Enterprise rows from every loaded page. They are cleared when a page 1 response arrives.
     */
    private ArrayList<QiBean> twoarray = new ArrayList<QiBean>();
    /**
     * Enterprise-tab counterpart of oneisChecked, read by TwoMyAdapter.getView for each position.
     */
    private HashMap<Integer, Boolean> twoisChecked = new HashMap<Integer, Boolean>();
    boolean twoisallselect = false;
    String TAG = "JeavActivity";
    /**
     * Active tab: 1 means the activity list, and any other value means the enterprise list.
     * onClickListener, onRefresh and onLoadmore branch on it.
     */
    int tagid = 1;
    /**
     * Becomes true once the first list's loaded size is not a multiple of 10, and twoisfoot does
     * the same for the second list. After that, load-more on that tab only closes the footer until
     * onRefresh clears the flag.
     */
    boolean isfoot = false;
    boolean twoisfoot = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jeav;
    }

    @Override
    protected void setTitleBar() {
        // Hands the injected title layout to ImmersionBar, so that the title is placed below the
        // immersive status bar.
        ImmersionBar.setTitleBar(this, attend_title_layout);
    }

    /**
     * Switches tabs by setting tagid, list visibility, tab text colours and underline colours.
     * When the tab being left is in edit mode, edit mode is carried over to the tab being opened.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_one:
                Log.d(TAG, "onClick: oneisMultiSelect" + oneisMultiSelect);
                Log.d(TAG, "onClick: twoisMultiSelect" + twoisMultiSelect);
                tagid = 1;
                mylist_act.setVisibility(View.VISIBLE);
                mylist_qiye.setVisibility(View.GONE);
                one.setTextColor(getResources().getColor(R.color.cc));
                two.setTextColor(getResources().getColor(R.color.text));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
                // Runs only when the enterprise tab is in edit mode. Its selection is cleared with
                // code -4, and the activity tab then enters edit mode with no rows checked.
                // twoisMultiSelect stays true, so both tabs remain in edit mode.
                if (twoisMultiSelect == true) {
                    twoselectid.clear();
                    twoadapter = new TwoMyAdapter(this, twoarray, -4);
                    mylist_qiye.setAdapter(twoadapter);
                    list_allcheck.setImageResource(R.drawable.pay_bt_end);
                    oneisMultiSelect = true;
                    oneselectid.clear();
                    for (int i = 0; i < onearray.size(); i++) {
                        oneadapter.isCheckBoxVisible.put(i, View.VISIBLE);
                    }
                    oneadapter = new OneMyAdapter(this, onearray, NOSELECT_STATE);
                    mylist_act.setAdapter(oneadapter);

                }
                break;
            case R.id.bt_two:
                tagid = 2;
                mylist_act.setVisibility(View.GONE);
                mylist_qiye.setVisibility(View.VISIBLE);
                one.setTextColor(getResources().getColor(R.color.text));
                two.setTextColor(getResources().getColor(R.color.cc));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
                // Mirror of the branch above. When the activity tab is in edit mode, its checks
                // are reset and the enterprise tab enters edit mode with nothing checked.
                if (oneisMultiSelect == true) {
                    oneselectid.clear();
                    oneadapter = new OneMyAdapter(this, onearray, NOSELECT_STATE);
                    mylist_act.setAdapter(oneadapter);
                    list_allcheck.setImageResource(R.drawable.pay_bt_end);
                    twoisMultiSelect = true;
                    twoselectid.clear();
                    for (int i = 0; i < twoarray.size(); i++) {
                        twoadapter.isCheckBoxVisible.put(i, View.VISIBLE);
                    }
                    twoadapter = new TwoMyAdapter(this, twoarray, NOSELECT_STATE);
                    mylist_qiye.setAdapter(twoadapter);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Joins the items' toString values with commas and no trailing comma. For example,
     * ["7","12","30"] gives "7,12,30". A null or empty list produces no characters.
     */
    public static String listToString(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Finds the views that are not injected and attaches listeners. The select-all image and text,
     * the delete button and the edit label share onClickListener, while the two tab labels use the
     * activity's own onClick.
     */
    @Override
    public void initView() {
        one = (TextView) findViewById(R.id.bt_one);
        two = (TextView) findViewById(R.id.bt_two);
        tv_salary = (TextView) findViewById(R.id.tv_salary);
        mylist_act = (MyListView) findViewById(R.id.mylist_act);
        mylist_qiye = (MyListView) findViewById(R.id.mylist_qiye);
        list_allcheck = (ImageView) findViewById(R.id.list_allcheck);
        layout = (RelativeLayout) findViewById(R.id.rl_attent_mes);
        delete = (TextView) findViewById(R.id.btn_delete);
        list_allcheck.setOnClickListener(onClickListener);
        tvlistAllcheck.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        tv_salary.setOnClickListener(onClickListener);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With auto load-more off, onLoadmore runs from an explicit pull on the footer rather than
        // whenever the list end is reached.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        bt_one_line = (View) findViewById(R.id.bt_one_line);
        bt_two_line = (View) findViewById(R.id.bt_two_line);
        iv_dongxiang_back = (ImageView) findViewById(R.id.seach_title_back);
        iv_dongxiang_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        one.setOnClickListener(this);
        two.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing or zero CurrentItem extra opens the activity tab, and any other value opens
        // the enterprise tab. Both lists are loaded from page 1 either way, so switching tabs
        // later sends no request.
        if (getIntent().getIntExtra("CurrentItem", 0) == 0) {
            tagid = 1;
            mylist_act.setVisibility(View.VISIBLE);
            mylist_qiye.setVisibility(View.GONE);
            one.setTextColor(getResources().getColor(R.color.cc));
            two.setTextColor(getResources().getColor(R.color.text));
            bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
            bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tagid = 2;
            mylist_act.setVisibility(View.GONE);
            mylist_qiye.setVisibility(View.VISIBLE);
            two.setTextColor(getResources().getColor(R.color.cc));
            one.setTextColor(getResources().getColor(R.color.text));
            bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
            bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
        }
        oneshow(1);
        // In edit mode a tap rebuilds the adapter with the tapped index, which toggles that row's
        // check and its id in oneselectid. Otherwise the row's activity id is passed to
        // LingMeiUIHelp.showactivity.
        mylist_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (oneisMultiSelect) {
                    oneadapter = new OneMyAdapter(JeavActivity.this, onearray, i);
                    mylist_act.setAdapter(oneadapter);
                } else {
                    LingMeiUIHelp.showactivity(JeavActivity.this, onearray.get(i).getActivityId(), 0);
                }
            }
        });

        twoshow(1);
        // In edit mode a tap toggles the tapped enterprise row through a new adapter. Otherwise
        // the row's web URL is passed to LingMeiUIHelp.showqiyeWebView.
        mylist_qiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (twoisMultiSelect) {
                    twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, i);
                    mylist_qiye.setAdapter(twoadapter);
                } else {
                    LingMeiUIHelp.showqiyeWebView(JeavActivity.this, twoarray.get(i).getWebUrl());
                }
            }
        });

    }


    /**
     * 二、显示关注
     */
    public void twoshow(final int pagnum) {
        Log.d(TAG, "show: " + pagnum);
        // Requests page pagnum of the enterprise list with the "50" argument, while oneshow passes
        // "40" for the activity list. onError only logs, so a failed request leaves the rows, the
        // counter and the end flag unchanged.
        LingMeiApi.getMyOperation(JeavActivity.this, "50", pagnum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The page is applied only when CheckCode returns 10000. Any other result leaves
                // everything as it was.
                if (ApiUtils.CheckCode(response, JeavActivity.this) == 10000) {
                    // twonum holds the next page to request. After onRefresh sets it to 1 and
                    // loads page 1, a success makes it 2, so the next onLoadmore asks for page 2.
                    // It is increased before parsing, so a JSONException still advances it.
                    twonum++;

                    try {
                        // A page 1 response replaces the rows, and any later page appends to them.
                        // Here the clear sits inside the try, so malformed JSON leaves the old
                        // rows in place.
                        if (pagnum == 1) {
                            twoarray.clear();
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("enterpriseList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            twoarray.add(gson.fromJson(jsonArray.get(i).toString(), QiBean.class));
                        }
                        // Shows the edit label once the list holds at least one row. Nothing in
                        // this method hides it again.
                        if (twoarray.size() > 0) {
                            tv_salary.setVisibility(View.VISIBLE);
                        }
                        // A total that is not a multiple of 10 counts as the last page. For
                        // example, 20 rows plus 7 more gives 27, so twoisfoot becomes true and
                        // load-more stops. Exactly 30 rows leaves it false, and another page is
                        // requested.
                        if (twoarray.size() % 10 != 0) {
                            twoisfoot = true;
                        }
                        // A fresh adapter built with NOSELECT_STATE sets every checked flag to
                        // false for the new row set. Any selection in progress on this tab is
                        // therefore dropped.
                        twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, NOSELECT_STATE);
                        mylist_qiye.setAdapter(twoadapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });


    }

    /**
     * Next page to request for each tab. The counters start at 1 because initData loads page 1
     * directly, and each success moves them on by one.
     */
    int onenum = 1;
    int twonum = 1;

    /**
     * 一、显示收藏
     */

    public void oneshow(final int pagnum) {
        // Same flow as twoshow, but for the activity list: it reads data.activityList into
        // FollowBean rows and sets isfoot.
        LingMeiApi.getMyOperation(JeavActivity.this, "40", pagnum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, JeavActivity.this) == 10000) {
                    onenum++;
                    // The clear sits outside the try, so a page 1 response empties the list even
                    // if parsing then fails.
                    if (pagnum == 1) {
                        onearray.clear();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("activityList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            onearray.add(gson.fromJson(jsonArray.get(i).toString(), FollowBean.class));
                        }
                        if (onearray.size() > 0) {
                            tv_salary.setVisibility(View.VISIBLE);
                        }
                        if (onearray.size() % 10 != 0) {
                            isfoot = true;
                        }
                        oneadapter = new OneMyAdapter(JeavActivity.this, onearray, NOSELECT_STATE);
                        mylist_act.setAdapter(oneadapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }

    /**
     * Handles select-all, delete and the edit label for the tab that tagid names. The edit label
     * toggles edit mode on both tabs within a single tap.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tagid == 1) {
                switch (v.getId()) {
                    case R.id.list_allcheck:
                    case R.id.tvlist_allcheck:
                        // Select-all alternates between code -4, which unchecks all rows and
                        // empties oneselectid, and code -3, which checks every row and copies
                        // every activity id in list order. Outside edit mode the adapter matches
                        // neither code and leaves the checks alone, but the flag and the icon
                        // still flip.
                        if (oneisallselect) {
                            oneadapter = new OneMyAdapter(JeavActivity.this, onearray, -4);
                            mylist_act.setAdapter(oneadapter);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        } else {
                            list_allcheck.setImageResource(R.drawable.pay_bt_start);
                            oneadapter = new OneMyAdapter(JeavActivity.this, onearray, -3);
                            mylist_act.setAdapter(oneadapter);
                        }
                        oneisallselect = !oneisallselect;
                        break;
                    case R.id.btn_delete:
                        // A delete ends edit mode on both tabs, as 编辑 started it on both.
                        oneisMultiSelect = false;
                        twoisMultiSelect = false;
                        // The enterprise tab's selection is dropped, and its adapter is rebuilt
                        // with hidden checkboxes because twoisMultiSelect is now false.
                        twoselectid.clear();
                        twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, NOSELECT_STATE);
                        mylist_qiye.setAdapter(twoadapter);
                        // A request is sent only when ids are selected. With none selected, the
                        // tab just reloads page 1 and hides the rl_attent_mes panel.
                        if (oneselectid.size() != 0) {
                            // Sends the "20" argument with the comma-joined ids. The list reloads
                            // only if CheckCode returns 10000. The empty onError leaves edit mode
                            // off but the rows, the panel and the selected ids unchanged.
                            LingMeiApi.deleteBrowsingHistory(JeavActivity.this, "20", listToString(oneselectid), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, JeavActivity.this) == 10000) {
                                        oneisMultiSelect = false;
                                        for (int i = 0; i < onearray.size(); i++) {
                                            for (int j = 0; j < oneselectid.size(); j++) {

                                                if (onearray.get(i).equals(oneselectid.get(j))) {
                                                    onearray.remove(i);
                                                }
                                            }
                                        }
                                        oneselectid.clear();
                                        // Reloading page 1 clears and refills onearray and
                                        // rebuilds the adapter with no checks, so the displayed
                                        // rows come from the server reply.
                                        oneshow(1);
                                        layout.setVisibility(View.GONE);
                                        list_allcheck.setImageResource(R.drawable.pay_bt_end);
                                    }
                                }
                            });
                        } else {
                            oneselectid.clear();
                            oneshow(1);
                            layout.setVisibility(View.GONE);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        }
                        // The label goes back to 编辑 as soon as the request is sent, before the
                        // server has replied.
                        tv_salary.setText("编辑");
                        break;
                    // Toggles edit mode on both tabs, enterprise half first and then activity
                    // half. Each half turns its flag on if it was off and off if it was on, so two
                    // flags that differ swap rather than align. The label and the panel end up as
                    // the activity half, which runs last, leaves them.
                    case R.id.tv_salary://编辑
                        if (twoisMultiSelect == false) {
                            tv_salary.setText("完成");
                            twoisMultiSelect = true;
                            twoselectid.clear();
                            layout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < twoarray.size(); i++) {
                                twoadapter.isCheckBoxVisible.put(i, View.VISIBLE);
                            }
                            twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, NOSELECT_STATE);
                            mylist_qiye.setAdapter(twoadapter);
                        } else {
                            tv_salary.setText("编辑");
                            twoisMultiSelect = false;
                            twoselectid.clear();
                            tv_salary.setVisibility(View.VISIBLE);
                            twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, NOSELECT_STATE);
                            mylist_qiye.setAdapter(twoadapter);
                            layout.setVisibility(View.GONE);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        }

                        if (oneisMultiSelect == false) {
                            tv_salary.setText("完成");
                            oneisMultiSelect = true;
                            oneselectid.clear();
                            layout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < onearray.size(); i++) {
                                oneadapter.isCheckBoxVisible.put(i, View.VISIBLE);
                            }
                            oneadapter = new OneMyAdapter(JeavActivity.this, onearray, NOSELECT_STATE);
                            mylist_act.setAdapter(oneadapter);
                        } else {
                            tv_salary.setText("编辑");
                            oneisMultiSelect = false;
                            oneselectid.clear();
                            tv_salary.setVisibility(View.VISIBLE);
                            oneadapter = new OneMyAdapter(JeavActivity.this, onearray, NOSELECT_STATE);
                            mylist_act.setAdapter(oneadapter);
                            layout.setVisibility(View.GONE);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        }

                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.list_allcheck:
                    case R.id.tvlist_allcheck:
                        // Unlike the activity tab, clearing here needs both twoisallselect and
                        // twoisMultiSelect. In every other case code -3 is used, and it checks the
                        // rows only while in edit mode.
                        if (twoisallselect && twoisMultiSelect) {
                            twoselectid.clear();
                            twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, -4);
                            mylist_qiye.setAdapter(twoadapter);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        } else {
                            list_allcheck.setImageResource(R.drawable.pay_bt_start);
                            twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, -3);
                            mylist_qiye.setAdapter(twoadapter);
                        }
                        twoisallselect = !twoisallselect;
                        break;
                    // Unlike the activity tab, the "30" request is sent even with no ids selected.
                    // Edit mode on both tabs ends only after CheckCode returns 10000, followed by
                    // page 1 being reloaded and a short toast. On failure everything stays in edit
                    // mode.
                    case R.id.btn_delete://删除
                        LingMeiApi.deleteBrowsingHistory(JeavActivity.this, "30", listToString(twoselectid), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Log.d(TAG, "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                if (ApiUtils.CheckCode(response, JeavActivity.this) == 10000) {
                                    twoisMultiSelect = false;
                                    oneisMultiSelect = false;
                                    oneselectid.clear();
                                    oneadapter = new OneMyAdapter(JeavActivity.this, onearray, NOSELECT_STATE);
                                    mylist_act.setAdapter(oneadapter);
                                    for (int i = 0; i < twoarray.size(); i++) {
                                        for (int j = 0; j < twoselectid.size(); j++) {

                                            if (twoarray.get(i).equals(twoselectid.get(j))) {
                                                twoarray.remove(i);
                                            }
                                        }
                                    }
                                    twoshow(1);
                                    twoselectid.clear();
                                    tv_salary.setText("编辑");
                                    layout.setVisibility(View.GONE);
                                    LMAppContext.getInstance().showToastShort("取消关注成功");
                                    list_allcheck.setImageResource(R.drawable.pay_bt_end);
                                }
                            }
                        });
                        break;
                    // Same two-tab toggle as on the activity tab, but with the activity half
                    // first. Here the label text and the panel visibility follow the enterprise
                    // flag.
                    case R.id.tv_salary:
                        if (oneisMultiSelect == false) {
                            tv_salary.setText("完成");
                            oneisMultiSelect = true;
                            oneselectid.clear();
                            layout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < onearray.size(); i++) {
                                oneadapter.isCheckBoxVisible.put(i, View.VISIBLE);
                            }
                            oneadapter = new OneMyAdapter(JeavActivity.this, onearray, NOSELECT_STATE);
                            mylist_act.setAdapter(oneadapter);
                        } else {
                            tv_salary.setText("编辑");
                            oneisMultiSelect = false;
                            oneselectid.clear();
                            tv_salary.setVisibility(View.VISIBLE);
                            oneadapter = new OneMyAdapter(JeavActivity.this, onearray, NOSELECT_STATE);
                            mylist_act.setAdapter(oneadapter);
                            layout.setVisibility(View.GONE);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        }
                        if (twoisMultiSelect == false) {
                            tv_salary.setText("完成");
                            twoisMultiSelect = true;
                            twoselectid.clear();
                            layout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < twoarray.size(); i++) {
                                twoadapter.isCheckBoxVisible.put(i, View.VISIBLE);
                            }
                            twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, NOSELECT_STATE);
                            mylist_qiye.setAdapter(twoadapter);
                        } else {
                            tv_salary.setText("编辑");
                            twoisMultiSelect = false;
                            twoselectid.clear();
                            tv_salary.setVisibility(View.VISIBLE);
                            twoadapter = new TwoMyAdapter(JeavActivity.this, twoarray, NOSELECT_STATE);
                            mylist_qiye.setAdapter(twoadapter);
                            layout.setVisibility(View.GONE);
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Adapter for activity rows. Its constructor also applies the selection change encoded by
     * position to the shared fields oneisChecked, oneselectid and oneisallselect. The activity
     * builds a new instance for every change instead of updating an existing one.
     */
    class OneMyAdapter extends BaseAdapter {
        private android.view.LayoutInflater inflater;
        private ArrayList<FollowBean> list;
        private HashMap<Integer, Integer> isCheckBoxVisible;

        public OneMyAdapter(Context context, ArrayList<FollowBean> messagePlans, int position) {
            this.inflater = android.view.LayoutInflater.from(context);
            this.list = messagePlans;
            // Each new instance starts with every checkbox gone. The branches below make the
            // checkboxes visible when the tab is in edit mode.
            isCheckBoxVisible = new HashMap<Integer, Integer>();
            for (int i = 0; i < messagePlans.size(); i++) {
                isCheckBoxVisible.put(i, View.GONE);
            }

            // Replaces the selection with the id of every row in list order.
            if (oneisMultiSelect == true && position == -3) {
                Log.d(TAG, "MyAdapter: 全选");
                oneselectid.clear();
                for (int i = 0; i < messagePlans.size(); i++) {
                    oneisChecked.put(i, true);
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    oneselectid.add(messagePlans.get(i).getActivityId());
                }
            } else if (oneisMultiSelect == true && position == -4) {
                Log.d(TAG, "MyAdapter: 全不选");

                for (int i = 0; i < messagePlans.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    oneisChecked.put(i, false);
                }
                oneselectid.clear();
            } else if (oneisMultiSelect == false && position == NOSELECT_STATE) {
                Log.d(TAG, "MyAdapter:  不是多选状态");

                for (int i = 0; i < messagePlans.size(); i++) {
                    oneisChecked.put(i, false);
                }
            } else if (oneisMultiSelect == true && position == NOSELECT_STATE) {

                Log.d(TAG, "MyAdapter:  多选状态");
                for (int i = 0; i < messagePlans.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    oneisChecked.put(i, false);
                }
            } else if (position >= 0) {
                Log.d(TAG, "MyAdapter: .isChecked,size" + oneisChecked.size());
                Log.d(TAG, "danxuan" + onearray.get(position).getActivityId());
                for (int i = 0; i < messagePlans.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                }
                Log.d(TAG, "MyAdapter: position" + position);
                if (oneisMultiSelect) {
                    if (oneisChecked.get(position)) {
                        Log.d(TAG, "danxuan  false" + "array.size()" + onearray.size());
                        oneisChecked.put(position, false);
                        Log.d(TAG, "MyAdapter: selectid" + oneselectid.size());
                        // remove(Object) drops the first equal id. Since the add path stores each
                        // id once, the row's id is gone after this loop.
                        if (oneselectid.size() != 0) {
                            for (int i = 0; i < oneselectid.size(); i++) {
                                Log.d(TAG, "MyAdapter: selectidfor");

                                if (onearray.get(position).getActivityId().equals(oneselectid.get(i))) {
                                    oneselectid.remove("" + onearray.get(position).getActivityId());
                                    Log.d(TAG, "MyAdapter: selectid.remove");

                                }
                            }
                        }
                        Log.d(TAG, "MyAdapter: selectid" + oneselectid.size());

                        if (oneisallselect) {
                            Log.d(TAG, "MyAdapter: isallselect");
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                            oneisallselect = false;
                        }
                    } else {
                        Log.d(TAG, "danxuan  true" + "array.size()" + onearray.size());

                        oneisChecked.put(position, true);
                        Log.d(TAG, "MyAdapter: selectid" + oneselectid.size());
                        if (oneselectid.size() == 0) {
                            oneselectid.add("" + onearray.get(position).getActivityId());
                        } else if (!oneselectid.contains("" + onearray.get(position).getActivityId())) {
                            // add the id only once
                            oneselectid.add("" + onearray.get(position).getActivityId());
                            Log.d(TAG, "MyAdapter:  selectid.add");
                        }
                        Log.d(TAG, "MyAdapter: selectid" + oneselectid.size());
                        // The sizes match only when every row is selected. For example, with 3
                        // rows whose ids are 4, 9 and 11, tapping all three gives size 3 and
                        // switches the select-all icon on.
                        if (oneselectid.size() == onearray.size()) {
                            Log.d(TAG, "MyAdapter: oneselectid.size() == array.size()");
                            list_allcheck.setImageResource(R.drawable.pay_bt_start);
                            oneisallselect = true;
                        }
                    }
                }
            }
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the ViewHolder tagged on a recycled row. It then binds the title, the create date
         * formatted by DateUtils, the first image and this position's checkbox state and
         * visibility.
         */
        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_mes, null);
                viewHolder.iv_noticpic = (NetImageView) convertView.findViewById(R.id.iv_noticpic);
                viewHolder.tv_Name = (TextView) convertView.findViewById(R.id.tv_notictitle);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_noticdata);
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.check);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FollowBean messageBean = list.get(position);
            viewHolder.tv_Name.setText(messageBean.getTitle().toString());
            viewHolder.tv_time.setText(DateUtils.getStrTime2(messageBean.getCreateDate().toString()));
            // The first image URL goes both to ImageLoader and to NetImageView.load. Each row
            // therefore needs a non-empty image list, because get(0) is read.
            ImageLoader.getInstance().displayImage(messageBean.getImageValueList().get(0).getImgUrl().toString(), viewHolder.iv_noticpic);
            viewHolder.iv_noticpic.load(messageBean.getImageValueList().get(0).getImgUrl().toString());
            viewHolder.tv_Name.setClickable(false);
            viewHolder.tv_time.setClickable(false);
            // Both lookups unbox map entries, so every position shown must have been stored by the
            // constructor that built this adapter or by an earlier one.
            viewHolder.cb.setChecked(oneisChecked.get(position));
            viewHolder.cb.setVisibility(isCheckBoxVisible.get(position));
            return convertView;
        }


        /**
         * Caches the row's child views at inflation, so that recycled rows skip findViewById.
         */
        class ViewHolder {
            public NetImageView iv_noticpic;
            public CheckBox cb;
            public TextView tv_Name;
            public TextView tv_time;
            public TextView tv_status;
        }
    }

    /**
     * Enterprise-row counterpart of OneMyAdapter. It drives twoisChecked, twoselectid and
     * twoisallselect with the same position codes, and point keeps the code it was built with.
     */
    class TwoMyAdapter extends BaseAdapter {
        private android.view.LayoutInflater inflater;
        private ArrayList<QiBean> list = new ArrayList<>();
        private HashMap<Integer, Integer> isCheckBoxVisible;
        int point;

        public TwoMyAdapter(Context context, ArrayList<QiBean> listItems, int position) {
            this.inflater = android.view.LayoutInflater.from(context);
            this.list = listItems;
            this.point = position;
            isCheckBoxVisible = new HashMap<Integer, Integer>();
            for (int i = 0; i < listItems.size(); i++) {
                Log.d(TAG, "MyAdapter: isCheckBoxVisible");
                isCheckBoxVisible.put(i, View.GONE);
            }
            // Select-all rebuilds twoselectid from every row's enterprise id in list order and
            // checks every row.
            if (twoisMultiSelect == true && position == -3) {

                Log.d(TAG, "MyAdapter: 全选");
                twoselectid.clear();
                for (int i = 0; i < listItems.size(); i++) {
                    twoisChecked.put(i, true);
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    twoselectid.add(listItems.get(i).getEnterpriseId());
                }
            } else if (twoisMultiSelect == true && position == -4) {
                Log.d(TAG, "MyAdapter: 全不选");

                for (int i = 0; i < listItems.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    twoisChecked.put(i, false);
                }
                twoselectid.clear();
            } else if (twoisMultiSelect == false && position == NOSELECT_STATE) {
                Log.d(TAG, "MyAdapter:  不是多选状态");

                for (int i = 0; i < listItems.size(); i++) {
                    twoisChecked.put(i, false);
                }
            } else if (twoisMultiSelect == true && position == NOSELECT_STATE) {
                Log.d(TAG, "MyAdapter:  多选状态");

                for (int i = 0; i < listItems.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    twoisChecked.put(i, false);
                }
            } else if (position >= 0) {
                Log.d(TAG, "MyAdapter: .isChecked,size" + twoisChecked.size());
                Log.d(TAG, "danxuan" + twoarray.get(position).getEnterpriseId());
                for (int i = 0; i < listItems.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                }
                Log.d(TAG, "MyAdapter: position" + position);
                if (twoisMultiSelect) {
                    if (twoisChecked.get(position)) {
                        Log.d(TAG, "danxuan  false" + "array.size()" + twoarray.size());
                        twoisChecked.put(position, false);
                        Log.d(TAG, "MyAdapter: selectid" + twoselectid.size());
                        if (twoselectid.size() != 0) {
                            for (int i = 0; i < twoselectid.size(); i++) {
                                Log.d(TAG, "MyAdapter: selectidfor");

                                if (twoarray.get(position).getEnterpriseId().equals(twoselectid.get(i))) {
                                    twoselectid.remove("" + twoarray.get(position).getEnterpriseId());
                                    Log.d(TAG, "MyAdapter: selectid.remove");

                                }
                            }
                        }
                        Log.d(TAG, "MyAdapter: selectid" + twoselectid.size());

                        if (twoisallselect) {
                            Log.d(TAG, "MyAdapter: isallselect");
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                            twoisallselect = false;
                        }
                    } else {
                        Log.d(TAG, "danxuan  true" + "array.size()" + twoarray.size());

                        twoisChecked.put(position, true);
                        Log.d(TAG, "MyAdapter: selectid" + twoselectid.size());
                        if (twoselectid.size() == 0) {
                            twoselectid.add("" + twoarray.get(position).getEnterpriseId());
                        } else if (!twoselectid.contains("" + twoarray.get(position).getEnterpriseId())) {
                            // add the id only once
                            twoselectid.add("" + twoarray.get(position).getEnterpriseId());
                            Log.d(TAG, "MyAdapter:  selectid.add");
                        }
                        Log.d(TAG, "MyAdapter: selectid" + twoselectid.size());
                        // Reaching the row count means every enterprise row is selected. For
                        // example, 5 rows with 5 distinct ids switches the select-all icon on.
                        if (twoselectid.size() == twoarray.size()) {
                            Log.d(TAG, "MyAdapter: selectid.size() == array.size()");
                            list_allcheck.setImageResource(R.drawable.pay_bt_start);
                            twoisallselect = true;
                        }
                    }
                }
            }
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds the enterprise name, label and logo. The checkbox takes its checked state from the
         * shared twoisChecked map and its visibility from this instance's map.
         */
        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_attion_qiye, null);
                viewHolder.tv_ation_qimg = (NetImageView) convertView.findViewById(R.id.tv_ation_qimg);
                viewHolder.tv_ation_qiye = (TextView) convertView.findViewById(R.id.tv_ation_qiye);
                viewHolder.tv_ation_qiyelogo = (TextView) convertView.findViewById(R.id.tv_ation_qiyelogo);
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.check);
                viewHolder.ly_qiye_ction = (LinearLayout) convertView.findViewById(R.id.ly_qiye_ction);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            QiBean messageBean = list.get(position);
            viewHolder.tv_ation_qiye.setText(messageBean.getEnterpriseName().toString());
            viewHolder.tv_ation_qiyelogo.setText(messageBean.getEnterpriseLabel().toString());
            viewHolder.cb.setChecked(twoisChecked.get(position));
            viewHolder.tv_ation_qimg.load(messageBean.getEnterpriseImageUrl().toString());
            viewHolder.cb.setVisibility(isCheckBoxVisible.get(position));
            return convertView;
        }


        class ViewHolder {
            public CheckBox cb;
            public NetImageView tv_ation_qimg;
            public TextView tv_ation_qiye;
            public TextView tv_ation_qiyelogo;

            LinearLayout ly_qiye_ction;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Clears both end flags first, so a refresh re-arms load-more on both tabs even when edit mode
     * blocks the reload itself. Otherwise it resets the active tab's counter to 1 and reloads page
     * 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isfoot = false;
        twoisfoot = false;
        if (oneisMultiSelect || twoisMultiSelect) {
            LMAppContext.getInstance().showToastShort("请先退出编辑");
            mRefreshLayout.finishRefresh();
        } else {
            if (tagid == 1) {
                onenum = 1;
                oneshow(onenum);
                // finishRefresh runs right after the asynchronous request is queued, so the header
                // closes before the new rows arrive.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            } else {
                twonum = 1;
                twoshow(twonum);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the active tab's end flag is set, a pull only closes the footer and sends no request.
        if (!(tagid == 1 ? isfoot : twoisfoot)) {
            // Edit mode blocks paging with the same toast as onRefresh, so a page load cannot
            // replace the adapter while rows are being selected.
            if (oneisMultiSelect || twoisMultiSelect) {
                LMAppContext.getInstance().showToastShort("请先退出编辑");
                mRefreshLayout.finishLoadmore();
            } else {
                if (tagid == 1) {
                    // Requests page onenum, which the last successful load advanced. The footer is
                    // closed at once rather than when the reply comes.
                    oneshow(onenum);
                    mRefreshLayout.finishLoadmore();
                } else {
                    twoshow(twonum);
                    mRefreshLayout.finishLoadmore();
                }
            }
        } else {
            mRefreshLayout.finishLoadmore();
            // resetNoMoreData returns the footer to its normal state. Only the tab's end flag
            // stops further requests until the next refresh clears it.
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * Sets onenum to 0 before the base teardown and leaves twonum unchanged.
     */
    @Override
    public void onDestroy() {
        onenum = 0;
        super.onDestroy();
    }

}
