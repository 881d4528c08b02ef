/*
 * Shows a banner, a horizontal bar of tags and a list of local-feature items for the chosen tag,
 * with pull-to-refresh and paging. initView reads the starting tag and ids from the intent and
 * sends three requests: banners into MABeanlist, tags into fenBeanlist through stringCallback, and
 * page 1 of items through newstringCallback, which replaces beanlist. Picking a tag or refreshing
 * resets num to 1 and isfoot to false before asking for page 1 again. Load-more raises num and
 * appends through its own callback. tagid, ids, num and isfoot are shared by every request path,
 * and beanlist backs both the adapter and the item clicks.
 */
package com.dl.ling.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.CompanyAdapter;
import com.dl.ling.adapter.NewActivityAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FenBean;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.NewActivityBean;
import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;
import com.dl.ling.location.LocationManager;
import com.dl.ling.view.MZBannerView;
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

/**
 * The activity itself is the refresh and load-more listener, registered on mRefreshLayout in
 * initView.
 */
public class DlianActivity extends BaseActivity implements  OnRefreshLoadmoreListener {
    @InjectView(R.id.seach_title_toobar_layout)
    LinearLayout seach_title_toobar_layout;
    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    @InjectView(R.id.seach_seach_img)
    ImageView av_new_seach;
    @InjectView(R.id.list_qiye)
    MyListView mylist_dl;
    @InjectView(R.id.pull_view)
    RefreshLayout mRefreshLayout;
    private NewActivityAdapter adapter;
    @InjectView(R.id.MZB_suyuanbanner)
    ScaleBannerView mMZBanner;
    @InjectView(R.id.gv_qiye_bar)
    RecyclerView gv_qiye_bar;
    private CompanyAdapter scoreAdapter;
    /**
     * Page number sent as text with every item request; 1 means the first page. onLoadmore adds
     * one before asking and takes it back when the request errors or the answer's code is not
     * 10000.
     */
    int num = 1;
    /**
     * Replaced in initView by the intent's "tagid" extra, which is null when the extra is absent;
     * a tag click replaces it with that tag's id.
     */
    String tagid = "1";
    String TAG = "DlianActivity";
    /**
     * Set to "2" in initView and sent only with the tag-list request.
     */
    String TYPE;
    /**
     * Banner entries, refilled on each successful banner answer; page clicks index into this list
     * by the banner position.
     */
    private List<PubBean> MABeanlist = new ArrayList<PubBean>();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dl;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, seach_title_toobar_layout);
    }

    private void initTitleBar() {
        mTvTitle.setText("本地特色");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tag entries shared with scoreAdapter; stringCallback refills it, and a tag click reads the
     * tag id at the clicked position.
     */
    List<FenBean> fenBeanlist = new ArrayList<>();

    @Override
    public void initData() {
        initTitleBar();
        scoreAdapter = new CompanyAdapter(this, fenBeanlist);
        // A horizontal layout makes the tags one scrolling row.
        gv_qiye_bar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gv_qiye_bar.setAdapter(scoreAdapter);

        scoreAdapter.setOnItemClickListener(new CompanyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                showProgressDialog(DlianActivity.this, "请稍后...");
                // Choosing a tag clears ids and the end-of-list flag and sends page 1;
                // newstringCallback then replaces the list contents.
                ids = "";
                num = 1;
                isfoot = false;
                tagid = fenBeanlist.get(position).getTagId();
                // The clicked tag is marked before the request goes out, so the highlight moves
                // even if the answer fails.
                scoreAdapter.setSelectedPosition(position);
                scoreAdapter.notifyDataSetChanged();
                LingMeiApi.getDLfeature(DlianActivity.this, tagid, ids, num + "", newstringCallback);
            }
        });
        mylist_dl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position is used directly as an index into beanlist, which is the list
                // the adapter shows.
                LingMeiUIHelp.showactivity(DlianActivity.this, beanlist.get(i).getId() + "",0);
            }
        });
    }

    @Override
    public void initView() {
        av_new_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.ShowSeach(DlianActivity.this, "1", "");
            }
        });
        // getStringExtra returns null for a missing extra, so tagid and ids may be null here and
        // are passed on as null to the requests below.
        tagid = getIntent().getStringExtra("tagid");
        ids = getIntent().getStringExtra("ids");
        TYPE = "2";
        // Banner answers are handled only when CheckCode gives 10000; an error or any other code
        // leaves the banner as it was.
        LingMeiApi.getBanner(this, LocationManager.getInstance().getAreaId(), 6, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                int code = ApiUtils.CheckCode(response, DlianActivity.this);
                if (code == 10000) {
                    //请求成功
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // Entries sit under data.bannner, and Gson parses each one into a PubBean
                        // from its JSON text.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("bannner");
                        MABeanlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MABeanlist.add(gson.fromJson(jsonArray.get(i).toString(), PubBean.class));
                        }
                        // The banner keeps this list and builds one BannerViewHolder per page from
                        // the creator.
                        mMZBanner.setPages(MABeanlist, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        //开始自动翻页
                        mMZBanner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Type "20" with a non-empty web URL opens the URL in a web view, and type "10"
                // with a non-empty web URL opens the activity by its activity id. Other types only
                // log the click, and every click logs the "banner" event.
                if (MABeanlist.get(position).getType().equals("20") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                    LingMeiUIHelp.showqiyeWebView(DlianActivity.this, MABeanlist.get(position).getWebUrl());
                }
                if (MABeanlist.get(position).getType().equals("10") && !"".equals(MABeanlist.get(position).getWebUrl())) {
                    LingMeiUIHelp.showactivity(DlianActivity.this, MABeanlist.get(position).getActivityId(),0);
                }
                MobclickAgent.onEvent(DlianActivity.this, "banner");
            }
        });
        // The tag list and the first page are requested together: the tag answer sets the selected
        // tag, and the item answer fills beanlist.
        LingMeiApi.getMoreYousExclusive1s(this, num, TYPE, ids, tagid, stringCallback);
        LingMeiApi.getDLfeature(this, tagid, ids, num + "", newstringCallback);
        // The adapter is built over beanlist itself, so changes to that list show after
        // notifyDataSetChanged.
        adapter = new NewActivityAdapter(this, beanlist);
        mylist_dl.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // end of the list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    /**
     * Builds one banner page: createView inflates banner_item1 and keeps its image view, and
     * onBind loads the entry's image URL into that view. onBind therefore relies on createView
     * having run first for this holder.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        isfoot = false;
        showProgressDialog(this, "正在加载....");
        num = 1;
        LingMeiApi.getDLfeature(this, tagid, ids, num + "", newstringCallback);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadmore(true);
    }

    boolean isfoot = false;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        showProgressDialog(this, "正在加载....");

        if (!isfoot) {
            num++;
            LingMeiApi.getDLfeature(this, tagid, ids, num + "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Taking num back makes the next load-more ask for the same page again.
                    num--;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    int code = ApiUtils.CheckCode(response, DlianActivity.this);
                    if (code == 10000) {
                        //请求成功
                        Gson gson = new Gson();
                        NewActivityBean newActivityBean = gson.fromJson(response, NewActivityBean.class);
                        if (newActivityBean.getStatus().equals("10000")) {
                            // 没有数据或不满一页时视为已到底
                            if (newActivityBean.getData() == null || newActivityBean.getData().isEmpty() || newActivityBean.getData().size() % 10 != 0) {
                                isfoot = true;
                            }

                            if (newActivityBean.getData() == null) {
                                hideProgressDialog();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                            } else {
                                // New items are appended to beanlist, and a new adapter over the
                                // same list is set on the view.
                                beanlist.addAll(newActivityBean.getData());
                                adapter = new NewActivityAdapter(DlianActivity.this, beanlist);
                                if (adapter != null) {
                                    mylist_dl.setAdapter(adapter);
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
                        // A code other than 10000 takes the page number back, so the same page is
                        // requested next time.
                        num--;
                        hideProgressDialog();
                        mRefreshLayout.finishLoadmore();
                    }
                }
            });


        } else {
            // Closing the footer with resetNoMoreData lets the user pull again, but each pull ends
            // here until a refresh or a tag click clears isfoot.
            hideProgressDialog();
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume and stops the banner's automatic paging while
        // the screen is hidden; onResume starts both again.
        MobclickAgent.onPageEnd("当地特色");
        MobclickAgent.onPause(this);
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("当地特色");
        MobclickAgent.onResume(this);
        mMZBanner.start();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Items shown in the list: newstringCallback replaces its contents, load-more appends to it,
     * and item clicks read from it by row position.
     */
    private List<NewActivityBean.DataBean> beanlist = new ArrayList<NewActivityBean.DataBean>();

    /**
     * Handles every page-1 answer, whether from initView, a tag click or a refresh. On code 10000
     * and status "10000" it empties beanlist and refills it from the data, or leaves it empty when
     * data is null. It changes neither num nor isfoot.
     */
    StringCallback newstringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            hideProgressDialog();
            int code = ApiUtils.CheckCode(response, DlianActivity.this);
            if (code == 10000) {
                //请求成功

                Gson gson = new Gson();
                NewActivityBean bean = gson.fromJson(response, NewActivityBean.class);
                // The status field inside the body is checked again after CheckCode's result.
                if (bean.getStatus().equals("10000")) {
                    beanlist.clear();
                    if (bean.getData() == null) {
                        adapter.notifyDataSetChanged();
                        hideProgressDialog();
                    } else {
                        beanlist.addAll(bean.getData());
                        adapter = new NewActivityAdapter(DlianActivity.this, beanlist);
                        if (adapter != null && mylist_dl != null) {
                            mylist_dl.setAdapter(adapter);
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
     * Index of the tag whose id equals tagid. It keeps its old value, 0 at first, when no tag
     * matches, and the last match wins when several do.
     */
    private int selectedPosition = 0;
    /**
     * Handles the tag-list answer: parses data.tagValues into fenBeanlist, finds the tag matching
     * tagid, marks it in scoreAdapter and scrolls the bar to it.
     */
    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            int code = ApiUtils.CheckCode(response, DlianActivity.this);
            if (code == 10000) {
                try {
                    JSONArray jsonArrayfen = new JSONObject(response).getJSONObject("data").getJSONArray("tagValues");
                    Gson gson = new Gson();
                    fenBeanlist.clear();
                    for (int i = 0; i < jsonArrayfen.length(); i++) {
                        fenBeanlist.add(gson.fromJson(jsonArrayfen.get(i).toString(), FenBean.class));
                    }
                    // Example: tag ids "3", "1" and "5" with tagid "1" give selectedPosition 1, so
                    // the second tag is highlighted.
                    for (int i = 0; i < fenBeanlist.size(); i++) {
                        if (fenBeanlist.get(i).getTagId().equals(tagid)) {
                            selectedPosition = i;
                        }
                    }
                    scoreAdapter.setSelectedPosition(selectedPosition);
                    scoreAdapter.updateData(fenBeanlist);
                    gv_qiye_bar.scrollToPosition(scoreAdapter.getSelectedPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
                          // Runs whatever code came back, so the dialog closes on every answer
                          // that reaches this callback.
                          hideProgressDialog();
        }
    };
    /**
     * Sent with every item request. It starts as "", is replaced by the intent's "ids" extra in
     * initView and is cleared by a tag click.
     */
    String ids = "";

    /**
     * Sizes a grid as one row with a column per item, each 80 dp wide. Example: 5 items at density
     * 2.0 give columns of 160 px and a grid width of 800 px.
     */
    private void setHorizontalGridView(int a, GridView gv_activit_buy) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int count = a;//gridView中的条目总数
        float density = dm.density;//获取屏幕密度
        int gridviewWidth = (int) (count * 80 * density);//gridview的实际宽度等于：每个条目宽度乘以总条目数
        int itemWidth = (int) (80 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gv_activit_buy.setLayoutParams(params);//设置gridView的宽度
        gv_activit_buy.setColumnWidth(itemWidth);// 设置列表项宽
        gv_activit_buy.setHorizontalSpacing(0); // 设置列表项水平间距
        gv_activit_buy.setStretchMode(GridView.NO_STRETCH);
        gv_activit_buy.setNumColumns(count); // 设置列数量=列表集合数
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the end-of-list flag when the activity is destroyed.
        isfoot = false;
    }
}
