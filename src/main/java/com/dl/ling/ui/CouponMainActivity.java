/*
 * Shows the user's coupons in three tabs (unused, used records, expired), each backed by a
 * CouponDetailFragment created with status "1", "2" or "3". initData adds all three fragments to
 * one container and hides two, and onClick switches tabs by showing one fragment and hiding the
 * others. Each tap also recolours the labels and underlines. getAmount runs in parallel with this
 * and writes the three counts into the tab labels, hiding the loading dialog shown in initView
 * once the reply or error arrives.
 */
package com.dl.ling.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.fragment.CouponDetailFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponMainActivity extends BaseActivity {
    /**
     * Tab labels; after a successful count request their text gains the count in parentheses.
     */
    TextView bt_one, bt_two, bt_three;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.fragment_linear)
    LinearLayout fragment_linear;
    /**
     * Underlines under the tabs: the selected one takes colour cc and the others are painted
     * white.
     */
    View bt_one_line, bt_two_line, bt_three_line;
    /**
     * A fresh transaction is begun for every switch because a committed FragmentTransaction cannot
     * be committed again.
     */
    FragmentTransaction transaction;
    private CouponDetailFragment unUseFragment, usedFragment, exprieFragment;
    /**
     * Holds the status code of the tab last selected, the same value given to that tab's fragment.
     */
    private String tag = "1";
    int page = 1;
    boolean isfoot = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void setTitleBar() {
        // Lets ImmersionBar offset the title layout so it is not drawn under the status bar.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("优惠券");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The dialog is hidden only inside the getAmount callbacks: on a request error, or after a
        // response has been handled.
        showProgressDialog(this, "正在加载......");

        // The initial colours select the first tab, matching initData, which leaves only the
        // unused fragment visible.
        bt_one = (TextView) findViewById(R.id.bt_one);
        bt_two = (TextView) findViewById(R.id.bt_two);
        bt_three = (TextView) findViewById(R.id.bt_three);
        bt_one_line = findViewById(R.id.bt_one_line);
        bt_two_line = findViewById(R.id.bt_two_line);
        bt_three_line = findViewById(R.id.bt_three_line);
        bt_one.setOnClickListener(this);
        bt_two.setOnClickListener(this);
        bt_three.setOnClickListener(this);
        bt_one.setTextColor(getResources().getColor(R.color.cc));
        bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
        bt_two.setTextColor(getResources().getColor(R.color.textjuan));
        bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
        bt_three.setTextColor(getResources().getColor(R.color.textjuan));
        bt_three_line.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        initTitleBar();
        // Status codes "1", "2", "3" map to the unused, used and expired tabs in that order, and
        // onClick relies on the same mapping.
        unUseFragment = CouponDetailFragment.newInstance("1");
        usedFragment = CouponDetailFragment.newInstance("2");
        exprieFragment = CouponDetailFragment.newInstance("3");
        // The count request is asynchronous, so the fragments are added without waiting for it;
        // labels show their layout text until the reply arrives.
        getAmount();
        // All three fragments share one container and are only hidden, not replaced, so tab
        // switches later keep each fragment's state and do not recreate it.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_linear, unUseFragment);
        transaction.add(R.id.fragment_linear, usedFragment);
        transaction.add(R.id.fragment_linear, exprieFragment);
        transaction.hide(usedFragment);
        transaction.hide(exprieFragment);
        transaction.commit();


    }

    /**
     * Asks the server for coupon counts. Only a CheckCode result of 10000 leads to parsing; any
     * other result, an error or a JSON failure just hides the dialog.
     */
    public void getAmount() {
        LingMeiApi.getCouponAmount(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, CouponMainActivity.this) == 10000) {
                    JSONObject jsonObject1;
                    try {
                        // Reads the counts from the "data" object, e.g. couponAmountOfUnused 3
                        // turns the first label into "未使用(3)".
                        jsonObject1 = new JSONObject(response)
                                .getJSONObject("data");
                        bt_one.setText("未使用(" + jsonObject1.getString("couponAmountOfUnused") + ")");
                        bt_two.setText("使用记录(" + jsonObject1.getString("couponAmountOfUsed") + ")");
                        bt_three.setText("已过期(" + jsonObject1.getString("couponAmountOfExpired") + ")");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_one:
                bt_one.setTextColor(getResources().getColor(R.color.cc));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_two.setTextColor(getResources().getColor(R.color.textjuan));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
                bt_three.setTextColor(getResources().getColor(R.color.textjuan));
                bt_three_line.setBackgroundColor(getResources().getColor(R.color.white));
                tag = "1";
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(unUseFragment);
                transaction.hide(usedFragment);
                transaction.hide(exprieFragment);
                transaction.commit();
                break;

            case R.id.bt_two:
                bt_two.setTextColor(getResources().getColor(R.color.cc));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_one.setTextColor(getResources().getColor(R.color.textjuan));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
                bt_three.setTextColor(getResources().getColor(R.color.textjuan));
                bt_three_line.setBackgroundColor(getResources().getColor(R.color.white));
                tag = "2";
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(unUseFragment);
                transaction.show(usedFragment);
                transaction.hide(exprieFragment);
                transaction.commit();
                break;
            case R.id.bt_three:
                bt_three.setTextColor(getResources().getColor(R.color.cc));
                bt_three_line.setBackgroundColor(getResources().getColor(R.color.cc));
                bt_one.setTextColor(getResources().getColor(R.color.textjuan));
                bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
                bt_two.setTextColor(getResources().getColor(R.color.textjuan));
                bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
                tag = "3";
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(unUseFragment);
                transaction.hide(usedFragment);
                transaction.show(exprieFragment);
                transaction.commit();
                break;
        }
    }

}
