/*
 * Shows a paged, pull-to-refresh list of promotion tasks fetched with LingMeiApi.getTaskList.
 * initView has to run before any response arrives, because both callbacks use adapter and
 * mission_refresh. The shared callback serves the first load and every refresh by replacing
 * beanlist, while onLoadmore passes its own callback that appends the next page. pageNum and
 * isfoot hold the paging state: refresh resets them, load-more advances pageNum and rolls it back
 * on failure, and an empty page sets isfoot so later pulls send no request.
 */
package com.dl.ling.ui.mission;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.mission.adapter.MissionAdapter;
import com.dl.ling.ui.mission.httpbean.MissionsBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 推广任务
 */
public class MissionsActivity extends BaseActivity implements OnRefreshLoadmoreListener{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_missions;
    }

    LinearLayout title_layout;

    ImageView base_back_img;

    TextView base_title_tv;
    SmartRefreshLayout mission_refresh;
    RecyclerView mission_recyclerview;

    MissionAdapter adapter;
    /**
     * Backing list handed to MissionAdapter; this one instance is cleared on refresh and appended
     * to on load-more, then passed to adapter.update.
     */
    List<MissionsBean.DataBean.ExtensionTaskListBean> beanlist =new ArrayList<>();
    /**
     * 1-based page index, sent as a string; onRefresh sets it back to 1, onLoadmore raises it
     * before the request and lowers it again if the request fails.
     */
    private int pageNum = 1;
    /**
     * Becomes true once a load-more page comes back empty; while true, onLoadmore only closes the
     * footer. Only onRefresh clears it.
     */
    private boolean isfoot = false;
    @Override
    protected void initData() {
        // The first load uses the same callback as pull-to-refresh, so the page-1 rows replace
        // whatever beanlist holds.
        LingMeiApi.getTaskList(String.valueOf(pageNum), callback);

    }
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // The error path still ends the refresh animation and turns load-more back on, so the
            // header does not stay spinning.
            mission_refresh.finishRefresh();
            mission_refresh.setEnableLoadmore(true);
        }

        @Override
        public void onResponse(String response) {
            // Only a CheckCode result of 10000 touches the list; any other value leaves beanlist
            // and the adapter as they were but still finishes the refresh below.
            if (ApiUtils.CheckCode(response, MissionsActivity.this) == 10000) {
                // Clearing first makes a refresh replace rather than append: 30 rows loaded over
                // three pages become just the rows of page 1.
                beanlist.clear();
                Gson gson = new Gson();
                MissionsBean missionsBean = gson.fromJson(response, MissionsBean.class);
                beanlist.addAll(missionsBean.getData().getExtensionTaskList());
                adapter.update(beanlist);
            }
            mission_refresh.finishRefresh();
            mission_refresh.setEnableLoadmore(true);
        }
    };

    @Override
    protected void initView() {
        title_layout = (LinearLayout) findViewById(R.id.base_title_layout);
        base_back_img = (ImageView) findViewById(R.id.base_back_img);
        base_title_tv = (TextView) findViewById(R.id.base_title_tv);
        mission_refresh = (SmartRefreshLayout) findViewById(R.id.mission_refresh);
        mission_recyclerview = (RecyclerView) findViewById(R.id.mission_recyclerview);

        ImmersionBar.setTitleBar(this,title_layout);
        base_title_tv.setText("推广任务");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets the same list instance that the callbacks change.
        adapter = new MissionAdapter(this, beanlist);
        mission_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mission_recyclerview.setAdapter(adapter);



        mission_refresh.setOnRefreshLoadmoreListener(this);
        // With auto load-more off, onLoadmore runs only when the user pulls up the footer.
        mission_refresh.setEnableAutoLoadmore(false);
        mission_refresh.setRefreshHeader(new MaterialHeader(this));
        mission_refresh.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(
                getResources().getColor(R.color.color_blue_12b7f5)));


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        isfoot=false;
        LingMeiApi.getTaskList(String.valueOf(pageNum), callback);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            // The page is advanced before the request: with pageNum 2 the request asks for "3",
            // and on error or a non-10000 code it drops back to 2, so the next pull asks for page
            // 3 again.
            pageNum++;
            LingMeiApi.getTaskList(String.valueOf(pageNum), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    pageNum--;
                    mission_refresh.finishLoadmore();
                    mission_refresh.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {

                    if (ApiUtils.CheckCode(response, MissionsActivity.this) == 10000) {


                        Gson gson = new Gson();
                        MissionsBean missionsBean = gson.fromJson(response, MissionsBean.class);

                        // An empty page marks the end of the list; pageNum keeps the empty page's
                        // number, which is harmless because isfoot stops further requests until a
                        // refresh.
                        if (missionsBean.getData().getExtensionTaskList().size() > 0) {
                            beanlist.addAll(missionsBean.getData().getExtensionTaskList());
                            adapter.update(beanlist);
                        } else {
                            isfoot = true;
                        }

                    } else {
                        pageNum--;
                    }

                    mission_refresh.finishLoadmore();
                }
            });
        } else {

            // Once the end is reached, a pull only closes the footer and sends no request.
            mission_refresh.finishLoadmore();
            mission_refresh.resetNoMoreData();
        }
    }
}
