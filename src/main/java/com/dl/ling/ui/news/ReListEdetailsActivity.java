/*
 * Shows the details of one registration order fetched by its id and lets the user pay for it.
 * initData reads the "SID" extra, shows a loading dialog and calls show, whose callback parses the
 * response into ticketBean, fills the ticket, attendee and total views and reveals up to three
 * payment rows, preselecting the first. Clicks reach onViewClicked: choice icons update payways
 * and the marked icon, expand icons toggle sections, and the confirm button sends a repay request
 * for the same id and turns its answer into a payment request recorded with PayOrderManager.
 */
package com.dl.ling.ui.news;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.WxPay.WXPayManager;
import com.dl.ling.adapter.TicketNameAadpter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ticketBean is set only on show's success path, and the payment choice and confirm branches of
 * onViewClicked read it.
 */
public class ReListEdetailsActivity extends BaseActivity {

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    @InjectView(R.id.iv_edlvname)
    ImageView ivEdlvname;
    @InjectView(R.id.lvtextbao)
    MyListView lvtextbao;
    @InjectView(R.id.iv_edlvticket)
    ImageView ivEdlvticket;

    @InjectView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @InjectView(R.id.iv_ticket)
    NetImageView ivTicket;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.tv_ticketlocal)
    TextView tvTicketlocal;
    @InjectView(R.id.tv_ticket_data)
    TextView tvTicketData;
    @InjectView(R.id.tv_edatail_tikname)
    TextView tvEdatailTikname;
    @InjectView(R.id.tv_edatail_tikmoney)
    TextView tvEdatailTikmoney;
    @InjectView(R.id.tv_edatail_tiknum)
    TextView tvEdatailTiknum;
    @InjectView(R.id.iv_pay1)
    NetImageView ivPay1;
    @InjectView(R.id.tv_pay1)
    TextView tvPay1;
    @InjectView(R.id.iv_rb1)
    ImageView ivRb1;
    @InjectView(R.id.iv_pay2)
    NetImageView ivPay2;
    @InjectView(R.id.tv_pay2)
    TextView tvPay2;
    @InjectView(R.id.iv_rb2)
    ImageView ivRb2;
    @InjectView(R.id.iv_pay3)
    NetImageView ivPay3;
    @InjectView(R.id.tv_pay3)
    TextView tvPay3;
    @InjectView(R.id.iv_rb3)
    ImageView ivRb3;
    @InjectView(R.id.bt_edetail_yes)
    Button btEdetailYes;
    @InjectView(R.id.ly_tick)
    LinearLayout ly_tick;

    @InjectView(R.id.ly_baomingtext)
    LinearLayout lyBaomingtext;
    @InjectView(R.id.tv_pay_chose)
    TextView tvPayChose;
    @InjectView(R.id.ly_pay1)
    LinearLayout lyPay1;
    @InjectView(R.id.ly_pay2)
    LinearLayout lyPay2;
    @InjectView(R.id.ly_pay3)
    LinearLayout lyPay3;

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    String TAG = "EdetailsActivity";
    TicketBean ticketBean;
    TicketNameAadpter ticketNameAadpter;

    /**
     * Type code of the selected payment way; starts as "10", is overwritten by the first pay way's
     * type when the detail loads, and by each choice tap after that. Only "20" lets the confirm
     * button proceed.
     */
    String payways = "10";

    /**
     * Layout whose ids match the injected fields; every one must be present because each binding
     * is required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_listedatail;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {

    }

    /**
     * Hands title_layout to ImmersionBar so the title bar is laid out with the status bar taken
     * into account.
     */
    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    //标题栏
    private void initTitleBar() {
        base_title_tv.setText("报名详情");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing "istrue" extra reads as the default 10, so an activity opened without
                // it also goes to the main screen instead of just finishing.
                if (getIntent().getIntExtra("istrue", 10) == 10) {
                    LingMeiUIHelp.ShowMain(ReListEdetailsActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Title bar first, then the dialog, then the request; the dialog is hidden on error, on a code
     * other than 10000, on a JSONException, and after the views are filled.
     */
    @Override
    public void initData() {
        initTitleBar();

        showProgressDialog(this, "正在加载......");

        // Label without an amount until the response replaces it with the total.
        tvAllmoney.setText("合计金额： ");

        // The same "SID" extra is read again when confirming, so the repay request targets the
        // order shown here.
        String sid = getIntent().getStringExtra("SID");
        show(sid);

    }

    public void show(String id) {
        LingMeiApi.getTicketDetail(this, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "CheckCode:" + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a CheckCode result of 10000 fills the screen; any other value just hides
                // the dialog.
                int code = ApiUtils.CheckCode(response, ReListEdetailsActivity.this);
                if (code == 10000) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        JSONObject ja = jo.getJSONObject("data");
                        Gson gson = new Gson();
                        // The "data" object is re-serialized and mapped by Gson onto TicketBean;
                        // the views below then show it, the date line joining formatted start and
                        // end dates with "至", and price and count getting "¥ " and "×" prefixes.
                        ticketBean = gson.fromJson(ja.toString(), TicketBean.class);

                        //封面
                        ivTicket.load(ticketBean.getCoverImg());
                        //标题
                        tvTicket.setText(ticketBean.getTitle());
                        //地址
                        tvTicketlocal.setText(ticketBean.getPosition());
                        //日期
                        tvTicketData.setText(DateUtils.getTime3(ticketBean.getStartDate()) + "至" + DateUtils.getTime3(ticketBean.getEndDate()));
                        //票种
                        tvEdatailTikname.setText("票种：" + ticketBean.getName());
                        //票种价格
                        tvEdatailTikmoney.setText("¥ " + ticketBean.getPrice());
                        tvEdatailTiknum.setText("×" + ticketBean.getNum());
                        //显示报名人信息
                        if (ticketBean.getSignUpInfo().size() == 0) {
                            // With no signup entries the whole attendee section is hidden;
                            // otherwise the list gets a new adapter over those entries.
                            lyBaomingtext.setVisibility(View.GONE);
                        } else {
                            ticketNameAadpter = new TicketNameAadpter(ReListEdetailsActivity.this, ticketBean.getSignUpInfo());
                            lvtextbao.setAdapter(ticketNameAadpter);
                            ticketNameAadpter.notifyDataSetChanged();
                        }
                        //总金额
                        tvAllmoney.setText("合计金额：¥ " + ticketBean.getTotalPrice());
                        //支付方式
                        if (ticketBean.getPayWay().size() >= 1) {
                            // The three size checks are cumulative: with two pay ways, rows 1 and
                            // 2 are shown and row 3 keeps its layout visibility. Only the first
                            // way is preselected: showrd clears all marks, then icon 1 is marked
                            // and payways takes its type.
                            tvPayChose.setVisibility(View.VISIBLE);
                            lyPay1.setVisibility(View.VISIBLE);
                            tvPay1.setText(ticketBean.getPayWay().get(0).getName());
                            ivPay1.load(ticketBean.getPayWay().get(0).getIcon());
                            payways = ticketBean.getPayWay().get(0).getType();
                            showrd();
                            ivRb1.setImageResource(R.drawable.pay_bt_start);
                        }
                        if (ticketBean.getPayWay().size() >= 2) {
                            lyPay2.setVisibility(View.VISIBLE);
                            tvPay2.setText(ticketBean.getPayWay().get(1).getName());
                            ivPay2.load(ticketBean.getPayWay().get(1).getIcon());
                        }
                        if (ticketBean.getPayWay().size() >= 3) {
                            lyPay3.setVisibility(View.VISIBLE);
                            tvPay3.setText(ticketBean.getPayWay().get(2).getName());
                            ivPay3.load(ticketBean.getPayWay().get(2).getIcon());
                        }

                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same istrue rule as the title bar's back icon; false is
        // returned and the key is not passed to the superclass's onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getIntExtra("istrue", 10) == 10) {
                LingMeiUIHelp.ShowMain(ReListEdetailsActivity.this);
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * The six ids are the clickable views wired up in inject; each routes here and is told apart
     * by id.
     */
    @OnClick({R.id.iv_edlvticket, R.id.bt_edetail_yes, R.id.iv_rb1, R.id.iv_rb2, R.id.iv_rb3,R.id.iv_edlvname})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_edlvticket:
                // Each tap flips the ticket section ly_tick between visible and gone; the attendee
                // list below toggles the same way.
                if (ly_tick.getVisibility() == View.VISIBLE) {
                    ly_tick.setVisibility(View.GONE);
                } else {
                    ly_tick.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_edlvname:
                if (lvtextbao.getVisibility() == View.VISIBLE) {
                    lvtextbao.setVisibility(View.GONE);
                } else {
                    lvtextbao.setVisibility(View.VISIBLE);
                }
                break;
            // Each choice clears all three marks with showrd, stores the type of the way at the
            // same index of getPayWay, and marks only the tapped icon. For example, tapping the
            // second icon sets payways to getPayWay().get(1).getType().
            case R.id.iv_rb1:
                showrd();
                payways = ticketBean.getPayWay().get(0).getType();
                ivRb1.setImageResource(R.drawable.pay_bt_start);
                break;
            case R.id.iv_rb2:
                showrd();
                payways = ticketBean.getPayWay().get(1).getType();
                ivRb2.setImageResource(R.drawable.pay_bt_start);
                break;
            case R.id.iv_rb3:
                showrd();
                payways = ticketBean.getPayWay().get(2).getType();
                ivRb3.setImageResource(R.drawable.pay_bt_start);
                break;
            case R.id.bt_edetail_yes:
                // Only the type "20" sends the request; any other value, including the initial
                // "10" left when no pay way arrived, shows a toast asking the user to pay with
                // WeChat.
                if (payways.equals("20")) {
                    // Disabled before the call; onError enables it again.
                    btEdetailYes.setEnabled(false);
                    LingMeiApi.rePayOrder(this, getIntent().getStringExtra("SID"), ticketBean.getTotalPrice(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d(TAG, "onError: " + e.getMessage());
                            btEdetailYes.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String response) {

                            Log.d(TAG, "onResponse:" + response);
                            // Disabled from the click on and kept so on any response; enabled
                            // again only after the payment request is sent or parsing throws.
                            btEdetailYes.setEnabled(false);

                            // CheckCode must return 10000 and the "status" string must equal
                            // "10000" before a payment request is built; an "ALL_ORDER_PAID"
                            // status leaves everything unchanged.
                            int code = ApiUtils.CheckCode(response, ReListEdetailsActivity.this);
                            if (code == 10000) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    if (json.getString("status").equals("10000")) {
                                        JSONObject jodata = json.getJSONObject("data");
                                        PayReq req = new PayReq();
                                        // Each field comes from "data" via getString, which throws
                                        // if a key is missing, so an incomplete answer ends in the
                                        // catch below; packageValue is the fixed "Sign=WXPay"
                                        // value WeChat Pay expects for app payments.
                                        req.appId = jodata.getString("appId");
                                        req.partnerId = jodata.getString("partnerId");
                                        req.prepayId = jodata.getString("payId");
                                        req.nonceStr = jodata.getString("noncestr");
                                        req.timeStamp = jodata.getString("timestamp");
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = jodata.getString("sign");

                                        // After the request is handed to WXPayManager, the order
                                        // id "sId" and the "tradeId" from the same data are stored
                                        // in PayOrderManager with type 0.
                                        WXPayManager.getInstants().initWechat(ReListEdetailsActivity.this).doPay(req);
                                        List<String> orderlist = new ArrayList<>();
                                        btEdetailYes.setEnabled(true);
                                        String sid = jodata.getString("sId");
                                        orderlist.add(sid);
                                        String tradeId = jodata.getString("tradeId");
                                        PayOrderManager.getInstants().addList(orderlist);
                                        PayOrderManager.getInstants().setTradeId(tradeId);
                                        PayOrderManager.getInstants().setType(0);
                                    } else if (json.getString("status").equals("ALL_ORDER_PAID")) {
                                    }
                                } catch (Exception e) {
                                    // Any exception, JSON errors included, is logged, shown as a
                                    // toast with its message, and re-enables the button.
                                    Log.e("PAY_GET", "" + e.getMessage());
                                    Toast.makeText(ReListEdetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    btEdetailYes.setEnabled(true);
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "请用微信支付", Toast.LENGTH_SHORT).show();
                }


                break;

        }
    }

    /**
     * Puts all three choice icons into the unselected pay_bt_end image; each caller then marks the
     * chosen one, so only one choice is marked after every selection.
     */
    public void showrd() {
        ivRb1.setImageResource(R.drawable.pay_bt_end);
        ivRb2.setImageResource(R.drawable.pay_bt_end);
        ivRb3.setImageResource(R.drawable.pay_bt_end);
    }
}
