/*
 * Shows a paged list of coupons for one order status in a pull-to-refresh list. newInstance stores
 * the status in the arguments, and onCreate reads it and requests page 1. Each page's coupons are
 * parsed from the response's data object and appended to couponBeanList, the same list the adapter
 * built in initData draws from. onRefresh resets to page 1 and clears the list before asking
 * again, while onLoadmore advances pageNum and steps it back if the request errors.
 */
package com.dl.ling.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.MeanAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.CouponBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class CouponDetailFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @InjectView(R.id.ticket_order_recyclerview)
    RecyclerView ticketRecyclerView;
    @InjectView(R.id.refresh_order)
    SmartRefreshLayout refreshOrder;
    /**
     * Empty until onCreate copies the argument; without arguments, requests go out with this empty
     * status.
     */
    private String orderStatus = "";
    MeanAdapter meanadapter;
    /**
     * Single list shared with meanadapter: every successful response appends to it, and only
     * onRefresh empties it.
     */
    List<CouponBean.CouponListBean> couponBeanList = new ArrayList<>();

    /**
     * One-based page number, sent to the server as a string.
     */
    private int pageNum = 1;

    public static CouponDetailFragment newInstance(String param1) {
        CouponDetailFragment fragment = new CouponDetailFragment();
        Bundle args = new Bundle();
        args.putString("orderStatus", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }
        // The first page is requested here in onCreate, before initView and initData run.
        getList(pageNum, orderStatus);

    }

    @Override
    protected int setContentView() {
        return R.layout.ticket_order_fragment_layout;
    }

    @Override
    protected void initView(View view) {

        // More items load only on an explicit pull-up, and the listener set last routes both
        // gestures to onRefresh and onLoadmore.
        refreshOrder.setEnableAutoLoadmore(false);
        refreshOrder.setRefreshHeader(new MaterialHeader(getContext()));//设置界面的Header
        refreshOrder.setRefreshFooter(new BallPulseFooter(getContext()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        refreshOrder.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        // Passes the same list object that getList fills, so later updata calls can show the
        // appended items.
        meanadapter = new MeanAdapter(getActivity(), couponBeanList);
        ticketRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ticketRecyclerView.setAdapter(meanadapter);
        meanadapter.notifyDataSetChanged();
    }



    /**
     * Requests page num for orderType. Coupons are appended only when CheckCode returns 10000 and
     * the body's status string is also "10000", so a reload has to clear the list first or page 1
     * would appear twice.
     */
    public void getList(int num, String orderType) {
        LingMeiApi.getCouponDetialList(getActivity(), orderType, String.valueOf(num), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                hideProgressDialog();
                // Stops the refresh spinner and reopens load-more even though nothing was added.
                refreshOrder.finishRefresh();
                refreshOrder.setEnableLoadmore(true);
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("10000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            CouponBean bean = gson.fromJson(data.toString(), CouponBean.class);
                            for (CouponBean.CouponListBean couponListBean : bean.getCouponList()) {
                                couponBeanList.add(couponListBean);
                            }
                            meanadapter.updata(couponBeanList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached only after CheckCode returned 10000, including when parsing threw a
                    // JSONException.
                    refreshOrder.finishRefresh();
                    refreshOrder.setEnableLoadmore(true);

                }
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 and clearing first keeps the reload from duplicating entries.
        pageNum = 1;
        couponBeanList.clear();
        getList(pageNum, orderStatus);
        // The spinner closes right away rather than when the request above answers.
        refreshOrder.finishRefresh();
        refreshOrder.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advanced before the request; for example, from 2 it asks for page 3, and onError brings
        // pageNum back to 2.
        pageNum++;
        LingMeiApi.getCouponDetialList(getActivity(), orderStatus, String.valueOf(pageNum), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                hideProgressDialog();
                pageNum--;
                refreshOrder.finishLoadmore();
                // Clears any no-more-data state so a later pull-up can try again.
                refreshOrder.resetNoMoreData();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("10000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            CouponBean bean = gson.fromJson(data.toString(), CouponBean.class);
                            for (CouponBean.CouponListBean couponListBean : bean.getCouponList()) {
                                couponBeanList.add(couponListBean);
                            }
                            meanadapter.updata(couponBeanList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Clears any no-more-data state only when CheckCode returned 10000.
                    refreshOrder.resetNoMoreData();
                }
                // Outside the status check, so the load-more footer closes on every response, even
                // a rejected one.
                refreshOrder.finishLoadmore();
            }
        });
    }


}
