/*
 * Activity for a points screen: a banner, a daily sign-in with a streak count, a grid of draw
 * entries and a paged list. initView prepares the refresh layout and shows a progress dialog.
 * initData wires the click handlers and sends the count, sign-day, banner and first-page earnYiFen
 * requests, whose callbacks fill the shared lists and attach the adapters. onRefresh repeats the
 * count, sign-day and earnYiFen requests with page reset to 1. onLoadmore advances page and
 * appends to maBeanList until isfoot marks the last page. isSign, signDays, page and isfoot are
 * the state that these callbacks share with the click handlers.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.adapter.ListScoreAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.HostBean;
import com.dl.ling.bean.IngBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.location.LocationManager;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.HeadImageView;
import com.dl.ling.widget.MyGridView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeOneScoreActivity extends BaseActivity implements OnRefreshLoadmoreListener, PlatformActionListener {
    String TAG = "MakeOneScoreActivity";

    @InjectView(R.id.banner)
    ScaleBannerView MZB_suyuanbanner;
    // 签到
    @InjectView(R.id.gv_qiandao)
    GridView gv_qiandao;
    /**
     * The item count of this adapter is signDays. It is attached to gv_qiandao each time the
     * sign-day response succeeds.
     */
    ScoreAdapter soreadapter = new ScoreAdapter();
    // 领美排行榜
    @InjectView(R.id.luck_draw_grid)
    MyGridView luck_draw_grid;
    /**
     * Reads ingBeanList directly, so clearing and refilling that list and then notifying redraws
     * luck_draw_grid.
     */
    MeanAdapter meanadapter = new MeanAdapter();
    // 益分榜
    @InjectView(R.id.lv_sorce)
    MyListView lv_sorce;
    // 我的益分
    @InjectView(R.id.tv_yifen)
    TextView tv_yifen;
    @InjectView(R.id.seach_title_tv)
    TextView seach_title_tv;
    @InjectView(R.id.seach_title_back)
    ImageView av_back;
    @InjectView(R.id.tv_textscore)
    TextView tv_textscore;
    @InjectView(R.id.ly_text_score)
    LinearLayout ly_text_score;
    @InjectView(R.id.av_score)
    HeadImageView av_score;
    /**
     * Starts as true, so sign-in stays disabled until signDayCountcallback reports that today has
     * not been signed yet.
     */
    private boolean isSign = true;
    @InjectView(R.id.zhuan_title_linear)
    LinearLayout zhuan_title_linear;
    @InjectView(R.id.activity_make_score_sv)
    ScrollView activity_make_score_sv;
    @InjectView(R.id.iv_bg_pop)
    ImageView iv_bg_pop;
    HostBean hostBean;
    /**
     * Draw entries from "luckDrawList". The list is replaced on every first-page load, including
     * refreshes.
     */
    List<IngBean> ingBeanList = new ArrayList<>();
    /**
     * Entries from "youExclusiveList". Page-1 loads clear the list and onLoadmore appends to it,
     * so its size is the running total across pages.
     */
    List<MABean> maBeanList = new ArrayList<>();
    /**
     * Banner entries. The banner click handler indexes into this list by page position.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Rebuilt around maBeanList on every load instead of being reused.
     */
    ListScoreAdapter runRankAdapter;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    /**
     * The page number sent to earnYiFen. initData and onRefresh use 1, and onLoadmore increments
     * it before each request.
     */
    int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_score;
    }

    @Override
    protected void initImmersionBar() {
        // statusBarDarkFont(false, …) keeps light status-bar text. titleBar offsets
        // zhuan_title_linear so the title row sits below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).
                titleBar(zhuan_title_linear).init();
    }

    private void initTitleBar() {
        seach_title_tv.setText("赚壹粉");
        // The back arrow only finishes this activity.
        av_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends the analytics page and stops the banner's auto-scroll while the screen is hidden.
     * onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赚壹粉");
        MobclickAgent.onPause(this);
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("赚壹粉");
        MobclickAgent.onResume(this);
        MZB_suyuanbanner.start();
    }

    @Override
    public void initView() {
        // With isSign still at its initial true, this leaves ly_text_score not clickable.
        // signDayCountcallback changes it later.
        if (isSign) {
            ly_text_score.setClickable(false);
        } else {
            ly_text_score.setClickable(true);
        }

        // This dialog is hidden by the earnYiFen callback in initData on its error path and on
        // every response path.
        showProgressDialog(this, "正在加载......");
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more then runs only on an explicit pull-up, not automatically when the list reaches
        // the bottom.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));

    }

    @Override
    public void initData() {
        initTitleBar();

        // Posting delays this until after layout. The inner ListView then cannot take focus and
        // make the ScrollView jump to it, and the ScrollView takes focus and scrolls back to the
        // top.
        lv_sorce.post(new Runnable() {
            @Override
            public void run() {
                lv_sorce.setFocusable(false);//防止ListView自动获取焦点
                activity_make_score_sv.setFocusable(true);
                activity_make_score_sv.setFocusableInTouchMode(true);
                activity_make_score_sv.requestFocus();
                activity_make_score_sv.scrollTo(0, 0);
            }
        });
        // These two callbacks are fields shared with onRefresh, so both paths update tv_yifen,
        // tv_textscore and isSign in the same way.
        LingMeiApi.getYiFenCount(this, yifencountcallback);

        LingMeiApi.getSignDayCount(this, signDayCountcallback);

        ly_text_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSign is false only after the sign-day response says today is unsigned, or
                // after a reset. Otherwise the click only shows a toast.
                if (!isSign) {
                    LingMeiApi.signDays(MakeOneScoreActivity.this, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d(TAG, "onError: " + e.getMessage());
                            LMAppContext.getInstance().showToastShort("签到失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            // CheckCode returns the status code from the response. 10000 is
                            // treated as success everywhere in this class.
                            int code = ApiUtils.CheckCode(response, MakeOneScoreActivity.this);
                            if (code == 10000) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String Days = data.getString("continuousSignInCount");
                                    tv_yifen.setText(data.getString("yfAmount") + "个");
                                    // The new streak becomes the item count of soreadapter. For
                                    // example, "5" gives five cells after notifyDataSetChanged.
                                    signDays = Integer.parseInt(Days);
                                    tv_textscore.setText(Days + "天");
                                    soreadapter.notifyDataSetChanged();
                                    LMAppContext.getInstance().showToastShort("签到成功");
                                    isSign = true;
                                    ly_text_score.setClickable(false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A failed sign-in also sets isSign to true and disables the
                                // button. It becomes clickable again only when a later sign-day
                                // response reports today as unsigned.
                                LMAppContext.getInstance().showToastShort("签到失败");
                                isSign = true;
                                ly_text_score.setClickable(false);
                            }
                        }


                    });
                } else {
                    LMAppContext.getInstance().showToastShort("今天已签到。");
                    isSign = true;
                    ly_text_score.setClickable(false);
                }

            }
        });


        // Requests banners for the area id returned by LocationManager. Failures are ignored,
        // which leaves the banner empty.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 9, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                int code = ApiUtils.CheckCode(response, MakeOneScoreActivity.this);

                if (code == 10000) {
                    try {
                        final JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject jso = jsonObject.getJSONObject("data");
                        JSONArray ja = jso.getJSONArray("bannner");
                        // The list is cleared before it is refilled, so a repeated response cannot
                        // duplicate pages.
                        MABeanlist.clear();
                        for (int i = 0; i < ja.length(); i++) {
                            PubBean madBean = gson.fromJson(ja.get(i).toString(), PubBean.class);
                            MABeanlist.add(madBean);
                        }


                        // Only types "20" and "10" react to a click, and both need a non-empty
                        // webUrl. "20" opens that URL in a web view, and "10" opens the activity
                        // by its activity id.
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {

                                if (MABeanlist.get(position).getType().equals("20")) {
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showqiyeWebView(MakeOneScoreActivity.this, MABeanlist.get(position).getWebUrl());
                                    }
                                }
                                if (MABeanlist.get(position).getType().equals("10")) {
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showactivity(MakeOneScoreActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                    }
                                }

                            }
                        });
                        // A new BannerViewHolder is created for each page. The banner is restarted
                        // after its pages are replaced.
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<MakeOneScoreActivity.BannerViewHolder>() {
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
            }
        });


        // The first-page load fills the draw grid, the reward texts and maBeanList from a single
        // response.
        LingMeiApi.earnYiFen(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.toString());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + "response");
                int code = ApiUtils.CheckCode(response, getApplicationContext());
                if (code == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject ja = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = ja.getJSONArray("luckDrawList");
                        JSONObject jearn = ja.getJSONObject("earnYiFen");
                        jearn.getString("yiFenNum");
                        // These are kept for the dialog opened from gv_qiandao. They stay null
                        // until an earnYiFen response succeeds.
                        rewardTitle = jearn.getString("rewardTitle");
                        rewardDetails = jearn.getString("rewardDetails");
                        ingBeanList.clear();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            IngBean ingBean11 = gson.fromJson(jsonArray.get(i).toString(), IngBean.class);
                            ingBeanList.add(ingBean11);
                        }
                        meanadapter.notifyDataSetChanged();
                        // This first load attaches meanadapter. onRefresh attaches it as well, in
                        // case this load did not complete.
                        luck_draw_grid.setAdapter(meanadapter);
                        // The avatar comes from the logged-in user held by LMAppContext, not from
                        // this response.
                        av_score.loadBuddyAvatar(LMAppContext.getInstance().getLoginUser().getAvatar());

                        maBeanList.clear();
                        JSONArray JA = ja.getJSONArray("youExclusiveList");
                        for (int i = 0; i < JA.length(); i++) {
                            MABean madBean = gson.fromJson(JA.get(i).toString(), MABean.class);
                            maBeanList.add(madBean);
                        }
                        //实例化适配器
                        runRankAdapter = new ListScoreAdapter(MakeOneScoreActivity.this, maBeanList);
                        // Replacing the adapter redraws lv_sorce from the refilled maBeanList.
                        lv_sorce.setAdapter(runRankAdapter);

                        // The dialog is hidden on every path: success, JSON error, non-10000 code
                        // and network error.
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
            }
        });


        // The adapter is built on maBeanList itself, so the clicked position indexes the same
        // entry that was drawn.
        lv_sorce.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LingMeiUIHelp.showactivity(MakeOneScoreActivity.this, maBeanList.get(i).getActivityId(), 0);
            }
        });
        // Any cell opens the same dialog with the latest rewardTitle and rewardDetails. Both
        // button callbacks are empty.
        gv_qiandao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                DialogHelp.DialogPhone(MakeOneScoreActivity.this, rewardTitle, rewardDetails, new DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog d) {

                    }

                    @Override
                    public void determineDialog(View v, Dialog d) {

                    }
                });
            }
        });
    }

    String rewardTitle, rewardDetails;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page and isfoot lets load-more fetch the following pages again after a
        // refresh.
        page = 1;
        isfoot = false;
        showProgressDialog(this, "正在加载....");

        LingMeiApi.getYiFenCount(this, yifencountcallback);

        LingMeiApi.getSignDayCount(this, signDayCountcallback);

        // This repeats the first-page parse of initData, and also closes the refresh header and
        // re-enables load-more.
        LingMeiApi.earnYiFen(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.toString());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + "response");
                int code = ApiUtils.CheckCode(response, getApplicationContext());
                if (code == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject ja = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = ja.getJSONArray("luckDrawList");
                        JSONObject jearn = ja.getJSONObject("earnYiFen");
                        jearn.getString("yiFenNum");
                        rewardTitle = jearn.getString("rewardTitle");
                        rewardDetails = jearn.getString("rewardDetails");
                        ingBeanList.clear();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            IngBean ingBean11 = gson.fromJson(jsonArray.get(i).toString(), IngBean.class);
                            ingBeanList.add(ingBean11);
                        }
                        meanadapter.notifyDataSetChanged();
                        luck_draw_grid.setAdapter(meanadapter);
                        av_score.loadBuddyAvatar(LMAppContext.getInstance().getLoginUser().getAvatar());

                        maBeanList.clear();
                        JSONArray JA = ja.getJSONArray("youExclusiveList");
                        for (int i = 0; i < JA.length(); i++) {
                            MABean madBean = gson.fromJson(JA.get(i).toString(), MABean.class);
                            maBeanList.add(madBean);
                        }
                        //实例化适配器
                        runRankAdapter = new ListScoreAdapter(MakeOneScoreActivity.this, maBeanList);
                        lv_sorce.setAdapter(runRankAdapter);

                        // finishRefresh ends the pull-down animation. Load-more is then switched
                        // on for the refreshed list.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Runs after both the success and non-10000 branches, so the dialog from this
                // refresh is closed in either case.
                hideProgressDialog();
            }
        });
    }

    /**
     * Set to true once a load-more leaves maBeanList at a size that is not a multiple of ten.
     * After that, pulls only close the footer without a request.
     */
    boolean isfoot = false;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // While isfoot is false, each pull requests the next page.
        if (!isfoot) {
            showProgressDialog(this, "正在加载....");
            // The page number is advanced before the request and is rolled back on error or on
            // a non-10000 code. The next pull asks for the failed page again.
            page++;
            LingMeiApi.earnYiFen(this, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    hideProgressDialog();
                    page--;
                    mRefreshLayout.finishLoadmore();
                    Log.d(TAG, "onError: " + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: " + "response");
                    int code = ApiUtils.CheckCode(response, getApplicationContext());
                    if (code == 10000) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject ja = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            // Only "youExclusiveList" is read here; the draw grid and reward texts
                            // keep their page-1 values.
                            JSONArray JA = ja.getJSONArray("youExclusiveList");
                            for (int i = 0; i < JA.length(); i++) {
                                MABean madBean = gson.fromJson(JA.get(i).toString(), MABean.class);
                                maBeanList.add(madBean);
                            }
                            // Example: with 10 items, page 2 adds 10, giving 20, and isfoot stays
                            // false. Page 3 adds 4, giving 24, and 24 % 10 = 4 sets isfoot. A page
                            // with no items leaves 20, so isfoot stays false and the next pull
                            // requests page 4.
                            if (maBeanList.size() % 10 != 0) {
                                isfoot = true;
                            }
                            // A new adapter is attached, so the appended items appear and the list
                            // shows every page so far.
                            runRankAdapter = new ListScoreAdapter(MakeOneScoreActivity.this, maBeanList);
                            lv_sorce.setAdapter(runRankAdapter);
                            runRankAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishLoadmore();
                            hideProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    } else {
                        page--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                        // resetNoMoreData clears the footer's no-more-data state, so further
                        // pull-ups are still accepted.
                        mRefreshLayout.resetNoMoreData();
                    }
                }
            });
        } else {
            // No request is sent once the last page has been seen. The footer is only closed and
            // reset.
            hideProgressDialog();
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }

    }

    /**
     * The three share-platform callbacks are empty, so nothing happens on completion, error or
     * cancel.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Each cell shows an entry's end date, title and draw type. Tapping its image opens the
     * entry's webUrl.
     */
    class MeanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ingBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return ingBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder; // 缓存类
            if (convertView == null) {// 动态加载布局
                // 缓存转换，目的是为了提高效率
                viewHolder = new ViewHolder();
                // The cell is inflated once per recycled view. Its child views are cached in the
                // tag so later binds skip findViewById.
                convertView = View.inflate(getApplicationContext(), R.layout.item_luck_draw_gridview, null);
                viewHolder.img_title = (NetImageView) convertView.findViewById(R.id.img_title);

                viewHolder.text_luck = (TextView) convertView.findViewById(R.id.text_luck);
                viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                viewHolder.text_date = (TextView) convertView.findViewById(R.id.text_date);
                convertView.setTag(viewHolder);// 缓存转换的对象

            } else {
                viewHolder = (ViewHolder) convertView.getTag();// 取出缓存
            }
            // The listener is set again on every bind, because a recycled view must point at its
            // new position and not at the previous one.
            viewHolder.img_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LingMeiUIHelp.showqiyeWebView(MakeOneScoreActivity.this, ingBeanList.get(position).getWebUrl());
                }
            });

            // The end date is formatted through DateUtils.getStrTime2. The toString calls require
            // every field to be non-null.
            viewHolder.text_date.setText(DateUtils.getStrTime2(ingBeanList.get(position).getEndDate().toString()));
            viewHolder.text_title.setText(ingBeanList.get(position).getDrawTitle().toString());
            viewHolder.text_luck.setText(ingBeanList.get(position).getDrawType().toString());

            // load also takes a click callback, which opens the same webUrl as the listener above.
            viewHolder.img_title.load(ingBeanList.get(position).getDrawImgUrl(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LingMeiUIHelp.showqiyeWebView(MakeOneScoreActivity.this, ingBeanList.get(position).getWebUrl());
                }
            });

            // setPadding takes pixels. Positions 0 and 2 get 2 px on the right and positions 1 and
            // 3 get 2 px on the left, each with 4 px on top. Later positions keep whatever padding
            // the view already had.
            if (position == 0) {
                convertView.setPadding(0, 4, 2, 0);
            } else if (position == 1) {
                convertView.setPadding(2, 4, 0, 0);
            } else if (position == 2) {
                convertView.setPadding(0, 4, 2, 0);
            } else if (position == 3) {
                convertView.setPadding(2, 4, 0, 0);
            }

            return convertView;
        }

        class ViewHolder {
            private TextView text_title;
            private NetImageView img_title;
            private TextView text_date;
            private TextView text_luck;
        }
    }

    /**
     * One cell is shown per day in the streak. For example, signDays of 3 gives three item_srcore
     * cells. getItem returns signDays for every position.
     */
    class ScoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return signDays;
        }

        @Override
        public Object getItem(int i) {
            return signDays;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder; // 缓存类
            if (convertView == null) {// 动态加载布局
                // 缓存转换，目的是为了提高效率
                viewHolder = new ViewHolder();
                // The cell layout is static: nothing is bound from the data, so all cells look the
                // same.
                convertView = View.inflate(getApplicationContext(), R.layout.item_srcore, null);
                viewHolder.iv_srcore = (ImageView) convertView.findViewById(R.id.iv_srcore);
                convertView.setTag(viewHolder);// 缓存转换的对象

            } else {
                viewHolder = (ViewHolder) convertView.getTag();// 取出缓存
            }


            return convertView;
        }

        class ViewHolder {
            private ImageView iv_srcore;
        }

    }

    /**
     * Stays 0 until the first sign-day response succeeds, so gv_qiandao is empty until then.
     */
    int signDays;
    /**
     * This callback reads "status" itself instead of using CheckCode, and ignores any other
     * status. Its onError also ends a running refresh, because onRefresh uses this callback too.
     */
    StringCallback signDayCountcallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("10000")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    tv_textscore.setText(data.getString("continuousSignInCount") + "天");
                    signDays = Integer.parseInt(data.getString("continuousSignInCount"));
                    // The adapter is set here, not notified. Until this succeeds once, gv_qiandao
                    // has no adapter.
                    gv_qiandao.setAdapter(soreadapter);

                    // "1" means today is already signed. Any other value re-enables the sign-in
                    // click.
                    if (data.getString("isSignInOfToday").equals("1")) {
                        isSign = true;
                        ly_text_score.setClickable(false);
                    } else {
                        isSign = false;
                        ly_text_score.setClickable(true);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Both CheckCode and the raw "status" must equal 10000 before tv_yifen is updated.
     */
    StringCallback yifencountcallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onResponse(String response) {
            int code = ApiUtils.CheckCode(response, MakeOneScoreActivity.this);
            if (code == 10000) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("10000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        tv_yifen.setText(data.getString("yfAmount") + "个");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * createView inflates one banner page and keeps its image view. onBind loads the entry's image
     * URL into that view.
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
