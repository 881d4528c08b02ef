/*
 * Shows a screen with a title bar, an auto-playing banner filled from a server call, and a two-tab
 * pager holding an activities fragment and an organizations fragment. The activity is also the
 * refresh subject for those fragments: initData registers both through onAdd. Each pull-down then
 * runs onRefresh, which calls onListRefresh to notify every registered listener, and getBanner
 * then reloads the carousel. A pull-up runs onLoadmore and onListLoadMore in the same way, without
 * touching the banner.
 */
package com.dl.ling.ui.publicwelfare;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.publicwelfare.adapter.PublicWelfareAdapter;
import com.dl.ling.ui.publicwelfare.fragment.PublicWelfareActFragment;
import com.dl.ling.ui.publicwelfare.fragment.PublicWelfareCompanyFragment;
import com.dl.ling.ui.publicwelfare.obersvers.OnRefreshObersverListener;
import com.dl.ling.ui.publicwelfare.obersvers.OnRefreshObersvers;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ScaleBannerView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicWelfareActivity extends BaseActivity implements OnRefreshObersvers, OnRefreshLoadmoreListener {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.pull_view)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.banner)
    ScaleBannerView mMZBanner;
    @InjectView(R.id.public_welfare_tablayout)
    TabLayout public_welfare_tablayout;
    @InjectView(R.id.public_welfare_vp)
    ViewPager public_welfare_vp;
    PublicWelfareActFragment publicWelfareActFragment;
    PublicWelfareCompanyFragment publicWelfareCompanyFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] title = {"公益活动", "公益组织"};
    PublicWelfareAdapter adapter;
    /**
     * Holds the banner entries from the latest successful response. The banner pages and the click
     * listener both index into this one list by position.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Keeps registered refresh listeners in registration order. Duplicates are allowed, so a
     * listener added twice is notified twice per refresh.
     */
    private List<OnRefreshObersverListener> obersverlist = new ArrayList<>();

    /**
     * Requests banner data for the area id held by LocationManager, with 12 as the second
     * argument. Results arrive asynchronously in the callback below, which rebuilds MABeanlist and
     * restarts the carousel. A failed request only hides the progress dialog and leaves the old
     * pages in place.
     */
    public void getBanner() {
        LingMeiApi.getBanner(PublicWelfareActivity.this, LocationManager.getInstance().getAreaId(), 12, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                PublicWelfareActivity.this.hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a response for which ApiUtils.CheckCode returns 10000 is parsed. A missing
                // data object or bannner array throws before the list is cleared, so the old
                // entries stay.
                if (ApiUtils.CheckCode(response, PublicWelfareActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("bannner");
                        // Clearing first makes repeated refreshes replace entries rather than
                        // append them. Each array element is then converted to a PubBean by Gson,
                        // in array order.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }

                        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // The entry's type string picks the action. Type "20" opens its
                                // web URL, and type "10" opens an activity screen by its activity
                                // id with 0 as the last argument. Each branch is skipped when the
                                // web URL is empty, and any other type does nothing.
                                if (MABeanlist.get(position).getType().equals("20")) {
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showqiyeWebView(PublicWelfareActivity.this, MABeanlist.get(position).getWebUrl());
                                    }
                                }

                                if (MABeanlist.get(position).getType().equals("10")) {
                                    if (!"".equals(MABeanlist.get(position).getWebUrl())) {
                                        LingMeiUIHelp.showactivity(PublicWelfareActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                    }
                                }


                            }
                        });
                        // Hands the freshly filled list to the banner with a creator that makes a
                        // new BannerViewHolder per page. start then begins automatic paging.
                        mMZBanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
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
    }

    /**
     * createView inflates banner_item1 and keeps its ScaleImageView. onBind loads the page's image
     * URL into that same view, so createView must run on a holder before onBind.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_welfare;
    }

    private void initTitleBar() {
        base_title_tv.setText("公益");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Sets up the title bar, triggers the first refresh, and then builds the pager. Both fragments
     * go into obersverlist and fragmentList in the same order, which fixes their tab positions and
     * pairs them with the matching entries of title.
     */
    @Override
    protected void initData() {
        initTitleBar();
        mRefreshLayout.autoRefresh();
        publicWelfareActFragment = new PublicWelfareActFragment();
        publicWelfareCompanyFragment = new PublicWelfareCompanyFragment();
        onAdd(publicWelfareActFragment);
        onAdd(publicWelfareCompanyFragment);
        public_welfare_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Two tabs are created up front with the first one selected. The indicator and the
        // selected text share one green, while unselected text uses the gray resource.
        public_welfare_tablayout.addTab(public_welfare_tablayout.newTab(), 0, true);
        public_welfare_tablayout.addTab(public_welfare_tablayout.newTab(), 1, false);
        public_welfare_tablayout.setSelectedTabIndicatorColor(Color.parseColor("#006a60"));
        public_welfare_tablayout.setTabTextColors(getResources().getColor(R.color.gray), Color.parseColor("#006a60"));
        fragmentList.add(publicWelfareActFragment);
        fragmentList.add(publicWelfareCompanyFragment);
        adapter = new PublicWelfareAdapter(getSupportFragmentManager(), PublicWelfareActivity.this, fragmentList, title);
        public_welfare_vp.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when switching tabs, so neither fragment is torn
        // down between refresh notifications.
        public_welfare_vp.setOffscreenPageLimit(2);
        public_welfare_tablayout.setupWithViewPager(public_welfare_vp);
        public_welfare_tablayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void initView() {
        // Routes pull-down and pull-up gestures to this activity's onRefresh and onLoadmore.
        // Automatic load-more is turned off, so more items load only on an explicit pull.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onAdd(OnRefreshObersverListener obersverListener) {
        obersverlist.add(obersverListener);
    }

    @Override
    public void onListRefresh() {
        // Notifies every listener first. A background thread then waits one second before closing
        // the refresh indicator and re-enabling pull-up, so the indicator's end is timed rather
        // than tied to when any listener finishes. If the sleep is interrupted, neither call runs.
        for (OnRefreshObersverListener listener : obersverlist) {
            listener.onRefresh();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableLoadmore(true);//恢复上拉状态
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onListLoadMore() {
        // Follows the pattern of onListRefresh: each listener's onLoadMore runs, and the footer
        // closes after one second.
        for (OnRefreshObersverListener listener : obersverlist) {
            listener.onLoadMore();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mRefreshLayout.finishLoadmore();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onRemove(OnRefreshObersverListener obersverListener) {
        // ArrayList.remove drops only the first matching entry, so a listener registered twice
        // stays registered once.
        if (obersverlist.contains(obersverListener)) {
            obersverlist.remove(obersverListener);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refreshes the fragments' lists first, then reloads the banner.
        onListRefresh();
        getBanner();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        onListLoadMore();
    }
}
