/*
 * Shows a single product for order confirmation, prices it with an optional coupon, picks a
 * delivery address and submits the order, starting a WeChat payment when the server reports a
 * non-zero price. initData reads the ShopBean and count extras, fills the product and price views,
 * then requests usable coupons and the address list; closing the coupon dialog with a selection
 * asks the server for a discounted price. The chosen address lives in defultBean, set from the
 * list's default entry or from the address picker's result, and createOrder refuses to submit
 * without it. Prices are kept as view text with a one-character currency prefix, and later steps
 * read them back by dropping that first character.
 */
package com.dl.ling.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.LMAppContext;
import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.WxPay.WXPayManager;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.fragment.UserCouponFragment;
import com.dl.ling.interf.DialogFragmentDismissListener;
import com.dl.ling.ui.shop.adapter.ConfirmOrderAdapter;
import com.dl.ling.ui.shop.shopbean.OrderDetailBean;
import com.dl.ling.ui.shop.shopbean.ShopBean;
import com.dl.ling.ui.shop.shopbean.ShopCartBean;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.ScaleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面
 */
public class CofirmOrderActivity extends BaseActivity {
    private String addressId;
    private UserCouponFragment bottomfragment;
    /**
     * -1 means no coupon is selected; it is copied from the coupon dialog each time the dialog
     * closes.
     */
    private int selectCouponIndex = -1;
    /**
     * Coupons from the last successful getCanUserCoupon response; refilled on each response and
     * handed to the coupon dialog.
     */
    private List<CouponBean.CouponListBean> couponlist = new ArrayList<>();
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_owner)
    TextView tvOwner;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.lin_address)
    LinearLayout linAddress;
    @InjectView(R.id.confirm_company_icon)
    NetImageView confirm_company_icon;
    @InjectView(R.id.comfirm_company_name)
    TextView comfirm_company_name;
    @InjectView(R.id.iv_shopimage)
    ScaleImageView iv_shopimage;
    @InjectView(R.id.tv_shoptitle)
    TextView tv_shoptitle;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    @InjectView(R.id.cofirm_shop_allprice)
    TextView cofirm_shop_allprice;
    @InjectView(R.id.cofirm_shop_freigt)
    TextView cofirm_shop_freigt;
    @InjectView(R.id.tv_price_bottom)
    TextView tv_price_bottom;
    @InjectView(R.id.no_address_text)
    TextView no_address;
    @InjectView(R.id.address_linear)
    LinearLayout address_linear;
    @InjectView(R.id.coupon_text)
    TextView coupon_text;
    @InjectView(R.id.ed_msg)
    EditText ed_msg;
    @InjectView(R.id.select_coupon_relative)
    RelativeLayout select_coupon_relative;
    @InjectView(R.id.tv_btn_right)
    TextView tvBtnRight;
    @InjectView(R.id.tv_msg)
    TextView tvMsg;
    private ShopBean shopBean;
    List<ShopCartBean.CartListBean> list = new ArrayList<>();
    List<AddressBean.DataBean.DeliveryAddressBean> addresslist = new ArrayList<>();
    /**
     * Address sent with the order; null until getAddress finds an entry marked default or the
     * address picker returns one.
     */
    AddressBean.DataBean.DeliveryAddressBean defultBean = null;
    private ConfirmOrderAdapter confirmOrderAdapter;
    private String payWay;
    private String totalPrice;
    /**
     * Quantity taken from the intent and parsed with BigDecimal for every price, so it has to be a
     * plain decimal number string.
     */
    private String count = "";
    private int select;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cofirm_order;
    }

    @Override
    protected void initData() {
        // A single coupon dialog is created and reused; its dismiss listener reads the selection
        // each time it closes.
        bottomfragment = new UserCouponFragment();
        bottomfragment.setOnFragmentDismissListener(new DialogFragmentDismissListener() {
            @Override
            public void fragmentDismiss() {

                selectCouponIndex = bottomfragment.getSelect();
                // Closing the dialog with no selection changes nothing, so the label and prices
                // keep their earlier values.
                if (selectCouponIndex != -1) {
                    coupon_text.setText("已选择一张优惠券");
                    //选择优惠券后就计算价格
                    mathPriceWithCoupon();

                }

            }
        });
        Intent intent = getIntent();
        shopBean = (ShopBean) intent.getSerializableExtra("shopBean");
        count = intent.getStringExtra("count");
        // initInfo needs shopBean and count already read, since it builds every price from them.
        initInfo();
        getAddress();

    }

    //计算使用优惠券之后的价格
    public void mathPriceWithCoupon() {
        // Example: gdsPrice "12.50" and count "2" give a subtotal of 25.00; if the server's
        // totalOfferFee is 5, the subtotal shown becomes 20.00, and with freight 8 the bottom
        // total is 28.00.
        if (selectCouponIndex != -1) {
            //每个产品的所需金额
            String totalFee = String.valueOf(new BigDecimal(shopBean.getData().getGdsPrice()).multiply(new BigDecimal(count)));

            //适用优惠券的所需金额
            Map<String, String> map = new HashMap<>();
            // The map is keyed by product id with that product's subtotal; the same subtotal is
            // also passed as the order total.
            map.put(shopBean.getData().getId(), totalFee);
            // onError is empty, so a failed request leaves the undiscounted prices on screen.
            LingMeiApi.getOrderPrice(bottomfragment.getSelectCouponID(), "1", map, totalFee, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    // Both CheckCode's result and the JSON status must equal 10000 before the
                    // discount is applied.
                    int i = ApiUtils.CheckCode(response, CofirmOrderActivity.this);
                    try {
                        if (i == 10000) {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("10000")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String price = data.getString("totalOfferFee");
                                BigDecimal remaining = new BigDecimal(shopBean.getData().getGdsPrice()).multiply(new BigDecimal(count)).subtract(new BigDecimal(price));

                                // compareTo returns 1 only when positive, so a zero or negative
                                // remainder shows 0; an offer of 30 on a 25.00 subtotal gives
                                // -5.00 and displays 0, and the bottom total is then just the
                                // freight.
                                if (remaining.compareTo(BigDecimal.ZERO) != 1) {
                                    cofirm_shop_allprice.setText("￥0");
                                } else {
                                    cofirm_shop_allprice.setText("￥" + remaining);
                                }
                                cofirm_shop_freigt.setText("￥" + shopBean.getData().getFreight());
                                // The bottom total re-parses the subtotal text by dropping its
                                // first character, so "￥20.00" becomes 20.00 before the freight is
                                // added.
                                tv_price_bottom.setText("￥" + new BigDecimal(cofirm_shop_allprice.getText().toString().trim().substring(1, cofirm_shop_allprice.getText().toString().trim().length())).add(new BigDecimal(shopBean.getData().getFreight())));

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });

        }
    }


    private void initInfo() {
        // Without a ShopBean nothing is filled in and no coupon request is made.
        if (shopBean != null) {
            try {
                confirm_company_icon.load(shopBean.getData().getEntAppLogo());
                comfirm_company_name.setText(shopBean.getData().getCompanyName());
                iv_shopimage.load(shopBean.getData().getResImgUrl1());
                tv_shoptitle.setText(shopBean.getData().getTitle());
                tv_num.setText("X" + count);
                // BigDecimal keeps the scale of its inputs: "12.50" times "2" shows "￥25.00", and
                // adding freight "8" gives a bottom total of "￥33.00".
                cofirm_shop_allprice.setText("￥" + new BigDecimal(shopBean.getData().getGdsPrice()).multiply(new BigDecimal(count)));
                cofirm_shop_freigt.setText("￥" + shopBean.getData().getFreight());
                tv_price_bottom.setText("￥" + new BigDecimal(shopBean.getData().getGdsPrice()).multiply(new BigDecimal(count)).add(new BigDecimal(shopBean.getData().getFreight())));
            } catch (NullPointerException e) {
            }
            // getCanUserCoupon reads the subtotal text set above, so it has to run after it.
            getCanUserCoupon();
        }

    }

    @Override
    protected void initView() {
        // These views also have listeners from injection; onClick forwards to onViewClicked, so
        // either listener reaches the same switch.
        tvBtnRight.setOnClickListener(this);
        no_address.setOnClickListener(this);
        select_coupon_relative.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }


    private void getCanUserCoupon() {
        // Strips the one-character currency prefix, turning "￥25.00" into "25.00", to send the
        // subtotal as a number string.
        String pricetext = cofirm_shop_allprice.getText().toString().trim().substring(1, cofirm_shop_allprice.getText().toString().trim().length());
        Map<String, String> map = new HashMap<>();
        map.put(shopBean.getData().getId(), pricetext);
        // Asks for coupons usable with this product's enterprise, passing the subtotal and a map
        // from product id to that subtotal.
        LingMeiApi.getCanUseCoupon(this, shopBean.getData().getEnterpriseId(), pricetext, map, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error the label reads as having no coupons and the dialog keeps
                // whatever list it was given before.
                coupon_text.setText("没有可用优惠券");

            }

            @Override
            public void onResponse(String response) {

                int i = ApiUtils.CheckCode(response, CofirmOrderActivity.this);
                try {
                    if (i == 10000) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("10000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            CouponBean bean = gson.fromJson(data.toString(), CouponBean.class);
                            // Clearing first keeps a repeated response from duplicating coupons in
                            // the list.
                            couponlist.clear();
                            couponlist.addAll(bean.getCouponList());
                            if (couponlist.size() > 0) {
                                coupon_text.setText("请选择优惠券");
                            } else {
                                coupon_text.setText("没有可用优惠券");
                            }

                            // The dialog gets the new list only when both the check code and the
                            // status are 10000.
                            bottomfragment.initData(couponlist);

                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }


    private void getAddress() {
        LingMeiApi.getAddressInConfirm(CofirmOrderActivity.this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                //异常导致无法确定是否有收货地址
                Toast.makeText(CofirmOrderActivity.this, "获取收货地址失败", Toast.LENGTH_SHORT).show();
                // With the address state unknown, the screen closes instead of letting an order go
                // out without an address.
                finish();

            }

            @Override
            public void onResponse(String response) {
                int i = ApiUtils.CheckCode(response, CofirmOrderActivity.this);
                if (i == 10000) {
                    Gson gson = new Gson();
                    AddressBean addressBean = gson.fromJson(response, AddressBean.class);
                    if (addressBean.getStatus().equals("10000")) {
                        // Entries are appended without clearing; in the code here getAddress runs
                        // only once, from initData.
                        addresslist.addAll(addressBean.getData().getDeliveryAddress());
                    }
                    // If several entries are marked default, the last one wins; if none is,
                    // defultBean stays null even with a non-empty list, and createOrder will then
                    // reject the order.
                    for (int i1 = 0; i1 < addresslist.size(); i1++) {
                        if (addresslist.get(i1).getIsDefault() == 1) {
                            defultBean = addresslist.get(i1);
                        }
                    }
                    if (addresslist.size() == 0) {
                        //没有地址就显示没有收货地址的布局
                        no_address.setVisibility(View.VISIBLE);
                        address_linear.setVisibility(View.GONE);

                        Toast.makeText(CofirmOrderActivity.this, "收货地址为空,请先创建收货地址.", Toast.LENGTH_SHORT).show();
                    } else {
                        no_address.setVisibility(View.GONE);
                        address_linear.setVisibility(View.VISIBLE);

                    }
                    // The address block is filled only when a default entry was found.
                    if (defultBean != null) {
                        tvOwner.setText(defultBean.getUserName());
                        tvAddress.setText(defultBean.getProvinceVal() + " " + defultBean.getCityVal() + " " + defultBean.getAreaVal() + " " + defultBean.getDetailedAddress());
                        tvPhone.setText(String.valueOf(defultBean.getMobile()));


                    }

                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by both address launches, and only result code 1002 is
        // taken as a selection; any other result leaves the current address as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            //显示有地址的界面
            no_address.setVisibility(View.GONE);
            address_linear.setVisibility(View.VISIBLE);

            Bundle bundle = data.getBundleExtra("selectAddress");
            // The picker returns the chosen address as a serializable under "selectAddress" inside
            // a bundle extra of the same name, and it replaces whatever address was chosen before.
            defultBean = (AddressBean.DataBean.DeliveryAddressBean) bundle.getSerializable("selectAddress");
            if (defultBean != null) {
                tvOwner.setText(defultBean.getUserName());
                tvAddress.setText(defultBean.getProvinceVal() + " " + defultBean.getCityVal() + " " + defultBean.getAreaVal() + " " + defultBean.getDetailedAddress());
                tvPhone.setText(String.valueOf(defultBean.getMobile()));


            }


        }
    }


    /**
     * 获取订单详情详情
     */
    private void getOrderDetail(String orderId) {
        LingMeiApi.getProductOrder(this, orderId, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                int i = ApiUtils.CheckCode(response, CofirmOrderActivity.this);
                if (i == 10000) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                    // build an LmResponse of OrderDetailBean rather than a raw map.
                    Type type = new TypeToken<LmResponse<OrderDetailBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    LmResponse<OrderDetailBean> o = gson.fromJson(response, type);
                    // Any status other than 10000 shows the server's message as a toast.
                    if ("10000".equals(o.status)) {
                        OrderDetailBean data = o.data;
                        confirmOrderAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(CofirmOrderActivity.this, o.message, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


    /**
     * One handler serves the five ids bound here, as well as the views routed through onClick; it
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.lin_address, R.id.no_address_text, R.id.tv_btn_right, R.id.select_coupon_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_address:
                //选择收获地址
                goToAddress();

                break;

            case R.id.no_address_text:
                // Starts the same picker as goToAddress with request code 1001, so
                // onActivityResult handles both paths the same way.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 1001);
                break;

            case R.id.tv_btn_right:
                //确认下单
                createOrder();
                break;

            case R.id.select_coupon_relative:
                // Showing the dialog is the only step here; repricing happens later in its dismiss
                // listener.
                bottomfragment.show(getSupportFragmentManager(), "UserCouponFragment");

                break;
        }


    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The progress dialog is shown before any check, so each early return and callback path
        // hides it again.
        showProgressDialog(this, "请稍后...");
        final AddProductBean bean = new AddProductBean();
        bean.setUserId(LMAppContext.getInstance().getLoginUser().getId());
        // An order needs a chosen address with a non-zero id; otherwise a toast is shown and
        // nothing is sent.
        if (defultBean != null) {
            if (defultBean.getId() != 0) {
                bean.setDeliveryAddressId(String.valueOf(defultBean.getId()));
            } else {
                Toast.makeText(this, "收货地址为空", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
                return;
            }
            bean.setDeliveryMethod("1");  //默认物流
            // The buyer's message is attached only when it is not blank after trimming.
            if (!ed_msg.getText().toString().trim().equals("")) {
                bean.setMessage(ed_msg.getText().toString().trim());
            }
            bean.setUserType(LMAppContext.getInstance().getLoginUser().getUserType());
            bean.setPayType("1");
            // initData always creates the dialog, so whatever getSelectCouponID returns is sent
            // with the order.
            if (bottomfragment != null)
                bean.setCouponId(bottomfragment.getSelectCouponID());
            List<AddProductBean.ProductListBean> list = new ArrayList<>();

            // The order carries a single product entry, using the product id and the quantity
            // string from the intent.
            AddProductBean.ProductListBean probean = new AddProductBean.ProductListBean();
            probean.setProductId(shopBean.getData().getProductId());
            probean.setBuyNum(count);
            list.add(probean);

            bean.setProductList(list);

            LingMeiApi.addProductOrder(CofirmOrderActivity.this, bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    hideProgressDialog();
                }

                @Override
                public void onResponse(String response) {

                    int i = ApiUtils.CheckCode(response, CofirmOrderActivity.this);
                    if (i == 10000) {
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("10000")) {
                                final JSONObject data = jsonObject.getJSONObject("data");

                                // priceIsZero "0" means payment is still due and starts WeChat
                                // Pay; any other value is treated as an order that is already
                                // paid, and a success toast is shown.
                                if (data.getString("priceIsZero").equals("0")) {
                                    //微信支付
                                    com.tencent.mm.opensdk.modelpay.PayReq req = new PayReq();
                                    req.appId = data.getString("appId");
                                    req.partnerId = data.getString("partnerId");
                                    req.prepayId = data.getString("payId");
                                    req.nonceStr = data.getString("noncestr");
                                    req.timeStamp = data.getString("timestamp");
                                    // The WeChat app-pay request takes this fixed package value,
                                    // while the other fields come straight from the server's
                                    // signed data.
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = data.getString("sign");
                                    WXPayManager.getInstants().initWechat(CofirmOrderActivity.this).doPay(req);

                                    //放集合
                                    JSONArray order = data.getJSONArray("orderInfoList");
                                    List<String> orderlist = new ArrayList<>();

                                    // Collects the orderId of every entry in orderInfoList so
                                    // PayOrderManager can act on those orders once payment ends.
                                    for (int i1 = 0; i1 < order.length(); i1++) {

                                        orderlist.add(((JSONObject) order.get(i1)).getString("orderId"));
                                    }
                                    PayOrderManager.getInstants().addList(orderlist);
                                    //放入支付后的操作标识
                                    PayOrderManager.getInstants().setTradeId(data.getString("tradeId"));
                                    PayOrderManager.getInstants().setType(1);
                                    PayOrderManager.getInstants().setFlag(0);
                                    ShopActivity.isPay = 1;


                                } else {

                                    Toast.makeText(CofirmOrderActivity.this, "购买成功", Toast.LENGTH_SHORT).show();

                                }
                                // The screen closes on a status of 10000 in both branches; with
                                // any other status it stays open and shows no message here.
                                finish();
                            }
                            hideProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    }
                    // Hides the dialog whatever the outcome, including when CheckCode does not
                    // return 10000.
                    hideProgressDialog();
                }
            });
        } else {
            // With no address chosen at all, the order is refused in the same way as an address
            // with id 0.
            Toast.makeText(this, "收货地址为空", Toast.LENGTH_SHORT).show();
            hideProgressDialog();
        }
    }


    /**
     * Opens the address list in select mode; the choice comes back through onActivityResult under
     * request code 1001.
     */
    private void goToAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("isSelect", true);
        startActivityForResult(intent, 1001);
    }


}
