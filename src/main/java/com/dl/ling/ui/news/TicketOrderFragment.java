/*
 * Shows one paged list of ticket orders for the status passed to newInstance, inside a
 * pull-to-refresh layout. A pull down, including the one that initData and refreshList start,
 * resets pageNum to 1, and stringCallback replaces ticketBeanList with the first page. A pull up
 * asks for the next page and appends it, until an empty page sets isFoot. Both callbacks change
 * the list that the inner adapter reads, then call notifyDataSetChanged. Cancelling an order from
 * a row's dialog notifies the registered OrderRefreshObserverListener objects through update().
 */
package com.dl.ling.ui.news;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.ui.shop.Observers.OrderRefreshObersvers;
import com.dl.ling.ui.shop.Observers.OrderRefreshObserverListener;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.NetImageView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketOrderFragment extends BaseFragment implements OnRefreshLoadmoreListener, OrderRefreshObersvers {
    /**
     * Sent unchanged with every page request, and stays empty when the fragment was created
     * without arguments.
     */
    private String orderStatus = "";
    /**
     * Last page requested: onRefresh sets it to 1, and onLoadmore moves it forward before each
     * request and back by one when that request fails.
     */
    private int pageNum = 1;
    @InjectView(R.id.ticket_order_recyclerview)
    RecyclerView ticketRecyclerView;
    @InjectView(R.id.refresh_order)
    SmartRefreshLayout refreshOrder;
    /**
     * Backing data for the adapter: the refresh callback clears and refills it, the load-more
     * callback appends to it, and row listeners read from it by position.
     */
    ArrayList<TicketBean> ticketBeanList = new ArrayList<>();
    ticketOrderAdapter adapter;
    /**
     * Listeners that update() calls; nothing stops the same listener being added twice, in which
     * case it is called once per entry.
     */
    private List<OrderRefreshObserverListener> listenerlist = new ArrayList<OrderRefreshObserverListener>();
    /**
     * Set when a load-more page comes back empty, so later pulls up skip the request; only
     * onRefresh clears it.
     */
    private boolean isFoot = false;

    public TicketOrderFragment() {
        // Required empty public constructor
    }

    /**
     * The status goes into the arguments bundle, not a field, so onCreate can read it back even
     * when the system recreates the fragment.
     */
    public static TicketOrderFragment newInstance(String param1) {
        TicketOrderFragment fragment = new TicketOrderFragment();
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
    }

    /**
     * Uses the layout's own auto refresh instead of calling the API directly, so the header
     * animation plays and onRefresh does the reload.
     */
    public void refreshList() {
        refreshOrder.autoRefresh();
    }


    @Override
    protected int setContentView() {
        return R.layout.ticket_order_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        // The next page then loads only on an explicit pull up, not automatically when the list
        // reaches its end.
        refreshOrder.setEnableAutoLoadmore(false);
        refreshOrder.setRefreshHeader(new MaterialHeader(getContext()));
        refreshOrder.setRefreshFooter(new BallPulseFooter(getContext()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));
        // This fragment handles both gestures: onRefresh for a pull down and onLoadmore for a pull
        // up.
        refreshOrder.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        // Starts the first load, which stringCallback handles; the adapter created below reads the
        // list that callback fills.
        refreshOrder.autoRefresh();
        adapter = new ticketOrderAdapter();
        ticketRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ticketRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        ticketRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //添加观察者
    @Override
    public void add(OrderRefreshObserverListener listener) {
        listenerlist.add(listener);
    }

    //更新数据
    @Override
    public void update() {
        // Listeners run in insertion order on the calling thread, and the list is iterated
        // directly, so a listener must not add or remove itself from inside OnRefresh.
        for (OrderRefreshObserverListener listener : listenerlist) {
            listener.OnRefresh();
        }
    }

    //移除观察者
    @Override
    public void remove(OrderRefreshObserverListener listener) {
        // List.remove drops only the first matching entry, so a listener added twice is still
        // registered once after one call.
        if (listenerlist.contains(listener)) {
            listenerlist.remove(listener);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every pull down starts again from page 1 and clears the end-of-list flag, so load-more
        // works again after an empty page.
        pageNum = 1;
        isFoot = false;
        LingMeiApi.ActivitysignUp(getActivity(), pageNum, orderStatus, stringCallback);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // After an empty page, no request is made and the footer is simply closed below.
        if (!isFoot) {
            // The page number advances before the request, and a failed request steps it back.
            pageNum += 1;
            LingMeiApi.ActivitysignUp(getActivity(), pageNum, orderStatus, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Steps back so the next pull up asks for the same page again; for example, if
                    // page 2 fails, pageNum returns to 1 and the next pull requests 2 again.
                    pageNum -= 1;
                    refreshlayout.finishLoadmore();
                    // Clears any no-more-data state on the footer so the user can pull up again to
                    // retry.
                    refreshlayout.resetNoMoreData();
                }

                @Override
                public void onResponse(String response) {
                    // A page is parsed only when ApiUtils.CheckCode returns 10000; any other
                    // result counts as a failed page and rolls pageNum back.
                    if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status field is then checked as a string; if it differs, nothing
                            // is appended and pageNum is not rolled back.
                            if (jsonObject.getString("status").equals("10000")) {
                                JSONArray ticketlist = jsonObject.getJSONObject("data").getJSONArray("ticketList");
                                // An empty page marks the end of the list
                                if (ticketlist.length() == 0) {
                                    isFoot = true;
                                }
                                // Each entry is turned back into a JSON string, mapped to a
                                // TicketBean with Gson and appended after the rows already shown.
                                // An empty page appends nothing and leaves pageNum on that page,
                                // for example 3, until the next refresh.
                                Gson gson = new Gson();
                                for (int i = 0; i < ticketlist.length(); i++) {
                                    ticketBeanList.add(gson.fromJson(ticketlist.get(i).toString(), TicketBean.class));
                                }
                                adapter.notifyDataSetChanged();
                                refreshOrder.finishLoadmore();
                                refreshOrder.setEnableLoadmore(true);

                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; pageNum keeps its new value and the
                            // footer is still closed below.
                            e.printStackTrace();
                        }
                        // Runs for every response that CheckCode accepts, parsed or not, so the
                        // footer never keeps spinning.
                        refreshOrder.finishLoadmore();
                        refreshOrder.setEnableLoadmore(true);
                    } else {
                        pageNum -= 1;
                        refreshOrder.finishLoadmore();
                        refreshOrder.setEnableLoadmore(true);
                    }
                }
            });
        } else {
            refreshOrder.finishLoadmore();
            refreshOrder.setEnableLoadmore(true);
        }

    }

    /**
     * Handles the page-1 response for every pull down. When status is "10000", it replaces
     * ticketBeanList with the returned tickets; otherwise the rows already shown stay. On both the
     * error and response paths, the header closes and load-more is enabled again.
     */
    private StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            refreshOrder.finishRefresh();
            refreshOrder.setEnableLoadmore(true);
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("10000")) {
                    JSONArray ticketlist = jsonObject.getJSONObject("data").getJSONArray("ticketList");
                    Gson gson = new Gson();
                    // The list is cleared only after ticketList has been read, so a body without
                    // data or ticketList throws first and the old rows are kept.
                    ticketBeanList.clear();
                    for (int i = 0; i < ticketlist.length(); i++) {
                        ticketBeanList.add(gson.fromJson(ticketlist.get(i).toString(), TicketBean.class));
                    }
                    adapter.notifyDataSetChanged();
                    refreshOrder.finishRefresh();
                    refreshOrder.setEnableLoadmore(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Also reached after a non-matching status or a parse error, so the header always
            // closes.
            refreshOrder.finishRefresh();
            refreshOrder.setEnableLoadmore(true);
        }
    };

    /**
     * Draws one item_lvt1 row per ticketBeanList entry and wires the row click and its two buttons
     * to that ticket's sId.
     */
    class ticketOrderAdapter extends RecyclerView.Adapter<ticketOrderAdapter.ticketOrderViewHolder> {
        // 创建ViewHolder
        @NonNull
        @Override
        public ticketOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lvt1, viewGroup, false);
            ticketOrderViewHolder holder = new ticketOrderViewHolder(view);
            return holder;
        }

        /**
         * po is a position in ticketBeanList; the entry is read only when the user confirms, so
         * the dialog acts on whatever sits at that position at that moment.
         */
        private void showCancelDialog(final int po) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage("是否取消当前订单?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String orderId = ticketBeanList.get(po).getsId();
                            cancelOrder(orderId);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

        /**
         * Sends the cancel request. When CheckCode accepts the response, update() notifies the
         * registered listeners; it does not change ticketBeanList itself. A network error shows a
         * short toast.
         */
        public void cancelOrder(String orderId) {
            LingMeiApi.cancelTicketOrder(getActivity(), orderId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                        update();
                    }
                }
            });
        }


        // 将数据绑定到ViewHolder的对应的控件中
        @Override
        public void onBindViewHolder(@NonNull ticketOrderViewHolder viewHolder, final int i) {
            // i is the position at bind time, and the click listeners below capture it, so they
            // act on the entry that was at i when this row was bound.
            viewHolder.tvTicket.setText(ticketBeanList.get(i).getTitle());
            viewHolder.tvTicketlocal.setText(ticketBeanList.get(i).getPosition());
            // Start and end dates are both formatted with DateUtils.getTime3 and joined with 至
            // ("to").
            viewHolder.tvTicketData.setText(DateUtils.getTime3(ticketBeanList.get(i).getStartDate()) + "至" + DateUtils.getTime3(ticketBeanList.get(i).getEndDate().toString()));
            viewHolder.ivTicket.load(ticketBeanList.get(i).getCoverImg());
            // Only status "10", labelled 待支付 (awaiting payment) below, shows the two action
            // buttons. Every other status, and null, hides them, and this also resets recycled
            // rows.
            if (ticketBeanList.get(i).getStatus() != null) {
                if ("10".equals(ticketBeanList.get(i).getStatus())) {
                    viewHolder.btText1.setVisibility(View.VISIBLE);
                    viewHolder.btText2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btText1.setVisibility(View.GONE);
                    viewHolder.btText2.setVisibility(View.GONE);
                }
            } else {
                viewHolder.btText1.setVisibility(View.GONE);
                viewHolder.btText2.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A status "10" row opens showrelisted with 90, the same call btText1 makes;
                    // any other row opens showbao with the ticket's sId.
                    if ("10".equals(ticketBeanList.get(i).getStatus())) {
                        LingMeiUIHelp.showrelisted(getActivity(), ticketBeanList.get(i).getsId(), 90);
                    } else {
                        LingMeiUIHelp.showbao(getActivity(), ticketBeanList.get(i).getsId());
                    }
                }
            });

            viewHolder.btText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LingMeiUIHelp.showrelisted(getActivity(), ticketBeanList.get(i).getsId(), 90);
                }
            });
            viewHolder.btText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog(i);
                }
            });
            // A price of exactly "0" shows 免费 (free) in the cc colour; any other string gets a ¥
            // prefix as it stands, so "25" shows as ¥25.
            if (ticketBeanList.get(i).getPrice().equals("0")) {
                viewHolder.tvTicketMoney.setText("免费");
                viewHolder.tvTicketMoney.setTextColor(getResources().getColor(R.color.cc));
            } else {
                viewHolder.tvTicketMoney.setTextColor(getResources().getColor(R.color.textff));
                viewHolder.tvTicketMoney.setText("¥" + ticketBeanList.get(i).getPrice());
            }
            // Maps status codes "10" to "50" to their labels; "40" and "50" use the ticje colour
            // and the others use textff. A non-null code outside these matches no case and leaves
            // tv1 unchanged.
            if (ticketBeanList.get(i).getStatus() != null) {
                switch (ticketBeanList.get(i).getStatus()) {
                    case "10":
                        viewHolder.tv1.setText("待支付");
                        viewHolder.tv1.setTextColor(getResources().getColor(R.color.textff));
                        break;
                    case "20":
                        viewHolder.tv1.setText("待参加");
                        viewHolder.tv1.setTextColor(getResources().getColor(R.color.textff));
                        break;
                    case "30":
                        viewHolder.tv1.setText("已参加");
                        viewHolder.tv1.setTextColor(getResources().getColor(R.color.textff));
                        break;
                    case "40":
                        viewHolder.tv1.setText("已过期");
                        viewHolder.tv1.setTextColor(getResources().getColor(R.color.ticje));
                        break;
                    case "50":
                        viewHolder.tv1.setText("已取消");
                        viewHolder.tv1.setTextColor(getResources().getColor(R.color.ticje));
                        break;
                }
            } else {
                // A null status gets an empty label set in white.
                viewHolder.tv1.setText("");
                viewHolder.tv1.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // 获取数据的数量
        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the count follows whatever the callbacks last put
            // in it.
            return ticketBeanList.size();
        }


        /**
         * Looks up each row view once, when the holder is created, so binding only sets values.
         */
        class ticketOrderViewHolder extends RecyclerView.ViewHolder {
            NetImageView ivTicket;
            TextView tvTicket;
            TextView tvTicketlocal;
            TextView tvTicketData;
            TextView tvTicketMoney;
            Button btText2, btText1;
            TextView tv1;

            public ticketOrderViewHolder(View itemView) {
                super(itemView);
                ivTicket = itemView.findViewById(R.id.iv_ticket);
                tvTicket = itemView.findViewById(R.id.tv_ticket);
                tvTicketlocal = itemView.findViewById(R.id.tv_ticketlocal);
                tvTicketData = itemView.findViewById(R.id.tv_ticket_data);
                tvTicketMoney = itemView.findViewById(R.id.tv_ticket_money);
                btText2 = itemView.findViewById(R.id.bt_text2);
                btText1 = itemView.findViewById(R.id.bt_text1);
                tv1 = itemView.findViewById(R.id.tv_text1);
            }
        }
    }
}
