/*
 * Drives a search screen over four result categories, chosen by the string field tag: activities
 * "1", companies "2", origin tracing "3" and live items "4". Before any search, firstShow fills a
 * hot-keyword grid and a history list from one lodingSearchPage response. A search can start from
 * the search button, the keyboard search key, a hot word, a history entry or a category tab. Each
 * of these fills the shared SeachBean custombean and calls pick, which resets paging, sends the
 * request and rebuilds the result list for the searchType the server returns. initData also
 * fetches the tag list for each category, and each reply builds one DropDownMenu whose filter
 * clicks write into custombean and call pick again. onRefresh and onLoadmore reuse custombean, and
 * load-more stops once isfoot is set.
 */
package com.dl.ling.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.ConstellationAdapter;
import com.dl.ling.adapter.FirstMyAdapter;
import com.dl.ling.adapter.GirdDropDownAdapter;
import com.dl.ling.adapter.SeachDataAdapter;
import com.dl.ling.adapter.SyListPublicAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.QiBean;
import com.dl.ling.bean.SeachBean;
import com.dl.ling.bean.SeachLiveBean;
import com.dl.ling.bean.SearchSYBean;
import com.dl.ling.location.LocationManager;
import com.dl.ling.utils.TimeZoneUtil;
import com.dl.ling.view.DropDownMenu;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class SeachActivity extends BaseActivity implements OnRefreshLoadmoreListener, View.OnClickListener {
    /**
     * Title bar container; initImmersionBar hands it to ImmersionBar so the status bar height is
     * accounted for above it.
     */
    @InjectView(R.id.seache_title_layout)
    LinearLayout seache_title_layout;
    @InjectView(R.id.search_back)
    ImageView search_back;

    @InjectView(R.id.ed_seachtext)
    EditText ed_seachtext;

    @InjectView(R.id.text_seachbt)
    TextView text_seachbt;
    //热搜
    List<MABean.VaBean> SeachImgBean = new ArrayList<>();
    //历史记录
    List<MABean.VaBean> SeachtextBean = new ArrayList<>();
    /**
     * Log tag for the request error and result-size messages written by this activity.
     */
    String TAG = "SeachActivity";
    /**
     * Created with the activity, so textView_change and tagtextseach can call notifyDataSetChanged
     * on it even before firstShow attaches it to the hot-word grid; it reads SeachImgBean directly
     * rather than a copy.
     */
    MyGvAdapter myGvAdapter = new MyGvAdapter();
    @InjectView(R.id.rl_seach_index)
    RelativeLayout rl_seach_index;
    @InjectView(R.id.mygv_seach)
    MyGridView mygv_seach;
    @InjectView(R.id.textView_change)
    TextView textView_change;
    /**
     * Stays false until the search button is pressed or a pick response succeeds. While false, tab
     * clicks only reload hot words through tagtextseach, and refresh or load-more work on the
     * history list, provided no category tag id is set either.
     */
    boolean isSearch = false;
    /**
     * Page number for history load-more. firstShow resets it to 1; onLoadmore increments it before
     * the request and decrements it again on error or on a non-success code, so a failed page is
     * retried on the next pull.
     */
    int hisNum = 1;
    /**
     * Page number of the current search, sent as startNum. pick resets it to 1; onLoadmore
     * increments it before each request and rolls it back on failure.
     */
    int pageye = 1;

    /**
     * History list; firstShow gives it a fresh MeanAdapter on every successful load.
     */
    @InjectView(R.id.lv_seachis)
    MyListView lv_seachis;
    @InjectView(R.id.textView_delehis)
    TextView textView_delehis;

    /**
     * Result list shared by all four categories; pick and onLoadmore swap its adapter and
     * item-click listener according to the searchType in each response.
     */
    @InjectView(R.id.lv_seach_get)
    MyListView lv_seach_get;
    @InjectView(R.id.tv_seach_act)
    Button tv_seach_act;
    @InjectView(R.id.tv_seach_live)
    Button tv_seach_live;
    @InjectView(R.id.tv_seach_suyuan)
    Button tv_seach_suyuan;
    @InjectView(R.id.tv_seach_qiye)
    Button tv_seach_qiye;
    @InjectView(R.id.ly_seachhis)
    LinearLayout ly_seachhis;
    @InjectView(R.id.ly_seach_hot)
    LinearLayout ly_seach_hot;

    @InjectView(R.id.view_seach_act)
    View view_seach_act;
    @InjectView(R.id.view_seach_live)
    View view_seach_live;
    @InjectView(R.id.view_seach_suyuan)
    View view_seach_suyuan;
    @InjectView(R.id.view_seach_qiye)
    View view_seach_qiye;
    /**
     * One filter menu per category, numbered in the same order as the tag values 1 to 4; show
     * hides all of them before a tab selects one.
     */
    @InjectView(R.id.dropDownMenu1)
    DropDownMenu mDropDownMenu1;
    @InjectView(R.id.dropDownMenu2)
    DropDownMenu mDropDownMenu2;
    @InjectView(R.id.dropDownMenu3)
    DropDownMenu mDropDownMenu3;
    @InjectView(R.id.dropDownMenu4)
    DropDownMenu mDropDownMenu4;
    /**
     * Sort labels shared by all four menus. A checked position p is sent as zhpx p + 1, so "综合排序"
     * sends "1" and "最新发布" sends "2".
     */
    final String[] zonghe = {"综合排序", "最新发布"};
    /**
     * Sort value chosen in the activity menu, sent again by its tag, date and price handlers.
     */
    String zongheId = "1";
    //2 企业3溯源4直播
    String tag = "1";
    /**
     * Selected tag id per category. initData seeds one from the intent's "tagId"; tag-grid clicks
     * overwrite it. While all four are empty and isSearch is false, refresh and load-more act on
     * the history list rather than on search results.
     */
    String actFenTagId = "";
    String compFenTagId = "";
    String syFenTagId = "";
    String liveFenTagId = "";
    /**
     * Custom date range text in the "year-month-day" form the date listeners build, without zero
     * padding. These are written only when the OK button passes both checks, and they are sent as
     * startDate and endDate with every activity search.
     */
    String actStartTime = "";
    String actEndTime = "";
    /**
     * The single request object reused by every search. Entry points that start a new search clear
     * its data first. Filter handlers only overwrite the fields they set, so values such as text
     * and type carry over from the previous search.
     */
    SeachBean custombean = new SeachBean();
    /**
     * Sort adapters per category, created inside the Pop methods when the tag list arrives. They
     * stay null until then, which is why onClick tests each one before reading its checked item.
     */
    GirdDropDownAdapter actzongheadapter;
    GirdDropDownAdapter companyzongheadapter;
    GirdDropDownAdapter syzongheadapter;
    GirdDropDownAdapter livezongheadapter;

    /**
     * For both adapters, a checked position p is sent as (p + 1) * 10. For example, "付费" at
     * position 2 sends priceLevel "30", and "览购中" at position 1 sends liveStatus "20".
     */
    GirdDropDownAdapter actpayadapter;
    GirdDropDownAdapter livestatusadapter;
    /**
     * Date choices for activities. Positions 0 to 5 are sent as timeType unchanged; position 6,
     * "自定义", is sent as "80" together with actStartTime and actEndTime.
     */
    SeachDataAdapter actdataadapter;
    /**
     * Tag-grid adapters per category, each built over the FenBean list from getClassTagInfo;
     * getSelectTagId supplies the classify value when a tab or the search button starts a search.
     */
    ConstellationAdapter acttagAdapter;
    ConstellationAdapter companytagAdapter;
    ConstellationAdapter suyuantagAdapter;
    ConstellationAdapter livetagAdapter;
    /**
     * Tab titles passed to mDropDownMenu4 by PopLive; their order has to match the order of the
     * panels added to popupView4.
     */
    private String[] headerslIVE = {"综合排序", "人气热度", "分类", "览购状态"};
    /**
     * Kept so pick can call notifyDataSetChanged right after attaching the origin-tracing adapter.
     */
    SyListPublicAdapter suadapter;
    MeanAdapter meanAdapter;
    MyQiAdapter qiAdapter;
    /**
     * Result lists, one per category. pick clears the list for the returned searchType before
     * filling it, and onLoadmore appends to it, so each list holds every page loaded since the
     * last pick.
     */
    final ArrayList<MABean> lvlist = new ArrayList<>();
    ArrayList<QiBean> ls = new ArrayList<>();
    ArrayList<SearchSYBean> lvvaluelist = new ArrayList<>();
    ArrayList<SeachLiveBean> livelist = new ArrayList<>();
    /**
     * Tag lists per category, refilled by each getClassTagInfo response and handed to the matching
     * Pop method; the tag-grid clicks index into them by position.
     */
    List<FenBean> actFenlei = new ArrayList<>();
    List<FenBean> companyFenlei = new ArrayList<>();
    List<FenBean> suyuanFenlei = new ArrayList<>();
    List<FenBean> liveFenlei = new ArrayList<>();
    /**
     * Set once the list that was just appended has a size that is not a multiple of 10, meaning
     * the last page came back short. While set, onLoadmore makes no request; pick, onRefresh and
     * the search button clear it.
     */
    boolean isfoot = false;
    /**
     * Area id read from LocationManager in initData and stamped onto every request that pick
     * sends.
     */
    private String areaId = "";

    @InjectView(R.id.pull_view)
    RefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view bound by @InjectView in this class.
        return R.layout.actoivity_secah_index;
    }

    @Override
    protected void initImmersionBar() {
        // Status-bar icons are made dark, and the title layout is given as titleBar so the library
        // can offset it below the status bar.
        ImmersionBar.with(SeachActivity.this)
                .statusBarDarkFont(true, 0.5f)
                .titleBar(seache_title_layout)
                .init();
    }

    private void initTitleBar() {
        // The back arrow finishes the activity directly; unlike onBackPressed, it does not first
        // close an open filter menu.
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default state is saved; none of the search fields, pages or selections are
        // added to the bundle.
        super.onSaveInstanceState(outState);
    }


    /**
     * Single click handler for the views initView registers. It dispatches on the view id, and
     * most branches end in either pick or a lodingSearchPage request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_change:
                // "Change batch" request: the first argument is "1", and only middleList is read,
                // so hot words are replaced while the history list is left as it is.
                LingMeiApi.lodingSearchPage(SeachActivity.this, "1", "", "", "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // 10000 is the success code from ApiUtils.CheckCode; any other code leaves
                        // the hot words unchanged.
                        if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jodata = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = jodata.getJSONArray("middleList");
                                Gson gson = new Gson();
                                SeachImgBean.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SeachImgBean.add(gson.fromJson(jsonArray.get(i).toString(), MABean.VaBean.class));
                                }
                                myGvAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            // Tapping the input toggles between the history panel and the results panel. firstShow
            // then reloads hot words and history either way.
            case R.id.ed_seachtext:

                if (ly_seachhis.getVisibility() == View.VISIBLE) {
                    ly_seachhis.setVisibility(View.GONE);
                    lv_seach_get.setVisibility(View.VISIBLE);
                    rl_seach_index.setVisibility(View.VISIBLE);
                } else {
                    ly_seachhis.setVisibility(View.VISIBLE);
                    lv_seach_get.setVisibility(View.GONE);
                    rl_seach_index.setVisibility(View.GONE);
                }
                firstShow();
                break;
            // Starts a fresh search from the button. It clears the request, shows the results
            // panel and sets isSearch. It then copies the current filter choices of the active
            // category into custombean, skipping any adapter whose tag list has not arrived yet.
            case R.id.text_seachbt:
                custombean.getData().clear();
                lv_seach_get.setVisibility(View.VISIBLE);
                ly_seachhis.setVisibility(View.GONE);
                rl_seach_index.setVisibility(View.VISIBLE);
                isSearch = true;
                isfoot = false;
                // Each branch also highlights its tab and shows its menu. The non-activity
                // branches hide mDropDownMenu1, which initView makes visible by default.
                switch (tag) {
                    case "1":
                        tag = "1";
                        if (actzongheadapter != null) {
                            custombean.getData().setZhpx(String.valueOf(actzongheadapter.getCheckItem() + 1));
                        }
                        if (acttagAdapter != null) {
                            custombean.getData().setClassify(acttagAdapter.getSelectTagId());
                        }
                        if (actdataadapter != null) {
                            // Example: with "本周" checked at position 3, timeType is "3"; with
                            // "自定义" at position 6, it is "80".
                            custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                        }
                        custombean.getData().setStartDate(actStartTime);
                        custombean.getData().setEndDate(actEndTime);
                        if (actpayadapter != null) {
                            // Example: "免费" checked at position 1 gives priceLevel (1 + 1) * 10 =
                            // 20.
                            custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                        }
                        mDropDownMenu1.setVisibility(View.VISIBLE);
                        view_seach_act.setBackgroundColor(Color.parseColor("#1E80FF"));
                        tv_seach_act.setTextColor(Color.parseColor("#1E80FF"));
                        break;
                    case "2":
                        tag = "2";
                        if (companyzongheadapter != null) {
                            custombean.getData().setZhpx(String.valueOf(companyzongheadapter.getCheckItem() + 1));
                        }
                        if (companytagAdapter != null) {
                            custombean.getData().setClassify(companytagAdapter.getSelectTagId());
                        }
                        // Companies, origin tracing and live search always send popularity "1"
                        // from every handler in this class.
                        custombean.getData().setPopularity("1");
                        mDropDownMenu2.setVisibility(View.VISIBLE);
                        mDropDownMenu1.setVisibility(View.GONE);
                        view_seach_qiye.setBackgroundColor(Color.parseColor("#1E80FF"));
                        tv_seach_qiye.setTextColor(Color.parseColor("#1E80FF"));
                        break;
                    case "3":
                        tag = "3";
                        if (syzongheadapter != null) {
                            custombean.getData().setZhpx(String.valueOf(syzongheadapter.getCheckItem() + 1));
                        }
                        if (suyuantagAdapter != null) {
                            custombean.getData().setClassify(suyuantagAdapter.getSelectTagId());
                        }
                        custombean.getData().setPopularity(String.valueOf(1));
                        view_seach_suyuan.setBackgroundColor(Color.parseColor("#1E80FF"));
                        tv_seach_suyuan.setTextColor(Color.parseColor("#1E80FF"));
                        mDropDownMenu3.setVisibility(View.VISIBLE);
                        mDropDownMenu1.setVisibility(View.GONE);
                        break;
                    case "4":
                        tag = "4";
                        if (livezongheadapter != null) {
                            custombean.getData().setZhpx(String.valueOf(livezongheadapter.getCheckItem() + 1));
                        }

                        if (livestatusadapter != null) {
                            custombean.getData().setLiveStatus(String.valueOf((livestatusadapter.getCheckItem() + 1) * 10));
                        }
                        if (livetagAdapter != null) {
                            custombean.getData().setClassify(livetagAdapter.getSelectTagId());
                        }
                        custombean.getData().setPopularity(String.valueOf(1));
                        view_seach_live.setBackgroundColor(Color.parseColor("#1E80FF"));
                        tv_seach_live.setTextColor(Color.parseColor("#1E80FF"));
                        mDropDownMenu4.setVisibility(View.VISIBLE);
                        mDropDownMenu1.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Type and text are set after the switch, so they are sent even when tag matches
                // none of the four cases.
                custombean.getData().setType(tag);
                custombean.getData().setText(ed_seachtext.getText().toString().trim());
                pick(custombean);
                break;
            // Activity tab. show resets all menus and tab colours first, then custombean is
            // rebuilt from the activity filters. Before any search has run, only the hot words are
            // reloaded; the category id passed to tagtextseach is "" for activities, and "1", "2"
            // and "3" for the other three tabs.
            case R.id.tv_seach_act:
                custombean.getData().clear();
                show();
                tag = "1";
                if (actzongheadapter != null) {
                    custombean.getData().setZhpx(String.valueOf(actzongheadapter.getCheckItem() + 1));
                }
                if (acttagAdapter != null) {
                    custombean.getData().setClassify(acttagAdapter.getSelectTagId());
                }
                if (actdataadapter != null) {
                    custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                }
                custombean.getData().setStartDate(actStartTime);
                custombean.getData().setEndDate(actEndTime);
                if (actpayadapter != null) {
                    custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                }
                custombean.getData().setType(tag);
                custombean.getData().setText(ed_seachtext.getText().toString().trim());
                view_seach_act.setBackgroundColor(Color.parseColor("#1E80FF"));
                tv_seach_act.setTextColor(Color.parseColor("#1E80FF"));
                // After a search, switching tabs runs the same text again under the new category
                // with that category's filters.
                if (isSearch) {
                    mDropDownMenu1.setVisibility(View.VISIBLE);
                    pick(custombean);
                } else {
                    tagtextseach("");
                }

                break;
            // Company tab: same flow as the activity tab, with sort, tag and fixed popularity
            // only.
            case R.id.tv_seach_qiye:
                custombean.getData().clear();
                show();
                tag = "2";
                if (companyzongheadapter != null) {
                    custombean.getData().setZhpx(String.valueOf(companyzongheadapter.getCheckItem() + 1));
                }
                if (companytagAdapter != null) {
                    custombean.getData().setClassify(companytagAdapter.getSelectTagId());
                }
                custombean.getData().setPopularity("1");
                custombean.getData().setType(tag);
                custombean.getData().setText(ed_seachtext.getText().toString().trim());
                view_seach_qiye.setBackgroundColor(Color.parseColor("#1E80FF"));
                tv_seach_qiye.setTextColor(Color.parseColor("#1E80FF"));
                if (isSearch) {
                    mDropDownMenu2.setVisibility(View.VISIBLE);
                    pick(custombean);
                } else {
                    tagtextseach("1");
                }
                break;
            // Origin-tracing tab: same flow, reading the origin-tracing sort and tag adapters.
            case R.id.tv_seach_suyuan:
                custombean.getData().clear();
                show();
                tag = "3";
                if (syzongheadapter != null) {
                    custombean.getData().setZhpx(String.valueOf(syzongheadapter.getCheckItem() + 1));
                }
                if (suyuantagAdapter != null) {
                    custombean.getData().setClassify(suyuantagAdapter.getSelectTagId());
                }
                custombean.getData().setPopularity(String.valueOf(1));
                custombean.getData().setType(tag);
                custombean.getData().setText(ed_seachtext.getText().toString().trim());
                view_seach_suyuan.setBackgroundColor(Color.parseColor("#1E80FF"));
                tv_seach_suyuan.setTextColor(Color.parseColor("#1E80FF"));
                if (isSearch) {
                    mDropDownMenu3.setVisibility(View.VISIBLE);
                    pick(custombean);
                } else {
                    tagtextseach("2");
                }
                break;
            // Live tab: same flow, also sending the live status derived from livestatusadapter.
            case R.id.tv_seach_live:
                custombean.getData().clear();
                show();
                tag = "4";
                if (livezongheadapter != null) {
                    custombean.getData().setZhpx(String.valueOf(livezongheadapter.getCheckItem() + 1));
                }
                if (livestatusadapter != null) {

                    custombean.getData().setLiveStatus(String.valueOf((livestatusadapter.getCheckItem() + 1) * 10));
                }
                if (livetagAdapter != null) {
                    custombean.getData().setClassify(livetagAdapter.getSelectTagId());
                }
                custombean.getData().setPopularity(String.valueOf(1));
                custombean.getData().setType(tag);
                custombean.getData().setText(ed_seachtext.getText().toString().trim());
                view_seach_live.setBackgroundColor(Color.parseColor("#1E80FF"));
                tv_seach_live.setTextColor(Color.parseColor("#1E80FF"));
                if (isSearch) {
                    mDropDownMenu4.setVisibility(View.VISIBLE);
                    pick(custombean);
                } else {
                    tagtextseach("3");
                }
                break;
            // Clear-history request: the third argument "0" is sent where a single history
            // deletion sends that entry's tagId. On success, the local list is emptied and the
            // adapter that firstShow created is notified.
            case R.id.textView_delehis:
                LingMeiApi.lodingSearchPage(SeachActivity.this, "", "", "0", "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {

                            SeachtextBean.clear();
                            meanAdapter.notifyDataSetChanged();


                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void initView() {
        // Registers this activity as the click handler for the controls that onClick switches on.
        textView_delehis.setOnClickListener(this);
        textView_change.setOnClickListener(this);
        tv_seach_act.setOnClickListener(this);
        tv_seach_live.setOnClickListener(this);
        tv_seach_suyuan.setOnClickListener(this);
        tv_seach_qiye.setOnClickListener(this);
        text_seachbt.setOnClickListener(this);
        // Starts with the activity menu visible; initData then runs show, which hides it again
        // unless the activity branch turns it back on.
        mDropDownMenu1.setVisibility(View.VISIBLE);
        ed_seachtext.setOnClickListener(this);
        //上拉下拉
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With automatic load-more off, pages load only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        // The footer animation uses the blue colour resource.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    /**
     * Loads the home state from one request. middleList fills the hot-word grid and historyList
     * fills the history list, and hisNum goes back to 1. The history adapter and its listeners are
     * rebuilt inside the response, while the grid's click listener is set at once when this method
     * is called.
     */
    public void firstShow() {
        LingMeiApi.lodingSearchPage(SeachActivity.this, "", "", "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Both lists are cleared only on a successful code, so a failed request leaves the
                // previous hot words and history on screen.
                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    SeachImgBean.clear();
                    SeachtextBean.clear();
                    hisNum = 1;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("middleList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SeachImgBean.add(gson.fromJson(jsonArray.get(i).toString(), MABean.VaBean.class));
                        }
                        JSONArray jsonArrayhistoryList = jodata.getJSONArray("historyList");
                        Gson gsonhistoryList = new Gson();
                        for (int i = 0; i < jsonArrayhistoryList.length(); i++) {
                            SeachtextBean.add(gsonhistoryList.fromJson(jsonArrayhistoryList.get(i).toString(), MABean.VaBean.class));
                        }
                        // Attaching the field adapter here connects the grid to SeachImgBean,
                        // which the loop above has just refilled.
                        mygv_seach.setAdapter(myGvAdapter);
                        // The new adapter holds the SeachtextBean list itself, so pages appended
                        // later by onLoadmore appear after notifyDataSetChanged.
                        meanAdapter = new MeanAdapter(SeachActivity.this, SeachtextBean);
                        lv_seachis.setAdapter(meanAdapter);
                        // A history tap puts its title into the input, clears earlier filters and
                        // searches under the current tag.
                        lv_seachis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                ly_seachhis.setVisibility(View.GONE);
                                mDropDownMenu1.setVisibility(View.VISIBLE);
                                lv_seach_get.setVisibility(View.VISIBLE);
                                rl_seach_index.setVisibility(View.VISIBLE);
                                custombean.getData().clear();
                                ed_seachtext.setText(SeachtextBean.get(i).getTitle());
                                custombean.getData().setText(SeachtextBean.get(i).getTitle());
                                custombean.getData().setType(tag);
                                pick(custombean);
                            }
                        });
                        // Deletes one history entry. The view's tag holds the row position that
                        // MeanAdapter.getView stored, and that entry's tagId is sent to the
                        // server. The local row is removed right after the request is sent,
                        // without waiting for its response.
                        meanAdapter.setOnItemDeleteClickListener(new MeanAdapter.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(View view, int i) {
                                int tags = (int) view.getTag();

                                LingMeiApi.lodingSearchPage(SeachActivity.this, "", "", SeachtextBean.get(tags).getTagId(), "", new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        Log.d(TAG, "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                                        }
                                    }
                                });


                                // i is the same row position the adapter passes to the listener.
                                // notifyDataSetInvalidated makes the list redraw every row from
                                // the shortened list.
                                SeachtextBean.remove(i);
                                meanAdapter.notifyDataSetInvalidated();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A hot-word tap works like a history tap: it fills the input, clears filters and searches
        // under the current tag.
        mygv_seach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d(TAG, "mygv_seach  onItemClick: " + position);
                ly_seachhis.setVisibility(View.GONE);
                mDropDownMenu1.setVisibility(View.VISIBLE);

                lv_seach_get.setVisibility(View.VISIBLE);
                rl_seach_index.setVisibility(View.VISIBLE);
                custombean.getData().clear();
                ed_seachtext.setText(SeachImgBean.get(position).getTitle());
                custombean.getData().setText(SeachImgBean.get(position).getTitle());
                custombean.getData().setType(tag);
                pick(custombean);
            }
        });
    }

    /**
     * Sets up the screen in order: the back button, the area id, the keyboard search action, the
     * category from the intent, the starting state, and then the four tag requests that build the
     * filter menus.
     */
    @Override
    public void initData() {
        initTitleBar();
        areaId = LocationManager.getInstance().getAreaId();
        // The keyboard search key searches the typed text under the current tag with no filters.
        // Returning false lets the default editor handling run as well.
        ed_seachtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    custombean.getData().clear();
                    custombean.getData().setType(tag);
                    custombean.getData().setText(ed_seachtext.getText().toString().trim());
                    lv_seach_get.setVisibility(View.VISIBLE);
                    ly_seachhis.setVisibility(View.GONE);
                    rl_seach_index.setVisibility(View.VISIBLE);
                    pick(custombean);
                }
                return false;
            }
        });
        //拿出标签id的地方
        tag = getIntent().getStringExtra("tagType");
        switch (tag) {
            case "1":
                actFenTagId = getIntent().getStringExtra("tagId");
                break;
            case "2":
                compFenTagId = getIntent().getStringExtra("tagId");
                break;
            case "3":
                syFenTagId = getIntent().getStringExtra("tagId");
                break;
            case "4":
                liveFenTagId = getIntent().getStringExtra("tagId");
                break;
            default:
                break;
        }
        // Clears all tab highlights and menus before one of the branches below selects the
        // starting category.
        show();
        // With no tag id supplied, the home state is shown: hot words and history, with the
        // activity tab highlighted.
        if (actFenTagId.equals("") && compFenTagId.equals("") && syFenTagId.equals("") && liveFenTagId.equals("")) {
            firstShow();
            view_seach_act.setBackgroundColor(Color.parseColor("#1E80FF"));
            tv_seach_act.setTextColor(Color.parseColor("#1E80FF"));
            ly_seachhis.setVisibility(View.VISIBLE);
        } else {
            // A supplied tag id opens straight into results: its category is highlighted and its
            // menu is shown, then a search runs with only type and classify set.
            switch (tag) {
                case "1":
                    tag = "1";
                    mDropDownMenu1.setVisibility(View.VISIBLE);
                    view_seach_act.setBackgroundColor(Color.parseColor("#1E80FF"));
                    tv_seach_act.setTextColor(Color.parseColor("#1E80FF"));
                    break;
                case "2":
                    tag = "2";
                    mDropDownMenu2.setVisibility(View.VISIBLE);
                    mDropDownMenu1.setVisibility(View.GONE);
                    view_seach_qiye.setBackgroundColor(Color.parseColor("#1E80FF"));
                    tv_seach_qiye.setTextColor(Color.parseColor("#1E80FF"));
                    break;
                case "3":
                    tag = "3";
                    view_seach_suyuan.setBackgroundColor(Color.parseColor("#1E80FF"));
                    tv_seach_suyuan.setTextColor(Color.parseColor("#1E80FF"));
                    mDropDownMenu3.setVisibility(View.VISIBLE);
                    mDropDownMenu1.setVisibility(View.GONE);
                    break;
                case "4":
                    tag = "4";
                    view_seach_live.setBackgroundColor(Color.parseColor("#1E80FF"));
                    tv_seach_live.setTextColor(Color.parseColor("#1E80FF"));
                    mDropDownMenu4.setVisibility(View.VISIBLE);
                    mDropDownMenu1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            custombean.getData().clear();
            custombean.getData().setType(tag);
            switch (tag) {
                case "1":
                    custombean.getData().setClassify(actFenTagId);

                    break;
                case "2":
                    custombean.getData().setClassify(compFenTagId);

                    break;
                case "3":
                    custombean.getData().setClassify(syFenTagId);

                    break;
                case "4":
                    custombean.getData().setClassify(liveFenTagId);

                    break;
                default:
                    break;
            }

            pick(custombean);

            lv_seach_get.setVisibility(View.VISIBLE);
            rl_seach_index.setVisibility(View.VISIBLE);
            ly_seachhis.setVisibility(View.GONE);
        }

        //拿出参数   活动1        公司2        溯源3          直播4

        // 网络获取四个分类信息
        LingMeiApi.getClassTagInfo(SeachActivity.this, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    Gson gson = new Gson();
                    actFenlei.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray1 = jodata.getJSONArray("tag");

                        for (int i = 0; i < jsonArray1.length(); i++) {
                            actFenlei.add(gson.fromJson(jsonArray1.get(i).toString(), FenBean.class));
                        }
                        PopActivity(actFenlei);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LingMeiApi.getClassTagInfo(SeachActivity.this, "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    Gson gson = new Gson();
                    companyFenlei.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray1 = jodata.getJSONArray("tag");

                        for (int i = 0; i < jsonArray1.length(); i++) {
                            companyFenlei.add(gson.fromJson(jsonArray1.get(i).toString(), FenBean.class));
                        }
                        PopQiYi(companyFenlei);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LingMeiApi.getClassTagInfo(SeachActivity.this, "3", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    Gson gson = new Gson();
                    suyuanFenlei.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray1 = jodata.getJSONArray("tag");

                        for (int i = 0; i < jsonArray1.length(); i++) {
                            suyuanFenlei.add(gson.fromJson(jsonArray1.get(i).toString(), FenBean.class));
                        }
                        PopSuYuan(suyuanFenlei);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LingMeiApi.getClassTagInfo(SeachActivity.this, "4", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    Gson gson = new Gson();
                    liveFenlei.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray1 = jodata.getJSONArray("tag");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            liveFenlei.add(gson.fromJson(jsonArray1.get(i).toString(), FenBean.class));
                        }

                        PopLive(liveFenlei);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Resets the category bar: all four menus are hidden, every underline is white and every tab
     * label is grey. Callers then highlight one tab and show its menu.
     */
    public void show() {
        mDropDownMenu1.setVisibility(View.GONE);
        mDropDownMenu2.setVisibility(View.GONE);
        mDropDownMenu3.setVisibility(View.GONE);
        mDropDownMenu4.setVisibility(View.GONE);
        view_seach_qiye.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view_seach_live.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view_seach_suyuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view_seach_act.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv_seach_live.setTextColor(Color.parseColor("#808080"));
        tv_seach_suyuan.setTextColor(Color.parseColor("#808080"));
        tv_seach_act.setTextColor(Color.parseColor("#808080"));
        tv_seach_qiye.setTextColor(Color.parseColor("#808080"));

    }


    /**
     * Pull-to-refresh. When no search context exists (no tag id and isSearch false), it reloads
     * the home lists; otherwise it reruns pick with the current request. Both branches finish the
     * refresh animation and hide the progress dialog right after the request is sent, not when it
     * answers, and re-enable load-more.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isfoot = false;
        showProgressDialog(SeachActivity.this, "正在加载......");
        if (actFenTagId.equals("") && compFenTagId.equals("") && syFenTagId.equals("") && liveFenTagId.equals("") && !isSearch) {
            firstShow();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadmore(true);
            hideProgressDialog();
        } else {
            pick(custombean);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadmore(true);
            hideProgressDialog();
        }
    }


    /**
     * Pull-up paging, with the same choice between history and search as onRefresh. New items are
     * appended to the existing list. When isfoot is already set, the footer is finished at once
     * and no request is sent.
     */
    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        if (!isfoot) {
            showProgressDialog(SeachActivity.this, "正在加载......");
            if (actFenTagId.equals("") && compFenTagId.equals("") && syFenTagId.equals("") && liveFenTagId.equals("") && !isSearch) {
                // Incremented before the request so it can be sent as the page argument; every
                // failure path below decrements it again.
                hisNum++;
                LingMeiApi.lodingSearchPage(SeachActivity.this, "", hisNum + "", "", "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        hisNum--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jodata = jsonObject.getJSONObject("data");
                                JSONArray jsonArrayhistoryList = jodata.getJSONArray("historyList");
                                Gson gsonhistoryList = new Gson();
                                for (int i = 0; i < jsonArrayhistoryList.length(); i++) {
                                    SeachtextBean.add(gsonhistoryList.fromJson(jsonArrayhistoryList.get(i).toString(), MABean.VaBean.class));
                                }
                                // Pages are assumed to hold 10 rows. For example, 10 rows plus 7
                                // more gives 17, and 17 % 10 = 7 sets isfoot. A total of exactly
                                // 20 leaves it clear, so one more request is made.
                                if (SeachtextBean.size() % 10 != 0) {
                                    isfoot = true;
                                }
                                meanAdapter.notifyDataSetChanged();
                                // resetNoMoreData is called only on failure paths, so the footer
                                // can load again after an error.
                                mRefreshLayout.finishLoadmore();
                                hideProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                                hideProgressDialog();
                            }
                        } else {
                            hisNum--;
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                            hideProgressDialog();
                        }

                    }
                });
            } else {
                // The next page number is written into the shared request, so a later pick resets
                // it to 1 through setStartNum.
                pageye++;
                custombean.getData().setStartNum(pageye + "");
                LingMeiApi.sendSearch(custombean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        pageye--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {

                        if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                            try {
                                JSONObject jodata = new JSONObject(response).getJSONObject("data");
                                // The branch follows the searchType the server reports, not the
                                // local tag. Each type reads its own array key, and the four type
                                // checks below use the matching list and adapter.
                                String type = jodata.getString("searchType");
                                JSONArray jArray = null;
                                switch (type) {
                                    case "1":
                                        jArray = jodata.getJSONArray("activityValues");
                                        break;
                                    case "2":
                                        jArray = jodata.getJSONArray("enterpriseValues");
                                        break;
                                    case "3":
                                        jArray = jodata.getJSONArray("originValues");
                                        break;
                                    case "4":
                                        jArray = jodata.getJSONArray("livingValues");
                                        break;
                                    default:
                                        break;
                                }

                                Gson gson = new Gson();
                                //1  列表
                                if (type.equals("1")) {

                                    try {
                                        for (int i = 0; i < jArray.length(); i++) {

                                            lvlist.add(gson.fromJson(jArray.get(i).toString(), MABean.class));
                                        }
                                        if (lvlist.size() % 10 != 0) {
                                            isfoot = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Log.d(TAG, "onResponse:tag.equals(\"1\") " + lvlist.size());

                                    lv_seach_get.setAdapter(new FirstMyAdapter(SeachActivity.this, lvlist));
                                    lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            LingMeiUIHelp.showactivity(SeachActivity.this, lvlist.get(i).getActivityId(), 0);
                                        }
                                    });
                                }
                                //2  企业
                                if (type.equals("2")) {

                                    // Company page: appended to ls. MyQiAdapter reads ls directly,
                                    // so the new rows show once the new adapter is attached.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        ls.add(gson.fromJson(jArray.get(i).toString(), QiBean.class));
                                    }
                                    if (ls.size() % 10 != 0) {
                                        isfoot = true;
                                    }

                                    qiAdapter = new MyQiAdapter();
                                    lv_seach_get.setAdapter(qiAdapter);
                                    qiAdapter.notifyDataSetChanged();
                                    Log.d(TAG, "onResponse:tag.equals(\"2\") " + ls.size());
                                    lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            LingMeiUIHelp.showqiyeWebView(SeachActivity.this, ls.get(i).getWebUrl());
                                        }
                                    });
                                }
                                //3 溯源
                                if (type.equals("3")) {

                                    // Origin-tracing page: appended to lvvaluelist, shown through
                                    // a new SyListPublicAdapter; a tapped row opens its web URL.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        lvvaluelist.add(gson.fromJson(jArray.get(i).toString(), SearchSYBean.class));
                                    }
                                    if (lvvaluelist.size() % 10 != 0) {
                                        isfoot = true;
                                    }
                                    lv_seach_get.setAdapter(new SyListPublicAdapter(SeachActivity.this, lvvaluelist));
                                    Log.d(TAG, "onResponse:tag.equals(\"3\") " + lvvaluelist.size());
                                    lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            LingMeiUIHelp.showqiyeWebView(SeachActivity.this, lvvaluelist.get(i).getWebUrl());
                                        }
                                    });
                                }
                                //4 直播
                                if (type.equals("4")) {

                                    // Live page: appended to livelist. No click listener is set
                                    // here; the one pick attached to the ListView stays in effect
                                    // because setAdapter does not remove it.
                                    try {
                                        for (int i = 0; i < jArray.length(); i++) {
                                            livelist.add(gson.fromJson(jArray.get(i).toString(), SeachLiveBean.class));
                                        }
                                        if (livelist.size() % 10 != 0) {
                                            isfoot = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Log.d(TAG, "onResponse:tag.equals4 " + livelist.size());

                                    lv_seach_get.setAdapter(new ListAdapter());
                                }
                                // Success path: the footer is finished, but the no-more-data state
                                // is not reset.
                                mRefreshLayout.finishLoadmore();
                                hideProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                                hideProgressDialog();
                            }
                        } else {
                            // A non-success code rolls the page back so the same page is requested
                            // next time.
                            pageye--;
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                            hideProgressDialog();
                        }

                    }
                });
            }
        } else {
            // Reached when isfoot is set: the footer is stopped without any request.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
            hideProgressDialog();
        }
    }

    /**
     * Date picker state for the custom range. The month is zero-based, as DatePicker gives it.
     * PopActivity sets all six values to today before the listeners can change them.
     */
    int mYear;
    int mMonth;
    int mDay;
    int mYearend;
    int mMonthend;
    int mDayend;
    /**
     * Dialog ids passed to showDialog by the two date fields and matched again in onCreateDialog.
     */
    final int DATE_DIALOG = 1;
    final int DATE_DIALOGend = 2;
    DatePickerDialog.OnDateSetListener mdateListener;
    DatePickerDialog.OnDateSetListener mdateListenerend;


    //当前调用 showDialog() 函数时会回调这里，我们应该在其中判断当前是要创建哪个对话框，并返回创建好的Dialog
    @Override
    protected Dialog onCreateDialog(int id) {
        // The dialog starts at the current m fields. The Activity keeps each managed dialog after
        // its first creation, so later showDialog calls with the same id reopen that dialog
        // instead of building a new one.
        DatePickerDialog dialog = null;
        switch (id) {
            case DATE_DIALOG:
                dialog = new DatePickerDialog(
                        this,
                        mdateListener,
                        mYear, mMonth, mDay);
                break;
            case DATE_DIALOGend:
                dialog = new DatePickerDialog(
                        this,
                        mdateListenerend,
                        mYearend, mMonthend, mDayend);
                break;
            default:
                break;
        }
        return dialog;
    }

    //活动分类等
    public void PopActivity(List<FenBean> fenBeanList) {
        // Builds the activity filter menu from four panels: sort list, tag grid, date grid with a
        // custom range, and price list. The panels are added to popupView1 in the same order as
        // headersACT, since setDropDownMenu pairs the titles with the panels.
        LayoutInflater inflater = LayoutInflater.from(this);
        final List<View> popupView1 = new ArrayList<>();
        popupView1.clear();
        //活动
        final String[] headersACT = {"综合排序", "分类", "日期", "价位"};
        String[] days = {"全部", "今天", "明天", "本周", "本周末", "本月", "自定义"};
        String[] pays = {"全部", "免费", "付费"};
        // Assigning the fields here is what makes onClick's null checks pass for the activity
        // category from now on.
        actzongheadapter = new GirdDropDownAdapter(this, Arrays.asList(zonghe));
        //活动tag
        acttagAdapter = new ConstellationAdapter(this, fenBeanList);
        actdataadapter = new SeachDataAdapter(this, Arrays.asList(days));
        actpayadapter = new GirdDropDownAdapter(this, Arrays.asList(pays));
        //综合排序
        final ListView zonghelist = new ListView(this);
        zonghelist.setDividerHeight(0);
        zonghelist.setAdapter(actzongheadapter);
        // A sort pick records zongheId and sends every current activity filter: tag, date type and
        // range, and price.
        zonghelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                actzongheadapter.setCheckItem(position);
                zongheId = String.valueOf(position + 1);
                // Position 0 puts back the header title instead of the option text, so an
                // untouched tab keeps its name.
                mDropDownMenu1.setTabText(position == 0 ? headersACT[0] : zonghe[position]);
                mDropDownMenu1.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(actFenTagId);
                custombean.getData().setZhpx(String.valueOf(actzongheadapter.getCheckItem() + 1));
                custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                custombean.getData().setStartDate(actStartTime);
                custombean.getData().setEndDate(actEndTime);
                custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                pick(custombean);

            }

        });
        //标签
        final View biaoView = inflater.inflate(R.layout.custom_biao, null);
        GridView leiGridView = ButterKnife.findById(biaoView, R.id.constgv);
        leiGridView.setAdapter(acttagAdapter);
        // A tag pick stores that tag's id in actFenTagId, so the sort, date and price handlers
        // send it from then on. The tab shows the tag's text, except at position 0, where the
        // header title "分类" is kept.
        leiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                acttagAdapter.setCheckItem(position);
                actFenTagId = fenBeanList.get(position).getTagId();
                String title = "";
                if (position == 0) {
                    title = headersACT[1];
                } else {
                    title = fenBeanList.get(position).getText();
                }
                mDropDownMenu1.setTabText(title);
                mDropDownMenu1.closeMenu();
                custombean.getData().setType(tag);

                custombean.getData().setClassify(actFenTagId);
                custombean.getData().setZhpx(zongheId);
                custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                custombean.getData().setStartDate(actStartTime);
                custombean.getData().setEndDate(actEndTime);
                custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                pick(custombean);

            }

        });
        //日期
        Calendar calendar = Calendar.getInstance();//默认就是当前系统时间了
        // Today's date, used below as the start point for both pickers.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final View DateView = inflater.inflate(R.layout.custom_layout, null);
        GridView datagridview = ButterKnife.findById(DateView, R.id.constellation);
        datagridview.setAdapter(actdataadapter);
        final LinearLayout ly_timr = ButterKnife.findById(DateView, R.id.ly_timr);
        final TextView editText1 = ButterKnife.findById(DateView, R.id.editText1);
        final TextView editText2 = ButterKnife.findById(DateView, R.id.editText2);

        mYear = year;
        mMonth = month;
        mDay = day;
        mYearend = year;
        mMonthend = month;
        mDayend = day;
        // The start listener saves the chosen date and writes it without zero padding. For
        // example, month index 2 and day 5 are written as "-3-5" after the year.
        mdateListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear 从 0 开始，显示时加 1
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                editText1.setText(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
            }
        };
        /** 为结束日期对话框设置监听器 **/
        mdateListenerend = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear 从 0 开始，显示时加 1
                mYearend = year;
                mMonthend = monthOfYear;
                mDayend = dayOfMonth;
                editText2.setText(new StringBuffer().append(mYearend).append("-").append(mMonthend + 1).append("-").append(mDayend));

            }
        };

        // Date grid clicks. Choices 0 to 5 search at once and close the menu. Choice 6 only shows
        // or hides the custom range panel, and the search waits for the OK button.
        datagridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                mDropDownMenu1.setTabText(position == 0 ? headersACT[2] : days[position]);
                actdataadapter.setCheckItem(position);
                // Here getCheckItem was just set to position, which is not 6, so timeType is
                // simply that position, for example "1" for "今天".
                if (position != 6) {
                    custombean.getData().setType(tag);
                    custombean.getData().setClassify(actFenTagId);
                    custombean.getData().setZhpx(zongheId);
                    custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                    custombean.getData().setStartDate(actStartTime);
                    custombean.getData().setEndDate(actEndTime);
                    custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                    pick(custombean);
                    mDropDownMenu1.closeMenu();

                } else {
                    //自定义 日期的既现方法
                    if (ly_timr.getVisibility() == View.VISIBLE) {
                        ly_timr.setVisibility(View.GONE);
                    } else {
                        ly_timr.setVisibility(View.VISIBLE);
                    }
                    //动态调用日期选择器，默认日期是当前日期
                    editText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(DATE_DIALOG);
                        }
                    });
                    editText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(DATE_DIALOGend);
                        }
                    });
                    TextView ok = ButterKnife.findById(DateView, R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both dates must be picked; otherwise a prompt asks for a time and
                            // nothing is searched.
                            if (!"".equals(editText1.getText().toString()) && !"".equals(editText2.getText().toString())) {
                                // A start later than the end is rejected with a toast. Equal dates
                                // pass, because isDateOneBigger returns false for them.
                                if (isDateOneBigger(editText1.getText().toString(), editText2.getText().toString())) {
                                    LMAppContext.getInstance().showToastShort("结束时间不能小于开始时间~");
                                } else {
                                    mDropDownMenu1.setTabText("自定义");
                                    // Checking position 6 makes timeType "80", and the validated
                                    // texts become actStartTime and actEndTime for this and all
                                    // later activity searches.
                                    actdataadapter.setCheckItem(6);
                                    mDropDownMenu1.closeMenu();
                                    actStartTime = editText1.getText().toString();
                                    actEndTime = editText2.getText().toString();
                                    custombean.getData().setType(tag);
                                    custombean.getData().setClassify(actFenTagId);
                                    custombean.getData().setZhpx(zongheId);
                                    custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                                    custombean.getData().setStartDate(actStartTime);
                                    custombean.getData().setEndDate(actEndTime);
                                    custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                                    pick(custombean);
                                }

                            } else {
                                LMAppContext.getInstance().showToastShort("请选择时间~");
                            }
                        }
                    });

                }
            }
        });
        //价格
        final ListView paylist = new ListView(this);
        // The price list uses actpayadapter, whose check position becomes priceLevel (p + 1) * 10.
        paylist.setDividerHeight(0);
        paylist.setAdapter(actpayadapter);
        //赋值
        popupView1.add(zonghelist);
        popupView1.add(biaoView);
        popupView1.add(DateView);
        popupView1.add(paylist);
        paylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                actpayadapter.setCheckItem(position);
                mDropDownMenu1.setTabText(position == 0 ? headersACT[3] : pays[position]);
                mDropDownMenu1.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(actFenTagId);
                custombean.getData().setZhpx(zongheId);
                custombean.getData().setTimeType(actdataadapter.getCheckItem() != 6 ? String.valueOf(actdataadapter.getCheckItem()) : "80");
                custombean.getData().setStartDate(actStartTime);
                custombean.getData().setEndDate(actEndTime);
                custombean.getData().setPriceLevel(String.valueOf(((actpayadapter.getCheckItem() + 1) * 10)));
                pick(custombean);

            }
        });
        //隐藏起来的文本 无意义
        TextView contentView = new TextView(this);
        mDropDownMenu1.setDropDownMenu(Arrays.asList(headersACT), popupView1, contentView);
        // Posted so the work runs after the menu is laid out. When a tag id came from the intent,
        // that tag is preselected in the grid and its text shown on the tab. The current tab
        // position is set before setTabText and reset to -1 afterwards.
        mDropDownMenu1.post(new Runnable() {
            @Override
            public void run() {
                if (!"".equals(actFenTagId)) {
                    acttagAdapter.setTagIdSelect(actFenTagId);
                    mDropDownMenu1.setCurrentTabPosition(2);
                    mDropDownMenu1.setTabText(acttagAdapter.getSelectPosition() == 0 ? headersACT[1] : fenBeanList.get(acttagAdapter.getSelectPosition()).getText());
                    mDropDownMenu1.setCurrentTabPosition(-1);
                }
            }
        });
    }

    /**
     * Parses both strings with the "yyyy-MM-dd" pattern; the lenient default parsing also accepts
     * the unpadded form the date listeners write. It returns true only when the first date is
     * strictly later, so equal dates and earlier dates both give false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Comparing epoch milliseconds: for example, start "-3-10" against end "-3-9" in the same
        // year gives true, and the OK handler shows its toast.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    //公司分类等
    public void PopQiYi(List<FenBean> fenBeanList) {
        // Builds the company menu from three panels: sort, popularity and industry tags. Every
        // handler sends type, classify compFenTagId, zhpx and popularity "1".
        LayoutInflater inflater = LayoutInflater.from(this);
        final List<View> popupView2 = new ArrayList<>();
        popupView2.clear();
        //标题
        final String[] headersSY = {"综合排序", "人气热度", "行业分类"};
        String[] ss = {"降序", "升序"};
        companyzongheadapter = new GirdDropDownAdapter(this, Arrays.asList(zonghe));

        // The company tag grid uses this list; its id moves into compFenTagId when a tag is
        // picked.
        companytagAdapter = new ConstellationAdapter(this, fenBeanList);

        //综合排序
        final ListView zonghelist = new ListView(this);
        zonghelist.setDividerHeight(0);
        zonghelist.setAdapter(companyzongheadapter);
        // A company sort pick sends zhpx as position + 1 together with the current company tag.
        zonghelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                companyzongheadapter.setCheckItem(position);
                mDropDownMenu2.setTabText(position == 0 ? headersSY[0] : zonghe[position]);
                mDropDownMenu2.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(compFenTagId);
                custombean.getData().setZhpx(String.valueOf(companyzongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity("1");
                pick(custombean);

            }
        });
        //人气
        final TextView renView = new TextView(this);
        // The popularity panel is a bare TextView. Tapping it renames the tab and reruns the
        // company search with the same sort and tag.
        renView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu2.setTabText(headersSY[1]);
                mDropDownMenu2.closeMenu();
                custombean.getData().setZhpx(String.valueOf(companyzongheadapter.getCheckItem() + 1));
                custombean.getData().setType(tag);
                custombean.getData().setClassify(compFenTagId);
                custombean.getData().setZhpx(String.valueOf(companyzongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity("1");
                pick(custombean);

            }
        });
        //标签
        final View biaoView = inflater.inflate(R.layout.custom_biao, null);
        GridView leiGridView = ButterKnife.findById(biaoView, R.id.constgv);
        leiGridView.setAdapter(companytagAdapter);
        leiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                companytagAdapter.setCheckItem(position);
                // The picked tag id is kept in compFenTagId, so the sort and popularity handlers
                // send it as well.
                compFenTagId = fenBeanList.get(position).getTagId();
                mDropDownMenu2.setTabText(position == 0 ? headersSY[2] : fenBeanList.get(position).getText());
                mDropDownMenu2.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(compFenTagId);
                custombean.getData().setZhpx(String.valueOf(companyzongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity("1");
                pick(custombean);

            }

        });
        //赋值
        popupView2.add(zonghelist);
        // The panel order matches headersSY: sort, popularity, industry tags.
        popupView2.add(renView);
        popupView2.add(biaoView);
        //隐藏起来的文本 无意义
        TextView contentView = new TextView(this);
        mDropDownMenu2.setDropDownMenu(Arrays.asList(headersSY), popupView2, contentView);
        // Posted preselection for a company tag id that came from the intent, applied the same way
        // as in PopActivity.
        mDropDownMenu2.post(new Runnable() {
            @Override
            public void run() {
                if (!"".equals(compFenTagId)) {
                    companytagAdapter.setTagIdSelect(compFenTagId);
                    mDropDownMenu2.setCurrentTabPosition(4);
                    mDropDownMenu2.setTabText(companytagAdapter.getSelectPosition() == 0 ? headersSY[2] : fenBeanList.get(companytagAdapter.getSelectPosition()).getText());
                    mDropDownMenu2.setCurrentTabPosition(-1);
                }
            }
        });

    }


    //溯源等
    public void PopSuYuan(List<FenBean> fenBeanList) {
        // Builds the origin-tracing menu the same way as the company menu, with its own adapters
        // and syFenTagId as the classify value.
        LayoutInflater inflater = LayoutInflater.from(this);
        final List<View> popupView3 = new ArrayList<>();
        popupView3.clear();
        //标题
        final String[] headersSY = {"综合排序", "人气热度", "行业分类"};
        String[] ss = {"降序", "升序"};
        syzongheadapter = new GirdDropDownAdapter(this, Arrays.asList(zonghe));

        //溯源tag
        suyuantagAdapter = new ConstellationAdapter(this, fenBeanList);

        //综合排序
        final ListView zonghelist = new ListView(this);
        zonghelist.setDividerHeight(0);
        zonghelist.setAdapter(syzongheadapter);
        zonghelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                syzongheadapter.setCheckItem(position);
                mDropDownMenu3.setTabText(position == 0 ? headersSY[0] : zonghe[position]);
                mDropDownMenu3.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(syFenTagId);
                custombean.getData().setZhpx(String.valueOf(syzongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                pick(custombean);

            }
        });
        //人气
        final TextView renView = new TextView(this);
        // The popularity tap reruns the origin-tracing search with the current sort and tag, and
        // sends popularity "1".
        renView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu3.setTabText(headersSY[1]);
                mDropDownMenu3.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(syFenTagId);
                custombean.getData().setZhpx(String.valueOf(syzongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                pick(custombean);

            }
        });
        //标签
        final View biaoView = inflater.inflate(R.layout.custom_biao, null);
        GridView leiGridView = ButterKnife.findById(biaoView, R.id.constgv);
        leiGridView.setAdapter(suyuantagAdapter);
        leiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                suyuantagAdapter.setCheckItem(position);
                // The picked tag id becomes syFenTagId for this and all later origin-tracing
                // searches.
                syFenTagId = fenBeanList.get(position).getTagId();
                mDropDownMenu3.setTabText(position == 0 ? headersSY[2] : fenBeanList.get(position).getText());
                mDropDownMenu3.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(syFenTagId);
                custombean.getData().setZhpx(String.valueOf(syzongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                pick(custombean);

            }

        });
        //赋值
        popupView3.add(zonghelist);
        popupView3.add(renView);
        popupView3.add(biaoView);
        //隐藏起来的文本 无意义
        TextView contentView = new TextView(this);
        mDropDownMenu3.setDropDownMenu(Arrays.asList(headersSY), popupView3, contentView);
        // Posted preselection for an origin-tracing tag id that came from the intent.
        mDropDownMenu3.post(new Runnable() {
            @Override
            public void run() {
                if (!"".equals(syFenTagId)) {
                    suyuantagAdapter.setTagIdSelect(syFenTagId);
                    mDropDownMenu3.setCurrentTabPosition(4);
                    mDropDownMenu3.setTabText(suyuantagAdapter.getSelectPosition() == 0 ? headersSY[2] : fenBeanList.get(suyuantagAdapter.getSelectPosition()).getText());
                    mDropDownMenu3.setCurrentTabPosition(-1);
                }
            }
        });
    }

    //直播等
    public void PopLive(List<FenBean> fenBeanList) {
        // Builds the live menu from four panels: sort, popularity, tag grid and viewing status.
        // Every handler also sends liveStatus derived from livestatusadapter.
        LayoutInflater inflater = LayoutInflater.from(this);
        final List<View> popupView4 = new ArrayList<>();
        popupView4.clear();
        final String[] headersLive = {"综合排序", "人气热度", "分类", "览购状态"};
        //直播 览购状态
        final String[] lives = {"全部", "览购中"};

        final ListView zonghelist = new ListView(this);

        livezongheadapter = new GirdDropDownAdapter(this, Arrays.asList(zonghe));
        //直播tag
        livetagAdapter = new ConstellationAdapter(this, fenBeanList);
        // Viewing-status adapter: "全部" sends liveStatus "10" and "览购中" sends "20".
        livestatusadapter = new GirdDropDownAdapter(this, Arrays.asList(lives));
        //人气
        final TextView renView = new TextView(this);
        //综合排序
        zonghelist.setDividerHeight(0);
        zonghelist.setAdapter(livezongheadapter);
        // A live sort pick sends the sort together with the current tag and status.
        zonghelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                livezongheadapter.setCheckItem(position);
                mDropDownMenu4.setTabText(position == 0 ? headersLive[0] : zonghe[position]);
                mDropDownMenu4.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(liveFenTagId);
                custombean.getData().setZhpx(String.valueOf(livezongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                custombean.getData().setLiveStatus(String.valueOf((livestatusadapter.getCheckItem() + 1) * 10));
                pick(custombean);

            }
        });
        //标签 网格
        View biaoView = inflater.inflate(R.layout.custom_biao, null);
        GridView leiGridView = ButterKnife.findById(biaoView, R.id.constgv);
        leiGridView.setAdapter(livetagAdapter);
        // A live tag pick stores the id in liveFenTagId and searches with the current sort and
        // status.
        leiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                livetagAdapter.setCheckItem(position);
                liveFenTagId = fenBeanList.get(position).getTagId();
                mDropDownMenu4.setTabText(position == 0 ? headersLive[2] : fenBeanList.get(position).getText());
                mDropDownMenu4.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(liveFenTagId);
                custombean.getData().setZhpx(String.valueOf(livezongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                custombean.getData().setLiveStatus(String.valueOf((livestatusadapter.getCheckItem() + 1) * 10));
                pick(custombean);
            }
        });
        //人气热度
        renView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu4.setTabText(headersLive[1]);
                mDropDownMenu4.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(liveFenTagId);
                custombean.getData().setZhpx(String.valueOf(livezongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                custombean.getData().setLiveStatus(String.valueOf((livestatusadapter.getCheckItem() + 1) * 10));
                pick(custombean);

            }
        });
        //览购状态
        final ListView liveslist = new ListView(this);
        liveslist.setDividerHeight(0);
        liveslist.setAdapter(livestatusadapter);
        // A status pick updates the adapter first, so the liveStatus sent is taken from the new
        // position.
        liveslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                livestatusadapter.setCheckItem(position);
                mDropDownMenu4.setTabText(position == 0 ? headersLive[3] : lives[position]);
                mDropDownMenu4.closeMenu();
                custombean.getData().setType(tag);
                custombean.getData().setClassify(liveFenTagId);
                custombean.getData().setZhpx(String.valueOf(livezongheadapter.getCheckItem() + 1));
                custombean.getData().setPopularity(String.valueOf(1));
                custombean.getData().setLiveStatus(String.valueOf((livestatusadapter.getCheckItem() + 1) * 10));
                pick(custombean);
            }
        });
        //赋值
        popupView4.add(zonghelist);
        popupView4.add(renView);
        popupView4.add(biaoView);
        // The panel order must match headerslIVE, which setDropDownMenu receives below.
        popupView4.add(liveslist);
        //隐藏起来的文本 无意义
        TextView contentView = new TextView(this);
        mDropDownMenu4.setDropDownMenu(Arrays.asList(headerslIVE), popupView4, contentView);
        // Posted preselection for a live tag id that came from the intent.
        mDropDownMenu4.post(new Runnable() {
            @Override
            public void run() {
                if (!"".equals(liveFenTagId)) {
                    livetagAdapter.setTagIdSelect(liveFenTagId);
                    mDropDownMenu4.setCurrentTabPosition(4);
                    mDropDownMenu4.setTabText(livetagAdapter.getSelectPosition() == 0 ? headersLive[2] : fenBeanList.get(livetagAdapter.getSelectPosition()).getText());
                    mDropDownMenu4.setCurrentTabPosition(-1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mDropDownMenu1.isShowing()) {
            mDropDownMenu1.closeMenu();
        } else if (mDropDownMenu2.isShowing()) {
            mDropDownMenu2.closeMenu();
        } else if (mDropDownMenu3.isShowing()) {
            mDropDownMenu3.closeMenu();
        } else if (mDropDownMenu4.isShowing()) {
            mDropDownMenu4.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the hot-word and history lists after the default teardown.
        super.onDestroy();
        SeachImgBean.clear();
        SeachtextBean.clear();
    }


    /**
     * Hot-word grid adapter. It reads SeachImgBean directly, so refilling that list and calling
     * notifyDataSetChanged updates the grid. Each cell shows only the title; recycled views reuse
     * their holder through the view tag.
     */
    class MyGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SeachImgBean.size();
        }

        @Override
        public Object getItem(int i) {
            return SeachImgBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // One cell layout per item; the holder's text view is looked up once, when the
                // cell is first inflated.
                view = View.inflate(SeachActivity.this, R.layout.view_gv_seach, null);
                holder.tv_gv_seach = (TextView) view.findViewById(R.id.tv_gv_seach);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_gv_seach.setText(SeachImgBean.get(i).getTitle());
            return view;
        }

        class ViewHolder {
            private ImageView iv_gv_seach;
            private TextView tv_gv_seach;
        }
    }

    //历史记录
    public static class MeanAdapter extends BaseAdapter {
        /**
         * Must be set through setOnItemDeleteClickListener before any delete icon is tapped, since
         * getView calls it unconditionally; firstShow sets it straight after creating the adapter.
         */
        private onItemDeleteListener mOnItemDeleteListener;
        /**
         * Holds the position of the row bound most recently; it is written into the delete icon's
         * tag.
         */
        int point;
        private List<MABean.VaBean> mList = new ArrayList<>();
        private Context mContext;

        /**
         * The list passed in is kept by reference, so changes the activity makes to SeachtextBean
         * show after a notify call.
         */
        public MeanAdapter(Context context, List<MABean.VaBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();

        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one history row: it shows the title, then wires the delete icon to report this
         * row's position both as the listener argument and as the icon's tag. The activity reads
         * the tag to find the tagId to send and uses the argument to remove the row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.view_list_seach, null);
                holder.tv_listseach = (TextView) convertView.findViewById(R.id.tv_listseach);
                holder.iv_listdiss = (ImageView) convertView.findViewById(R.id.iv_listdiss);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            point = position;

            holder.tv_listseach.setText(mList.get(position).getTitle());
            holder.iv_listdiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound; after the list changes, the next
                    // notify rebinds rows with their new positions.
                    mOnItemDeleteListener.onDeleteClick(view, position);
                }
            });
            holder.iv_listdiss.setTag(point);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_listseach;
            private ImageView iv_listdiss;
        }

        public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
            this.mOnItemDeleteListener = mOnItemDeleteListener;
        }

        /**
         * Callback through which the activity handles deletion, since this static adapter has no
         * access to the activity's fields.
         */
        public interface onItemDeleteListener {
            void onDeleteClick(View view, int i);
        }
    }

    //企业
    class MyQiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one company row from ls: it shows name and label and loads the image. Tapping the
         * image opens the company's web URL, just as tapping the row does through the listener set
         * in pick.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated with the application context from LMAppContext rather than the
                // activity.
                convertView = View.inflate(LMAppContext.getInstance(), R.layout.item_attion_qiye, null);
                viewHolder.tv_ation_qimg = (NetImageView) convertView.findViewById(R.id.tv_ation_qimg);
                viewHolder.tv_ation_qiye = (TextView) convertView.findViewById(R.id.tv_ation_qiye);
                viewHolder.tv_ation_qiyelogo = (TextView) convertView.findViewById(R.id.tv_ation_qiyelogo);
                viewHolder.ly_qiye_ction = (LinearLayout) convertView.findViewById(R.id.ly_qiye_ction);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_ation_qiye.setText(ls.get(position).getEnterpriseName().toString());
            viewHolder.tv_ation_qiyelogo.setText(ls.get(position).getEnterpriseLabel().toString());
            // NetImageView.load takes a click listener here; the captured position chooses which
            // entry's URL is opened.
            viewHolder.tv_ation_qimg.load(ls.get(position).getEnterpriseImageUrl().toString(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LingMeiUIHelp.showqiyeWebView(SeachActivity.this, ls.get(position).getWebUrl());
                }
            });
            return convertView;
        }

        class ViewHolder {
            public NetImageView tv_ation_qimg;
            public TextView tv_ation_qiye,tv_ation_qiyelogo;
            LinearLayout ly_qiye_ction;
        }
    }


    //直播
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return livelist.size();
        }

        @Override
        public Object getItem(int position) {
            return livelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one live row from livelist: a title, or "" when it is null, the cover image, a
         * "start至end" range formatted by TimeZoneUtil, and the address when one is present.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolders viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(SeachActivity.this, R.layout.first_myadapter_item_layout, null);
                viewHolder = new ViewHolders();
                viewHolder.iv_play1 = (NetImageView) convertView.findViewById(R.id.icon_img);
                viewHolder.tv_listview1_title = (TextView) convertView.findViewById(R.id.title_tv);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time_tv);
                viewHolder.local = (TextView) convertView.findViewById(R.id.local_tv);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolders) convertView.getTag();
            }

            viewHolder.tv_listview1_title.setText(livelist.get(position).getTitle() != null ? livelist.get(position).getTitle().toString() : "");
            viewHolder.iv_play1.load(livelist.get(position).getLiveCoverImg().toString());
            // Start and end times are each formatted by TimeZoneUtil.getyyyyMMdd and joined with
            // "至".
            viewHolder.time.setText(TimeZoneUtil.getyyyyMMdd(livelist.get(position).getStartTime()) + "至" + TimeZoneUtil.getyyyyMMdd(livelist.get(position).getEndTime()));
            // The address text is written only for a non-null address.
            if (livelist.get(position).getAddress() != null) {
                viewHolder.local.setText(livelist.get(position).getAddress());

            }
            return convertView;
        }

        private class ViewHolders {
            private NetImageView iv_play1;
            private TextView tv_listview1_title;
            private TextView time;
            private TextView local;
        }
    }

    /**
     * Runs a new search from page one. It clears isfoot, stamps the app token, start number and
     * area id onto the bean, and sends it. The response replaces the list for the returned
     * searchType and attaches a new adapter and click listener. isSearch becomes true only after a
     * successful reply.
     */
    public void pick(SeachBean bean) {
        showProgressDialog(SeachActivity.this, "正在搜索......");
        pageye = 1;
        isfoot = false;
        bean.setAppToken(LMAppContext.getInstance().getapptoken());
        // The page number is written into the request here, so callers never need to reset
        // startNum themselves.
        bean.getData().setStartNum(pageye + "");
        bean.getData().setAreaId(areaId);

        LingMeiApi.sendSearch(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error, only the progress dialog is hidden, and the old results stay
                // on screen.
                Log.d(TAG, "onError: 0" + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    try {
                        // Set before parsing, so later tab clicks and refreshes treat the screen
                        // as holding search results even if parsing then fails.
                        isSearch = true;
                        JSONObject jodata = new JSONObject(response).getJSONObject("data");
                        String type = jodata.getString("searchType");
                        JSONArray jArray = null;
                        // The array key depends on searchType. A type outside 1 to 4 leaves jArray
                        // null, and none of the blocks below use it in that case.
                        switch (type) {
                            case "1":
                                jArray = jodata.getJSONArray("activityValues");
                                break;
                            case "2":
                                jArray = jodata.getJSONArray("enterpriseValues");
                                break;
                            case "3":
                                jArray = jodata.getJSONArray("originValues");
                                break;
                            case "4":
                                jArray = jodata.getJSONArray("livingValues");
                                break;
                            default:
                                break;
                        }
                        Gson gson = new Gson();
                        //1  列表
                        if ("1".equals(type)) {
                            // Clearing first means each pick shows only its own first page;
                            // onLoadmore appends later pages to this same list.
                            lvlist.clear();

                            try {
                                for (int i = 0; i < jArray.length(); i++) {
                                    lvlist.add(gson.fromJson(jArray.get(i).toString(), MABean.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "onResponse:tag.equals(\"1\") " + lvlist.size());
                            lv_seach_get.setAdapter(new FirstMyAdapter(SeachActivity.this, lvlist));

                            // A tapped activity row opens by its activity id, with a third
                            // argument of 0.
                            lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    LingMeiUIHelp.showactivity(SeachActivity.this, lvlist.get(i).getActivityId(), 0);
                                }
                            });
                        }
                        //2  企业
                        if ("2".equals(type)) {
                            ls.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                ls.add(gson.fromJson(jArray.get(i).toString(), QiBean.class));
                            }
                            // Company results use the inner MyQiAdapter over ls; a tapped row
                            // opens the entry's web URL.
                            qiAdapter = new MyQiAdapter();
                            lv_seach_get.setAdapter(qiAdapter);
                            qiAdapter.notifyDataSetChanged();
                            Log.d(TAG, "onResponse:tag.equals(\"2\") " + ls.size());
                            lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    LingMeiUIHelp.showqiyeWebView(SeachActivity.this, ls.get(i).getWebUrl());
                                }
                            });
                        }
                        //3 溯源
                        if ("3".equals(type)) {
                            lvvaluelist.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                lvvaluelist.add(gson.fromJson(jArray.get(i).toString(), SearchSYBean.class));
                            }
                            // Origin-tracing results are shown through SyListPublicAdapter, and a
                            // tapped row opens the entry's web URL.
                            suadapter = new SyListPublicAdapter(SeachActivity.this, lvvaluelist);
                            lv_seach_get.setAdapter(suadapter);
                            suadapter.notifyDataSetChanged();
                            lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    LingMeiUIHelp.showqiyeWebView(SeachActivity.this, lvvaluelist.get(i).getWebUrl());
                                }
                            });
                        }
                        //4 直播
                        if ("4".equals(type)) {
                            livelist.clear();
                            try {
                                for (int i = 0; i < jArray.length(); i++) {
                                    livelist.add(gson.fromJson(jArray.get(i).toString(), SeachLiveBean.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Live results use the inner ListAdapter; a tapped row opens through
                            // showactivity with the live entry's activity id.
                            lv_seach_get.setAdapter(new ListAdapter());
                            lv_seach_get.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    LingMeiUIHelp.showactivity(SeachActivity.this, livelist.get(i).getActivityId(), 0);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Hidden after any response, whether the code was a success or not, so the dialog
                // does not stay up after a rejected search.
                hideProgressDialog();
            }
        });
    }

    /**
     * Reloads only the hot-word grid, with the category id passed as the fifth argument. Tab
     * clicks call it before any search has run. History, results and paging are left unchanged.
     */
    public void tagtextseach(String tagid) {
        LingMeiApi.lodingSearchPage(SeachActivity.this, "", "", "", tagid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, SeachActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jodata = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jodata.getJSONArray("middleList");
                        Gson gson = new Gson();
                        // The grid is cleared only after a successful code, so a failed reload
                        // keeps the previous hot words.
                        SeachImgBean.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SeachImgBean.add(gson.fromJson(jsonArray.get(i).toString(), MABean.VaBean.class));
                        }
                        myGvAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
