/*
 * Lets the user pick one ticket type for an activity, set a quantity, see the total, and confirm.
 * initData stores the intent ids and requests the ticket types; the response fills the header and
 * passes the type list to enterlist, which builds the adapter. Adapter callbacks write quantities
 * into ls, and calulate recomputes MONEY from the single selected row. On confirm, a paid total
 * goes to a details or web page depending on whether sid is empty. A free total with an empty sid
 * creates the order here and stores the returned order ids in PayOrderManager before opening the
 * result page.
 */
package com.dl.ling.ui.news;

import android.os.Build;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.adapter.CTicketAdapter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.TBean;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseTicketsActivity extends BaseActivity implements CTicketAdapter.FoodCallback {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.iv_ticket)
    NetImageView ivTicket;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.tv_ticketlocal)
    TextView tvTicketlocal;
    @InjectView(R.id.tv_ticket_data)
    TextView tvTicketData;
    @InjectView(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @InjectView(R.id.tv_tick_allmoney)
    TextView tvTickAllmoney;
    @InjectView(R.id.tv_tick_yes)
    TextView tvTickYes;
    @InjectView(R.id.chose_ticket_listView)
    RecyclerView listView;
    /**
     * Total price of the selected row. It is 0 while nothing is selected, and it is rewritten by
     * calulate on every selection or quantity change.
     */
    double MONEY = 0;
    /**
     * Replaced wholesale by the parsed server response, so the ids set from the intent in initData
     * do not survive the load. That is why onViewClicked sets them again.
     */
    TicketBean ticketBean = new TicketBean();
    /**
     * Parsed ticket types in list order. Adapter positions index straight into it, and the
     * quantity each row holds is stored on its element.
     */
    ArrayList<TicketBean.TicketTypeBean> ls = new ArrayList<>();
    /**
     * In the confirm handler, this is reset to the selected row's quantity and then used to reject
     * a zero quantity.
     */
    int count = 0;
    String TAG = "ChoseTicketsActivity";
    CTicketAdapter runRankAdapter;
    /**
     * Request body for createOrder; its data is replaced with a freshly built vBean on each
     * free-order attempt.
     */
    TBean tBean = new TBean();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choseticket;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initTitleBar() {
        base_title_tv.setText("选择票种");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public void initData() {
        initTitleBar();
        showProgressDialog(this, "正在加载......");
        // Missing extras give null ids here; the same three extras are read again on confirm.
        ticketBean.setActivityId(getIntent().getStringExtra("activityId"));
        ticketBean.setsId(getIntent().getStringExtra("sid"));
        ticketBean.setEntId(getIntent().getStringExtra("entId"));
        // The request uses sid and activityId only. The loading dialog opened above is closed by
        // enterlist on success, or by stringCallback on any failure.
        LingMeiApi.getTicketType(ChoseTicketsActivity.this, getIntent().getStringExtra("sid"), getIntent().getStringExtra("activityId"), stringCallback);
    }

    /**
     * Static, so every instance of this activity shares it. onResume acts on it only when it
     * equals 1.
     */
    public static int isPay = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Only a device whose model string is exactly "OPPO" enters this branch. The flag is
        // cleared first, so one payment result is shown only once.
        if (Build.MODEL.equals("OPPO")) {
            if (isPay == 1) {
                Log.e("支付成功", "onResume");
                isPay=0;
                // Opens the result page for the first order id held by PayOrderManager; an empty
                // list there makes get(0) throw.
                LingMeiUIHelp.ShowFinally(ChoseTicketsActivity.this, false, 1,
                        PayOrderManager.getInstants().getList().get(0));
            }
        }

    }

    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            // 10000 is the only code treated as success. Any other code just closes the dialog,
            // with whatever handling CheckCode applies.
            int i = ApiUtils.CheckCode(response, ChoseTicketsActivity.this);
            try {
                if (i == 10000) {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    JSONObject jodata = jsonObject.getJSONObject("data");
                    // The "data" object is parsed once by Gson into the bean for the header
                    // fields. The same JSONObject is read again below for the ticket list.
                    ticketBean = gson.fromJson(jodata.toString(), TicketBean.class);
                    ivTicket.load(ticketBean.getCoverImg());
                    tvTicket.setText(ticketBean.getTitle());
                    tvTicketlocal.setText(ticketBean.getPosition());
                    // Only the exact string "0" counts as free and is shown in the cc colour. Any
                    // other value, for example "25", shows as "25起" in textff.
                    if (ticketBean.getMinPrice().equals("0")) {
                        tvTicketMoney.setText("免费");
                        tvTicketMoney.setTextColor(getResources().getColor(R.color.cc));
                    } else {
                        tvTicketMoney.setTextColor(getResources().getColor(R.color.textff));
                        tvTicketMoney.setText(ticketBean.getMinPrice() + "起");
                    }
                    // Start and end dates are each formatted by DateUtils and joined with "至".
                    tvTicketData.setText(DateUtils.getTime3(ticketBean.getStartDate().toString()) + "至" + DateUtils.getTime3(ticketBean.getEndDate().toString()));
                    JSONArray jsonArrayenters = jodata.getJSONArray("ticketTypeList");
                    // A missing ticketTypeList key throws JSONException, which the catch below
                    // turns into a closed dialog with no list.
                    enterlist(jsonArrayenters);
                } else {
                    hideProgressDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        }
    };


    @OnClick(R.id.tv_tick_yes)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tick_yes:
                // the adapter exists only after the ticket list has loaded
                if (runRankAdapter == null || runRankAdapter.getSelect() == -1) {
                    Toast.makeText(ChoseTicketsActivity.this, "请先选择票券.", Toast.LENGTH_SHORT).show();

                } else {
                    // Restores the intent ids and the locally edited type list onto the bean,
                    // because the load replaced it. MONEY is stored as text, for example 25.0
                    // becomes "25.0".
                    ticketBean.setActivityId(getIntent().getStringExtra("activityId"));
                    ticketBean.setsId(getIntent().getStringExtra("sid"));
                    ticketBean.setEntId(getIntent().getStringExtra("entId"));
                    ticketBean.setTicketTypeList(ls);
                    ticketBean.setTotalPrice(MONEY + "");
                    count = 0;
                    // Only the selected row's quantity counts. For example, selecting row 1 with
                    // amount 2 gives count 2, and its ticketId becomes the bean's selectId.
                    count += ticketBean.getTicketTypeList().get(runRankAdapter.getSelect()).getTicketAmount();
                    ticketBean.setSelectId(ticketBean.getTicketTypeList().get(runRankAdapter.getSelect()).getTicketId());
                    Log.d(TAG, "onViewClicked: " + count);
                    // Routing: with a positive total, an empty sid opens the details page and a
                    // non-empty sid opens the web page. With a zero total, an empty sid creates
                    // the order here; otherwise the web page opens. The sid test throws if sid is
                    // null.
                    if (count > 0) {
                        if (MONEY > 0) {
                            if (ticketBean.getsId().equals("")) {
                                LingMeiUIHelp.ShowEdetails(ChoseTicketsActivity.this, ticketBean);
                            } else {
                                LingMeiUIHelp.WebBAO(ChoseTicketsActivity.this, ticketBean);
                            }
                        } else {
                            if (ticketBean.getsId().equals("")) {
                                showProgressDialog(ChoseTicketsActivity.this, "正在支付......");
                                TBean.vBean vBean1 = new TBean.vBean();
                                vBean1.setTotalPrice(ticketBean.getTotalPrice());
                                vBean1.setsId(ticketBean.getsId());
                                vBean1.setActivityId(ticketBean.getActivityId());
                                vBean1.setCoverImg(ticketBean.getCoverImg());
                                vBean1.setPosition(ticketBean.getPosition());
                                vBean1.setStartDate(ticketBean.getStartDate());
                                vBean1.setEndDate(ticketBean.getEndDate());
                                vBean1.setTitle(ticketBean.getTitle());
                                ArrayList<TBean.val> vallist = new ArrayList<>();
                                // Copies only the entries whose ticketId equals selectId into the
                                // order, converting the quantity to text.
                                for (int i = 0; i < ticketBean.getTicketTypeList().size(); i++) {
                                    if (!ticketBean.getTicketTypeList().get(i).getTicketId().equals(ticketBean.getSelectId())) {
                                        continue;
                                    }
                                    TBean.val cccc = new TBean.val();
                                    cccc.setTicketId(ticketBean.getTicketTypeList().get(i).getTicketId());
                                    cccc.setName(ticketBean.getTicketTypeList().get(i).getName());
                                    cccc.setPrice(ticketBean.getTicketTypeList().get(i).getPrice());
                                    count += ticketBean.getTicketTypeList().get(i).getTicketAmount();
                                    cccc.setTicketAmount(ticketBean.getTicketTypeList().get(i).getTicketAmount() + "");
                                    cccc.setTicketTimeStart(ticketBean.getTicketTypeList().get(i).getTicketTimeStart());
                                    cccc.setTicketTimeEnd(ticketBean.getTicketTypeList().get(i).getTicketTimeEnd());
                                    vallist.add(cccc);
                                }
                                vBean1.setTicketTypeList(vallist);
                                ArrayList<TBean.val> vallistsign = new ArrayList<>();
                                // Copies each sign-up field's name and value unchanged into the
                                // order body; getSignUpInfo must be non-null here.
                                for (int i = 0; i < ticketBean.getSignUpInfo().size(); i++) {
                                    TBean.val cccc = new TBean.val();
                                    cccc.setName(ticketBean.getSignUpInfo().get(i).getName());
                                    cccc.setValue(ticketBean.getSignUpInfo().get(i).getValue());
                                    vallistsign.add(cccc);
                                }
                                vBean1.setSignUpInfo(vallistsign);
                                tBean.setData(vBean1);

                                // The dialog opened above stays up until one of the branches below
                                // closes it; onError only logs and closes it.
                                LingMeiApi.createOrder(ChoseTicketsActivity.this, tBean, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        Log.d(TAG, "onError: " + e.getMessage());
                                        hideProgressDialog();

                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, "onResponse:" + response);
                                        // The confirm button is disabled while the order ids are
                                        // read. Both the success path and the failure path below
                                        // enable it again.
                                        if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                                            tvTickYes.setEnabled(false);
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject j = jsonObject.getJSONObject("data");
                                                JSONArray jsonArray = j.getJSONArray("ticketOrderId");
                                                List<String> orderlist = new ArrayList<>();
                                                // Each element of data.ticketOrderId must be an
                                                // object with an orderId string; any other shape
                                                // throws and is handled by the catch.
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jo = (JSONObject) jsonArray.get(i);
                                                    orderlist.add(jo.getString("orderId"));
                                                }
                                                tvTickYes.setEnabled(true);

                                                // Hands the new order ids to the shared
                                                // PayOrderManager singleton with an empty trade id
                                                // and type and flag 0. The result page is then
                                                // opened for the first id, and this screen finishes.
                                                PayOrderManager.getInstants().addList(orderlist);
                                                PayOrderManager.getInstants().setTradeId(
                                                        "");
                                                PayOrderManager.getInstants().setType(0);

                                                PayOrderManager.getInstants().setFlag(0);
                                                LingMeiUIHelp.ShowFinally(ChoseTicketsActivity.this, true, 0,
                                                        orderlist.get(0));

                                                hideProgressDialog();
                                                finish();
                                            } catch (Exception e) {
                                                Log.e("PAY_GET", "" + e.getMessage());
                                                Toast.makeText(ChoseTicketsActivity.this, e.getMessage(),
                                                        Toast.LENGTH_SHORT).show();
                                                tvTickYes.setEnabled(true);
                                                hideProgressDialog();
                                            }
                                        } else {
                                            hideProgressDialog();
                                        }


                                    }
                                });

                            } else {
                                LingMeiUIHelp.WebBAO(ChoseTicketsActivity.this, ticketBean);
                            }
                        }
                    } else {
                        Toast.makeText(ChoseTicketsActivity.this, "请选择票种", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Appends each array element, parsed by Gson as a ticket type, to ls. Then it builds the
     * adapter over ls, adds a vertical divider, and closes the loading dialog.
     */
    public void enterlist(JSONArray jsonArray) {

        Gson gson = new Gson();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A JSONException stops the loop, but the rows parsed before it are still shown.
                ls.add(gson.fromJson(jsonArray.get(i).toString(), TicketBean.TicketTypeBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgressDialog();
        }
        // Shows the starting total, normally 0.0, because nothing is selected yet.
        tvTickAllmoney.setText("合计金额：" + " ¥ " + MONEY);
        runRankAdapter = new CTicketAdapter(ChoseTicketsActivity.this, ls);
        runRankAdapter.setModifyCountInterface(ChoseTicketsActivity.this);
        runRankAdapter.setOnItemClickListener(new CTicketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a different row selects it; tapping the selected row clears the
                // selection to -1. The total is then recomputed and the rows redrawn to show the
                // new state.
                if (runRankAdapter.getSelect() != position) {
                    runRankAdapter.setSelect(position);
                } else {
                    runRankAdapter.setSelect(-1);
                }
                calulate();
                runRankAdapter.notifyDataSetChanged();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.ticket_recyclerview_divider_drawable));
        listView.addItemDecoration(dividerItemDecoration);
        listView.setAdapter(runRankAdapter);
        runRankAdapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    @Override
    public void updateTickerCount(int position, int count) {
        ls.get(position).setTicketAmount(count);
        calulate();
    }

    /**
     * Steps a row's quantity by one. For example, with foodCount 3, isAdd true stores 4 and isAdd
     * false stores 2. Decreasing from 0 only redraws 0 and the current total and leaves ls
     * unchanged.
     */
    public void dealFoodCount(int pos, View showCountView, boolean isAdd, int foodCount) {
        Log.d(TAG, "dealFoodCount: foodCount" + foodCount);
        showProgressDialog(ChoseTicketsActivity.this, "正在加载......");
        if (isAdd) {
            foodCount = foodCount + 1;
        } else {
            if (foodCount == 0) {
                ((TextView) showCountView).setText(String.valueOf(foodCount));
                hideProgressDialog();
                tvTickAllmoney.setText("合计金额：" + " ¥ " + MONEY);
                return;
            } else {
                foodCount = foodCount - 1;
            }
        }
        ls.get(pos).setTicketAmount(foodCount);
        Log.d(TAG, "dealFoodCount: count" + foodCount);
        runRankAdapter.notifyDataSetChanged();
        calulate();

        hideProgressDialog();
    }

    /**
     * Writes an explicit quantity to the given count view and the row, then refreshes and
     * recomputes. It also closes any loading dialog that is open.
     */
    public void doUpdate(int pos, View showCountView, int foodCount) {
        Log.d(TAG, "doUpdate: 位置" + pos + "数量" + foodCount);
        ((TextView) showCountView).setText(String.valueOf(foodCount));
        ls.get(pos).setTicketAmount(foodCount);
        runRankAdapter.notifyDataSetChanged();
        calulate();
        Log.d(TAG, "doUpdate: " + foodCount);
        hideProgressDialog();
    }

    /**
     * Only the selected row contributes: price text times quantity. For example, price "12.5" with
     * amount 2 gives 25.0, shown as "合计金额： ¥ 25.0". With no selection the total is 0.0.
     */
    private void calulate() {
        MONEY = 0;
        if (runRankAdapter.getSelect() != -1) {
            TicketBean.TicketTypeBean good = ls.get(runRankAdapter.getSelect());
            // A price that is not numeric text makes parseDouble throw NumberFormatException.
            MONEY += Double.parseDouble(good.getPrice()) * good.getTicketAmount();
        }

        tvTickAllmoney.setText("合计金额：" + " ¥ " + MONEY);
        Log.d(TAG, "onViewClicked: " + count);
    }
}
