/*
 * Shows a paged list of recent activities under a rotating banner, with pull-to-refresh and
 * load-more. initData binds the list adapter to beanlist, then requests the banner and the first
 * page. newstringCallback replaces beanlist with whatever page it receives, while onLoadmore
 * appends further pages to it. getNum and isfoot hold the paging state: onRefresh resets them to
 * page 1 with more data expected, and onLoadmore advances getNum and sets isfoot once a page looks
 * like the last one. The adapter, the item click handler and both page callbacks all share the one
 * beanlist instance.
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
import com.dl.ling.adapter.RecentAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.bean.RecentActBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.view.MZBannerView;
import com.dl.ling.view.ReboundScrollView;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;
    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.seach_seach_img)
    ImageView av_new_seach;
    @InjectView(R.id.sv_gv)
    ReboundScrollView sv_gv;
    @InjectView(R.id.mylist_dl)
    MyListView list_shuyuan;

    /**
     * Banner entries from the latest banner response. The page click listener indexes this list by
     * page position, so it must stay in step with the pages passed to setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();

    @InjectView(R.id.banner)
    ScaleBannerView MZB_suyuanbanner;

    /**
     * Backing list for the adapter. It is cleared and refilled by newstringCallback and extended
     * by the load-more callback.
     */
    private List<RecentActBean.DataBean> beanlist = new ArrayList<>();
    RecentAdapter adapter;

    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;

    /**
     * Number of the page most recently requested, counting from 1.
     */
    int getNum = 1;
    /**
     * Set once a page looks like the last one. While it is true, onLoadmore sends no request, and
     * only onRefresh clears it.
     */
    boolean isfoot = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    protected void setTitleBar() {
        // ImmersionBar adjusts the title layout to sit correctly under the status bar.
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }

    private void initTitleBar() {
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initTitleBar();
        // The adapter is built over the same beanlist instance that the callbacks change, and
        // updateData in those callbacks triggers the redraw.
        adapter = new RecentAdapter(RecentActivity.this, beanlist);
        list_shuyuan.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into beanlist, so rows and list
                // entries must stay in the same order. The item's id is passed with 0.
                LingMeiUIHelp.showactivity(RecentActivity.this, beanlist.get(position).getId(), 0);

            }
        });
        // This dialog is closed either by the banner error handler or by the list callback. A
        // successful banner response leaves it open for the list request to close.
        showProgressDialog(this, "正在加载......");
        // Banner data is requested for the area id that LocationManager currently holds.
        LingMeiApi.getBanner(RecentActivity.this, LocationManager.getInstance().getAreaId(), 3, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a CheckCode result of 10000 is processed. Any other result leaves the
                // banner as it was. The entries are read from the array data.bannner.
                if (ApiUtils.CheckCode(response, RecentActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        // Clearing first means that a repeated response replaces the pages instead
                        // of adding them a second time.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PubBean bean = gson.fromJson(jsonArray.get(i).toString(), PubBean.class);
                            MABeanlist.add(bean);
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // A type "20" entry with a non-empty webUrl opens that URL in a
                                // web view. A type "10" entry with a non-empty webUrl opens the
                                // activity named by activityId. Other entries open nothing, but
                                // every click is still logged as a "banner" event.
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(RecentActivity.this, MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(RecentActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                }
                                MobclickAgent.onEvent(RecentActivity.this, "banner");
                            }
                        });

                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<RecentActivity.BannerViewHolder>() {
                            @Override
                            public RecentActivity.BannerViewHolder createViewHolder() {
                                return new RecentActivity.BannerViewHolder();
                            }
                        });
                        // Starts the automatic rotation. onPause and onResume stop and restart it
                        // as the screen is left and shown again.
                        MZB_suyuanbanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The first page is requested without waiting for the banner and is handled by
        // newstringCallback, which replaces the list contents.
        LingMeiApi.getRecentActivity(this, String.valueOf(getNum), newstringCallback);
    }

    /**
     * Umen页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-tracking span that onResume opens under the same page name.
        MobclickAgent.onPageEnd("最新活动");
        MobclickAgent.onPause(this);
        MZB_suyuanbanner.pause();//暂停轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("最新活动");
        MobclickAgent.onResume(this);
        MZB_suyuanbanner.start();
    }

    @Override
    protected void initView() {
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.ShowSeach(RecentActivity.this, "1", "");
            }
        });
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With automatic loading turned off, load-more runs only when the user pulls the footer.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Handles both the first page and refreshes. It replaces the list instead of appending to it,
     * and it never changes isfoot or getNum.
     */
    StringCallback newstringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            hideProgressDialog();
            if (ApiUtils.CheckCode(response, RecentActivity.this) == 10000) {
                // Clearing before adding makes the new page take the place of everything loaded so
                // far. If data is null, the list stays empty, but the adapter is still refreshed.
                beanlist.clear();
                Gson gson = new Gson();
                RecentActBean bean = gson.fromJson(response, RecentActBean.class);

                if (bean.getData() != null) {
                    beanlist.addAll(bean.getData());
                }
                adapter.updateData(beanlist);
            }


        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // a refresh starts over from the first page
        getNum = 1;
        isfoot = false;
        showProgressDialog(this, "正在加载......");
        LingMeiApi.getRecentActivity(this, String.valueOf(getNum), newstringCallback);
        // The refresh header closes as soon as the request is sent. The dialog stays until
        // newstringCallback answers and updates the list.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            // Advanced before the request. After the first page this asks for page 2. On error it
            // is stepped back.
            getNum++;
            if (getNum != 0) {
                showProgressDialog(this, "正在加载......");
                LingMeiApi.getRecentActivity(this, String.valueOf(getNum), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Stepping getNum back means the next pull asks for the same page again.
                        getNum--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onResponse(String response) {
                        // When the code is not 10000, nothing is added, but the footer and the
                        // dialog are still closed below. In that case getNum keeps its advanced
                        // value.
                        if (ApiUtils.CheckCode(response, RecentActivity.this) == 10000) {
                            Gson gson = new Gson();
                            RecentActBean bean = gson.fromJson(response, RecentActBean.class);
                            // A non-empty page whose size is a multiple of 10 is treated as having more. For
                            // example, 10 or 20 items keeps loading, 7 items sets isfoot, and an
                            // empty list sets it too.
                            if (bean.getData() == null || bean.getData().isEmpty() || bean.getData().size() % 10 != 0) {
                                isfoot = true;
                            }
                            if (bean.getData() != null) {
                                beanlist.addAll(bean.getData());
                            }
                            adapter.updateData(beanlist);
                        }
                        mRefreshLayout.finishLoadmore();
                        hideProgressDialog();
                    }
                });
            }
        } else {
            // Once the last page is reached, a pull only closes the footer. resetNoMoreData keeps
            // the footer usable so that it does not lock into a "no more data" state.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
            hideProgressDialog();
        }
    }

    /**
     * Builds one banner page. createView must run before onBind, because createView is what stores
     * mImageView.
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

        /**
         * Loads the image at the entry's imgUrl into the view that createView stored.
         */
        @Override
        public void onBind(Context context, int position, PubBean data) {
            // 数据绑定
            mImageView.load(data.getImgUrl().toString());
        }
    }
}
