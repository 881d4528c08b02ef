/*
 * Shows the payment confirmation screen for one ticket order and places that order. initData reads
 * a TicketBean from the launching intent, and showfen fills the event details, the selected ticket
 * type and any sign-up fields. showfen then starts two requests: one for usable coupons, which
 * feeds userCouponFragment, and one for payment ways, which fills up to three rows and selects the
 * first. Picking a coupon triggers mathPriceWithCoupon to show the discounted total, and the radio
 * images change the shared payways value. The confirm button turns ticketBean into a TBean request
 * and, for payment way "20" only, creates the order and either starts WeChat Pay or opens the
 * result screen.
 */
package com.dl.ling.ui.news;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.WxPay.WXPayManager;
import com.dl.ling.adapter.TicketAadpter;
import com.dl.ling.adapter.TicketNameAadpter;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.bean.TBean;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.fragment.UserCouponFragment;
import com.dl.ling.interf.DialogFragmentDismissListener;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EdetailsActivity extends BaseActivity {


    String TAG = "EdetailsActivity";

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
    @InjectView(R.id.bt_edetail_yes)
    Button btEdetailYes;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.lvtext)
    MyListView lvtext;
    @InjectView(R.id.iv_edlvticket)
    ImageView ivEdlvticket;
    @InjectView(R.id.iv_edlvname)
    ImageView ivEdlvname;
    @InjectView(R.id.ly_baomingtext)
    LinearLayout lyBaomingtext;
    @InjectView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @InjectView(R.id.tv_pay_chose)
    TextView tvPayChose;
    @InjectView(R.id.iv_pay1)
    NetImageView ivPay1;
    @InjectView(R.id.tv_pay1)
    TextView tvPay1;
    @InjectView(R.id.iv_rb1)
    ImageView ivRb1;
    @InjectView(R.id.ly_pay1)
    LinearLayout lyPay1;
    @InjectView(R.id.iv_pay2)
    NetImageView ivPay2;
    @InjectView(R.id.tv_pay2)
    TextView tvPay2;
    @InjectView(R.id.iv_rb2)
    ImageView ivRb2;
    @InjectView(R.id.ly_pay2)
    LinearLayout lyPay2;
    @InjectView(R.id.iv_pay3)
    NetImageView ivPay3;
    @InjectView(R.id.tv_pay3)
    TextView tvPay3;
    @InjectView(R.id.iv_rb3)
    ImageView ivRb3;
    @InjectView(R.id.ly_pay3)
    LinearLayout lyPay3;
    @InjectView(R.id.coupon_text)
    TextView coupon_text;
    @InjectView(R.id.select_coupon_relative)
    RelativeLayout select_coupon_relative;

    TicketAadpter ticketAadpter;
    TicketNameAadpter ticketNameAadpter;
    /**
     * Created once in initView and reused throughout. getCanUserCoupon loads its list,
     * onViewClicked shows it, and its selection is read back in the dismiss listener, in
     * mathPriceWithCoupon and in changtbean.
     */
    UserCouponFragment userCouponFragment;
    /**
     * -1 means no coupon has been picked. It is set only from the dialog's getSelect() when the
     * dialog is dismissed.
     */
    private int selectCouponIndex = -1;


    /**
     * Holds only the ticket types whose id matches the selected id. showfen fills it and
     * ticketAadpter displays it.
     */
    ArrayList<TicketBean.TicketTypeBean> ticketTypeBean = new ArrayList<>();
    private List<CouponBean.CouponListBean> couponlist = new ArrayList<>();

    /**
     * This placeholder is replaced in initData by the intent extra. Everything after that reads
     * and changes the extra's object, including its payWay list and its payment type.
     */
    TicketBean ticketBean = new TicketBean();
    /**
     * Reused wrapper whose data is set just before each createOrder call.
     */
    TBean tBean = new TBean();
    TBean.vBean vBean = new TBean.vBean();
    /**
     * The payment way type sent with the order. It starts as "10", which the confirm button
     * rejects, until the pay-way response or a radio click sets it from a TicketPayBean.
     */
    String payways = "10";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edetail;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("确认支付");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Left empty because clicks on this screen arrive through the injected listeners and the
     * back-image listener set in initTitleBar.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        // The dialog must exist before initData runs. The coupon response calls
        // userCouponFragment.initData, and the confirm step reads its selected coupon ID.
        userCouponFragment = new UserCouponFragment();
        userCouponFragment.setOnFragmentDismissListener(new DialogFragmentDismissListener() {
            @Override
            public void fragmentDismiss() {
                // getSelect() is read on every dismiss. If it returns -1, the label and the total
                // keep whatever they showed before, even though selectCouponIndex is now -1.
                selectCouponIndex = userCouponFragment.getSelect();
                if (selectCouponIndex != -1) {
                    coupon_text.setText("已选择一张优惠券");
                    mathPriceWithCoupon();
                }
            }
        });
    }

    @Override
    public void initData() {
        initTitleBar();
        showProgressDialog(this, "正在加载......");
        // Expects the launching intent to carry a Serializable TicketBean under "ticketBean",
        // because showfen dereferences it at once.
        ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
        showfen(ticketBean);


    }

    /**
     * Asks the server how much the selected coupon takes off and shows the reduced total. The
     * request carries the coupon ID, a "0" argument and a map from the selected ticket id to the
     * total; a total of 88.00 gives the map {selectId: "88.00"}. Nothing happens when no coupon is
     * selected, and a failed request is ignored.
     */
    public void mathPriceWithCoupon() {
        if (selectCouponIndex != -1) {
            // new BigDecimal(String) keeps the price's exact digits, so "88.00" stays "88.00". A
            // non-numeric total would throw NumberFormatException here.
            String totalFee = String.valueOf(new BigDecimal(ticketBean.getTotalPrice()));
            Map<String, String> map = new HashMap<>();
            map.put(ticketBean.getSelectId(), totalFee);
            LingMeiApi.getOrderPrice(userCouponFragment.getSelectCouponID(), "0", map, totalFee, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    // The body is used only when ApiUtils.CheckCode returns 10000 and the JSON
                    // status field is also the string "10000".
                    if (ApiUtils.CheckCode(response, EdetailsActivity.this) == 10000) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("10000")) {
                                String totalOfferFee = jsonObject.getJSONObject("data").getString("totalOfferFee");
                                // For example, a total of 88.00 and a totalOfferFee of 20 give
                                // 68.00, shown as ¥68.00. An offer of 100 gives -12.00, which
                                // takes the ¥0 branch.
                                BigDecimal bigDecimal = new BigDecimal(ticketBean.getTotalPrice())
                                        .subtract(new BigDecimal(totalOfferFee));
                                // the discounted total never shows below zero
                                if (bigDecimal.compareTo(BigDecimal.ZERO) != 1) {
                                    tvAllmoney.setText("合计金额： ¥0");
                                } else {
                                    tvAllmoney.setText("合计金额： ¥" + bigDecimal);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the screen from the ticket passed in, then fires the coupon and pay-way requests,
     * whose callbacks fill in the rest later. The filter reads the parameter type, while the
     * header, total and sign-up parts read the ticketBean field. initData passes that same object,
     * so both agree.
     */
    public void showfen(TicketBean type) {

        // Shows the undiscounted total first, and mathPriceWithCoupon overwrites it once a coupon
        // is chosen.
        tvAllmoney.setText("合计金额： ¥" + ticketBean.getTotalPrice());
        getCanUserCoupon(ticketBean.getSelectId());


        // Every entry whose ticketId equals the selected id is kept, so duplicates would each
        // appear as a row. changtbean applies the same test when it builds the order.
        for (int i = 0; i < type.getTicketTypeList().size(); i++) {
            if (type.getTicketTypeList().get(i).getTicketId().equals(type.getSelectId())) {
                ticketTypeBean.add(type.getTicketTypeList().get(i));
            }

        }


        ticketAadpter = new TicketAadpter(this, ticketTypeBean);
        listView.setAdapter(ticketAadpter);
        ticketAadpter.notifyDataSetChanged();

        ivTicket.load(ticketBean.getCoverImg());
        tvTicket.setText(ticketBean.getTitle());
        tvTicketlocal.setText(ticketBean.getPosition());
        tvTicketData.setText(DateUtils.getTime3(ticketBean.getStartDate()) + "至" + DateUtils.getTime3(ticketBean.getEndDate()));
        // The sign-up section and its list appear only when getSignUpH5 is non-empty.
        // TextUtils.isEmpty also treats null as empty, which hides both.
        if (!TextUtils.isEmpty(ticketBean.getSignUpH5())) {
            lyBaomingtext.setVisibility(View.VISIBLE);
            lvtext.setVisibility(View.VISIBLE);
            ticketNameAadpter = new TicketNameAadpter(this, ticketBean.getSignUpInfo());
            lvtext.setAdapter(ticketNameAadpter);
            ticketNameAadpter.notifyDataSetChanged();
        } else {
            lyBaomingtext.setVisibility(View.GONE);
            lvtext.setVisibility(View.GONE);
        }
        // The response arrives later on stringCallback. The next line hides the progress dialog
        // without waiting for it, and the callback hides it again on each of its outcomes.
        LingMeiApi.getPayWays(this, stringCallback);
        hideProgressDialog();

    }

    /**
     * Loads the coupons usable for this order by sending entId, the total, a map from the given
     * ticket id to the total, and a "0" argument. On success the shared couponlist is replaced
     * rather than appended to, the label says whether any coupon exists, and the same list is
     * handed to the dialog. A failure leaves the label and the dialog as they were.
     */
    private void getCanUserCoupon(String id) {
        String pricetext = ticketBean.getTotalPrice();
        Map<String, String> map = new HashMap<>();
        map.put(id, pricetext);
        LingMeiApi.getCanUseCoupon(this, ticketBean.getEntId(), pricetext, map, "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                int i = ApiUtils.CheckCode(response, EdetailsActivity.this);
                try {
                    if (i == 10000) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("10000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            CouponBean bean = gson.fromJson(data.toString(), CouponBean.class);
                            couponlist.clear();
                            couponlist.addAll(bean.getCouponList());
                            if (couponlist.size() > 0) {
                                coupon_text.setText("请选择优惠券");
                            } else {
                                coupon_text.setText("没有可用优惠券");
                            }
                            userCouponFragment.initData(couponlist);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the pay-way response. Each payWay element is parsed with Gson and appended to
     * ticketBean's payWay list, and the first three entries fill rows one to three. Entries beyond
     * the third stay in the list but are not shown. With at least one entry, the first becomes the
     * default: payways takes its type and only rb1 shows the selected image. The progress dialog
     * is hidden on success, on a parse error, on a non-10000 code and on a network error.
     */
    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            Log.d(TAG, "onError: " + e.toString());
            hideProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("payWay");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ticketBean.getPayWay().add(gson.fromJson(jsonArray.get(i).toString(), TicketBean.TicketPayBean.class));
                    }
                    if (ticketBean.getPayWay().size() >= 1) {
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
    };

    /**
     * Single handler for the seven clickable views, told apart by id. The two image toggles flip
     * their list between VISIBLE and GONE, and the coupon row opens the dialog. Each radio clears
     * all three images with showrd, marks itself, and copies its pay way's type into payways by
     * reading index 0, 1 or 2 of the list that stringCallback filled.
     */
    @OnClick({R.id.iv_edlvticket, R.id.iv_edlvname, R.id.iv_rb2, R.id.iv_rb3, R.id.bt_edetail_yes, R.id.iv_rb1, R.id.select_coupon_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edlvticket:
                if (listView.getVisibility() == View.VISIBLE) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.select_coupon_relative:
                userCouponFragment.show(getSupportFragmentManager(), "UseCouponFragment");
                break;
            case R.id.iv_edlvname:
                if (lvtext.getVisibility() == View.VISIBLE) {
                    lvtext.setVisibility(View.GONE);
                } else {
                    lvtext.setVisibility(View.VISIBLE);
                }
                break;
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
            // Only payment way "20" leads to an order. Any other value, including the starting
            // "10", shows a toast asking the user to pay with WeChat.
            case R.id.bt_edetail_yes:
                if (payways.equals("20")) {
                    showProgressDialog(EdetailsActivity.this, "正在支付......");
                    // The chosen way is written into ticketBean before the conversion because
                    // changtbean copies getPaymentType into the request.
                    ticketBean.setPaymentType(payways);
                    tBean.setData(changtbean(ticketBean));
                    LingMeiApi.createOrder(EdetailsActivity.this, tBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d(TAG, "onError: " + e.getMessage());
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, "onResponse:" + response);
                            if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                                // Disabled once the server accepts the order, so another tap
                                // cannot submit a second order while this response is processed.
                                // The WeChat branch and the catch both enable it again.
                                btEdetailYes.setEnabled(false);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    JSONObject jodata = json.getJSONObject("data");

                                    PayReq req = new PayReq();
                                    // When paymentStatus is "0", the reply's payment fields are
                                    // copied into a PayReq and handed to WeChat Pay. Any other
                                    // status takes the else branch, which reports the order as
                                    // paid without calling WeChat.
                                    if (jodata.getString("paymentStatus").equals("0")) {


                                        req.appId = jodata.getString("appId");
                                        req.partnerId = jodata.getString("partnerId");
                                        req.prepayId = jodata.getString("payId");
                                        req.nonceStr = jodata.getString("noncestr");
                                        req.timeStamp = jodata.getString("timestamp");
                                        // Sign=WXPay is the fixed package value the WeChat SDK
                                        // expects for app payments. The other fields come from the
                                        // server's signed reply, so the data keys read here must
                                        // match the reply exactly.
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = jodata.getString("sign");
                                        WXPayManager.getInstants().initWechat(EdetailsActivity.this).doPay(req);


                                        // Order IDs are collected from the objects in
                                        // ticketOrderId. They are stored with tradeId in the
                                        // PayOrderManager singleton, with type and flag both 0,
                                        // after doPay has already been called.
                                        JSONArray jsonArray = jodata.getJSONArray("ticketOrderId");
                                        List<String> orderlist = new ArrayList<String>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            orderlist.add(((JSONObject) jsonArray.get(i)).getString("orderId"));
                                        }
                                        String tradeId = jodata.getString("tradeId");

                                        PayOrderManager.getInstants().addList(orderlist);
                                        PayOrderManager.getInstants().setTradeId(tradeId);
                                        PayOrderManager.getInstants().setType(0);
                                        PayOrderManager.getInstants().setFlag(0);


                                        btEdetailYes.setEnabled(true);
                                        // Sets the static ChoseTicketsActivity.isPay to 1 and
                                        // closes this screen. The return then leaves the callback.
                                        ChoseTicketsActivity.isPay = 1;
                                        hideProgressDialog();
                                        finish();
                                        return;
                                    } else {
                                        // In the settled branch the same ID collection runs, but
                                        // the trade ID is cleared and the result screen opens with
                                        // the first order ID. With an empty ticketOrderId array,
                                        // orderlist.get(0) throws and the catch below handles it.
                                        JSONArray jsonArray = jodata.getJSONArray("ticketOrderId");
                                        List<String> orderlist = new ArrayList<String>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            orderlist.add(((JSONObject) jsonArray.get(i)).getString("orderId"));
                                        }
                                        Toast.makeText(EdetailsActivity.this, "订单支付成功", Toast.LENGTH_SHORT).show();
                                        PayOrderManager.getInstants().addList(orderlist);
                                        PayOrderManager.getInstants().setTradeId("");
                                        PayOrderManager.getInstants().setType(0);
                                        LingMeiUIHelp.ShowFinally(EdetailsActivity.this, true, 0, orderlist.get(0));
                                        hideProgressDialog();
                                        finish();
                                    }

                                } catch (Exception e) {
                                    // Any exception, from a missing JSON key to the WeChat call,
                                    // is logged under PAY_GET and its message is toasted. The
                                    // button is re-enabled and the dialog hidden so the user can
                                    // try again.
                                    Log.e("PAY_GET", "" + e.getMessage());
                                    Toast.makeText(EdetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    btEdetailYes.setEnabled(true);
                                    hideProgressDialog();
                                }


                            } else {
                                hideProgressDialog();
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
     * Builds the order request body from a TicketBean. Header fields are copied one to one, and
     * the coupon ID comes from the dialog whatever was picked. Ticket types are filtered by the
     * selected id exactly as in showfen, and every sign-up entry becomes a val holding only name
     * and value. The local vBean shadows the field of the same name, so each call returns a new
     * object.
     */
    public TBean.vBean changtbean(TicketBean ticBean) {
        TBean.vBean vBean = new TBean.vBean();
        vBean.setPaymentType(ticBean.getPaymentType());
        vBean.setTotalPrice(ticBean.getTotalPrice());
        vBean.setsId(ticBean.getsId());
        vBean.setActivityId(ticBean.getActivityId());
        vBean.setCoverImg(ticBean.getCoverImg());
        vBean.setPosition(ticBean.getPosition());
        vBean.setStartDate(ticBean.getStartDate());
        vBean.setEndDate(ticBean.getEndDate());
        vBean.setTitle(ticBean.getTitle());
        vBean.setCouponId(userCouponFragment.getSelectCouponID());
        ArrayList<TBean.val> vallist = new ArrayList<TBean.val>();
        for (int i = 0; i < ticBean.getTicketTypeList().size(); i++) {
            if (ticBean.getTicketTypeList().get(i).getTicketId().equals(ticBean.getSelectId())) {

                TBean.val cccc = new TBean.val();
                cccc.setTicketId(ticBean.getTicketTypeList().get(i).getTicketId());
                cccc.setName(ticBean.getTicketTypeList().get(i).getName());
                cccc.setPrice(ticBean.getTicketTypeList().get(i).getPrice());
                // getTicketAmount is turned into a String by concatenating it with "", so 2
                // becomes "2".
                cccc.setTicketAmount(ticBean.getTicketTypeList().get(i).getTicketAmount() + "");
                cccc.setTicketTimeStart(ticBean.getTicketTypeList().get(i).getTicketTimeStart());
                cccc.setTicketTimeEnd(ticBean.getTicketTypeList().get(i).getTicketTimeEnd());
                vallist.add(cccc);
            }
        }
        vBean.setTicketTypeList(vallist);

        ArrayList<TBean.val> vallistsign = new ArrayList<TBean.val>();

        for (int i = 0; i < ticBean.getSignUpInfo().size(); i++) {
            TBean.val cccc = new TBean.val();
            cccc.setName(ticBean.getSignUpInfo().get(i).getName());
            cccc.setValue(ticBean.getSignUpInfo().get(i).getValue());
            vallistsign.add(cccc);
        }

        vBean.setSignUpInfo(vallistsign);


        return vBean;
    }


    /**
     * Sets all three radio images back to pay_bt_end. Every caller then sets one of them to
     * pay_bt_start, so exactly one shows as chosen.
     */
    public void showrd() {
        ivRb1.setImageResource(R.drawable.pay_bt_end);
        ivRb2.setImageResource(R.drawable.pay_bt_end);
        ivRb3.setImageResource(R.drawable.pay_bt_end);
    }
}
