/*
 * Shows a paged, pull-to-refresh list of product orders for one status value and runs per-order
 * actions from the two buttons on each row. After the view is bound, initRv wires the adapter, the
 * row-button handlers and the refresh listener, then starts an automatic refresh. Refresh resets
 * page to 1 and replaces the list; load-more increments page and appends; both go through
 * getOrderData. Successful cancel, confirm and repay requests call update, which tells every
 * registered OrderRefreshObserverListener. The adapter and the click handlers share the list
 * field, so it is changed in place and never swapped for a new instance while a view is alive.
 */
package com.dl.ling.ui.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.WxPay.WXPayManager;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.ui.shop.Observers.OrderRefreshObersvers;
import com.dl.ling.ui.shop.Observers.OrderRefreshObserverListener;
import com.dl.ling.ui.shop.adapter.MyOrderParentAdapter;
import com.dl.ling.ui.shop.shopbean.MyOrderBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragment2  extends Fragment implements OrderRefreshObersvers{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @InjectView(R.id.refresh_order)
    SmartRefreshLayout refreshOrder;
    /**
     * Read from ARG_PARAM1 in onCreate and passed unchanged to getProductOrderList with every page
     * request. It stays null when no arguments were set.
     */
    private String status;
    private String mParam2;
    private MyOrderParentAdapter myOrderParentAdapter;
    /**
     * Backing list handed to the adapter when it is built. Clearing and appending in place keeps
     * the adapter pointing at the same instance.
     */
    private List<MyOrderBean.ProductOrderListBean> list;
    /**
     * One-based page number. onLoadmore increments it before the request, and a failed load-more
     * decrements it again. For example, if loading page 3 fails, page goes back to 2, so the next
     * load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * Set by whichever refresh callback started the current request. The response reads it to
     * decide whether to clear the list, and the error path reads it to decide whether to roll page
     * back.
     */
    private boolean isRefrsh;
    /**
     * Observers told through update after an order changes. Insertion order is kept and duplicates
     * are allowed.
     */
    private List<OrderRefreshObserverListener> listenerlist = new ArrayList<>();
    public MyOrderFragment2() {
        // Required empty public constructor
    }

    /**
     * param1 becomes status and param2 becomes mParam2. Because they are kept in the arguments
     * Bundle, the values survive when the system recreates the fragment.
     */
    public static MyOrderFragment2 newInstance(String param1, String param2) {
        MyOrderFragment2 fragment = new MyOrderFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        // Fills rvMyorder and refreshOrder through the generated injector. This must happen before
        // onViewCreated calls initRv, which uses both views.
        ButterKnife.inject(this, view);
        return view;
    }
    /**
     * Shows the refresh header and fires onRefresh, which reloads page 1. Only valid while the
     * view exists, because refreshOrder is nulled in onDestroyView.
     */
    public void refreshList(){
        refreshOrder.autoRefresh();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRv();
    }

    private void initRv() {
        // A fresh list on each view creation, so orders shown by an earlier view are dropped along
        // with the old adapter.
        list = new ArrayList<>();
        rvMyorder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMyorder.setNestedScrollingEnabled(false);
        // Tapping a shop area in a row opens the order detail for the order id the adapter
        // supplies.
        myOrderParentAdapter = new MyOrderParentAdapter(getActivity(), list, new MyOrderParentAdapter.onShopClickListener() {
            @Override
            public void onShopClick(String orderid) {
                LingMeiUIHelp.goToOrderDetail(getActivity(), orderid);
            }
        });
        rvMyorder.setAdapter(myOrderParentAdapter);
        // Each row button acts on the order status of the list entry at the clicked position. Any
        // status without a case does nothing.
        myOrderParentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_btn_left:
                        // Only status 1 has a left-button action, which is the cancel
                        // confirmation.
                        switch (list.get(position).getOrderStatus()){
                            case 1:
                                showCancelDialog(position);
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                break;

                        }
                        break;
                    case R.id.tv_btn_right:
                        // Right button: status 1 repays, 2 and 5 open the detail page, 3 asks to
                        // confirm receipt, and 4 buys the same order again.
                        switch (list.get(position).getOrderStatus()){
                            case 1:
                                rePayByOrder(list.get(position).getOrderId());
                                break;
                            case 2:
                                LingMeiUIHelp.goToOrderDetail(getActivity(),  list.get(position).getOrderId());
                                break;
                            case 3:
                                showShouhuoDialog(position);
                                break;
                            case 4:
                                buyAgain(list.get(position).getOrderId());
                                break;
                            case 5:
                                LingMeiUIHelp.goToOrderDetail(getActivity(),  list.get(position).getOrderId());
                                break;

                        }
                        break;
                }
            }
        });
        refreshOrder.setEnableAutoLoadmore(false);// 是否启用列表惯性滑动到底部时自动加载更多（默认全局启用）
        refreshOrder.setRefreshHeader(new MaterialHeader(getContext()));
        // The load-more footer animates in the app's blue color.
        refreshOrder.setRefreshFooter(new BallPulseFooter(getContext()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        refreshOrder.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefrsh = true;
                page = 1;
                getOrderData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefrsh = false;
                // For example, with page at 2 a load-more requests page 3 and appends the result
                // to what is already shown.
                page = page + 1;
                getOrderData();
            }
        });
        // Loads the first page as soon as the list is set up, through the same onRefresh path as a
        // pull.
        refreshOrder.autoRefresh();
    }

    /**
     * Confirmation dialog for the item at po. Only the positive button calls confirmOrder; the
     * negative button just dismisses the dialog.
     */
    private void showShouhuoDialog(final int po) {
        final String orderId = list.get(po).getOrderId();
        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                .setMessage("是否确认收货?一旦确认将无法更改。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order id was read when the dialog was shown, so later list changes
                        // do not affect it.
                        confirmOrder(orderId);
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Reads the order id before showing the dialog, so the positive button cancels exactly that
     * order. The negative button only dismisses.
     */
    private void showCancelDialog(final int po) {
        final String orderId = list.get(po).getOrderId();
        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                .setMessage("是否取消当前订单?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(orderId);
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Adds the order's products to the cart, passing "2" and the order id, and leaves the other
     * arguments null. When status is "10000" it opens CofirmOrderActivity with flag "buyagain" and
     * the same order id. Once CheckCode passes, the server message is toasted whether or not
     * status matched.
     */
    private void buyAgain(final String orderid) {
        LingMeiApi.addProductToCart(getActivity(), null, null, "2", null, orderid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    // Parsed with the raw LmResponse class because only the status and message
                    // fields are read.
                    LmResponse<String> lmResponse = gson.fromJson(response, LmResponse.class);
                    if ("10000".equals(lmResponse.status)) {
                        Intent intent = new Intent(getActivity(), CofirmOrderActivity.class);
                        intent.putExtra("flag", "buyagain");
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }
                    Toast.makeText(getActivity(), lmResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void cancelOrder(String orderId) {
        LingMeiApi.cancelOrder(getActivity(), orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    LmResponse<String> lmResponse = gson.fromJson(response, LmResponse.class);
                    if ("10000".equals(lmResponse.status)) {
                        // The response can arrive after onDestroyView has nulled the views, so the
                        // reload only happens while the view exists. update is still called.
                        if (refreshOrder != null) {
                            refreshOrder.autoRefresh();
                        }
                        // Tells the registered observers, so other order lists can reload too.
                        update();
                    }
                    Toast.makeText(getActivity(), lmResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * After the receipt is confirmed, the server message is toasted only on failure. On success
     * this list is not reloaded here; only update is called.
     */
    private void confirmOrder(String orderid) {
        LingMeiApi.orderConfirm(getActivity(), orderid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    LmResponse<String> lmResponse = gson.fromJson(response, LmResponse.class);
                    if ("10000".equals(lmResponse.status)) {
                        update();
                    } else {
                        Toast.makeText(getActivity(), lmResponse.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Asks the server to reprice an unpaid order and starts a WeChat payment with the returned
     * fields. The server's payId is used as prepayId, and packageValue is the fixed "Sign=WXPay"
     * that the SDK expects. After that, the order id and trade id are stored in PayOrderManager
     * with type 1 and flag 1, and observers are told.
     */
    private void rePayByOrder(String orderid) {
        LingMeiApi.rePayProductOrder(getActivity(), orderid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("10000".equals(jsonObject.getString("status"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = data.getString("appId");
                            req.partnerId = data.getString("partnerId");
                            req.prepayId = data.getString("payId");
                            req.nonceStr = data.getString("noncestr");
                            req.timeStamp = data.getString("timestamp");
                            req.packageValue = "Sign=WXPay";
                            req.sign = data.getString("sign");
                            // From here on the payment has already been started. If orderId or
                            // tradeId is missing, the JSONException skips the PayOrderManager and
                            // update steps.
                            WXPayManager.getInstants().initWechat(getActivity()).doPay(req);

                            List<String> orderlist = new ArrayList<>();
                            orderlist.add(data.getString("orderId"));
                            String tradeId = data.getString("tradeId");
                            PayOrderManager.getInstants().addList(orderlist);
                            PayOrderManager.getInstants().setTradeId(tradeId);
                            PayOrderManager.getInstants().setType(1);
                            PayOrderManager.getInstants().setFlag(1);
                            update();
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of orders for status. The callback updates list according to isRefrsh, and
     * on success and failure alike it first stops whichever indicator is running.
     */
    void getOrderData() {
        LingMeiApi.getProductOrderList(getActivity(), String.valueOf(page), status, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Stopping the indicator first means a failed request never leaves the header or
                // footer spinning.
                refreshFinish();
                // Only a load-more moved page forward, so only a load-more is rolled back. A
                // failed refresh keeps page at 1.
                if (!isRefrsh) {
                    page = page - 1;
                }
            }

            @Override
            public void onResponse(String response) {
                refreshFinish();
                Log.e("MyOrderFragment2", response);
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    // A TypeToken keeps the generic argument, so data is parsed into MyOrderBean
                    // instead of a generic map.
                    Type type = new TypeToken<LmResponse<MyOrderBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    LmResponse<MyOrderBean> o = gson.fromJson(response, type);
                    if ("10000".equals(o.status)) {
                        if (isRefrsh) {
                            // A refresh replaces the list, while a load-more keeps existing rows
                            // and appends. An empty page therefore leaves a load-more list
                            // unchanged.
                            list.clear();
                        }
                        list.addAll(o.data.getProductOrderList());
                        myOrderParentAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), o.message, Toast.LENGTH_SHORT).show();

                    }

                }

            }
        });
    }

    /**
     * Ends only the indicator that is active. Any other state, or a destroyed view, does nothing.
     */
    void refreshFinish() {
        if (refreshOrder != null) {
            RefreshState state = refreshOrder.getState();
            if (state == RefreshState.Loading) {
                refreshOrder.finishLoadmore();
            } else if (state == RefreshState.Refreshing) {
                refreshOrder.finishRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why later network callbacks check refreshOrder for
        // null.
        ButterKnife.reset(this);
    }

    @Override
    public void add(OrderRefreshObserverListener listener) {
        // The same listener can be added twice; it is then called twice per update.
        listenerlist.add(listener);

    }

    @Override
    public void update() {
        // Iterates listenerlist directly, so a listener must not add or remove listeners from
        // inside OnRefresh.
        for (OrderRefreshObserverListener listener : listenerlist) {
            listener.OnRefresh();
        }
    }

    @Override
    public void remove(OrderRefreshObserverListener listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        if (listenerlist.contains(listener)) {
            listenerlist.remove(listener);
        }

    }
}
