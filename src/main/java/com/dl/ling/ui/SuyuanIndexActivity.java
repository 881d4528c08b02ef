/*
 * Shows a list of entries for the ids passed in the starting Intent, loaded page by page, beneath
 * a banner carousel. initView wires the click handlers and the pull layout and reads the "ids" and
 * "title" extras; initData then asks for page 1 through newstringCallback and for the banner
 * items. Pulling down resets pageNum and reuses newstringCallback, which replaces beanlist, while
 * pulling up requests the next page and appends it. beanlist feeds both the list adapter and item
 * clicks, and MABeanlist feeds both the banner pages and banner clicks.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.NewSuYuanAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.NewSuYuanBean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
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

public class SuyuanIndexActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @InjectView(R.id.banner)
    ScaleBannerView MZB_suyuanbanner;

    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;

    @InjectView(R.id.mylist_dl)
    MyListView list_shuyuan;

    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.seach_seach_img)
    ImageView av_new_seach;
    @InjectView(R.id.sv_gv)
    ScrollView sv_gv;

    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;

    private NewSuYuanAdapter suyuanAdapter;
    /**
     * Set once a load-more page looks like the last one; onLoadmore then stops sending requests
     * until onRefresh clears it.
     */
    boolean isfoot = false;
    String TAG = "SuyuanIndexActivity";
    String TYPE = "";
    /**
     * Page number sent as a string with each list request. It starts at 1, is reset to 1 by
     * onRefresh, and is raised only by onLoadmore.
     */
    int pageNum = 1;
    /**
     * Filled from the Intent and joined with commas for every list request. Its first element
     * picks the entry that newstringCallback moves to the top.
     */
    ArrayList<String> ids = new ArrayList<>();
    /**
     * Banner items parsed from the banner response; banner click positions index into this list.
     */
    private List<PubBean> MABeanlist = new ArrayList<>();
    /**
     * Entries shown in the list, indexed by list click position, so it must match what the adapter
     * holds.
     */
    private List<NewSuYuanBean.DataBean> beanlist = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dli;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(SuyuanIndexActivity.this, seach_title_toobar_layout);
    }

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
        showProgressDialog(this, "正在加载......");
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.ShowSeach(SuyuanIndexActivity.this,"1","");
            }
        });


        // An AdapterView keeps a single item listener, so this one and the one set in initData
        // replace each other, and whichever is set last is used.
        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LingMeiUIHelp.showqiyeWebView(SuyuanIndexActivity.this,beanlist.get(position).getWebUrl());
            }
        });
        // The Intent must carry a string list under "ids"; with none, addAll receives null and
        // throws.
        ids.addAll(getIntent().getStringArrayListExtra("ids"));
        mTvTitle.setText(getIntent().getStringExtra("title"));

        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        //设置 Header 为 Material样式
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        //设置 Footer 为 球脉冲样式
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    @Override
    public void initData() {
        initTitleBar();
        Log.d(TAG, "initData: "+pageNum+TYPE+ids);
        showProgressDialog(this, "正在加载......");
        // For ids ["3", "7"] on the first page, the request gets "3,7" and "1".
        LingMeiApi.getSuYuanActivity(this, Joiner.on(",").join(ids), pageNum + "", newstringCallback);
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 4, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a CheckCode result of 10000 is treated as success; any other result leaves
                // the banner as it was.
                if (ApiUtils.CheckCode(response, SuyuanIndexActivity.this) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");

                        // Cleared first so that a repeated banner response replaces the items
                        // instead of adding to them.
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        MZB_suyuanbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // Type "20" with a non-empty web URL opens that URL, and type "10"
                                // with a non-empty web URL opens the activity by its id. Any other
                                // type does nothing.
                                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showqiyeWebView(SuyuanIndexActivity.this, MABeanlist.get(position).getWebUrl());
                                }
                                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                                    LingMeiUIHelp.showactivity(SuyuanIndexActivity.this, MABeanlist.get(position).getActivityId(), 0);
                                }
                            }
                        });
                        // Pages are built from MABeanlist, with one BannerViewHolder created for
                        // each call to createViewHolder.
                        MZB_suyuanbanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        MZB_suyuanbanner.start();
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Skips rows whose entry or web URL is null instead of opening an empty view.
        list_shuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (beanlist.get(i)!=null&&beanlist.get(i).getWebUrl()!=null){
                    LingMeiUIHelp.showqiyeWebView(SuyuanIndexActivity.this,beanlist.get(i).getWebUrl());
                }

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused here and started again in onResume, which ties it to the time the
        // activity is visible.
        MZB_suyuanbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MZB_suyuanbanner.start();
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starting again from page 1 and clearing isfoot lets load-more run again after the list
        // has reached its end.
        pageNum = 1;
        isfoot = false;
        showProgressDialog(this, "正在加载......");
        // newstringCallback clears beanlist before filling it, so the refreshed list holds only
        // page 1.
        LingMeiApi.getSuYuanActivity(this, Joiner.on(",").join(ids), pageNum + "", newstringCallback);
        // The pull indicator closes right away without waiting for the response, and the progress
        // dialog covers the wait.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            // Raised before the request so that the callback works on the requested page. onError
            // and a failed CheckCode lower it again, so the next pull retries the same page.
            pageNum++;
            Log.d(TAG, "run: getNum"+pageNum);
            showProgressDialog(this, "正在加载......");
            LingMeiApi.getSuYuanActivity(this, Joiner.on(",").join(ids), pageNum + "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    pageNum--;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                }

                @Override
                public void onResponse(String response) {
                    if (ApiUtils.CheckCode(response, SuyuanIndexActivity.this) == 10000) {
                        Gson gson = new Gson();
                        NewSuYuanBean bean = gson.fromJson(response, NewSuYuanBean.class);
                        if (bean.getStatus().equals("10000")) {
                            // Assumes 10 items per page: a page of 7 marks the end, but a page of
                            // 10 does not. An empty page also marks the end.
                            if (bean.getData()==null||bean.getData().isEmpty()||(bean.getData().size() % 10 != 0)) {
                                isfoot = true;
                            }
                            // A null data list ends loading without adding any rows.
                            if (bean.getData()==null){
                                hideProgressDialog();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                            }else {
                                // New rows are appended after the existing ones, and a new adapter
                                // is built over the whole list.
                                beanlist.addAll(bean.getData());
                                suyuanAdapter = new NewSuYuanAdapter(SuyuanIndexActivity.this, beanlist);
                                if (suyuanAdapter != null) {
                                    list_shuyuan.setAdapter(suyuanAdapter);
                                    suyuanAdapter.notifyDataSetChanged();
                                }
                                hideProgressDialog();
                                mRefreshLayout.finishLoadmore();
                            }

                        } else {
                            // A body whose status is not "10000" ends loading without changing
                            // pageNum.
                            hideProgressDialog();
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                        }
                    } else {
                        pageNum--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                    }
                }
            });
        } else {
            // Once the end is reached, the pull is closed without sending a request.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }
    /**
     * Handles the page-1 response for initData and onRefresh, replacing the contents of beanlist
     * rather than appending to them.
     */
    StringCallback newstringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            if (ApiUtils.CheckCode(response, SuyuanIndexActivity.this) == 10000) {
                hideProgressDialog();
                Gson gson = new Gson();
                NewSuYuanBean bean = gson.fromJson(response, NewSuYuanBean.class);
                // Cleared before data is checked, so a response with null data leaves the list
                // empty.
                beanlist.clear();
                if (bean.getData()==null){
                    hideProgressDialog();
                }else {
                    beanlist.addAll(bean.getData());
                    //将前置插入第一个,置顶
                    if (ids.size() > 0) {
                        // Each entry whose positionId, as a string, equals ids.get(0) is moved to
                        // the front: adding it at 0 shifts the original to i + 1, which is then
                        // removed. For [A, B, C] with C matching at i = 2, the add gives [C, A, B,
                        // C] and remove(3) gives [C, A, B].
                        for (int i = 0; i < beanlist.size(); i++) {
                            if (String.valueOf(beanlist.get(i).getPositionId()).equals(ids.get(0))) {
                                beanlist.add(0, beanlist.get(i));
                                beanlist.remove(i + 1);
                            }
                        }

                    }
                    suyuanAdapter = new NewSuYuanAdapter(SuyuanIndexActivity.this, beanlist);
                    if (suyuanAdapter != null) {
                        list_shuyuan.setAdapter(suyuanAdapter);
                        suyuanAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                hideProgressDialog();
            }
        }
    };



    /**
     * banner
     */
    public class BannerViewHolder implements MZViewHolder<MABean> {
        /**
         * Set in createView and used by onBind, so a holder must create its view before binding.
         */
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
            // Loads the banner item's image URL into the view kept by createView.
            mImageView.load(data.getImgUrl().toString());
        }
    }




}
