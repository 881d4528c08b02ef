/*
 * Shows the current user's gifts in a paged list with pull-to-refresh and load-more. initData
 * fetches page 1 and appends it to giftBeanList, onRefresh refetches page 1 and replaces the list,
 * and onLoadmore asks for the next page and appends it. page and isfoot are the shared paging
 * state: refresh resets both, and load-more advances page and sets isfoot once a page comes back
 * empty or short. Each accepted response parses the data object with Gson into a GiftBean and sets
 * a new GiftAdapter over the same list.
 */
package com.dl.ling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.GiftAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.GiftBean;
import com.dl.ling.widget.MyListView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the refresh and load-more listener in initView.
 */
public class GiftActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.activity_registration_list)
    MyListView myListView;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    GiftAdapter liveAdapter;
    /**
     * The one list every request adds to; each new GiftAdapter is given this same list.
     */
    List<GiftBean.GiftListBean> giftBeanList = new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1.
     */
    int page = 1;
    /**
     * Once true, load-more finishes without a request until onRefresh clears it.
     */
    boolean isfoot = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gify_list;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Called from initData; the back arrow simply closes the screen.
     */
    private void initTitleBar() {
        base_title_tv.setText("礼物");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * No view on this screen routes clicks here; the back arrow uses its own listener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        showProgressDialog(this,"正在加载......");
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
    }

    @Override
    public void initData() {
        initTitleBar();
        // page is reset here but giftBeanList is not cleared, so this first load appends to the
        // initially empty list.
        page = 1;
        showProgressDialog(this,"正在加载....");
        // The adapter is created only inside a successful response, so until one arrives the list
        // view has none.
        LingMeiApi.getAllGiftInfoByCurrentUser(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Two checks gate the data: CheckCode must return 10000 and the raw status field
                // must equal the string "10000". If only the first holds, the list is left as is
                // but the dialog still closes.
                if(ApiUtils.CheckCode(response,GiftActivity.this)==10000) {
                    Gson gson = new Gson();
                    try {
                        JSONObject ja = new JSONObject(response);
                        if (ja.getString("status").equals("10000")) {
                            JSONObject da = ja.getJSONObject("data");
                            // Gson maps only the data object, whose gift list getGiftList returns.
                            GiftBean bean = gson.fromJson(da.toString(), GiftBean.class);
                            giftBeanList.addAll(bean.getGiftList());
                            liveAdapter = new GiftAdapter(GiftActivity.this, giftBeanList);
                            myListView.setAdapter(liveAdapter);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                    hideProgressDialog();
                }else {
                    hideProgressDialog();
                }
            }
        });
    }


    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Resetting isfoot lets load-more run again after the end had been reached.
        page = 1;
        isfoot = false;
        // No progress dialog is shown for a refresh, and every path below ends by finishing the
        // refresh header and re-enabling load-more.
        LingMeiApi.getAllGiftInfoByCurrentUser(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onResponse(String response) {
                if(ApiUtils.CheckCode(response,GiftActivity.this)==10000){
                    Gson gson = new Gson();
                    try {
                        JSONObject ja = new JSONObject(response);
                        if (ja.getString("status").equals("10000")) {
                            JSONObject da = ja.getJSONObject("data");
                            GiftBean bean = gson.fromJson(da.toString(), GiftBean.class);
                            // Cleared only after a successful parse, so a failure keeps the current list.
                            giftBeanList.clear();
                            giftBeanList.addAll(bean.getGiftList());
                            liveAdapter = new GiftAdapter(GiftActivity.this, giftBeanList);
                            myListView.setAdapter(liveAdapter);
                        }
                        // Runs whether or not the status field matched, so the header closes after
                        // any 10000 CheckCode.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                    hideProgressDialog();
                }else {
                    hideProgressDialog();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableLoadmore(true);
                }
                hideProgressDialog();
            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(isfoot==false) {
            // Incremented before the request and rolled back if the request fails, so the same
            // page is asked for again next time.
            page++;
            LingMeiApi.getAllGiftInfoByCurrentUser(this, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    page--;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();
                    // Clears the footer's no-more-data state after the failed request so another
                    // load-more can be tried.
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    if (ApiUtils.CheckCode(response, GiftActivity.this) == 10000) {
                        Gson gson = new Gson();
                        try {
                            JSONObject ja = new JSONObject(response);
                            if (ja.getString("status").equals("10000")) {
                                JSONObject da = ja.getJSONObject("data");
                                GiftBean bean = gson.fromJson(da.toString(), GiftBean.class);
                                giftBeanList.addAll(bean.getGiftList());
                                if (bean.getGiftList().isEmpty()) {
                                    isfoot = true;
                                }
                                liveAdapter = new GiftAdapter(GiftActivity.this, giftBeanList);
                                // Each appended page builds a fresh GiftAdapter over the full list
                                // and sets it on the view.
                                myListView.setAdapter(liveAdapter);
                            }
                            // a short page means there is nothing more to load
                            if (giftBeanList.size() % 10 != 0) {
                                // Example with 10 per page: 10 + 10 + 7 = 27, and 27 % 10 = 7
                                // stops loading. A total that is an exact multiple of 10, such as
                                // 20 after an empty page, is caught by the empty-page check above.
                                isfoot = true;
                            }
                            // Runs even when the status field was not "10000", using the adapter
                            // set by an earlier response.
                            liveAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishLoadmore();
                        } catch (JSONException e) {
                            // A parse failure keeps the incremented page, unlike onError and the
                            // non-10000 branch.
                            e.printStackTrace();
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.resetNoMoreData();
                        }
                        hideProgressDialog();
                    } else {
                        // On a non-10000 result the page counter is rolled back.
                        page--;
                        mRefreshLayout.finishLoadmore();
                    }
                }
            });
        }else {
            // With isfoot set, the footer is closed and its no-more-data state reset, and page
            // stays unchanged.
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }

    }
}
