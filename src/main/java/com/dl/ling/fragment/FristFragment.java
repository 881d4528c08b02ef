/*
 * Drives the home screen: it fetches a banner list and one aggregated JSON payload for the
 * currently chosen area, then fills a fixed set of sections from it: a logo grid, hot and major
 * activity cards, regional cards, origin-tracing cards, live tiles and a paged list. initView
 * wires the clicks, the pull-to-refresh layout and the location observer, and initData then
 * resolves the stored location and calls CitySua for the first load. CitySua and onRefresh both
 * reset paging and hand the first page to addlist, which parses the payload into hostBean and
 * fills each section; onLoadmore appends later pages to maBeanList. The area is held in areaId and
 * mirrored in the "mycity" SharedPreferences, which getSelectTag, the location callback, the city
 * popup and the city picker result all read or write, and each area change ends in CitySua.
 */
package com.dl.ling.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.ImageLoaderKit;
import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.FirstMyAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.HostBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.location.LocationObersver;
import com.dl.ling.ui.CityPickerActivity;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.utils.ScreenUtil;
import com.dl.ling.utils.TimeZoneUtil;
import com.dl.ling.view.FirstBaseView;
import com.dl.ling.view.FirstSYView;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.RoundImageView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pull-to-refresh and pull-up-to-load events from the SmartRefreshLayout callbacks, and
 * location updates through updateLocal once initView registers it with LocationManager.
 */
public class FristFragment extends BaseFragment implements OnRefreshLoadmoreListener, LocationObersver {

    /**
     * Its pages are replaced by each banner response in CitySua and onRefresh. It is started again
     * in onResume and paused in onPause so that it does not keep scrolling while the fragment is
     * hidden.
     */
    @InjectView(R.id.banner)//              轮播
    ScaleBannerView mMZBanner;
    @InjectView(R.id.index_qiye)//         厂商首页
            LinearLayout index_qiye;

    /**
     * Laid out as a single row by setHorizontalGridView, with one column per enterprise logo, and
     * filled by MeanAdapter from hostBean.
     */
    @InjectView(R.id.gv_qiye_bar)//        默认厂商
            GridView gv_qiye_bar;

    @InjectView(R.id.tv_city)
    TextView tv_city;
    @InjectView(R.id.tv_local)
    TextView tv_local;
    @InjectView(R.id.tv_china)
    TextView tv_china;
    @InjectView(R.id.ed_index_seach)//        搜索
    ImageView ed_index_seach;
    /**
     * Holds the banner entries. It is cleared and refilled on every banner response, and the
     * page-click listener indexes into it by pager position, so its order must match the pages
     * passed to setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();//   轮播图活动详情
    String TAG = "FristFragment";

    /**
     * Shows maBeanList through FirstMyAdapter; a row click opens the activity of the entry at the
     * same position in maBeanList.
     */
    @InjectView(R.id.fg_index_list)//    行列表
    MyListView lv_runRank;

    @InjectView(R.id.ly_live)//              直播新布局
            LinearLayout ly_live;
    @InjectView(R.id.ly_index_act)//          活动新布局
            LinearLayout ly_index_act;
    @InjectView(R.id.ly_index_suyuan)//         首页溯源
            LinearLayout ly_index_suyuan;
    @InjectView(R.id.ly_index_zhuan)//        首页转播
            LinearLayout ly_index_zhuan;
    @InjectView(R.id.ly_index_gongyi)//        首页公益
            LinearLayout ly_index_gongyi;

    @InjectView(R.id.ly_import_activity)//   重大活动
            LinearLayout ly_import_activity;

    /**
     * Recommends fills the three hot cards in order from recommend activities 0, 1 and 2; a card
     * whose index is beyond the list is left as it was.
     */
    @InjectView(R.id.hot_base_item1)//   热门活动1
            FirstBaseView hot_base_itme1;

    @InjectView(R.id.hot_base_item2)//   热门活动2
            FirstBaseView hot_base_itme2;

    @InjectView(R.id.hot_base_item3)//   热门活动3
            FirstBaseView hot_base_itme3;

    /**
     * showmaj fills these four cards from major activities 0 to 3, and a card with no matching
     * entry keeps whatever it showed before.
     */
    @InjectView(R.id.import_base_item1)//    重大活动1
            FirstBaseView import_base_item1;

    @InjectView(R.id.import_base_item2)//    重大活动2
            FirstBaseView import_base_item2;

    @InjectView(R.id.import_base_item3)//    重大活动3
            FirstBaseView import_base_item3;

    @InjectView(R.id.import_base_item4)//    重大活动4
            FirstBaseView import_base_item4;

    @InjectView(R.id.ly_index_main)//  热门活动主布局
    LinearLayout ly_index_main;
    @InjectView(R.id.iv_fifg_fenlei)//   分类
    ImageView iv_fifg_fenlei;
    @InjectView(R.id.ly_suyaun)//    溯源布局
            LinearLayout ly_suyaun;
    /**
     * ShowSyPic fills these four cards from origin activities 0 to 3.
     */
    @InjectView(R.id.sy_base_item1)//  溯源第一个
            FirstSYView sy_base_item1;
    @InjectView(R.id.sy_base_item2)// 溯源第二个
            FirstSYView sy_base_item2;
    @InjectView(R.id.sy_base_item3)//  溯源第三个
            FirstSYView sy_base_item3;
    @InjectView(R.id.sy_base_item4)//  溯源第四个
            FirstSYView sy_base_item4;
    /**
     * ShowDLPic fills these four cards from the first four local groups, and each card shows the
     * first entry of its group.
     */
    @InjectView(R.id.local_base_item1)//  地理位置1
            FirstBaseView local_base_item1;
    @InjectView(R.id.local_base_item2)//     地理位置二
            FirstBaseView local_base_item2;
    @InjectView(R.id.local_base_item3)//      地理位置三
            FirstBaseView local_base_item3;
    @InjectView(R.id.local_base_item4)//   地理位置四
            FirstBaseView local_base_item4;
    @InjectView(R.id.ly_dl_activity)//  地域特色
            LinearLayout ly_dl_activity;
    @InjectView(R.id.qiehuan_img)
    ImageView qiehuan_img;
    /**
     * ShowLivePic loads these four tiles and their titles from the first four entries of the live
     * list.
     */
    @InjectView(R.id.iv_play1)//直播
            ScaleImageView iv_play1;
    @InjectView(R.id.iv_play2)
    ScaleImageView iv_play2;
    @InjectView(R.id.iv_play3)
    ScaleImageView iv_play3;
    @InjectView(R.id.iv_play4)
    ScaleImageView iv_play4;
    @InjectView(R.id.play_title1)
    TextView play_title1;
    @InjectView(R.id.play_title2)
    TextView play_title2;
    @InjectView(R.id.play_title3)
    TextView play_title3;
    @InjectView(R.id.play_title4)
    TextView play_title4;
    /**
     * Unlike the fields above, this view is looked up by hand in initView. It receives clicks
     * through onClickListener and serves as the anchor the city popup drops down from.
     */
    LinearLayout linear_dingwei;
    @InjectView(R.id.ll_ooo)
    LinearLayout ll_ooo;
    @InjectView(R.id.feature_img)
    ImageView feature_img;
    /**
     * Handed to ImmersionBar in onViewCreated so that the header is adjusted for the status bar.
     */
    @InjectView(R.id.first_fragment_head)
    LinearLayout first_fragment_head;
    /**
     * onActivityResult acts only when both this request code and the response code below match, so
     * a picker result with any other code is ignored.
     */
    private int CITY_PICKER_REQUEST_CODE = 1001;//定义请求码常量
    private int CITY_PICKER_RESPONSE_CODE = 1002;//定义返回码常量
    /**
     * Reloaded from the "DingTag" preference each time a CityPopupWindow is built; the popup uses
     * it to decide which rows to show and which one to highlight.
     */
    private int DingTag = 1;
    /**
     * The area sent to the banner and activity requests. The default "10" is the same value
     * getSelectTag(1) sets for the tv_china level, so the first load uses that level until the
     * user picks another.
     */
    private String areaId = "10";
    /**
     * Becomes true after a city picker result. The area-id callback checks it, so a location
     * answer that arrives later does not switch the selection back to the tv_china level.
     */
    private boolean isSelect = false;
    /**
     * Backing list for lv_runRank. Each first-page load appends to it through addlist, and each
     * later page appends through onLoadmore, so its size equals the total number of rows loaded so
     * far; onLoadmore relies on that size.
     */
    List<MABean> maBeanList = new ArrayList<>();//   默认 列表
    /**
     * Set when a load-more page comes back short, and cleared by onRefresh and CitySua.
     */
    boolean isfoot = false;
    /**
     * One-based page number for getIndexActivities. CitySua and onRefresh set it back to 1,
     * onLoadmore raises it before the request and lowers it again if the request fails, so the
     * same page is asked for on the next pull.
     */
    private int page = 1;

