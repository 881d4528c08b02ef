/*
 * Shows a refreshable, pageable list of activities fetched for a set of ids passed in the intent,
 * with a banner carousel above it. initView reads the ids and title and wires the refresh layout;
 * initData starts the first list request and the banner request. Page one (the first load or
 * pull-to-refresh) goes through newstringCallback, which replaces beanlist. Later pages go through
 * the callback built in onLoadmore, which appends to it. pageNum, isfoot and beanlist are shared
 * by these paths, and a new NewActivityAdapter over beanlist is set after each successful response
 * that carries data.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.NewActivityAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.NewActivityBean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ReboundScrollView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.ScaleImageView;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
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

/**
 * 类名：ImportActActivity
 * 类描述：重大活动
 */

public class ImportActActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Fields marked with InjectView are assigned by ImportActActivity$$ViewInjector through direct
     * field access, so they must not be private.
     */
    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;//自定义标题栏
    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;//标题
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.seach_seach_img)
    ImageView av_new_seach;

    @InjectView(R.id.import_act_scroll)
    ReboundScrollView sv_gv;//数据

    @InjectView(R.id.import_act_listview)
    MyListView list_shuyuan;


    @InjectView(R.id.banner)
    ScaleBannerView MZB_suyuanbanner;

    @InjectView(R.id.import_act_smart)
    RefreshLayout mRefreshLayout;
    /**
     * Page index sent with list requests. It starts at 1, is reset to 1 on refresh and is raised
     * by load-more; if that request fails it is lowered again so the same page is asked for next
     * time.
     */
    int pageNum = 1;
    /**
     * Ids taken from the intent and sent joined by commas, for example "5,9". The first id also
     * decides which item is moved to the top of page one.
     */
    ArrayList<String> ids = new ArrayList<>();


    /**
     * Replaced by a new instance each time data arrives rather than updated in place.
     */
    private NewActivityAdapter adapter;
    /**
     * Set once a page returns fewer than ten items or none. While it is true, load-more makes no
     * request; onRefresh clears it.
     */
    boolean isfoot = false;
    /**
     * banner
     */

    private List<PubBean> MABeanlist = new ArrayList<>();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_act;
    }

    @Override
    protected void setTitleBar() {
        // ImmersionBar adjusts the custom title bar so it fits below the status bar.
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }

    /**
     * The back arrow only finishes the activity; this is wired from initData.
     */
    private void initTitleBar() {
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        showProgressDialog(this,"正在加载......");
        // getStringArrayListExtra gives null when "ids" is absent, and addAll would then throw, so
        // callers have to pass the list. Every request sends these ids, so a request made before
        // this line runs carries none.
        ids.addAll(getIntent().getStringArrayListExtra("ids"));
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.ShowSeach(ImportActActivity.this, "1", "");
            }
        });
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With auto load-more off, the next page loads only when the user pulls up at the bottom.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts again from page one and clears isfoot. The response goes to newstringCallback,
        // which empties beanlist before filling it, and load-more is turned back on.
        pageNum = 1;
        isfoot = false;
        showProgressDialog(this,"正在加载......");
        LingMeiApi.getImportActivity(this, Joiner.on(",").join(ids), pageNum + "", newstringCallback);
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // When isfoot is set, no request is made; the footer is just closed and the dialog hidden.
        if (!isfoot) {
            pageNum++;
            if (pageNum != 0) {
                showProgressDialog(this,"正在加载......");
                LingMeiApi.getImportActivity(this, Joiner.on(",").join(ids), pageNum + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Step back so the failed page number is requested again on the next pull.
                        pageNum--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Two checks must pass: CheckCode on the raw response must return 10000,
                        // and the parsed status must equal "10000".
                        if (ApiUtils.CheckCode(response, ImportActActivity.this) == 10000) {
                            Gson gson = new Gson();
                            NewActivityBean bean = gson.fromJson(response, NewActivityBean.class);

                            if (bean.getStatus().equals("10000")) {
                                // A page smaller than 10 is taken as the last one. For example, 7
                                // items gives 7 % 10 = 7, which sets isfoot, while 10 items keeps
                                // paging. An empty list sets isfoot too.
                                if (bean.getData() == null || bean.getData().isEmpty() || bean.getData().size() % 10 != 0) {
                                    isfoot = true;

                                }
                                // A null list closes the footer without touching beanlist. An
                                // empty list still takes the else branch, appends nothing and sets
                                // a new adapter.
                                if (bean.getData() == null) {
                                    hideProgressDialog();
                                    mRefreshLayout.finishLoadmore();
                                    mRefreshLayout.resetNoMoreData();
                                } else {
                                    // Appending keeps the earlier pages, and the new adapter
                                    // always covers the whole beanlist.
                                    beanlist.addAll(bean.getData());
                                    adapter = new NewActivityAdapter(ImportActActivity.this, beanlist);
                                    if (adapter != null) {
                                        list_shuyuan.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                    hideProgressDialog();
                                    mRefreshLayout.finishLoadmore();
                                }


                            } else {
                                hideProgressDialog();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                            }
                        } else {
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
            }

        } else {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
            hideProgressDialog();

        }
    }

    /**
     * Items of all loaded pages in display order. The item click handler indexes into it, so it
     * must stay the list the adapter shows.
     */
    private List<NewActivityBean.DataBean> beanlist = new ArrayList<>();

    @Override
    public void initData() {
        initTitleBar();
        showProgressDialog(this,"正在加载");
        // Same request as onRefresh for page one, handled by newstringCallback.
        LingMeiApi.getImportActivity(this, Joiner.on(",").join(ids), pageNum + "", newstringCallback);
        // The banner request runs alongside the list request, and either response hides the
        // progress dialog.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 2, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, ImportActActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // Banners come from data.bannner. A missing key throws JSONException
                        // before MABeanlist is cleared, so the old banners stay and the error is
                        // only printed.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));

                        }
                        // The click listener is set only when at least one banner was parsed.
                        if (MZB_suyuanbanner != null&& MABeanlist.size() > 0) {
                            MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {

                                @Override
                                public void onPageClick(View view, int position) {
                                    //此处设置点击监听
                                    if (MABeanlist.get(position).getType().equals("20")) {
                                        // Type "20" opens webUrl in a web view when it is not
                                        // empty.
                                        if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                            //跳转到链接
                                            LingMeiUIHelp.showqiyeWebView(ImportActActivity.this, MABeanlist.get(position).getWebUrl());

                                        }
                                    }
                                    // Type "10" opens the activity page for activityId, but only
                                    // when webUrl is not empty. Any other type does nothing, yet
                                    // the click is still counted below.
                                    if (MABeanlist.get(position).getType().equals("10")) {
                                        if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                            LingMeiUIHelp.showactivity(ImportActActivity.this, MABeanlist.get(position).getActivityId(), 0);

                                            //跳转到活动
                                        }
                                    }
                                    // 友盟统计  活动banner点击量
                                    MobclickAgent.onEvent(ImportActActivity.this, "banner");
                                }


                            });
                        }
                        // Each banner page is drawn by a new BannerViewHolder, then start begins
                        // the carousel.
                        MZB_suyuanbanner.setPages(MABeanlist,
                                new MZHolderCreator<BannerViewHolder>() {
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
                // Runs for every response, including ones that fail CheckCode.
                hideProgressDialog();

            }
        });


        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is used directly as an index into beanlist, the list the adapter
                // shows.
                LingMeiUIHelp.showactivity(ImportActActivity.this, beanlist.get(position).getId() + "", 0);
            }
        });

    }

    /**
     * Handles page-one responses from initData and onRefresh. It ends the refresh animation first,
     * then on success replaces beanlist.
     */
    StringCallback newstringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onResponse(String response) {
            hideProgressDialog();
            mRefreshLayout.finishRefresh();
            if (ApiUtils.CheckCode(response, ImportActActivity.this) == 10000) {
                Gson gson = new Gson();
                NewActivityBean bean = gson.fromJson(response, NewActivityBean.class);
                if (bean.getStatus().equals("10000")) {
                    // beanlist is emptied even when data is null; in that case no new adapter is
                    // set.
                    beanlist.clear();
                    if (bean.getData() == null) {

                        hideProgressDialog();
                    } else {
                        beanlist.addAll(bean.getData());

                        // 将与第一个 id 匹配的活动移到列表最前面
                        if (ids.size() > 0) {
                            // Moves each item whose positionId equals ids.get(0) to index 0. For
                            // [a,b,c] with c matching at i=2, add(0,c) gives [c,a,b,c] and
                            // remove(3) gives [c,a,b]. The size is unchanged, so the loop still
                            // ends.
                            for (int i = 0; i < beanlist.size(); i++) {
                                if (String.valueOf(beanlist.get(i).getPositionId()).equals(ids.get(0))) {
                                    beanlist.add(0, beanlist.get(i));
                                    beanlist.remove(i + 1);
                                }

                            }
                        }
                        adapter = new NewActivityAdapter(ImportActActivity.this, beanlist);
                        if (adapter != null) {
                            list_shuyuan.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    hideProgressDialog();
                }
            }
        }
    };


    /**
     * Builds one banner page from banner_item1 and loads the banner's imgUrl into its
     * ScaleImageView. createView must run before onBind, because onBind uses the image view it
     * stored.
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
            // 绑定数据
            mImageView.load(data.getImgUrl().toString());

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page statistics end here and start again in onResume, paired with pausing and restarting
        // the banner carousel.
        MobclickAgent.onPageEnd("重大活动"); // 页面统计结束
        MobclickAgent.onPause(this);
        MZB_suyuanbanner.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("重大活动"); // 页面统计开始
        MobclickAgent.onResume(this);
        MZB_suyuanbanner.start();
    }
}
