/*
 * An activity that shows a total amount and a paged list of detail rows, both fetched through
 * LingMeiApi. initData requests the total and page 1 once, and only when the network is available.
 * Pulling down (onRefresh) sets page back to 1, clears isfoot and reloads both. Pulling up
 * (onLoadmore) appends the next page until isfoot is set. Every page callback writes into the
 * shared pubBeanList, which MeanAdapter reads each time a row is drawn. The page and isfoot fields
 * carry the paging state from one call to the next. The ShareSDK PlatformActionListener methods
 * have empty bodies.
 */
package com.dl.ling.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.YFlistBean;
import com.dl.ling.utils.NetworkUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener, PlatformActionListener {
    @InjectView(R.id.score_detail_title_layout)
    RelativeLayout score_detail_title_layout;
    @InjectView(R.id.my_layout)
    LinearLayout my_layout;
    @InjectView(R.id.score_detail_list)
    ListView score_detail_list;
    @InjectView(R.id.score_num)
    TextView score_num;
    @InjectView(R.id.iv_fenback)
    ImageView iv_fenback;
    /**
     * Created when page 1 loads successfully. onLoadmore creates it only if it is still null, for
     * example when no page-1 request has succeeded yet.
     */
    MeanAdapter meanadapter;
    @InjectView(R.id.pull_hot_view)
    RefreshLayout mRefreshLayout;
    String TAG = "ScoreDetailActivity";
    /**
     * Rows behind the list. initData and onRefresh replace its contents, onLoadmore appends to it,
     * and MeanAdapter reads it directly on each draw.
     */
    List<YFlistBean> pubBeanList = new ArrayList<>();
    /**
     * The page number of the most recent detail request. It starts at 1 and goes back to 1 on
     * refresh.
     */
    int page =1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initImmersionBar() {
        // Uses light status-bar text (statusBarDarkFont(false, ...)) and passes my_layout as the
        // title bar, so ImmersionBar lays the header out against the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.5f)
                .titleBar(my_layout)
                .init();
    }

    @Override
    public void initView() {
        //刷新相关属性
        mRefreshLayout.setOnRefreshLoadmoreListener(this);//刷新加载监听器
        // The next page is only requested by an explicit pull-up, never by scrolling to the end.
        mRefreshLayout.setEnableAutoLoadmore(false);             //关闭自动加载更多
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));//设置刷新头
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));//设置加载更多的页脚，BallPulseFooter是一个带有小球动画的页脚

    }

    @Override
    public void initData() {
        // The back icon just closes the activity.
        iv_fenback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no network, only a toast appears: neither the total nor the list loads until the
        // user pulls to refresh.
        if (!NetworkUtil.isAvailable(this)) {
            LMAppContext.getInstance().showToastShort("当前网络不可用");
        } else {
            Log.d(TAG, "initData:getIndexActivities ");
            // The total arrives through the shared yifencountcallback, which writes score_num. It
            // runs independently of the page request below.
            LingMeiApi.getYiFenCount(this, yifencountcallback);
            // Page 1 on first open. Errors are only logged, and no progress dialog is shown on
            // this path.
            LingMeiApi.getYiFenDetailed(this, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.d(TAG, "onError: " + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: " + "response");
                    // Rows are parsed only when ApiUtils.CheckCode returns 10000. Any other code
                    // leaves the list empty.
                    if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray jsonarray = jsonObject.getJSONObject("data").getJSONArray("detailList");
                            Gson gson = new Gson();
                            // Clearing just before the rows are added means that a repeated load
                            // replaces the rows rather than duplicating them.
                            pubBeanList.clear();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                pubBeanList.add(gson.fromJson(jsonarray.get(i).toString(), YFlistBean.class));
                            }
                            meanadapter = new MeanAdapter();
                            score_detail_list.setAdapter(meanadapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

        }

    }

    /**
     * An empty click handler. The back icon has its own listener in initData.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Empty callbacks required by PlatformActionListener.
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


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Setting page back to 1 and clearing isfoot means the next pull-up asks for page 2 again
        // and may load more rows.
        showProgressDialog(ScoreDetailActivity.this, "正在加载....");
        isfoot = false;
        page = 1;
        LingMeiApi.getYiFenCount(this, yifencountcallback);
        LingMeiApi.getYiFenDetailed(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error, the header is closed and load-more is enabled again. The
                // rows already shown stay as they are.
                hideProgressDialog();
                mRefreshLayout.finishRefresh();  //刷新完毕
                mRefreshLayout.setEnableLoadmore(true);  //启用加载更多
                Log.d(TAG, "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response) {

                Log.d(TAG, "onResponse: " + "response");
                if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                    JSONObject json = jsonObject.getJSONObject("data");
                    // The list is cleared only after "detailList" has parsed. A failed response keeps
                    // the rows already shown.
                    JSONArray jsonarray = json.getJSONArray("detailList");
                    pubBeanList.clear();
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        pubBeanList.add(gson.fromJson(jsonarray.get(i).toString(), YFlistBean.class));
                    }
                    meanadapter = new MeanAdapter();
                    score_detail_list.setAdapter(meanadapter);
                    // A new adapter is set on every successful refresh, so the list redraws from
                    // the replaced pubBeanList.
                    meanadapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableLoadmore(true);
            } catch (JSONException e) {
                e.printStackTrace();
                mRefreshLayout.finishRefresh();  //刷新完毕
                mRefreshLayout.setEnableLoadmore(true);  //启用加载更多
                    }
        } else {
                    // When CheckCode is not 10000, the header is still closed, so the spinner
                    // never stays open.
                    mRefreshLayout.finishRefresh();  //刷新完毕
                    mRefreshLayout.setEnableLoadmore(true);  //启用加载更多
        }
                // Runs on every onResponse path, including after a caught JSONException.
                hideProgressDialog();
    }
        });

    }

    /**
     * Set by onLoadmore once the row count stops being a multiple of ten, and cleared only by
     * onRefresh. While it is true, a pull-up just closes the footer.
     */
    boolean isfoot =false; //标识是否是末页

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            showProgressDialog(ScoreDetailActivity.this, "正在加载....");
            // The page number goes up before the request and is put back on error or on
            // another code, so the next pull-up asks for the same page again.
            page = page + 1;
            LingMeiApi.getYiFenDetailed(this, page, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.d(TAG, "onError: " + e.toString());
                    // The page number goes back down, so a retry asks for the same page again.
                    page = page - 1;
                    hideProgressDialog();
                    mRefreshLayout.finishLoadmore();  //加载完毕
                    // Clears the footer's no-more-data state so that pulling up stays possible.
                    mRefreshLayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {

                    Log.d(TAG, "onResponse: " + "response");


                    if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                        JSONObject jsonObject;
                        JSONArray jsonarray;

                        try {
                            jsonObject = new JSONObject(response);
                            JSONObject json = jsonObject.getJSONObject("data");
                            jsonarray = json.getJSONArray("detailList");
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    // New rows are appended after the existing ones. The list is
                                    // not cleared on load-more.
                                    pubBeanList.add(gson.fromJson(jsonarray.get(i).toString(), YFlistBean.class));
                                }
                            // For example, page 1 gives 10 rows and page 2 gives 7, so the size is
                            // 17 and 17 % 10 = 7, which sets isfoot. If a page is exactly full,
                            // the size stays a multiple of ten, the flag stays false, and the next
                            // pull-up requests another page.
                            if(pubBeanList.size()%10 != 0) {
                                isfoot = true;
                            }
                            if (meanadapter == null) {
                                meanadapter = new MeanAdapter();
                                score_detail_list.setAdapter(meanadapter);
                            }
                            // The existing adapter reads pubBeanList directly, so a notify is
                            // enough to show the appended rows.
                            meanadapter.notifyDataSetChanged();
                            mRefreshLayout.finishLoadmore();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRefreshLayout.finishLoadmore();  //加载完毕
                            mRefreshLayout.resetNoMoreData();
                        }
                    } else {
                        page = page - 1;
                        mRefreshLayout.finishLoadmore();  //加载完毕
                        mRefreshLayout.resetNoMoreData();
                    }
                    hideProgressDialog();
                }
            });

        } else {
            // The last page has been reached: the footer is closed without a request being sent.
            mRefreshLayout.finishLoadmore();  //加载完毕
            mRefreshLayout.resetNoMoreData();
        }


    }

    /**
     * Shared by initData and onRefresh to fill score_num. Errors are ignored, so the previous
     * total stays on screen.
     */
    StringCallback yifencountcallback =new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {

            if (ApiUtils.CheckCode(response, ScoreDetailActivity.this) == 10000) {
                    JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Besides CheckCode, the "status" string must equal "10000". Only then is
                    // data.yfAmount written to score_num, exactly as it was received.
                    if (jsonObject.getString("status").equals("10000")) {
                        JSONObject jsonArray = jsonObject.getJSONObject("data");
                        score_num.setText(jsonArray.getString("yfAmount"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                }
        }
    };

    /**
     * Rows come straight from pubBeanList, so getCount reflects the list as it is at the moment of
     * drawing. Item ids are just positions.
     */
    class MeanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pubBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pubBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row view is inflated only when there is none to recycle. Its three TextViews
            // are kept in a ViewHolder tag so that recycled rows skip findViewById.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getApplicationContext(), R.layout.item_score_detail, null);
                viewHolder.detail_text = (TextView) view
                        .findViewById(R.id.detail_text);
                viewHolder.detail_date = (TextView) view
                        .findViewById(R.id.detail_date);
                viewHolder.score_text = (TextView) view
                        .findViewById(R.id.score_text);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            YFlistBean pubBean = pubBeanList.get(i);
            viewHolder.detail_text.setText(pubBean.getComment().toString());
            viewHolder.detail_date.setText(pubBean.getTime().toString());
            // Type "" or "0" shows no amount. Type 1 shows "+" before the amount in blue, so an
            // amount of "5" becomes "+5". Type 2 shows the amount as received, in the global
            // color.
            if ("".equals(pubBean.getType()) || "0".equals(pubBean.getType())) {

                viewHolder.score_text.setText("");
            } else {
                int type = Integer.parseInt(pubBean.getType());
                    if (type == 1) {
                        viewHolder.score_text.setText("+"+pubBean.getAmount());
                        viewHolder.score_text.setTextColor(getResources().getColor(R.color.blue));
                } else
                    if (type  == 2) {
                        viewHolder.score_text.setText(pubBean.getAmount());
                        viewHolder.score_text.setTextColor(getResources().getColor(R.color.global));
                }

            }
            return view;
        }

        /**
         * Caches the three text views of one row layout.
         */
        class ViewHolder {
            private TextView detail_date, detail_text, score_text;
        }

    }

}
