/*
 * Shows the user's record for one task: a header of totals, one money amount and four counts,
 * above a paged, pull-to-refresh list, both filled from LingMeiApi.getMyRecord. The task id is the
 * "taskId" intent extra read in initView, and the @InjectView fields are matched by id to views by
 * MyRecordActivity$$ViewInjector. The shared callback serves the first load and each refresh by
 * replacing beanlist and redrawing the header through checkData. onLoadmore passes its own
 * callback, which appends a page and also redraws the header. page and isfoot hold the paging
 * state: refresh resets them, load-more advances page and rolls it back, and an empty page stops
 * further requests.
 */
package com.dl.ling.ui.mission;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.mission.adapter.MyRecordAdapter;
import com.dl.ling.ui.mission.httpbean.MissionRecordBean;
import com.dl.ling.view.LinearGradientFontSpan;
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
 * 我的战绩 Activity
 */
public class MyRecordActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    @InjectView(R.id.mission_getmoney_tv)
    TextView mission_getmoney_tv;
    @InjectView(R.id.mission_Invitation_tv)
    TextView mission_Invitation_tv;
    @InjectView(R.id.mission_checkin_tv)
    TextView mission_checkin_tv;
    @InjectView(R.id.mission_refuse_tv)
    TextView mission_refuse_tv;
    @InjectView(R.id.mission_examine_tv)
    TextView mission_examine_tv;

    @InjectView(R.id.mission_record_recyclerview)
    RecyclerView mission_record_recyclerview;

    @InjectView(R.id.mission_refresh)
    SmartRefreshLayout mission_refresh;
    private MyRecordAdapter adapter;
    List<MissionRecordBean.DataBean.ListBean> beanlist = new ArrayList<>();
    /**
     * Task id sent with every request; it starts empty and initView replaces it with the taskId
     * extra, which is null if the intent lacks it, so initData sends the real id only if initView
     * has already run.
     */
    private String id = "";
    /**
     * 1-based page index, sent as a string; reset to 1 by onRefresh and raised before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Becomes true when a load-more page comes back empty; while true, onLoadmore sends nothing
     * until onRefresh clears it.
     */
    private boolean isfoot = false;

    @Override
    protected void setTitleBar() {
        // Uses the injected title_layout, so the fields must already be bound when this runs.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    protected void initData() {

        LingMeiApi.getMyRecord(id,String.valueOf(page),callback);
    }

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            mission_refresh.finishRefresh();
            mission_refresh.setEnableLoadmore(true);
        }

        @Override
        public void onResponse(String response) {
            // The refresh is finished before the code check, so the spinner stops even when the
            // code is not 10000 or the parsing below throws.
            mission_refresh.finishRefresh();
            mission_refresh.setEnableLoadmore(true);
            if (ApiUtils.CheckCode(response, MyRecordActivity.this) == 10000) {
                beanlist.clear();
                Gson gson = new Gson();
                MissionRecordBean bean =  gson.fromJson(response,MissionRecordBean.class);
                // The header totals are redrawn from the count block on every successful load,
                // before the list rows are replaced.
                checkData(bean.getData().getCount());
                beanlist.addAll(bean.getData().getList());

                adapter.update(beanlist);
            }


        }
    };

    /**
     * Builds the header: the price gets a trailing 元 at half size, and the whole string is drawn
     * with a two-color gradient. Each of the four counts gets 家 appended. Example: price "12.5"
     * gives "12.5元", length 5, so the size span covers index 4 to 5, only the 元.
     */
    private void checkData(MissionRecordBean.DataBean.CountBean bean) {
        SpannableString spannableString;
        // An empty price string falls back to "0元".
        if (!"".equals(bean.getPrice())) {
            spannableString  = new SpannableString(bean.getPrice() + "元");
        } else {
            spannableString = new SpannableString("0元");
        }
        // The span covers only the last character, which is the 元 in both branches.
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.5f);
        spannableString.setSpan(sizeSpan01, spannableString.length() - 1, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        LinearGradientFontSpan span = new LinearGradientFontSpan(0xFF1BD5B4, 0xFF259AEA);
        // The gradient spans number and unit together; SPAN_EXCLUSIVE_EXCLUSIVE means text later
        // inserted at either edge does not take it.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mission_getmoney_tv.setText(spannableString);
        // The four counts are shown as returned, each followed by 家.
        mission_Invitation_tv.setText(String.valueOf(bean.getEnts()) + "家");
        mission_checkin_tv.setText(String.valueOf(bean.getEntApprovalConsent()) + "家");
        mission_refuse_tv.setText(String.valueOf(bean.getEntApprovalReject()) + "家");
        mission_examine_tv.setText(String.valueOf(bean.getEntWaitForApproval()) + "家");
    }

    @Override
    protected void initView() {
        // Read here, before any request the screen itself starts, so refresh and load-more always
        // send this id.
        id = getIntent().getStringExtra("taskId");
        base_title_tv.setText("我的战绩");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MyRecordAdapter(this,beanlist);
        mission_record_recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mission_record_recyclerview.setAdapter(adapter);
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
        // Resetting isfoot lets load-more work again after the end was reached; the shared
        // callback then replaces the list with page 1.
        isfoot = false;
        page = 1;
        LingMeiApi.getMyRecord(id,String.valueOf(page),callback);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isfoot) {
            // The page is advanced before the request: with page 2 the request asks for "3", and
            // on error or a non-10000 code it drops back to 2 so the same page is asked for next
            // time.
            page++;
            LingMeiApi.getMyRecord(id,String.valueOf(page), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    page--;
                    mission_refresh.finishLoadmore();
                    mission_refresh.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {

                    if (ApiUtils.CheckCode(response, MyRecordActivity.this) == 10000) {

                        Gson gson = new Gson();
                        MissionRecordBean bean =  gson.fromJson(response, MissionRecordBean.class);
                        // Load-more also redraws the header, so the totals follow the latest
                        // response even when its page is empty.
                        checkData(bean.getData().getCount());
                        // An empty page marks the end; page keeps the empty page's number, and
                        // isfoot blocks further requests until a refresh.
                        if (bean.getData().getList().size() > 0) {
                            beanlist.addAll(bean.getData().getList());
                            adapter.update(beanlist);
                            mission_refresh.finishLoadmore();
                        } else {
                            isfoot = true;
                            mission_refresh.finishLoadmore();
                            mission_refresh.resetNoMoreData();
                        }

                    } else {
                        // A non-success code closes the footer but leaves isfoot unchanged, so the
                        // next pull requests this same page again.
                        page--;
                        mission_refresh.finishLoadmore();
                        mission_refresh.resetNoMoreData();
                    }

                }
            });
        } else {

            // Once the end is reached, a pull only closes the footer and sends no request.
            mission_refresh.finishLoadmore();
            mission_refresh.resetNoMoreData();
        }
    }
}
