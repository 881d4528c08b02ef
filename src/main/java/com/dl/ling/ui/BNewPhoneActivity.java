/*
 * Screen that sends an SMS code to the phone number passed in the intent and checks the code the
 * user types before moving on. initView shows the number masked, requests a code at once and
 * starts a 60-second countdown on the send button, and the send-code callback keeps the appToken
 * from the reply. Next passes the phone, the typed code and that appToken to VaildCheckCode, and a
 * success opens LingMeiUIHelp.showforget with 1 and closes this screen.
 */
package com.dl.ling.ui;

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
import com.dl.ling.utils.CountDownTimerUtils;
import com.dl.ling.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BNewPhoneActivity extends BaseActivity {


    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.btn_phone_login_send_code)
    TextView btn_phone_login_send_code;
    @InjectView(R.id.ed_sephone_idcode)
    EditText ed_sephone_idcode;
    @InjectView(R.id.tv_setsecret_next)
    Button tv_setsecret_next;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.tv_setsecret_pb)
    TextView tv_setsecret_pb;

    /**
     * Taken from the "phone" intent extra and used for every request; this screen has no field for
     * editing it.
     */
    String phone;
    /**
     * Replaced by the appToken in the data object of a successful send-code response; until such a
     * response arrives, next sends this initial value.
     */
    String appToken = "";
    CountDownTimerUtils myCountDownTimer;
    StringCallback codestringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // On failure the countdown is cancelled and its finish step runs at once, so the
            // button does not keep counting down.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer.onFinish();
            }
            LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
        }

        @Override
        public void onResponse(String response) {
            // Only a CheckCode result of 10000 is handled; if data or its appToken is missing, the
            // exception is printed, appToken keeps its old value and the success toast still
            // shows.
            if (ApiUtils.CheckCode(response, BNewPhoneActivity.this) == 10000) {
                try {
                    JSONObject jdata = new JSONObject(response).getJSONObject("data");
                    appToken = jdata.getString("appToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LMAppContext.showToastAppMsg(BNewPhoneActivity.this, "验证码发送成功");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changenewphone;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("更改绑定手机号");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // settingphone calls replaceAll on this value, so the extra must be present.
        phone = getIntent().getStringExtra("phone");
        btn_phone_login_send_code.setOnClickListener(this);
        tv_setsecret_next.setText("下一步");
        tv_setsecret_pb.setText("短信验证码发送至" + settingphone(phone));
        myCountDownTimer = new CountDownTimerUtils
                (btn_phone_login_send_code, 60 * 1000, 1000);
        // The code is requested as soon as the screen opens, using the app-wide token from
        // LMAppContext rather than the appToken field.
        LingMeiApi.sendIdentifyingCode(BNewPhoneActivity.this, phone, LMAppContext.getInstance().getapptoken(), codestringCallback);
        myCountDownTimer.start();
    }


    public static String settingphone(String phone) {
        // Masks the middle four of eleven digits: "12345678901" matches as 123, 4567, 8901 and
        // becomes "123****8901"; a string with fewer than eleven consecutive digits has no match
        // and is returned unchanged.
        String phone_s = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return phone_s;
    }


    @Override
    public void initData() {
        initTitleBar();
        tv_setsecret_next.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login_send_code:
                if (!NetworkUtil.isAvailable(this)) {
                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    return;
                }
                myCountDownTimer = new CountDownTimerUtils
                        (btn_phone_login_send_code, 60 * 1000, 1000);
                LingMeiApi.sendIdentifyingCode(BNewPhoneActivity.this, phone, LMAppContext.getInstance().getapptoken(), codestringCallback);
                myCountDownTimer.start();
                break;
            case R.id.tv_setsecret_next:
                LingMeiApi.VaildCheckCode(BNewPhoneActivity.this, phone, ed_sephone_idcode.getText().toString(), appToken, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Any CheckCode result other than 10000 leaves the user on this screen.
                        if (ApiUtils.CheckCode(response, BNewPhoneActivity.this) == 10000) {
                            LingMeiUIHelp.showforget(BNewPhoneActivity.this, 1);
                            finish();
                        }
                    }
                });
                break;
        }
    }


}
