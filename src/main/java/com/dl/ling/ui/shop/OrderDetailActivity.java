/*
 * Shows one shop order: on start it takes the order id from the launching intent, sets up the item
 * list and requests the order from the server. The response is parsed into a bean that fills the
 * item list, the status header, the consignee, shop, payment, delivery and price rows, and the
 * logistics fields used later by the logistics row. For an unpaid order it starts a countdown to
 * one day after creation and offers payment, which asks the server for WeChat pay parameters and
 * starts the WeChat payment. A destroyed flag and onDestroy keep the countdown from running, or
 * from starting, after the screen is gone.
 */
package com.dl.ling.ui.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.WxPay.WXPayManager;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.shop.adapter.OrderDetailAdapter;
import com.dl.ling.ui.shop.shopbean.OrderDetailBean;
import com.dl.ling.utils.TimeZoneUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {
    /**
     * Each field here is filled by the injector from the id in its annotation, so an id must exist
     * in activity_order_detail for the screen to open.
     */
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.tv_status_msg)
    TextView tvStatusMsg;
    @InjectView(R.id.iv_wu)
    ImageView ivWu;
    @InjectView(R.id.iv_enter)
    ImageView ivEnter;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_shopselect)
    ImageView ivShopselect;
    @InjectView(R.id.iv_ent_head)
    ImageView ivEntHead;
    @InjectView(R.id.tv_ent_name)
    TextView tvEntName;
    @InjectView(R.id.rv_order_detail)
    RecyclerView rvOrderDetail;
    @InjectView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @InjectView(R.id.tv_copy)
    TextView tvCopy;
    @InjectView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @InjectView(R.id.tv_paytype)
    TextView tvPaytype;
    @InjectView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @InjectView(R.id.tv_goodprice)
    TextView tvGoodprice;
    @InjectView(R.id.tv_deliveryprice)
    TextView tvDeliveryprice;
    @InjectView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.iv_status)
    ImageView ivStatus;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.rela_Logistics)
    RelativeLayout relaLogistics;
    @InjectView(R.id.lin_buyagain)
    LinearLayout linBuyagain;
    @InjectView(R.id.iv_wechatpay)
    ImageView ivWechatpay;
    @InjectView(R.id.lin_payWay)
    LinearLayout linPayWay;
    @InjectView(R.id.tv_pay_order)
    TextView tvPayOrder;


    /**
     * Read once in initData and passed to every server call and to the logistics screen; it is
     * null if the intent carries no "orderid" extra.
     */
    private String orderid;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<OrderDetailBean.ProductOrderRelativeListBean> list;
    /**
     * The three logistics values stay empty until a detail response arrives; goToLogistics treats
     * an empty type as unknown logistics.
     */
    private String logisticsId = "";
    private String logisticType = "";
    private String logisticName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * initRv must run before getOrderDetail, because the response callback writes into list and
     * notifies orderDetailAdapter, both of which initRv creates.
     */
    @Override
    protected void initData() {
        orderid = getIntent().getStringExtra("orderid");
        initRv();
        getOrderDetail();

    }

    @Override
    public void initView() {
        // The selection icon in the reused item header is hidden on this screen.
        ivShopselect.setVisibility(View.GONE);

    }

    /**
     * Nested scrolling is turned off so the list scrolls with the surrounding page rather than on
     * its own.
     */
    private void initRv() {
        list = new ArrayList<>();
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOrderDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvOrderDetail.setNestedScrollingEnabled(false);
        orderDetailAdapter = new OrderDetailAdapter(list);
        rvOrderDetail.setAdapter(orderDetailAdapter);
        orderDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The back, logistics, pay and copy ids each map to a case below.
     */
    @OnClick({R.id.iv_back, R.id.rela_Logistics, R.id.tv_pay_order, R.id.tv_copy, R.id.iv_enter, R.id.tv_confirm, R.id.iv_wechatpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rela_Logistics:
                goToLogistics();
                break;

            case R.id.tv_pay_order:
                payByOrder();
                break;
            case R.id.tv_copy:
                copyOrderNum();
                break;
        }
    }

    /**
     * A delivery type of "1" opens the logistics screen with the courier company name, "2" passes
     * a fixed self-delivery label instead; both pass the bill number and order id. Any other
     * non-empty type does nothing.
     */
    private void goToLogistics() {
        if (logisticType.equals(""))
            Toast.makeText(this, "物流信息未知", Toast.LENGTH_SHORT).show();
        else if (logisticType.equals("1")) {
            LingMeiUIHelp.showLiu(this, logisticName, logisticsId, orderid);

        } else if (logisticType.equals("2")) {
            LingMeiUIHelp.showLiu(this, "自发货", logisticsId, orderid);
        }
    }

    //付款
    private void payByOrder() {
        // Asks the server to pay this order again and, on a valid reply, builds a WeChat PayReq
        // from the returned data and starts the payment. A network failure shows the no-internet
        // tip; a non-10000 status shows the server's message.
        LingMeiApi.rePayProductOrder(this, orderid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(OrderDetailActivity.this, R.string.tip_no_internet, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                int code = ApiUtils.CheckCode(response, OrderDetailActivity.this);
                // Both the value from ApiUtils.CheckCode and the status field in the JSON must be
                // 10000 before the data object is read.
                if (code == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("10000".equals(jsonObject.getString("status"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = data.getString("appId");
                            req.partnerId = data.getString("partnerId");
                            // The server names the prepay id "payId", not "prepayId".
                            req.prepayId = data.getString("payId");
                            req.nonceStr = data.getString("noncestr");
                            req.timeStamp = data.getString("timestamp");
                            // The WeChat Open SDK expects this fixed package value for app
                            // payments.
                            req.packageValue = "Sign=WXPay";
                            req.sign = data.getString("sign");
                            WXPayManager.getInstants().initWechat(OrderDetailActivity.this).doPay(req);

                            // After the payment is launched, the order id, trade id and the type
                            // and flag values 1 are stored in the PayOrderManager singleton.
                            List<String> orderlist = new ArrayList<>();
                            orderlist.add(data.getString("orderId"));
                            String tradeId = data.getString("tradeId");
                            PayOrderManager.getInstants().addList(orderlist);
                            PayOrderManager.getInstants().setTradeId(tradeId);
                            PayOrderManager.getInstants().setType(1);
                            PayOrderManager.getInstants().setFlag(1);
                        } else {
                            Toast.makeText(OrderDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A missing key or malformed JSON is only printed; the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void goToOrderConfirm() {
        Intent intent = new Intent(this, CofirmOrderActivity.class);
        startActivity(intent);
    }

    //复制订单编号
    private void copyOrderNum() {
        // Copies the order number as shown on screen, so it holds whatever tvOrderNum displays,
        // which is empty before the detail loads. If the clipboard service is null nothing is
        // copied and no toast appears.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String order = tvOrderNum.getText().toString();
        ClipData clip = ClipData.newPlainText("订单编号", order);
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }

    }

    //倒计时
    CountDownTimer timer;
    /**
     * Set in onDestroy and checked before a countdown is created, so a response that arrives after
     * the activity is destroyed does not start a timer.
     */
    private boolean destroyed;

    /**
     * On a 10000 code and status it parses data.productOrder with Gson into an OrderDetailBean,
     * then fills the list and every row from it. Network errors show the no-internet tip, other
     * statuses show the server's message, and JSON errors are only printed.
     */
    void getOrderDetail() {
        LingMeiApi.getProductOrder(this, orderid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(OrderDetailActivity.this, R.string.tip_no_internet, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                int code = ApiUtils.CheckCode(response, OrderDetailActivity.this);
                try {
                    if (code == 10000) {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("10000".equals(jsonObject.getString("status"))) {
                            Gson gson = new Gson();
                            JSONObject data = jsonObject.getJSONObject("data");
                            OrderDetailBean detailBean = gson.fromJson(data.getJSONObject("productOrder").toString(), OrderDetailBean.class);
                            // A null courier name or bill number becomes "", so the later equals
                            // checks and string passing see a value.
                            logisticName = detailBean.getLogisticsCompany() != null ?
                                    detailBean.getLogisticsCompany() : "";
                            logisticsId = detailBean.getBillNumber() != null ?
                                    detailBean.getBillNumber() : "";
                            logisticType = detailBean.getDeliveryMethod();
                            // Clearing first means a repeated call replaces the items instead of
                            // appending duplicates.
                            list.clear();
                            list.addAll(detailBean.getProductOrderRelativeList());
                            orderDetailAdapter.notifyDataSetChanged();
                            switch (detailBean.getOrderStatus()) {
                                case "1"://待付款

                                    tvOrderStatus.setText("请您及时付款");
                                    ivStatus.setImageResource(R.drawable.orderstatus_needpay);
                                    relaLogistics.setVisibility(View.GONE);
                                    tvPayOrder.setVisibility(View.VISIBLE);
                                    linPayWay.setVisibility(View.VISIBLE);
                                    tvPaytype.setText("未支付");
                                    // The payment deadline is creation time plus one day
                                    // (86,400,000 ms). Example: an order created at 10:00, viewed
                                    // at 15:00 the same day, gives timeEnd = 19 hours = 68,400,000
                                    // ms. Once more than a day has passed, timeEnd is zero or
                                    // negative and no timer starts.
                                    long oneDay = 24 * 60 * 60 * 1000;
                                    long createtime = Long.parseLong(TimeZoneUtil.dateToStamp(detailBean.getCreateTime()));
                                    long currenttime = TimeZoneUtil.getTimeString();
                                    long timeEnd = createtime + oneDay - currenttime;
                                    // The timer ticks every 1000 ms; onTick receives the
                                    // milliseconds left, which TimeZoneUtil.getTime formats for
                                    // the status text.
                                    if (timeEnd > 0 && !destroyed) {
                                        timer = new CountDownTimer(timeEnd, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                                // Guards against the field having been set to null
                                                // by the injector's reset while ticks are still
                                                // arriving.
                                                if (tvStatusMsg != null)
                                                    tvStatusMsg.setText("剩余付款时间为: " + TimeZoneUtil.getTime(l));
                                            }

                                            @Override
                                            public void onFinish() {
                                                tvStatusMsg.setText("订单取消.");
                                            }
                                        };
                                        timer.start();
                                    }

                                    break;
                                // Statuses 2 to 5 do not touch the pay button or payment-way row,
                                // so these keep the visibility the layout gives them.
                                case "2"://待发货
                                    tvOrderStatus.setText("等待发货");
                                    ivStatus.setImageResource(R.drawable.orderstatus_haspay);
                                    relaLogistics.setVisibility(View.GONE);


                                    break;
                                case "3"://待收货
                                    tvOrderStatus.setText("等待收货");
                                    ivStatus.setImageResource(R.drawable.orderstatus_haspay);
                                    relaLogistics.setVisibility(View.VISIBLE);

                                    break;
                                case "4"://已完成
                                    tvOrderStatus.setText("交易已完成");
                                    // A completed order hides the buy-again row.
                                    tvStatusMsg.setText("买家已签收");
                                    ivStatus.setImageResource(R.drawable.orderstatus_haspay);
                                    relaLogistics.setVisibility(View.VISIBLE);
                                    linBuyagain.setVisibility(View.GONE);
                                    break;
                                case "5"://已取消
                                    tvOrderStatus.setText("订单已经取消");
                                    tvStatusMsg.setText("订单已经取消");
                                    ivStatus.setImageResource(R.drawable.orderstatus_fail);
                                    relaLogistics.setVisibility(View.GONE);
                                    break;
                            }
                            //收货人信息
                            tvName.setText(detailBean.getConsignee());
                            // Consignee, shop, order number, time and price rows are filled for
                            // every status, after the status switch.
                            tvPhonenum.setText(detailBean.getConsigneeTel());
                            tvAddress.setText(detailBean.getProvince() + " " + detailBean.getCity() + " " + detailBean.getArea() + " " + detailBean.getDetailedAddress());
                            //商家名字
                            tvEntName.setText(detailBean.getEntName());
                            //商家头像
                            ImageLoader.getInstance().displayImage(detailBean.getEntLogo(), ivEntHead);
                            //订单编号
                            tvOrderNum.setText(detailBean.getOrderId());
                            //下单时间
                            tvOrdertime.setText("下单时间：" + detailBean.getCreateTime());
                            //支付方式
                            switch (detailBean.getPayType()) {
                                // Only "10" and "1" set the text. For an unpaid order the "1" case
                                // overwrites the unpaid text set in the status switch; any other
                                // pay type keeps it.
                                case "10":
                                    tvPaytype.setText("支付方式：支付宝支付");

                                    break;
                                case "1":
                                    tvPaytype.setText("支付方式：微信支付");
                                    // The WeChat icon is shown as selected only when the order was
                                    // paid by WeChat.
                                    ivWechatpay.setSelected(true);
                                    break;
                            }
                            //配送方式
                            switch (detailBean.getDeliveryMethod()) {
                                // Delivery method "1" is courier and "2" is pickup; the same value
                                // drives goToLogistics.
                                case "1":
                                    tvDeliveryType.setText("配送方式:快递");
                                    break;
                                case "2":
                                    tvDeliveryType.setText("配送方式:自提");
                                    break;
                            }

                            //商品总价格和配送费用
                            String allprice = detailBean.getActuallyPay();
                            // The three prices are shown as the server sent them, with only a
                            // currency sign put in front; no arithmetic is done here.
                            String freight = detailBean.getFreight();
                            String totalPrice = detailBean.getGoodPrice();
                            tvDeliveryprice.setText("¥" + freight);
                            tvGoodprice.setText("¥" + totalPrice);
                            // The label before the amount is four characters long, so index 4
                            // splits label from amount. Example: allprice "25.00" gives a
                            // 10-character string; characters 0 to 4 are black and characters 4 to
                            // 10 take the shop_orgin color at 1.1 times the size.
                            SpannableString spannableString = new SpannableString("实付款：" + "¥" + allprice);
                            ForegroundColorSpan foregroundColoSpan = new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.shop_orgin));
                            ForegroundColorSpan frontcolorspan = new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.black));

                            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
                            spannableString.setSpan(foregroundColoSpan, 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // The label span ends exclusive at 4, so it does not grow into the
                            // amount if text is inserted at that boundary.
                            spannableString.setSpan(frontcolorspan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(sizeSpan, 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tvTotalprice.setText(spannableString);
                        } else {
                            Toast.makeText(OrderDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //再次购买
    void buyAgain() {
        // Opens the order confirmation screen with the "buyagain" flag and this order id, so that
        // screen can rebuild the order.
        Intent intent = new Intent(this, CofirmOrderActivity.class);
        intent.putExtra("flag", "buyagain");
        intent.putExtra("orderId", orderid);
        startActivity(intent);
    }

    /**
     * Setting destroyed stops a late detail response from creating a timer, and cancelling the
     * running timer stops further onTick and onFinish calls from reaching the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
