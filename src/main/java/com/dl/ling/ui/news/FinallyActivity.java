/*
 * Shows the outcome of a payment or a ticket check and offers follow-up navigation buttons.
 * initView copies the intent extras into isFree, goods_type and id. initData then either treats a
 * free order as successful or asks the server for the order status by the trade id held in
 * PayOrderManager, and fills the image, title, messages and buttons according to goods_type.
 * onViewClicked uses the same goods_type and id to decide where each button leads before closing
 * the screen. Only goods_type 0, 1 and 2 are handled; any other value leaves the labels untouched.
 */
package com.dl.ling.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.widget.NetImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FinallyActivity extends BaseActivity {
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    /**
     * Defaults to true, so a missing isFree extra is treated as a free order and skips the status
     * query.
     */
    private boolean isFree = true;
    @InjectView(R.id.iv_finally)
    NetImageView ivFinally;
    @InjectView(R.id.tv_textmessage)
    TextView tvTextmessage;
    @InjectView(R.id.bt_text1)
    Button btText1;
    @InjectView(R.id.bt_text2)
    Button btText2;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    /**
     * Selects the text and navigation variant: 0 and 1 are order flows with two buttons, and 2 is
     * a ticket check with one. It is -1 when the extra is absent, which matches no case.
     */
    public int goods_type = -1;
    @InjectView(R.id.tv_textmessage2)
    TextView tvTextmessage2;

    @Override
    protected int getLayoutId() {
        return R.layout.act_finally;
    }



    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Makes the back arrow close this screen; called from initData.
     */
    private void initTitleBar() {
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Must run before initData, which branches on the isFree and goods_type values read here.
     * getStringExtra yields null for a missing goodsId, which replaces the empty default of id.
     */
    @Override
    public void initView() {
        isFree = getIntent().getBooleanExtra("isFree", true);
        goods_type = getIntent().getIntExtra("goodsType", -1);
        id = getIntent().getStringExtra("goodsId");
    }

    @Override
    public void initData() {
        initTitleBar();
        // A paid order is not taken as successful from the intent. Its payStatus is fetched
        // asynchronously, so the views keep their layout defaults until the response arrives.
        if (!isFree) {
            LingMeiApi.getOrderStatus(PayOrderManager.getInstants().getTradeId(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    // Two checks must pass before anything is shown: the code returned by
                    // ApiUtils.CheckCode and the status field of the body must both be 10000.
                    // Otherwise the screen is left unchanged.
                    int code = ApiUtils.CheckCode(response, FinallyActivity.this);
                    try {
                        if (code == 10000) {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("10000")) {
                                String paystatus = jsonObject
                                        .getJSONObject("data").getString(
                                                "payStatus");
                                // Only payStatus "1" counts as paid; any other value, including an
                                // empty one, shows the error image and the failure text.
                                if (paystatus.equals("1")) {
                                    ivFinally.setImageResource(R.drawable.pay_success);
                                } else {
                                    ivFinally.setImageResource(R.drawable.pay_error);
                                }
                                // Cases 0 and 1 differ only in the two button labels. Case 2 hides
                                // the second button and shows the MESSAGE extra in tvTextmessage2.
                                switch (goods_type) {
                                    case 0:
                                        if (paystatus.equals("1")) {
                                            tvTextmessage.setText("订单已支付成功！");
                                            tvTextmessage.setTextColor(getResources().getColor(R.color.cc));
                                        } else {
                                            tvTextmessage.setTextColor(getResources().getColor(R.color.textpayerro));
                                            tvTextmessage.setText("订单已支付失败！");
                                        }
                                        base_title_tv.setText("支付结果");
                                        tvTextmessage2.setVisibility(View.GONE);
                                        btText2.setVisibility(View.VISIBLE);
                                        btText1.setText("查看报名详情");
                                        btText2.setText("返回首页");
                                        break;
                                    case 1:
                                        if (paystatus.equals("1")) {
                                            tvTextmessage.setText("订单已支付成功！");
                                            tvTextmessage.setTextColor(getResources().getColor(R.color.cc));
                                        } else {
                                            tvTextmessage.setTextColor(getResources().getColor(R.color.textpayerro));
                                            tvTextmessage.setText("订单已支付失败！");
                                        }
                                        base_title_tv.setText("支付结果");
                                        tvTextmessage2.setVisibility(View.GONE);
                                        btText2.setVisibility(View.VISIBLE);
                                        btText1.setText("查看订单详情");
                                        btText2.setText("返回订单列表");
                                        break;
                                    case 2:
                                        if (paystatus.equals("1")) {
                                            tvTextmessage.setText("验票成功");
                                            tvTextmessage.setTextColor(getResources().getColor(R.color.cc));
                                        } else {
                                            tvTextmessage.setTextColor(getResources().getColor(R.color.textpayerro));
                                            tvTextmessage.setText("验票失败");
                                        }
                                        btText1.setText("继续验票");
                                        base_title_tv.setText("验票结果");
                                        btText2.setVisibility(View.GONE);
                                        tvTextmessage2.setVisibility(View.VISIBLE);
                                        tvTextmessage2.setText(getIntent().getStringExtra("MESSAGE"));
                                        break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Free orders always show success without contacting the server, and the status
            // colours set in the paid branch are not applied here.
            ivFinally.setImageResource(R.drawable.pay_success);
            switch (goods_type) {
                case 0:
                    tvTextmessage.setText("订单已支付成功！");
                    base_title_tv.setText("支付结果");
                    tvTextmessage2.setVisibility(View.GONE);
                    btText2.setVisibility(View.VISIBLE);
                    btText1.setText("查看报名详情");
                    btText2.setText("返回首页");
                    break;
                case 1:
                    tvTextmessage.setText("订单已支付成功！");
                    base_title_tv.setText("支付结果");
                    tvTextmessage2.setVisibility(View.GONE);
                    btText2.setVisibility(View.VISIBLE);
                    btText1.setText("查看订单详情");
                    btText2.setText("返回订单列表");
                    break;
                case 2:
                    tvTextmessage.setText("验票成功");
                    base_title_tv.setText("验票结果");
                    btText1.setText("继续验票");
                    btText2.setVisibility(View.GONE);
                    tvTextmessage2.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Goods identifier that the first button passes to the detail screens; initView overwrites it.
     */
    private String id="";

    /**
     * Routes both buttons by view id and then by goods_type. The first button opens the matching
     * detail screen for id, and the second returns to the main screen or the order list; for a
     * ticket check (2) either button just closes. Each handled case calls finish so this result
     * screen is not left behind, and for an unhandled goods_type nothing happens.
     */
    @OnClick({R.id.bt_text1, R.id.bt_text2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_text1:
                switch (goods_type) {
                    case 0:
                        LingMeiUIHelp.showbao(FinallyActivity.this, id);
                        finish();
                        break;
                    case 1:
                        LingMeiUIHelp.goToOrderDetail(FinallyActivity.this, id);
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
                break;
            case R.id.bt_text2:
                switch (goods_type) {
                    case 0:
                        LingMeiUIHelp.ShowMain(FinallyActivity.this);
                        finish();
                        break;
                    case 1:
                        LingMeiUIHelp.showMyOrder(FinallyActivity.this);
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
                break;
        }
    }
}
