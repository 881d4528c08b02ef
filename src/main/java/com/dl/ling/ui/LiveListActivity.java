/*
 * Shows a paged list of live items with a banner carousel above it and pull-to-refresh and
 * load-more below. initView wires the row click, copies the "ids" intent extra and configures the
 * refresh layout. initData sets the title, requests page 1 through newstringCallback and
 * separately loads the banner. pageNum, isfoot and beanlist are the shared paging state: onRefresh
 * resets all three, and onLoadmore advances the page and appends rows. Every successful page
 * builds a new adapter over the whole of beanlist.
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
import com.dl.ling.adapter.NewLiveListAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.NewLiveBean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.utils.LMUrlAnalyzeUtils;
import com.dl.ling.view.MZBannerView;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    String TAG = "LiveListActivity";

    String TYPE = "";
    /**
     * Set when a load-more page signals the end; after that onLoadmore makes no request, and only
     * onRefresh clears it.
     */
    boolean isfoot = false;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.mylist_dl)
    MyListView list_shuyuan;

    @InjectView(R.id.banner)
    ScaleBannerView MZB_suyuanbanner;

    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;

    /**
     * Replaced by a new adapter on every successful page response rather than updated in place.
     */
    NewLiveListAdapter liveAdapter;
    /**
     * Holds every row shown, in display order; the row click handler indexes it by list position,
     * so it must match the adapter's contents.
     */
    List<NewLiveBean.DataBean> beanlist = new ArrayList<>();
    /**
     * Page number sent to the server as text, starting at 1; onRefresh resets it and onLoadmore
     * moves it.
     */
    int pageNum = 1;
    /**
     * Ids from the intent, sent comma-joined with every page request; the first one also picks the
     * row moved to the top.
     */
    ArrayList<String> ids = new ArrayList<>();


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        pageNum = 1;
        super.onDestroy();
    }

    /**
     * Builds one banner page: createView inflates banner_item1 and keeps its image view, and
     * onBind loads the item's image URL into that view, so createView must run first on each
     * holder.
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
        public void onBind(Context context, final int position, PubBean data) {
            // 数据绑定
            mImageView.load(data.getImgUrl().toString());

        }
    }

    /**
     * Banner items from the last banner response; the page click listener reads it by position, so
     * it is cleared and refilled before setPages.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("览购");
        base_back_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        showProgressDialog(LiveListActivity.this, "正在加载......");
        // Only rows whose web URL LMUrlAnalyzeUtils classifies as ACT_TYPE open an activity
        // screen; taps on other rows do nothing.
        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (LMUrlAnalyzeUtils.getTypeByUrl(beanlist.get(position).getWebUrl())==LMUrlAnalyzeUtils.ACT_TYPE)
                    LingMeiUIHelp.showactivity(LiveListActivity.this, LMUrlAnalyzeUtils.getIdByUrl(beanlist.get(position).getWebUrl()), 0);

            }
        });

        // The intent must carry an "ids" string-list extra; addAll throws on a null list.
        ids.addAll(getIntent().getStringArrayListExtra("ids"));
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more runs only on an explicit pull-up, not automatically at the end of the list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        MaterialHeader mh = new MaterialHeader(LiveListActivity.this);
        mRefreshLayout.setRefreshHeader(mh);
        BallPulseFooter mf = new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5));
        mRefreshLayout.setRefreshFooter(mf);
    }

    @Override
    public void initData() {
        initTitleBar();
        Log.d(TAG, "initData: " + pageNum + TYPE + ids);
        // Ids go as one string, e.g. ["3","7"] becomes "3,7", and the page number as text, e.g.
        // "1".
        LingMeiApi.getLiveActivity(this, Joiner.on(",").join(ids), pageNum + "", newstringCallback);


        // An error response leaves the banner empty, because onError does nothing.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 5, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {


            }

            @Override
            public void onResponse(String response) {
                // Only a check result of 10000 leads to parsing; any other result leaves the
                // banner as it was.
                if (ApiUtils.CheckCode(response, LiveListActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The key is read exactly as "bannner"; if it is missing, a JSONException
                        // is thrown and only printed, and the banner is not set up.
                        JSONArray jsonArray = data.getJSONArray("bannner");
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position1) {
                                // Type "20" with a non-empty web URL opens that URL in a web view,
                                // type "10" with a non-empty URL opens the item's activity id, and
                                // any other type ignores the click.
                                if (MABeanlist.get(position1).getType().equals("20") && !"".equals(MABeanlist.get(position1).getWebUrl()))
                                    LingMeiUIHelp.showqiyeWebView(LiveListActivity.this, MABeanlist.get(position1).getWebUrl());
                                if (MABeanlist.get(position1).getType().equals("10") && !"".equals(MABeanlist.get(position1).getWebUrl()))
                                    LingMeiUIHelp.showactivity(LiveListActivity.this, MABeanlist.get(position1).getActivityId(), 0);
                            }
                        });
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
            }
        });

    }

    /**
     * Handles page 1, both from initData and from onRefresh. It appends the page to beanlist,
     * moves the row matching the first id to the top and binds a new adapter. Every path,
     * including errors, hides the progress dialog, but none of them sets isfoot.
     */
    StringCallback newstringCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            if (ApiUtils.CheckCode(response, LiveListActivity.this) == 10000) {
                Gson gson = new Gson();
                NewLiveBean bean = gson.fromJson(response, NewLiveBean.class);
                if (bean.getData() == null) {
                    hideProgressDialog();
                    return;
                }
                beanlist.addAll(bean.getData());
                if (ids.size() > 0) {
                    // Each row whose positionId equals ids[0] is copied to index 0 and its old
                    // slot, shifted to i+1, is removed. E.g. [A,B,C] with C matching: at i=2 the
                    // list becomes [C,A,B,C] and then [C,A,B].
                    for (int i = 0; i < beanlist.size(); i++) {
                        if (String.valueOf(beanlist.get(i).getPositionId()).equals(ids.get(0))) {
                            beanlist.add(0, beanlist.get(i));
                            beanlist.remove(i + 1);
                        }
                    }
                }

                // The adapter always covers the full list, so rows from earlier pages stay
                // visible.
                liveAdapter = new NewLiveListAdapter(LiveListActivity.this, beanlist);
                if (null != liveAdapter) {
                    list_shuyuan.setAdapter(liveAdapter);
                    liveAdapter.notifyDataSetChanged();
                }
                hideProgressDialog();
            } else {
                hideProgressDialog();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        MZB_suyuanbanner.start();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging goes back to page 1 and the rows are emptied before the request, so
        // newstringCallback refills the list from scratch.
        pageNum = 1;
        isfoot = false;
        beanlist.clear();
        showProgressDialog(this, "正在加载....");
        LingMeiApi.getLiveActivity(this, Joiner.on(",").join(ids), pageNum + "", newstringCallback);
        // The refresh header closes right away, not when the response arrives.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once isfoot is set, a pull-up only closes the footer and sends no request.
        if (!isfoot) {
            // The page number advances before the request and steps back if the request fails.
            pageNum++;
            showProgressDialog(LiveListActivity.this, "正在加载....");
            Log.d(TAG, "run: getNum" + pageNum);
            LingMeiApi.getLiveActivity(this, Joiner.on(",").join(ids), pageNum + "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    hideProgressDialog();
                    pageNum--;
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    if (ApiUtils.CheckCode(response, LiveListActivity.this) == 10000) {

                        Gson gson = new Gson();
                        NewLiveBean bean = gson.fromJson(response, NewLiveBean.class);
                        // A page whose size is not a multiple of 10 is the last: 7 items ends
                        // paging, 10 allows another request, and an empty list also ends it.
                        if (bean.getData() == null || bean.getData().isEmpty() || bean.getData().size() % 10 != 0) {
                            isfoot = true;
                        }
                        // Only null data takes this branch; an empty list goes to the else branch,
                        // appends nothing and rebuilds the adapter over the same rows.
                        if (null == bean.getData()) {
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                        } else {
                            beanlist.addAll(bean.getData());

                            liveAdapter = new NewLiveListAdapter(LiveListActivity.this, beanlist);
                            if (null != liveAdapter) {
                                list_shuyuan.setAdapter(liveAdapter);
                                liveAdapter.notifyDataSetChanged();
                            }
                            mRefreshLayout.finishLoadmore();
                            hideProgressDialog();
                        }
                    } else {
                        // A rejected check result also rolls the page back, so the next pull-up
                        // asks for the same page again.
                        pageNum--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                        hideProgressDialog();
                    }
                }
            });
        } else {
            // Closing the footer and resetting its no-more-data state lets the footer be pulled
            // again, though no request follows until a refresh clears isfoot.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }
}
