/*
 * Shows a list of hot activities with a scrolling banner above it, and loads both from the remote
 * API. initView reads the title, type and ID list from the launching intent and sets up the
 * pull-to-refresh layout. initData then requests page 1 of activities and the banner. Page-1
 * responses go through newstringCallback, which replaces beanlist; load-more requests the next
 * page and appends to it. Both paths build a new list adapter over beanlist, and getNum and isfoot
 * are shared between refresh and load-more to track the page and whether the last page was
 * reached.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.util.Log;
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
 * 热门活动
 */
public class HotActivity extends BaseActivity implements OnRefreshLoadmoreListener {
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
    @InjectView(R.id.banner)
    ScaleBannerView MZB_suyuanbanner;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    String TAG = "HotActivity";
    /**
     * Taken from the intent's "type" extra in initView and only logged in initData.
     */
    String TYPE = "";

    ArrayList<MABean.VaBean> gvvaluelist = new ArrayList<>();
    ArrayList<MABean> lvvaluelist = new ArrayList<>();
    /**
     * Page number sent to getHotActivity. It starts at 1 and is reset to 1 on refresh. Load-more
     * raises it before each request and lowers it again if that request fails.
     */
    int getNum = 1;
    /**
     * Position IDs from the intent, sent comma-joined with every page request; the first one also
     * decides which activity is moved to the top of the list.
     */
    ArrayList<String> ids = new ArrayList<>();
    //轮播图数据
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Set once a page comes back short, so later pull-ups end at once without a request; cleared
     * on refresh.
     */
    boolean isfoot = false;
    /**
     * Backing list for every NewActivityAdapter created here. Page 1 replaces it, later pages
     * append to it, and item clicks index into it.
     */
    private List<NewActivityBean.DataBean> beanlist = new ArrayList<>();
    private NewActivityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dlindex;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }

    /**
     * Called from initData rather than initView; the back arrow simply finishes the activity.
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
        // This dialog is hidden by the page-1 callback, or by the banner request's error handler.
        showProgressDialog(this, "正在加载......");

        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.ShowSeach(HotActivity.this, "1", "");
            }
        });

        //传过来的type
        TYPE = getIntent().getStringExtra("type");
        // The launching intent must carry an "ids" string list; if the extra is missing, addAll is
        // given null and throws.
        ids.addAll(getIntent().getStringArrayListExtra("ids"));


        mTvTitle.setText(getIntent().getStringExtra("title"));

        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);//关闭自动加载功能
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    /**
     * Builds one banner page. createView inflates the item layout and keeps its image view. onBind
     * loads the item's image URL into that view, so createView must run first on each holder.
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

    @Override
    public void initData() {

        initTitleBar();
        Log.d(TAG, "initData: " + getNum + TYPE + ids);
        // For example, ids ["5","8"] are sent as "5,8". The response goes to newstringCallback,
        // which replaces the list contents.
        LingMeiApi.getHotActivity(this, Joiner.on(",").join(ids), "" + getNum, newstringCallback);

        // The banner is requested for the area ID currently held by LocationManager.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 3, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }


            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response, HotActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // The banner array sits under data.bannner. The previous set is cleared,
                        // then each element is parsed on its own into a PubBean.
                        JSONArray array = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        MABeanlist.clear();
                        for (int i = 0; i < array.length(); i++) {
                            MABeanlist.add(gson.fromJson(array.get(i).toString(), PubBean.class));
                        }
                        // Type "20" with a non-empty web URL opens that URL in a web view. Type
                        // "10" with a non-empty web URL opens the activity by its activity ID.
                        // Every click, matched or not, records the "banner" analytics event.
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // 点击了某个Banner
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(HotActivity.this, MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(HotActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                }
                                MobclickAgent.onEvent(HotActivity.this, "banner");
                            }
                        });
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        // Pages are set before start is called; onResume starts the banner again
                        // after each pause.
                        MZB_suyuanbanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        });

        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The row index is used directly on beanlist, so the adapter must show beanlist in
                // the same order.
                LingMeiUIHelp.showactivity(HotActivity.this, String.valueOf(beanlist.get(i).getId()), 0);

            }
        });

    }




    /**
     * Ends the page timing begun in onResume and pauses the banner while the activity is hidden.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("热门活动");//统计页面
        MobclickAgent.onPause(this);//停止统计页面时长
        MZB_suyuanbanner.pause();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("热门活动");//统计页面
        MobclickAgent.onResume(this);//开始统计页面时长
        MZB_suyuanbanner.start();
    }

    public void onClick(View view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 and allows load-more again. beanlist itself is cleared only
        // when the new page-1 response succeeds.
        getNum = 1;
        isfoot = false;


        gvvaluelist.clear();
        lvvaluelist.clear();


        showProgressDialog(this, "正在加载......");
        // The request is asynchronous. The refresh header closes right away; the dialog stays until
        // newstringCallback answers.
        LingMeiApi.getHotActivity(this, Joiner.on(",").join(ids), "" + getNum, newstringCallback);


        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: with getNum at 1 and isfoot false, a pull-up requests page 2. Once isfoot is
        // set, the else branch only closes the footer.
        if (!isfoot) {
            getNum++;
            if (getNum != 0) {
                Log.d(TAG, "run: getNum" + getNum);
                showProgressDialog(this, "正在加载......");
                LingMeiApi.getHotActivity(this, Joiner.on(",").join(ids), "" + getNum, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the increment so the next pull-up asks for the same page again.
                        getNum--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();

                    }


                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, HotActivity.this) == 10000) {
                            Gson gson = new Gson();
                            NewActivityBean bean = gson.fromJson(response, NewActivityBean.class);
                            if (bean.getStatus().equals("10000")) {
                                // 数据为空或条数不是10的整数倍时表示加载完毕
                                if (bean.getData() == null || bean.getData().isEmpty() || bean.getData().size() % 10 != 0) {
                                    isfoot = true;
                                }
                                if (bean.getData() == null) {
                                    hideProgressDialog();
                                    mRefreshLayout.finishLoadmore();
                                    mRefreshLayout.resetNoMoreData();
                                } else {
                                    // New items are appended, and a fresh adapter is set over the
                                    // whole beanlist, so list positions keep matching beanlist
                                    // indices.
                                    beanlist.addAll(bean.getData());
                                    adapter = new NewActivityAdapter(HotActivity.this, beanlist);
                                    list_shuyuan.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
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
            // The last page was already reached, so the footer is closed without sending a
            // request.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
            HotActivity.this.hideProgressDialog();
        }
    }


    /**
     * Handles page-1 responses from both initData and onRefresh.
     */
    StringCallback newstringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();

        }


        @Override
        public void onResponse(String response) {
            // Hidden first, so the dialog closes whatever response code comes back.
            hideProgressDialog();
            if (ApiUtils.CheckCode(response, HotActivity.this) == 10000) {
                NewActivityBean bean;
                Gson gson = new Gson();
                bean = gson.fromJson(response, NewActivityBean.class);
                if (bean.getStatus().equals("10000")) {
                    // Cleared only after both checks pass, so a failed refresh keeps the old rows
                    // in beanlist.
                    beanlist.clear();
                    if (bean.getData() == null) {
                        hideProgressDialog();

                    } else {
                        beanlist.addAll(bean.getData());
                        // 把与第一个id位置匹配的活动移到最前面
                        if (ids.size() > 0) {
                            // Example: in beanlist [A,B,C], C's position ID equals ids[0] at i=2.
                            // add(0) gives [C,A,B,C], then remove(3) gives [C,A,B]. A match at i=0
                            // leaves the list unchanged.
                            for (int i = 0; i < beanlist.size(); i++) {
                                if (String.valueOf(beanlist.get(i).getPositionId()).equals(ids.get(0))) {
                                    beanlist.add(0, beanlist.get(i));
                                    beanlist.remove(i + 1);
                                }
                            }
                        }
                        // A new adapter is built on each response instead of updating the old one.
                        adapter = new NewActivityAdapter(HotActivity.this, beanlist);
                        list_shuyuan.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                } else {
                    hideProgressDialog();
                }
            }


        }
    };
}
