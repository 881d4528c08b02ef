/*
 * Screen where the user types a phone number to bind, requests an SMS code for it and submits the
 * code through changeMobile. A TYPE value from the intent's "URL_INFO" bundle sets the field label
 * and decides whether the next step rejects a number equal to the logged-in user's mobile. On
 * success the stored login user gets the new number, a result screen opens and this one closes. If
 * the server reports that the number already exists, a dialog lets the user retry with the extra
 * flag "1".
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.utils.CountDownTimerUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.LoginUtils;
import com.dl.ling.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BangPhoneActivity extends BaseActivity {
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.btn_phone_login_send_code)
    TextView btn_phone_login_send_code;
    @InjectView(R.id.ed_forget_phone)
    EditText ed_forget_phone;
    @InjectView(R.id.tv_forgetphonr_next)
    Button tv_forgetphonr_next;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.tv_forget)
    TextView tv_forget;
    @InjectView(R.id.ed_forphone_idcode)
    EditText ed_forphone_idcode;
    /**
     * Replaced on each send-code tap, and read by codestringCallback.onError to stop the current
     * countdown.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    String TAG = "ForgetActivity";
    /**
     * Set from LMAppContext in initView, then overwritten by the appToken of a successful
     * send-code response.
     */
    String appToken = "";
    /**
     * Read once in initView, and only the value 1 changes behaviour: the label reads "新手机号码" and
     * next rejects a number equal to the current mobile.
     */
    int TYPE = 0;
    /**
     * Replaced by the login user object from LMAppContext before each update, so this initial
     * instance is not what gets saved.
     */
    DataUserBean userBean = new DataUserBean();


    StringCallback codestringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            if (mCountDownTimerUtils != null) {
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
            }
            LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
        }

        @Override
        public void onResponse(String response) {
            // Only a CheckCode result of 10000 is handled; a missing data object or appToken
            // prints the exception, keeps the old appToken and still shows the success toast.
            if (ApiUtils.CheckCode(response, BangPhoneActivity.this) == 10000) {
                try {
                    JSONObject jdata = new JSONObject(response).getJSONObject("data");
                    appToken = jdata.getString("appToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LMAppContext.showToastAppMsg(BangPhoneActivity.this, "验证码发送成功");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.view_forgetphone;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("绑定手机");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login_send_code:
                // Needs a logged-in user from LMAppContext; the typed number is compared as exact
                // text with that user's mobile, whatever TYPE is.
                if(ed_forget_phone.getText().toString().equals(LMAppContext.getInstance().getLoginUser().getMobile())){
                    LMAppContext.getInstance().showToastShort("绑定的新手机号与原手机号重复");
                    return;
                }
                if (!NetworkUtil.isAvailable(this)) {
                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    return;
                }
                // The countdown starts before the request goes out; a failed request stops it and
                // unlocks the button.
                mCountDownTimerUtils = new CountDownTimerUtils
                        (btn_phone_login_send_code, 60 * 1000, 1000);
                mCountDownTimerUtils.start();
                // The code goes to the number typed in ed_forget_phone, sent through
                // sendIdentifyingCode1 with the app-wide token.
                LingMeiApi.sendIdentifyingCode1(BangPhoneActivity.this, ed_forget_phone.getText().toString(), LMAppContext.getInstance().getapptoken(), codestringCallback);
                break;
            case R.id.tv_forgetphonr_next:
                // Unlike the send step, this duplicate check applies only when TYPE is 1.
                if(TYPE==1&&ed_forget_phone.getText().toString().equals(LMAppContext.getInstance().getLoginUser().getMobile())){
                    LMAppContext.getInstance().showToastShort("绑定的新手机号与原手机号重复");
                    return;
                }
                // Only the length is checked: a code of exactly six characters is submitted, and
                // any other length shows a toast and sends nothing.
                if (ed_forphone_idcode.getText().toString().length() == 6) {
                    // The number is captured now, so the success branch stores the number that was
                    // submitted even if the field changes before the reply.
                    final String phone = ed_forget_phone.getText().toString();
                    // The fourth argument is empty on this first attempt and "1" on the retry from
                    // the dialog.
                    LingMeiApi.changeMobile(BangPhoneActivity.this, phone,
                            ed_forphone_idcode.getText().toString(),"",
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Log.d(TAG, "onError: " + e.getMessage());
                                LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                            }

                            @Override
                            public void onResponse(String response) {
                                if (ApiUtils.CheckCode(response, BangPhoneActivity.this) == 10000) {
                                    // The login user object fetched from LMAppContext gets the new
                                    // mobile and is passed to updateUserInfo before the result
                                    // screen opens.
                                    userBean = LMAppContext.getInstance().getLoginUser();
                                    userBean.setMobile(phone);
                                    LMAppContext.getInstance().updateUserInfo(userBean);
                                    LingMeiUIHelp.ShowPhoneEnd(BangPhoneActivity.this, "手机绑定成功");
                                    finish();
                                } else {
                                    try {
                                        // Only the exact server message "该电话已存在！" opens the
                                        // dialog; a response without a message field ends in the
                                        // printed exception.
                                        if (new JSONObject(response).getString("message").equals("该电话已存在！")){
                                            DialogHelp.showDialog(BangPhoneActivity.this, "该电话已存在,是否绑定?", new DialogInterface() {
                                                @Override
                                                public void cancelDialog(View v, Dialog d) {
                                                    d.dismiss();
                                                }

                                                @Override
                                                public void determineDialog(View v, Dialog d) {
                                                    // Number and code are read from the fields again
                                                    // when the user confirms, so edits made while the
                                                    // dialog was open are what get sent.
                                                    final String again = ed_forget_phone.getText().toString();
                                                    LingMeiApi.changeMobile(BangPhoneActivity.this, again,
                                                            ed_forphone_idcode.getText().toString(),"1",
                                                            new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e) {
                                                                    Log.d(TAG, "onError: " + e.getMessage());
                                                                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                                                                }

                                                                @Override
                                                                public void onResponse(String response) {
                                                                    if (ApiUtils.CheckCode(response, BangPhoneActivity.this) == 10000) {
                                                                        LMAppContext.getInstance().showToastShort("成功");
                                                                        userBean = LMAppContext.getInstance().getLoginUser();
                                                                        userBean.setMobile(again);
                                                                        LMAppContext.getInstance().updateUserInfo(userBean);
                                                                        // This retry success path differs from the first
                                                                        // one: it also shows a toast and runs
                                                                        // LoginUtils.OtherInit before the result screen.
                                                                        LoginUtils.getInstance().OtherInit(BangPhoneActivity.this);
                                                                        LingMeiUIHelp.ShowPhoneEnd(BangPhoneActivity.this, "手机绑定成功");
                                                                        finish();
                                                                    }
                                                                }
                                                            });
                                                    // The dialog is dismissed right after the retry
                                                    // request is issued, without waiting for its reply.
                                                    d.dismiss();
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                } else {
                    LMAppContext.getInstance().showToastShort("验证码应为6位");
                }
                break;
        }
    }


    @Override
    public void initView() {
        // Expects the intent to carry a "URL_INFO" bundle, since getInt is called on it directly;
        // a bundle without "TYPE" gives 0.
        TYPE = getIntent().getBundleExtra("URL_INFO").getInt("TYPE", 0);
        if (TYPE == 1) {
            tv_forget.setText("新手机号码");
        } else {
            tv_forget.setText("手机号码");
        }
        appToken = LMAppContext.getInstance().getapptoken();
    }

    @Override
    public void initData() {
        initTitleBar();
        // Both buttons route to onClick, which dispatches on the view id.
        tv_forgetphonr_next.setOnClickListener(this);
        btn_phone_login_send_code.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was requested. It is cancelled and its onFinish is
        // called when the screen closes.
        if (null != mCountDownTimerUtils) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }

    }
}