    /**
     * The most recently parsed data object. Every first-page and every later-page response
     * replaces it, and the click listeners and MeanAdapter read it when they run rather than when
     * they are created, so they see the latest replacement.
     */
    HostBean hostBean;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ImmersionBar needs the host activity, so these calls run only once the view exists and
        // the activity is attached.
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(getActivity());
        ImmersionBar.setTitleBar(getActivity(),first_fragment_head);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_index;
    }

    private RefreshLayout mRefreshLayout;

    /**
     * Opens the progress dialog that is closed later by addlist, by the end of CitySua's list
     * callback, or by the error paths of the requests.
     */
    @Override
    public void initView(View view) {
        showProgressDialog(getContext(), "提示", "正在加载......");
        linear_dingwei = (LinearLayout) view.findViewById(R.id.ly_dingwei);
        ly_live.setOnClickListener(onClickListener);
        ly_index_act.setOnClickListener(onClickListener);
        ed_index_seach.setOnClickListener(onClickListener);
        ly_index_suyuan.setOnClickListener(onClickListener);
        ly_index_gongyi.setOnClickListener(onClickListener);
        ly_index_zhuan.setOnClickListener(onClickListener);
        index_qiye.setOnClickListener(onClickListener);
        iv_fifg_fenlei.setOnClickListener(onClickListener);
        linear_dingwei.setOnClickListener(onClickListener);
        ly_suyaun.setOnClickListener(onClickListener);
        qiehuan_img.setOnClickListener(onClickListener);
        tv_city.setOnClickListener(onClickListener);
        tv_local.setOnClickListener(onClickListener);
        tv_china.setOnClickListener(onClickListener);
        // The refresh layout is found by id here, and this fragment is set as its listener, so
        // onRefresh and onLoadmore are called by the layout's gestures.
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.pull_hot_view);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With automatic loading turned off, onLoadmore runs only when the user pulls up past the
        // end of the list, not merely when the end scrolls into view.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        // Registers this fragment with LocationManager so that updateLocal receives the city and
        // address when a location is resolved.
        LocationManager.getInstance().add(this);
    }

    /**
     * Scratch list shared by the four regional card click handlers: each handler clears it, fills
     * it with its own group's ids and joins it into a string.
     */
    ArrayList<String> DLlist = new ArrayList<>();

    /**
     * When the network is down this only shows a toast and closes the dialog; it does not return,
     * so the location lookup and CitySua still run.
     */
    @Override
    public void initData() {
        if (!NetworkUtil.isAvailable(getActivity())) {
            LMAppContext.getInstance().showToastShort("当前网络不可用");
            hideProgressDialog();
        }
        // freshLocal ends with cityshow, which turns all three area labels gray, so the blue for
        // tv_china has to be set after it, as done on the next line.
        freshLocal();
        tv_china.setTextColor(getResources().getColor(R.color.color_blue_12b7f5));
        // Loads the banner and the first page for the current areaId; on a first start that is
        // "10".
        CitySua();
    }

    /**
     * Reads the location state that LocationManager.initLocation reports and fills the area labels
     * to match. Tag 2 shows the stored city and asks the server for area codes for it, tag 3 shows
     * the stored city and local names directly, and any other tag only resets the label style.
     */
    private void freshLocal() {
        int tag = LocationManager.getInstance().initLocation();
        switch (tag) {
            case 2:
                SharedPreferences sp_msg_city = getContext().getSharedPreferences("mycity", Context.MODE_PRIVATE);
                tv_city.setText(sp_msg_city.getString("city", ""));
                // The answer goes to callback, which stores the city and local codes in "mycity"
                // and updates both labels.
                LingMeiApi.getAreaId(getActivity(), sp_msg_city.getString("city", ""), "", callback);
                break;
            case 3:
                SharedPreferences sp_local = getContext().getSharedPreferences("mycity", Context.MODE_PRIVATE);
                feature_img.setImageResource(R.drawable.fgindex_dlts);
                tv_city.setText(sp_local.getString("city", ""));
                tv_local.setText(sp_local.getString("local", ""));
                break;
        }
        cityshow();
    }

    /**
     * Returns all three area labels to gray and makes them visible. Callers invoke it before
     * getSelectTag so that only the newly chosen label ends up blue.
     */
    public void cityshow() {
        tv_china.setTextColor(Color.parseColor("#333333"));
        tv_city.setTextColor(Color.parseColor("#333333"));
        tv_local.setTextColor(Color.parseColor("#333333"));
        tv_china.setVisibility(View.VISIBLE);
        tv_city.setVisibility(View.VISIBLE);
        tv_local.setVisibility(View.VISIBLE);
    }

    MeanAdapter meanadapter;

    /**
     * Turns one first-page response into screen content: it parses "data" into hostBean, builds
     * the logo grid, fills each section in turn, appends the exclusive list to maBeanList and
     * closes the progress dialog. A missing "data" key throws JSONException, which both callers
     * catch.
     */
    public void addlist(JSONObject jo) throws JSONException {
        Gson gson = new Gson();
        hostBean = gson.fromJson(jo.getString("data"), HostBean.class);
        meanadapter = new MeanAdapter();
        // The grid width and column count must be set from the logo count before the adapter is
        // attached, because MeanAdapter reports that same count.
        setHorizontalGridView(hostBean.getEnterpriseLogo().size(), gv_qiye_bar);
        gv_qiye_bar.setAdapter(meanadapter);
        meanadapter.notifyDataSetChanged();
        // Opens the web page of the logo at the clicked position, reading it from the current
        // hostBean.
        gv_qiye_bar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LingMeiUIHelp.showqiyeWebView(getContext(), hostBean.getEnterpriseLogo().get(position).getWebUrl());
            }
        });
        // Each section filler catches IndexOutOfBoundsException on its own, so a short list in one
        // section does not stop the following sections from being filled.
        Recommends();
        showmaj();
        ShowDLPic(hostBean.getLocalGroupValueList());
        ShowSyPic(hostBean.getOriginActivities());
        ShowLivePic(hostBean.getBeingLive());
        if (hostBean != null && hostBean.getYousExclusive() != null) {
            maBeanList.addAll(hostBean.getYousExclusive());
        }


        // A new adapter is bound on every call over the same maBeanList, so the list shows the
        // combined rows from the first position.
        adapter = new FirstMyAdapter(getActivity(), maBeanList);
        lv_runRank.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The position is used directly as an index into maBeanList, which is the list the adapter
        // was built from.
        lv_runRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LingMeiUIHelp.showactivity(getContext(), maBeanList.get(position).getActivityId(), 0);
            }
        });

        hideProgressDialog();
    }

    FirstMyAdapter adapter;

    /**
     * Fills up to three hot activity cards from the recommend list, one block per index. Each
     * block runs only when the list is long enough, so with two entries the first two cards are
     * filled and the third keeps its previous content.
     */
    public void Recommends() {
        try {
            if (hostBean.getRecommendActivities().size() > 0) {
                hot_base_itme1.setImage(hostBean.getRecommendActivities().get(0).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  //  热门活动跳转更多
                        if (hostBean.getRecommendActivities().size() > 0) {
                            // The clicked card's id goes in first and the loop then adds all ids
                            // in list order; the set drops repeats and keeps insertion order.
                            // Example: ids a, b, c and a click on the second card give b, a, c.
                            LinkedHashSet<String> linkset = new LinkedHashSet<>();
                            if (hostBean.getRecommendActivities().get(0).getBannerApplyId() != null) {
                                linkset.add(hostBean.getRecommendActivities().get(0).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getRecommendActivities().size(); i++) {
                                if (hostBean.getRecommendActivities().get(i).getBannerApplyId() != null) {
                                    linkset.add(hostBean.getRecommendActivities().get(i).getBannerApplyId());

                                }
                            }

                            // The joined ids go to the hot list screen with type "6"; entries
                            // whose id is null are left out of the set.
                            LingMeiUIHelp.ShowHot(getActivity(), "6", "热门推荐", new ArrayList<String>(linkset));
                        }
                    }
                });
                // The start time is a string holding a number. An empty or null value leaves the
                // card's time untouched, and any other value is parsed as a long and passed twice
                // through the date helpers to build the time text.
                if (hostBean.getRecommendActivities().get(0).getStartTime() != null && !hostBean.getRecommendActivities().get(0).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getRecommendActivities().get(0).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getRecommendActivities().get(0).getStartTime())));
                    hot_base_itme1.setTime(time);
                }
                hot_base_itme1.setTitle(hostBean.getRecommendActivities().get(0).getActivityTiTle());

            }
            // Same as the first card but for index 1, with its own id placed first in the set.
            if (hostBean.getRecommendActivities().size() > 1) {
                hot_base_itme2.setImage(hostBean.getRecommendActivities().get(1).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hostBean.getRecommendActivities().size() > 1) {
                            LinkedHashSet<String> linkset = new LinkedHashSet<>();
                            if (hostBean.getRecommendActivities().get(1).getBannerApplyId() != null) {
                                linkset.add(hostBean.getRecommendActivities().get(1).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getRecommendActivities().size(); i++) {
                                if (hostBean.getRecommendActivities().get(i).getBannerApplyId() != null) {
                                    linkset.add(hostBean.getRecommendActivities().get(i).getBannerApplyId());
                                }
                            }

                            LingMeiUIHelp.ShowHot(getActivity(), "6", "热门推荐", new ArrayList<String>(linkset));

                        }
                    }
                });
                if (hostBean.getRecommendActivities().get(1).getStartTime() != null
                        && !hostBean.getRecommendActivities().get(1).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getRecommendActivities().get(1).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getRecommendActivities().get(1).getStartTime())));
                    hot_base_itme2.setTime(time);
                }
                hot_base_itme2.setTitle(hostBean.getRecommendActivities().get(1).getActivityTiTle());
            }
            // Same pattern for index 2; the recommend section shows at most three cards.
            if (hostBean.getRecommendActivities().size() > 2) {
                hot_base_itme3.setImage(hostBean.getRecommendActivities().get(2).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hostBean.getRecommendActivities().size() > 2) {
                            LinkedHashSet<String> linkset = new LinkedHashSet<>();
                            if (hostBean.getRecommendActivities().get(2).getBannerApplyId() != null) {
                                linkset.add(hostBean.getRecommendActivities().get(2).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getRecommendActivities().size(); i++) {
                                if (hostBean.getRecommendActivities().get(i).getBannerApplyId() != null) {
                                    linkset.add(hostBean.getRecommendActivities().get(i).getBannerApplyId());
                                }
                            }

                            LingMeiUIHelp.ShowHot(getActivity(), "6", "热门推荐", new ArrayList<String>(linkset));
                        }
                    }
                });
                if (hostBean.getRecommendActivities().get(2).getStartTime() != null && !hostBean.getRecommendActivities().get(2).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getRecommendActivities().get(2).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getRecommendActivities().get(2).getStartTime())));
                    hot_base_itme3.setTime(time);
                }
                hot_base_itme3.setTitle(hostBean.getRecommendActivities().get(2).getActivityTiTle());
            }
            // Reached only when no IndexOutOfBoundsException was thrown above, so an exception
            // leaves the hot section in whatever visibility the layout gave it.
            ly_index_main.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {

        }


    }

    /**
     * Fills up to four major activity cards from index 0 to 3 in the same way as Recommends, and
     * in addition shows each entry's address when it is not null.
     */
    public void showmaj() {
        try {
            if (hostBean.getMajorActivities().size() > 0) {
                import_base_item1.setImage(hostBean.getMajorActivities().get(0).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hostBean.getMajorActivities().size() > 0) {
                            // As in Recommends, the clicked entry's id leads and the rest follow
                            // in list order with repeats dropped, then the list opens with type
                            // "1".
                            LinkedHashSet<String> zdlist = new LinkedHashSet<>();
                            if (hostBean.getMajorActivities().get(0).getBannerApplyId() != null) {
                                zdlist.add(hostBean.getMajorActivities().get(0).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getMajorActivities().size(); i++) {
                                if (hostBean.getMajorActivities().get(i).getBannerApplyId() != null) {
                                    zdlist.add(hostBean.getMajorActivities().get(i).getBannerApplyId());
                                }
                            }
                            LingMeiUIHelp.ShowImport(getActivity(), "1", "重大活动", new ArrayList<String>(zdlist));

                        }
                    }
                });
                if (hostBean.getMajorActivities().get(0).getStartTime() != null && !hostBean.getMajorActivities().get(0).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(0).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(0).getStartTime())));
                    import_base_item1.setTime(time);
                }
                import_base_item1.setTitle(hostBean.getMajorActivities().get(0).getActivityTiTle());
                // A null address leaves the location line of the card untouched rather than
                // clearing it.
                if (hostBean.getMajorActivities().get(0).getAddress() != null) {
                    import_base_item1.setLocal(hostBean.getMajorActivities().get(0).getAddress());
                }
            }
            if (hostBean.getMajorActivities().size() > 1) {
                import_base_item2.setImage(hostBean.getMajorActivities().get(1).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hostBean.getMajorActivities().size() > 1) {
                            LinkedHashSet<String> zdlist = new LinkedHashSet<>();
                            if (hostBean.getMajorActivities().get(1).getBannerApplyId() != null) {
                                zdlist.add(hostBean.getMajorActivities().get(1).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getMajorActivities().size(); i++) {
                                if (hostBean.getMajorActivities().get(i).getBannerApplyId() != null) {
                                    zdlist.add(hostBean.getMajorActivities().get(i).getBannerApplyId());
                                }
                            }
                            LingMeiUIHelp.ShowImport(getActivity(), "1", "重大活动", new ArrayList<String>(zdlist));

                        }
                    }
                });
                if (hostBean.getMajorActivities().get(1).getStartTime() != null && !hostBean.getMajorActivities().get(1).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(1).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(1).getStartTime())));
                    import_base_item2.setTime(time);
                }
                import_base_item2.setTitle(hostBean.getMajorActivities().get(1).getActivityTiTle());
                if (hostBean.getMajorActivities().get(1).getAddress() != null) {
                    import_base_item2.setLocal(hostBean.getMajorActivities().get(1).getAddress());
                }
            }
            if (hostBean.getMajorActivities().size() > 2) {
                import_base_item3.setImage(hostBean.getMajorActivities().get(2).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hostBean.getMajorActivities().size() > 2) {
                            LinkedHashSet<String> zdlist = new LinkedHashSet<>();
                            if (hostBean.getMajorActivities().get(2).getBannerApplyId() != null) {
                                zdlist.add(hostBean.getMajorActivities().get(2).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getMajorActivities().size(); i++) {
                                if (hostBean.getMajorActivities().get(i).getBannerApplyId() != null) {
                                    zdlist.add(hostBean.getMajorActivities().get(i).getBannerApplyId());
                                }
                            }
                            LingMeiUIHelp.ShowImport(getActivity(), "1", "重大活动", new ArrayList<String>(zdlist));

                        }
                    }
                });
                if (hostBean.getMajorActivities().get(2).getStartTime() != null && !hostBean.getMajorActivities().get(2).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(2).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(2).getStartTime())));
                    import_base_item3.setTime(time);
                }
                import_base_item3.setTitle(hostBean.getMajorActivities().get(2).getActivityTiTle());
                if (hostBean.getMajorActivities().get(2).getAddress() != null) {
                    import_base_item3.setLocal(hostBean.getMajorActivities().get(2).getAddress());
                }
            }
            if (hostBean.getMajorActivities().size() > 3) {
                import_base_item4.setImage(hostBean.getMajorActivities().get(3).getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hostBean.getMajorActivities().size() > 3) {
                            LinkedHashSet<String> zdlist = new LinkedHashSet<>();
                            if (hostBean.getMajorActivities().get(3).getBannerApplyId() != null) {

                                zdlist.add(hostBean.getMajorActivities().get(3).getBannerApplyId());
                            }
                            for (int i = 0; i < hostBean.getMajorActivities().size(); i++) {
                                if (hostBean.getMajorActivities().get(i).getBannerApplyId() != null) {

                                    zdlist.add(hostBean.getMajorActivities().get(i).getBannerApplyId());
                                }
                            }
                            LingMeiUIHelp.ShowImport(getActivity(), "1", "重大活动", new ArrayList<String>(zdlist));

                        }
                    }
                });
                if (hostBean.getMajorActivities().get(3).getStartTime() != null && !hostBean.getMajorActivities().get(3).getStartTime().equals("")) {
                    String time = TimeZoneUtil.getUpperDate(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(3).getStartTime()))) +
                            TimeZoneUtil.getMM(TimeZoneUtil.getyyyyMMdd(Long.parseLong(hostBean.getMajorActivities().get(3).getStartTime())));
                    import_base_item4.setTime(time);
                }
                import_base_item4.setTitle(hostBean.getMajorActivities().get(3).getActivityTiTle());
                if (hostBean.getMajorActivities().get(3).getAddress() != null) {
                    import_base_item4.setLocal(hostBean.getMajorActivities().get(3).getAddress());
                }
            }
            // Like the hot section, made visible only if filling the cards did not throw
            // IndexOutOfBoundsException.
            ly_import_activity.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {

        }

    }

    /**
     * Maps a level to an area id, stores it in areaId and LocationManager, and turns that level's
     * label blue: 1 gives "10", 2 gives the stored "citycode", 3 gives the stored "localcode". Any
     * other value changes nothing, and a missing code yields an empty areaId.
     */
    private void getSelectTag(int i) {
        SharedPreferences sp_msg_city = getContext().getSharedPreferences("mycity", Context.MODE_PRIVATE);
        switch (i) {
            case 1:
                tv_china.setTextColor(getResources().getColor(R.color.color_blue_12b7f5));
                areaId = "10";
                LocationManager.getInstance().setAreaId(areaId);
                break;
            case 2:
                tv_city.setTextColor(getResources().getColor(R.color.color_blue_12b7f5));
                areaId = sp_msg_city.getString("citycode", "");
                LocationManager.getInstance().setAreaId(areaId);
                break;
            case 3:
                tv_local.setTextColor(getResources().getColor(R.color.color_blue_12b7f5));
                areaId = sp_msg_city.getString("localcode", "");
                LocationManager.getInstance().setAreaId(areaId);
                break;

        }

    }

    /**
     * Joins the items with commas and trims the final comma. Example: ["7", "9"] builds "7,9," and
     * returns "7,9"; an empty list returns "", which the length check leaves as is.
     */
    public static String listToString(ArrayList list) {//按照逗号分隔
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str = str + list.get(i) + ",";
        }
        //去掉最后一个逗号
        if (str.length() >= 1) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Handles the city picker result: the selected level arrives as the "selectIndex" extra and
     * defaults to 1 when absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CITY_PICKER_REQUEST_CODE && resultCode == CITY_PICKER_RESPONSE_CODE) {
            // Set before any request is sent, so a location callback arriving during the reload
            // sees it and leaves the chosen level alone.
            isSelect = true;
            int i = data.getIntExtra("selectIndex", 1);
            // The order matters: freshLocal resets every label to gray, then getSelectTag
            // highlights the picked level and sets areaId, and only then does CitySua load data
            // for that areaId.
            freshLocal();
            getSelectTag(i);
            CitySua();
        }
    }

    /**
     * Single click handler for the screen's buttons and for the popup's change row. The three area
     * labels each run cityshow, then getSelectTag, then CitySua, so the new level is highlighted
     * and its data reloaded.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_china:
                    cityshow();
                    getSelectTag(1);
                    CitySua();
                    break;
                case R.id.tv_local:
                    // The emptiness check has an empty body, so the tap proceeds whether or not
                    // the label has text.
                    if (!tv_local.getText().equals("")) {

                    }
                    cityshow();
                    getSelectTag(3);
                    CitySua();
                    break;
                case R.id.tv_city:
                    if (!tv_city.getText().equals("")) {

                    }
                    cityshow();
                    getSelectTag(2);
                    CitySua();
                    break;
                case R.id.ly_dingwei://    定位：全国、城市、县区
                    // A fresh popup is built on each tap and receives this same listener, which is
                    // how its change row reaches the R.id.ly_pop_change case below.
                    new CityPopupWindow(getActivity(), onClickListener).showAsDropDown(linear_dingwei);
                    break;
                // The popup's change row and qiehuan_img both open the city picker; its answer
                // comes back through onActivityResult with CITY_PICKER_REQUEST_CODE.
                case R.id.ly_pop_change:
                case R.id.qiehuan_img:
                    intent = new Intent(getActivity(), CityPickerActivity.class);
                    startActivityForResult(intent, CITY_PICKER_REQUEST_CODE);
                    break;
                case R.id.ed_index_seach://  搜索
                    // Each navigation case first records an analytics event named after the view
                    // id, then opens the matching screen.
                    MobclickAgent.onEvent(getContext(), "ed_index_seach");
                    LingMeiUIHelp.ShowSeach(getContext(), "1", "");
                    break;
                case R.id.iv_fifg_fenlei://  分类
                    MobclickAgent.onEvent(getContext(), "iv_fifg_fenlei");
                    LingMeiUIHelp.ShowFen(getContext());
                    break;
                case R.id.ly_live://    直播
                    MobclickAgent.onEvent(getContext(), "ly_live");
                    LingMeiUIHelp.ShowLive(getContext());
                    break;
                case R.id.ly_index_act://     活动
                    MobclickAgent.onEvent(getContext(), "ly_index_act");
                    LingMeiUIHelp.ShowActivity(getActivity());
                    break;
                case R.id.ly_index_zhuan://   转播
                    MobclickAgent.onEvent(getContext(), "ly_index_zhuan");
                    // Relaying requires a logged-in user; otherwise the login chooser opens and
                    // the handler returns without opening the relay screen.
                    if (!LMAppContext.getInstance().isLogin()) {
                        LingMeiUIHelp.showLoginSelect(getActivity());
                        return;
                    }
                    LingMeiUIHelp.Zhuan(getActivity());
                    break;
                case R.id.ly_index_suyuan://    优选溯源
                    MobclickAgent.onEvent(getContext(), "ly_index_suyuan");
                    LingMeiUIHelp.ShowSuyuan(getActivity());
                    break;
                case R.id.ly_index_gongyi:
                    LingMeiUIHelp.showPublicWelfare(getContext());
                    break;
                case R.id.index_qiye://    厂商
                    MobclickAgent.onEvent(getContext(), "index_qiye");
                    LingMeiUIHelp.Showqiye(getContext());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives the area-id answer requested by freshLocal and updateLocal. On success it writes
     * the city and county names and ids to "mycity", sets "DingTag" to 3 and refreshes the labels.
     * Errors are ignored.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            // CheckCode must report 10000 and the "status" field must also equal "10000" before
            // any field is read.
            if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("10000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject cityInfo = data.getJSONObject("cityInfo");
                        // The county object is read from the "countyInfo" key; if either object or
                        // any name or id is missing, JSONException is thrown and nothing is
                        // stored.
                        JSONObject countryInfo = data.getJSONObject("countyInfo");
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("mycity", Context.MODE_PRIVATE).edit();
                        editor.putString("city", cityInfo.getString("name"));
                        editor.putString("citycode", cityInfo.getString("id"));
                        editor.putString("local", countryInfo.getString("name"));
                        editor.putString("localcode", countryInfo.getString("id"));
                        editor.putInt("DingTag", 3);
                        // commit writes synchronously, so the preference reads just below see the
                        // values written here.
                        editor.commit();
                        SharedPreferences sp_msg_city = getContext().getSharedPreferences("mycity", Context.MODE_PRIVATE);
                        feature_img.setImageResource(R.drawable.fgindex_dlts);
                        tv_city.setText(sp_msg_city.getString("city", ""));
                        tv_local.setText(sp_msg_city.getString("local", ""));
                        // Without a picker result, the tv_china level is selected and highlighted;
                        // after a picker result the user's level is kept.
                        if (!isSelect) {
                            getSelectTag(1);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Sizes the grid as one row of fixed-width columns. With a 1080 px wide screen, w_screen is
     * 1070 and each column is 1070 / 5 = 214 px; with 8 logos and a spacing of p px the grid
     * becomes 8 * (214 + p) px wide.
     */
    private void setHorizontalGridView(int siz, GridView gridView) {
        int size = siz;
        DisplayMetrics dm2 = getActivity().getResources().getDisplayMetrics();
        int w_screen = dm2.widthPixels - 10;
        // GridView单个子元素的宽度
        int length = w_screen / 5;
        // 每个元素的横向间距
        int itemPaddingH = ScreenUtil.dip2px(2.0F);
        // GridView所占宽度
        int gridviewWidth = size * (length + itemPaddingH);
        // The grid is given the full width of all its columns, and together with NO_STRETCH and
        // one column per item below it never wraps into a second row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(length);
        gridView.setHorizontalSpacing(itemPaddingH);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
    }

    /**
     * Fetches the next page for areaId and appends it to maBeanList; once isfoot is set, it only
     * closes the loading footer after a delay without sending a request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            // Raised before the request so the page number matches what is asked for; onError
            // takes it back.
            page++;

            Log.d(TAG, "run: " + page);
            LingMeiApi.getIndexActivities(getContext(), areaId, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                    Log.d(TAG, "onError: " + e.toString());
                    // Lowering the page again means the next pull retries the page that failed
                    // instead of skipping it.
                    page--;
                    hideProgressDialog();
                    refreshlayout.finishLoadmore();
                    refreshlayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: " + response);

                    if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            // Replaces hostBean with the later page's data, so listeners and
                            // MeanAdapter that read hostBean at run time now see this page.
                            hostBean = gson.fromJson(jsonObject.getString("data"), HostBean.class);
                            if (hostBean != null && hostBean.getYousExclusive() != null) {
                                maBeanList.addAll(hostBean.getYousExclusive());
                                // A full page has 10 rows, so the total stays a multiple of 10
                                // until a short page arrives. Example: 10 + 10 + 7 = 27 and 27 %
                                // 10 = 7, so isfoot is set; an empty page leaves the total a
                                // multiple of 10 and isfoot unset.
                                if (maBeanList.size() % 10 != 0) {
                                    isfoot = true;
                                }
                                Log.d(TAG, "onResponse: " + maBeanList.size());
                                // Rebinding a new adapter redraws the whole list from the first
                                // row, as in addlist.
                                adapter = new FirstMyAdapter(getActivity(), maBeanList);
                                lv_runRank.setAdapter(adapter);
                                // The footer is closed two seconds later rather than at once, so
                                // its animation stays visible for that time.
                                refreshlayout.getLayout().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshlayout.finishLoadmore();
                                    }
                                }, 2000);
                            } else {
                                // With no exclusive list in the response, the footer closes at
                                // once and the no-more-data state is cleared, so pulling up again
                                // is allowed.
                                refreshlayout.finishLoadmore();
                                refreshlayout.resetNoMoreData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            refreshlayout.finishLoadmore();
                            refreshlayout.resetNoMoreData();
                        }


                    }

                }
            });
        } else {
            // When the end has been reached, no request is sent; the footer closes after two
            // seconds and its no-more-data state is cleared.
            refreshlayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshlayout.finishLoadmore();
                    refreshlayout.resetNoMoreData();
                }
            }, 2000);

        }

    }

    /**
     * Does the same two requests as CitySua for the current areaId, but also ends the header
     * animation and re-enables load-more once the page request returns.
     */
    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        isfoot = false;
        // The banner response is handled exactly as in CitySua: the banner list is rebuilt, the
        // click listener is set and the pager restarts.
        LingMeiApi.getBanner(getContext(), areaId, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject jo = jsonObject.getJSONObject("data");
                        // The array is read under the key "bannner" exactly as spelled here; a
                        // different key would throw JSONException and leave the banner unchanged.
                        JSONArray jsonArray = jo.getJSONArray("bannner");
                        // Cleared before refilling so that the page positions used by the click
                        // listener match the new pages.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }

                        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                Log.d(TAG, "onPageClick: " + MABeanlist.get(position).getWebUrl());
                                // Only two banner types act on a click, and both require a
                                // non-empty web URL: type "20" opens that URL, type "10" opens the
                                // activity by its id. Any other type does nothing.
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(getContext(), MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(getContext(), MABeanlist.get(position).getActivityId(), 0);
                                }
                            }
                        });

                        mMZBanner.setPages(MABeanlist,
                                new MZHolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createViewHolder() {
                                        return new BannerViewHolder();
                                    }
                                });
                        // start is called after setPages so that the pager scrolls through the new
                        // pages.
                        mMZBanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The page counter is reset before the first-page request, so the next load-more asks for
        // page 2.
        page = 1;
        LingMeiApi.getIndexActivities(getContext(), areaId, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.toString());
                hideProgressDialog();
                // Even on failure the header is closed after two seconds and load-more is turned
                // back on, so the user can pull again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                }, 2000);

            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The regional id list is emptied along with the rows, since addlist fills
                        // the regional cards again.
                        DLlist.clear();

                        maBeanList.clear();
                        addlist(jsonObject);

                        // The header closes two seconds after the data is shown, and load-more is
                        // enabled again at the same time.
                        refreshLayout.getLayout().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.finishRefresh();
                                mRefreshLayout.setEnableLoadmore(true);
                            }
                        }, 2000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse failure the header is closed at once, and load-more is not
                        // re-enabled on this path.
                        refreshLayout.finishRefresh();
                    }
                }
            }
        });


    }


    /**
     * Called by LocationManager with a new city and address. It shows them on the labels and then
     * asks the server for the matching area codes, whose answer callback stores in "mycity".
     */
    @Override
    public void updateLocal(String city, String address) {
        tv_city.setText(city);
        tv_local.setText(address);
        // The request uses the address and local values LocationManager holds at this moment, not
        // the parameters of this call.
        LingMeiApi.getAreaId(getActivity(), LocationManager.getInstance().getAddress(), LocationManager.getInstance().getLocal(), callback);
    }


    /**
     * Creates one banner page view per position. createView must run before onBind, because onBind
     * loads into the image view that createView stores.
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

        /**
         * The image URL of the entry at this position is loaded into the page's image.
         */
        @Override
        public void onBind(Context context, int position, PubBean data) {
            // 数据绑定
            mImageView.load(data.getImgUrl().toString());
        }
    }

    /**
     * Feeds the logo grid straight from hostBean, so its count and items follow whichever hostBean
     * is current when the grid asks.
     */
    class MeanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hostBean.getEnterpriseLogo().size();
        }

        @Override
        public Object getItem(int position) {
            return hostBean.getEnterpriseLogo().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when the grid supplies one, keeping the image view in the tag so
         * the lookup by id runs only once per row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.view_hostgv, null);
                holder.iv_viewgv = (RoundImageView) convertView
                        .findViewById(R.id.iv_viewgv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The corner radius is set on every bind, so recycled rows get the same rounding as
            // new ones.
            holder.iv_viewgv.setRadius(35);
            ImageLoader.getInstance().displayImage(hostBean.getEnterpriseLogo().get(position).getImgUrl().toString(), holder.iv_viewgv, ImageLoaderKit.createImageOptions());
            // The click listener is set again on each bind so that a recycled row opens the URL
            // for its current position, not its old one.
            holder.iv_viewgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LingMeiUIHelp.showqiyeWebView(getContext(), hostBean.getEnterpriseLogo().get(position).getWebUrl());
                }
            });

            return convertView;
        }

        class ViewHolder {

            private RoundImageView iv_viewgv;
            private TextView name;
        }
    }

    /**
     * Fills up to four regional cards, one per local group, each showing its group's first entry.
     * A click opens the regional list for the group's module id with all non-empty ids of that
     * group joined by commas.
     */
    public void ShowDLPic(final List<HostBean.DlBean> dllist) {
        try {
            View.OnClickListener listener1;
            if (dllist.size() > 0) {
                // The group's module title is stored as the card's view tag.
                local_base_item1.setTag(dllist.get(0).getModuleTitle());
                // Each block assigns a new listener to listener1 and hands it to setImage in the
                // same block, so every card keeps its own group's listener.
                listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dllist.size() > 0) {
                            DLlist.clear();
                            // Null or empty ids are skipped, so a group whose ids are all empty
                            // passes "" to the regional screen.
                            for (int i = 0; i < dllist.get(0).getModuleList().size(); i++) {
                                if (dllist.get(0).getModuleList().get(i).getBannerApplyId() != null
                                        && !dllist.get(0).getModuleList().get(i).getBannerApplyId().equals("")) {
                                    DLlist.add(dllist.get(0).getModuleList().get(i).getBannerApplyId());
                                }
                            }

                            LingMeiUIHelp.ShowHdl(getContext(), dllist.get(0).getModuleId(), listToString(DLlist));
                        }
                    }
                };
                // Image, title and time, and with the image the click listener, are set only when
                // the group has at least one entry.
                if (dllist.get(0).getModuleList().size() > 0) {
                    local_base_item1.setImage(dllist.get(0).getModuleList().get(0).getImgUrl().toString(), listener1);
                    local_base_item1.setTitle(dllist.get(0).getModuleList().get(0).getTitle() != null ? dllist.get(0).getModuleList().get(0).getTitle() : "");
                    String stime = "";
                    String etime = "";
                    // Start and end times are numeric strings formatted to month and day; a null
                    // value leaves that side empty.
                    if (dllist.get(0).getModuleList().get(0).getStartTime() != null) {
                        stime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(0).getModuleList().get(0).getStartTime()));
                    }
                    if (dllist.get(0).getModuleList().get(0).getEndTime() != null) {
                        etime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(0).getModuleList().get(0).getEndTime()));
                    }
                    // Both sides are joined by "至". Example: a missing start and an end formatted
                    // as E gives "至E", and both missing gives just "至".
                    local_base_item1.setTime(stime + "至" + etime);
                }

            }
            if (dllist.size() > 1) {
                local_base_item2.setTag(dllist.get(1).getModuleTitle());
                listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dllist.size() > 1) {
                            DLlist.clear();
                            for (int i = 0; i < dllist.get(1).getModuleList().size(); i++) {
                                if (dllist.get(1).getModuleList().get(i).getBannerApplyId() != null
                                        && !dllist.get(1).getModuleList().get(i).getBannerApplyId().equals("")) {
                                    DLlist.add(dllist.get(1).getModuleList().get(i).getBannerApplyId());
                                }
                            }

                            LingMeiUIHelp.ShowHdl(getContext(), dllist.get(1).getModuleId(), listToString(DLlist));
                        }
                    }
                };
                if (dllist.get(1).getModuleList().size() > 0) {
                    local_base_item2.setImage(dllist.get(1).getModuleList().get(0).getImgUrl().toString(), listener1);
                    local_base_item2.setTitle(dllist.get(1).getModuleList().get(0).getTitle() != null ? dllist.get(1).getModuleList().get(0).getTitle() : "");
                    String stime = "";
                    String etime = "";
                    if (dllist.get(1).getModuleList().get(0).getStartTime() != null) {
                        stime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(1).getModuleList().get(0).getStartTime()));
                    }
                    if (dllist.get(1).getModuleList().get(0).getEndTime() != null) {
                        etime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(1).getModuleList().get(0).getEndTime()));
                    }
                    local_base_item2.setTime(stime + "至" + etime);
                }

            }
            if (dllist.size() > 2) {
                local_base_item3.setTag(dllist.get(2).getModuleTitle());
                listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dllist.size() > 2) {
                            DLlist.clear();
                            for (int i = 0; i < dllist.get(2).getModuleList().size(); i++) {
                                if (dllist.get(2).getModuleList().get(i).getBannerApplyId() != null
                                        && !dllist.get(2).getModuleList().get(i).getBannerApplyId().equals("")) {
                                    DLlist.add(dllist.get(2).getModuleList().get(i).getBannerApplyId());
                                }
                            }

                            LingMeiUIHelp.ShowHdl(getContext(), dllist.get(2).getModuleId(), listToString(DLlist));
                        }
                    }
                };
                if (dllist.get(2).getModuleList().size() > 0) {
                    local_base_item3.setImage(dllist.get(2).getModuleList().get(0).getImgUrl().toString(), listener1);
                    local_base_item3.setTitle(dllist.get(2).getModuleList().get(0).getTitle() != null ? dllist.get(2).getModuleList().get(0).getTitle() : "");
                    String stime = "";
                    String etime = "";
                    if (dllist.get(2).getModuleList().get(0).getStartTime() != null) {
                        stime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(2).getModuleList().get(0).getStartTime()));
                    }
                    if (dllist.get(2).getModuleList().get(0).getEndTime() != null) {
                        etime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(2).getModuleList().get(0).getEndTime()));
                    }
                    local_base_item3.setTime(stime + "至" + etime);
                }

            }
            if (dllist.size() > 3) {
                local_base_item4.setTag(dllist.get(3).getModuleTitle());
                listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dllist.size() > 3) {
                            DLlist.clear();
                            for (int i = 0; i < dllist.get(3).getModuleList().size(); i++) {
                                if (dllist.get(3).getModuleList().get(i).getBannerApplyId() != null
                                        && !dllist.get(3).getModuleList().get(i).getBannerApplyId().equals("")) {
                                    DLlist.add(dllist.get(3).getModuleList().get(i).getBannerApplyId());
                                }
                            }

                            LingMeiUIHelp.ShowHdl(getContext(), dllist.get(3).getModuleId(), listToString(DLlist));
                        }
                    }
                };
                if (dllist.get(3).getModuleList().size() > 0) {
                    local_base_item4.setImage(dllist.get(3).getModuleList().get(0).getImgUrl().toString(), listener1);
                    local_base_item4.setTitle(dllist.get(3).getModuleList().get(0).getTitle() != null ? dllist.get(3).getModuleList().get(0).getTitle() : "");
                    String stime = "";
                    String etime = "";
                    if (dllist.get(3).getModuleList().get(0).getStartTime() != null) {
                        stime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(3).getModuleList().get(0).getStartTime()));
                    }
                    if (dllist.get(3).getModuleList().get(0).getEndTime() != null) {
                        etime = TimeZoneUtil.getMMdd(Long.parseLong(dllist.get(3).getModuleList().get(0).getEndTime()));
                    }
                    local_base_item4.setTime(stime + "至" + etime);
                }

            }
        } catch (IndexOutOfBoundsException e) {

        }
        // Outside the try, so the regional section is shown even when an IndexOutOfBoundsException
        // stopped the filling early.
        ly_dl_activity.setVisibility(View.VISIBLE);

    }

    /**
     * Fills up to four origin-tracing cards with the entry's image and company name. A click opens
     * the tracing list with the clicked entry's id first and then every non-null id in list order.
     */
    public void ShowSyPic(final List<MABean> sylist) {
        try {
            if (sylist.size() > 0) {
                sy_base_item1.setIconImag(sylist.get(0).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sylist.size() > 0) {
                            // A card whose own id is null or empty does nothing on click, even if
                            // other entries have ids.
                            if (sylist.get(0).getBannerApplyId() != null
                                    && !sylist.get(0).getBannerApplyId().equals("")) {
                                // Example: ids x, y, x and a click on the second card give y, x,
                                // because the set drops the repeated x.
                                LinkedHashSet<String> syidlist = new LinkedHashSet<>();

                                if (sylist.get(0).getBannerApplyId() != null) {
                                    syidlist.add(sylist.get(0).getBannerApplyId());
                                }
                                for (int i = 0; i < sylist.size(); i++) {
                                    if (sylist.get(i).getBannerApplyId() != null) {
                                        syidlist.add(sylist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowSuyuanids(getActivity(), "溯源", new ArrayList<String>(syidlist));
                            }
                        }
                    }
                });
                sy_base_item1.setTitle(sylist.get(0).getCompanyName());
            }
            if (sylist.size() > 1) {
                sy_base_item2.setIconImag(sylist.get(1).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sylist.size() > 1) {
                            if (sylist.get(1).getBannerApplyId() != null
                                    && !sylist.get(1).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> syidlist = new LinkedHashSet<>();

                                if (sylist.get(1).getBannerApplyId() != null) {
                                    syidlist.add(sylist.get(1).getBannerApplyId());
                                }
                                for (int i = 0; i < sylist.size(); i++) {
                                    if (sylist.get(i).getBannerApplyId() != null) {
                                        syidlist.add(sylist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowSuyuanids(getActivity(), "溯源", new ArrayList<String>(syidlist));
                            }
                        }
                    }
                });
                sy_base_item2.setTitle(sylist.get(1).getCompanyName());
            }
            if (sylist.size() > 2) {
                sy_base_item3.setIconImag(sylist.get(2).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sylist.size() > 2) {
                            if (sylist.get(2).getBannerApplyId() != null
                                    && !sylist.get(2).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> syidlist = new LinkedHashSet<>();

                                if (sylist.get(2).getBannerApplyId() != null) {
                                    syidlist.add(sylist.get(2).getBannerApplyId());
                                }
                                for (int i = 0; i < sylist.size(); i++) {
                                    if (sylist.get(i).getBannerApplyId() != null) {
                                        syidlist.add(sylist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowSuyuanids(getActivity(), "溯源", new ArrayList<String>(syidlist));
                            }
                        }
                    }
                });
                sy_base_item3.setTitle(sylist.get(2).getCompanyName());
            }
            if (sylist.size() > 3) {
                sy_base_item4.setIconImag(sylist.get(3).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (sylist.size() > 3) {
                            if (sylist.get(3).getBannerApplyId() != null
                                    && !sylist.get(3).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> syidlist = new LinkedHashSet<>();
                                if (sylist.get(3).getBannerApplyId() != null) {
                                    syidlist.add(sylist.get(3).getBannerApplyId());
                                }
                                for (int i = 0; i < sylist.size(); i++) {
                                    if (sylist.get(i).getBannerApplyId() != null) {
                                        syidlist.add(sylist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowSuyuanids(getActivity(), "溯源", new ArrayList<String>(syidlist));
                            }
                        }
                    }
                });
                sy_base_item4.setTitle(sylist.get(3).getCompanyName());
            }
        } catch (IndexOutOfBoundsException e) {

        }

        // Shown after the try, so the origin section appears even when filling stopped early.
        ly_suyaun.setVisibility(View.VISIBLE);
    }

    /**
     * Fills up to four live tiles, taking each tile's image from the entry's live URL and its
     * title from the entry's title. A click opens the live list with the clicked id first, and
     * only when that id is non-empty.
     */
    public void ShowLivePic(final List<MABean> livelist) {
        try {
            if (livelist.size() > 0) {
                iv_play1.load(livelist.get(0).getLiveUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  //  直播
                        if (livelist.size() > 0) {
                            if (livelist.get(0).getBannerApplyId() != null
                                    && !livelist.get(0).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> liveidlist = new LinkedHashSet<>();
                                if (livelist.get(0).getBannerApplyId() != null) {
                                    liveidlist.add(livelist.get(0).getBannerApplyId());
                                }
                                for (int i = 0; i < livelist.size(); i++) {
                                    if (livelist.get(i).getBannerApplyId() != null) {
                                        liveidlist.add(livelist.get(i).getBannerApplyId());
                                    }
                                }
                                // The ids reach the live screen as a list, with the clicked entry
                                // first and repeats dropped.
                                LingMeiUIHelp.ShowLive(getContext(), new ArrayList<String>(liveidlist));
                            }
                        }
                    }
                });
                play_title1.setText(livelist.get(0).getTitle());
            }
            if (livelist.size() > 1) {
                iv_play2.load(livelist.get(1).getLiveUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (livelist.size() > 1) {
                            if (livelist.get(1).getBannerApplyId() != null
                                    && !livelist.get(1).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> liveidlist = new LinkedHashSet<>();
                                if (livelist.get(1).getBannerApplyId() != null) {
                                    liveidlist.add(livelist.get(1).getBannerApplyId());
                                }
                                for (int i = 0; i < livelist.size(); i++) {
                                    if (livelist.get(i).getBannerApplyId() != null) {
                                        liveidlist.add(livelist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowLive(getContext(), new ArrayList<String>(liveidlist));
                            }
                        }
                    }
                });
                play_title2.setText(livelist.get(1).getTitle());
            }
            if (livelist.size() > 2) {
                iv_play3.load(livelist.get(2).getLiveUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (livelist.size() > 2) {
                            if (livelist.get(2).getBannerApplyId() != null
                                    && !livelist.get(2).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> liveidlist = new LinkedHashSet<>();
                                if (livelist.get(2).getBannerApplyId() != null) {
                                    liveidlist.add(livelist.get(2).getBannerApplyId());
                                }
                                for (int i = 0; i < livelist.size(); i++) {
                                    if (livelist.get(i).getBannerApplyId() != null) {
                                        liveidlist.add(livelist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowLive(getContext(), new ArrayList<String>(liveidlist));
                            }
                        }
                    }
                });
                play_title3.setText(livelist.get(2).getTitle());
            }
            if (livelist.size() > 3) {
                iv_play4.load(livelist.get(3).getLiveUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (livelist.size() > 3) {
                            if (livelist.get(3).getBannerApplyId() != null
                                    && !livelist.get(3).getBannerApplyId().equals("")) {
                                LinkedHashSet<String> liveidlist = new LinkedHashSet<>();
                                if (livelist.get(3).getBannerApplyId() != null) {
                                    liveidlist.add(livelist.get(3).getBannerApplyId());
                                }
                                for (int i = 0; i < livelist.size(); i++) {
                                    if (livelist.get(i).getBannerApplyId() != null) {
                                        liveidlist.add(livelist.get(i).getBannerApplyId());
                                    }
                                }
                                LingMeiUIHelp.ShowLive(getContext(), new ArrayList<String>(liveidlist));
                            }
                        }
                    }
                });
                play_title4.setText(livelist.get(3).getTitle());
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // Paused after the superclass call, so the banner stops while the fragment is not in the
        // foreground.
        mMZBanner.pause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // The rows are dropped when the fragment is destroyed; the next first-page load fills the
        // list again from empty.
        maBeanList.clear();
        super.onDestroy();

    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        // Restarts the banner scrolling that onPause stopped.
        mMZBanner.start();
    }

    /**
     * Drop-down that lets the user choose among the tv_china level, the stored city and the stored
     * county. On creation it shows only the rows whose stored names and codes are present and
     * rewrites "mycity" to a lower level when they are not.
     */
    class CityPopupWindow extends PopupWindow {
        String city, local;
        //声明变量
        private View menuview;

        LinearLayout ly_pop_china;
        LinearLayout ly_pop_city;
        LinearLayout ly_pop_local;
        LinearLayout ly_pop_change;

        TextView tv_popcity_china;
        TextView tv_popcity_city;
        TextView tv_popcity_local;

        ImageView iv_popcity_china;
        ImageView iv_popcity_city;
        ImageView iv_popcity_local;

        public void show() {
            ly_pop_city.setVisibility(View.GONE);
            ly_pop_local.setVisibility(View.GONE);
            tv_popcity_china.setTextColor(Color.parseColor("#000000"));
            tv_popcity_city.setTextColor(Color.parseColor("#000000"));
            tv_popcity_local.setTextColor(Color.parseColor("#000000"));

            iv_popcity_city.setVisibility(View.GONE);
            iv_popcity_local.setVisibility(View.GONE);
            iv_popcity_local.setVisibility(View.GONE);

        }

        /**
         * Inflates the popup layout, sets which rows are visible from the stored "DingTag", and
         * wires the three level rows. The change row gets the fragment's own listener, which opens
         * the city picker.
         */
        public CityPopupWindow(Activity context, View.OnClickListener itemsOnclick) {
            super(context);
            menuview = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pop_city, null);
            ly_pop_china = (LinearLayout) menuview.findViewById(R.id.ly_pop_china);
            tv_popcity_china = (TextView) menuview.findViewById(R.id.tv_popcity_china);
            iv_popcity_china = (ImageView) menuview.findViewById(R.id.iv_popcity_china);
            ly_pop_city = (LinearLayout) menuview.findViewById(R.id.ly_pop_city);
            tv_popcity_city = (TextView) menuview.findViewById(R.id.tv_popcity_city);
            iv_popcity_city = (ImageView) menuview.findViewById(R.id.iv_popcity_city);
            ly_pop_local = (LinearLayout) menuview.findViewById(R.id.ly_pop_local);
            tv_popcity_local = (TextView) menuview.findViewById(R.id.tv_popcity_local);
            iv_popcity_local = (ImageView) menuview.findViewById(R.id.iv_popcity_local);
            ly_pop_change = (LinearLayout) menuview.findViewById(R.id.ly_pop_change);
            ly_pop_change.setOnClickListener(itemsOnclick);

            SharedPreferences sp_msg_city = context.getSharedPreferences("mycity", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sp_msg_city.edit();
            // Without a stored "DingTag" the popup starts at level 1.
            DingTag = sp_msg_city.getInt("DingTag", 1);
            // Tags other than 1, 2 and 3 match no case, leaving every row as the layout defines
            // it.
            switch (DingTag) {
                case 1:
                    tv_popcity_china.setTextColor(Color.parseColor("#1E80FF"));
                    tv_popcity_city.setTextColor(Color.parseColor("#000000"));
                    tv_popcity_local.setTextColor(Color.parseColor("#000000"));

                    iv_popcity_china.setVisibility(View.VISIBLE);
                    ly_pop_city.setVisibility(View.GONE);
                    ly_pop_local.setVisibility(View.GONE);
                    iv_popcity_city.setVisibility(View.GONE);
                    iv_popcity_local.setVisibility(View.GONE);

                    break;
                case 2:
                    tv_popcity_china.setTextColor(Color.parseColor("#000000"));
                    tv_popcity_city.setTextColor(Color.parseColor("#1E80FF"));
                    tv_popcity_local.setTextColor(Color.parseColor("#000000"));

                    iv_popcity_china.setVisibility(View.GONE);
                    iv_popcity_city.setVisibility(View.VISIBLE);
                    iv_popcity_local.setVisibility(View.GONE);
                    ly_pop_local.setVisibility(View.GONE);
                    // The city row is offered only when both the city name and the city code are
                    // stored.
                    if (!sp_msg_city.getString("city", "").equals("") && !sp_msg_city.getString("citycode", "").equals("")) {
                        ly_pop_china.setVisibility(View.VISIBLE);
                        iv_popcity_china.setVisibility(View.GONE);
                        ly_pop_city.setVisibility(View.VISIBLE);
                        tv_popcity_city.setVisibility(View.VISIBLE);
                        tv_popcity_city.setText("城市：" + sp_msg_city.getString("city", ""));
                        iv_popcity_city.setVisibility(View.VISIBLE);
                        ly_pop_local.setVisibility(View.GONE);
                        iv_popcity_local.setVisibility(View.GONE);
                    } else {
                        // With no stored city, the preferences go back to level 1 with empty names
                        // and codes, and only the first row stays visible.
                        editor.putInt("DingTag", 1);
                        editor.putString("city", "");
                        editor.putString("citycode", "");
                        editor.putString("local", "");
                        editor.putString("localcode", "");
                        editor.commit();
                        ly_pop_china.setVisibility(View.VISIBLE);
                        iv_popcity_china.setVisibility(View.VISIBLE);
                        ly_pop_city.setVisibility(View.GONE);
                        tv_popcity_city.setVisibility(View.GONE);
                        iv_popcity_city.setVisibility(View.GONE);
                        ly_pop_local.setVisibility(View.GONE);
                        tv_popcity_local.setVisibility(View.GONE);
                        iv_popcity_local.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    tv_popcity_china.setTextColor(Color.parseColor("#000000"));
                    tv_popcity_city.setTextColor(Color.parseColor("#000000"));
                    tv_popcity_local.setTextColor(Color.parseColor("#1E80FF"));

                    iv_popcity_china.setVisibility(View.GONE);
                    iv_popcity_city.setVisibility(View.GONE);
                    iv_popcity_local.setVisibility(View.VISIBLE);
                    // Level 3 needs both the city and the county stored; with both, the city row
                    // and the county row appear and the county row is checked.
                    if (!sp_msg_city.getString("city", "").equals("") && !sp_msg_city.getString("citycode", "").equals("")) {
                        if (!sp_msg_city.getString("local", "").equals("") && !sp_msg_city.getString("localcode", "").equals("")) {
                            ly_pop_china.setVisibility(View.VISIBLE);
                            iv_popcity_china.setVisibility(View.GONE);
                            ly_pop_city.setVisibility(View.VISIBLE);
                            tv_popcity_city.setVisibility(View.VISIBLE);
                            tv_popcity_city.setText("城市：" + sp_msg_city.getString("city", ""));
                            iv_popcity_city.setVisibility(View.GONE);
                            ly_pop_local.setVisibility(View.VISIBLE);
                            tv_popcity_local.setVisibility(View.VISIBLE);
                            tv_popcity_local.setText("县/区：" + sp_msg_city.getString("local", ""));
                            iv_popcity_local.setVisibility(View.VISIBLE);
                        } else {
                            // A county name or code is missing while the city is present, so the
                            // stored level drops to 2 and the county values are cleared.
                            editor.putInt("DingTag", 2);
                            editor.putString("local", "");
                            editor.putString("localcode", "");
                            editor.commit();
                            ly_pop_china.setVisibility(View.VISIBLE);
                            iv_popcity_china.setVisibility(View.GONE);
                            ly_pop_city.setVisibility(View.VISIBLE);
                            tv_popcity_city.setVisibility(View.VISIBLE);
                            tv_popcity_city.setText("城市：" + sp_msg_city.getString("city", ""));
                            iv_popcity_city.setVisibility(View.VISIBLE);
                            ly_pop_local.setVisibility(View.GONE);
                            iv_popcity_local.setVisibility(View.GONE);
                        }
                    } else {
                        // Without a stored city, level 3 falls back to level 1 and every stored
                        // name and code is cleared, as in the level 2 case.
                        editor.putInt("DingTag", 1);
                        editor.putString("city", "");
                        editor.putString("citycode", "");
                        editor.putString("local", "");
                        editor.putString("localcode", "");
                        editor.commit();
                        ly_pop_china.setVisibility(View.VISIBLE);
                        iv_popcity_china.setVisibility(View.VISIBLE);
                        ly_pop_city.setVisibility(View.GONE);
                        tv_popcity_city.setVisibility(View.GONE);
                        iv_popcity_city.setVisibility(View.GONE);
                        ly_pop_local.setVisibility(View.GONE);
                        tv_popcity_local.setVisibility(View.GONE);
                        iv_popcity_local.setVisibility(View.GONE);
                    }
                    break;
            }
            // Choosing the first row clears every stored name and code and saves level 1. cityshow
            // runs first so that the blue set afterwards on tv_china is not undone.
            ly_pop_china.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cityshow();
                    tv_popcity_china.setTextColor(Color.parseColor("#1E80FF"));
                    iv_popcity_china.setVisibility(View.VISIBLE);
                    ly_pop_city.setVisibility(View.GONE);
                    ly_pop_local.setVisibility(View.GONE);
                    tv_china.setVisibility(View.VISIBLE);
                    tv_china.setTextColor(Color.parseColor("#1E80FF"));
                    editor.putInt("DingTag", 1);
                    editor.putString("city", "");
                    editor.putString("citycode", "");
                    editor.putString("local", "");
                    editor.putString("localcode", "");
                    editor.commit();
                    // getSelectTag(1) sets areaId to "10" before CitySua reloads with it.
                    getSelectTag(1);
                    CitySua();
                    dismiss();
                }
            });
            // Choosing the city row keeps the city but clears the county, hides the county label
            // on the screen and reloads with the stored city code.
            ly_pop_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_popcity_city.setTextColor(Color.parseColor("#1E80FF"));
                    iv_popcity_city.setVisibility(View.VISIBLE);
                    ly_pop_local.setVisibility(View.GONE);
                    tv_local.setVisibility(View.GONE);
                    tv_local.setTextColor(Color.parseColor("#000000"));
                    tv_city.setTextColor(Color.parseColor("#1E80FF"));
                    editor.putInt("DingTag", 2);
                    editor.putString("local", "");
                    editor.putString("localcode", "");
                    editor.commit();
                    getSelectTag(2);
                    CitySua();
                    dismiss();
                }
            });
            // Choosing the county row keeps every stored value, saves level 3 and reloads with the
            // stored county code.
            ly_pop_local.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_popcity_local.setTextColor(Color.parseColor("#1E80FF"));
                    iv_popcity_local.setVisibility(View.VISIBLE);
                    editor.putInt("DingTag", 3);
                    editor.commit();
                    getSelectTag(3);
                    CitySua();
                    dismiss();
                }
            });
            // 设置SelectPicPopupWindow的View
            //设置SelectPicPopupWindow弹出窗体的宽
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            this.setContentView(menuview);
            // The popup is half the screen width, so on a 1080 px screen it is 540 px wide.
            this.setWidth(w_screen / 2);
            //设置SelectPicPopupWindow弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置SelectPicPopupWindow弹出窗体可点击
            this.setFocusable(true);
            //设置SelectPicPopupWindow弹出窗体的背景
            this.setBackgroundDrawable(null);
            //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
            menuview.setOnTouchListener(new View.OnTouchListener() {

                // A release above the top edge of the inner ll_popup view closes the popup. Every
                // touch event is consumed, so touches never reach views beneath the content view.
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int height = menuview.findViewById(R.id.ll_popup).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Reloads the screen for the current areaId: one request rebuilds the banner, another fetches
     * page 1 and hands it to addlist. Both requests are sent without waiting for each other, so
     * either may return first.
     */
    public void CitySua() {
        LingMeiApi.getBanner(getContext(), areaId, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject jo = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jo.getJSONArray("bannner");
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }

                        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                Log.d(TAG, "onPageClick: " + MABeanlist.get(position).getWebUrl());
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(getContext(), MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(getContext(), MABeanlist.get(position).getActivityId(), 0);
                                }
                            }
                        });

                        mMZBanner.setPages(MABeanlist,
                                new MZHolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createViewHolder() {
                                        return new BannerViewHolder();
                                    }
                                });
                        mMZBanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Paging restarts with the new area, so a later load-more asks for page 2 of that area.
        page = 1;
        isfoot = false;
        LingMeiApi.getIndexActivities(getContext(), areaId, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.toString());
                hideProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: response");
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        DLlist.clear();

                        // addlist appends, so the rows of the level shown before are dropped first.
                        maBeanList.clear();
                        addlist(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every response, including those with a failing code, so the dialog from
                // initView does not stay open when the first page is rejected.
                hideProgressDialog();
            }
        });
    }
}
