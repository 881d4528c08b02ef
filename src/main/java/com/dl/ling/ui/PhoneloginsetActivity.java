/*
 * Handles the SMS-code step of password recovery for the phone number passed in the intent.
 * initData sends a code at once. codestringCallback stores the appToken from each successful reply
 * and starts a countdown on the send button. The next button checks a six-character code with that
 * token and, on success, hands phone and appToken to LingMeiUIHelp.MYSetNew. One shared listener
 * dispatches both buttons by view id, and onDestroy cancels the latest countdown.
 */
package com.dl.ling.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.dl.ling.utils.NoDoubleClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneloginsetActivity extends BaseActivity {

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    /* 等待时间 重新发送的时间 */
    private int waitTime = 60;
    //获取验证码
    @InjectView(R.id.btn_phone_login_send_code)
    TextView btn_phone_login_send_code;

    @InjectView(R.id.tv_setsecret_pb)
    TextView tv_setsecret_pb;
    // 验证码输入框
    @InjectView(R.id.ed_sephone_idcode)
    EditText mEtCode;
    /**
     * Holds the most recent countdown, replaced on every successful send, so onDestroy can cancel
     * it.
     */
    CountDownTimerUtils myCountDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phoneloginset;
    }
    String TAG="PhoneloginsetActivity";

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * 初始化自定义标题bar
     */
    private void initTitleBar() {
        base_title_tv.setText("忘记密码");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
    @Override
    public void initView() {
        // Listeners are always attached. A toast warns if the network is unavailable at this point.
        findViewById(R.id.btn_phone_login_send_code).setOnClickListener(onClickListener);
        findViewById(R.id.tv_phone_next).setOnClickListener(onClickListener);
        if (!NetworkUtil.isAvailable(PhoneloginsetActivity.this)) {
            LMAppContext.getInstance().showToastShort("请检查您当前网络");
        }
    }
    @Override
    protected void onDestroy() {
        // Still null when no send has succeeded, hence the check before cancel.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void initData() {
        initTitleBar();
        // The phone extra must be present: equals is called on it, so a null throws here. An empty
        // number still fills the label, but no code is sent.
        phone=getIntent().getStringExtra("phone");
        tv_setsecret_pb.setText("短信验证码已发送至"+phone);
        if(!phone.equals("")){
            LingMeiApi.sendIdentifyingCodeByPhoneLogin(PhoneloginsetActivity.this, phone,appToken, codestringCallback);
        }
    }
    /**
     * Replaced by the appToken of each successful send reply; verification, resending and MYSetNew
     * all pass the latest stored value.
     */
    String  appToken="";
    /**
     * Shared by the first send in initData and every resend, so both paths store the token and
     * start the countdown the same way.
     */
    StringCallback codestringCallback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            LMAppContext.showToastAppMsg(PhoneloginsetActivity.this, "验证码发送失败，请重试");
        }
        @Override
        public void onResponse(String response) {
            // Only a reply for which CheckCode returns 10000 is handled; any other reply leaves
            // the token and the button untouched.
            if (ApiUtils.CheckCode(response, PhoneloginsetActivity.this) == 10000) {
                try {
                    JSONObject res=new JSONObject(response);
                    JSONObject jdata= res.getJSONObject("data");
                    // A parse failure is only printed: the success toast and the countdown below
                    // still run, with appToken left as it was.
                    appToken=jdata.getString("appToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LMAppContext.showToastAppMsg(PhoneloginsetActivity.this, "验证码发送成功");
                myCountDownTimer=new CountDownTimerUtils( btn_phone_login_send_code,60000, 1000);
                myCountDownTimer.start();
            }
        }
    };
    String   phone;
    View.OnClickListener onClickListener=new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // tv_phone_next and the send button share this listener, so the view id decides the
            // action.
            switch (v.getId()) {
                case R.id.tv_phone_next:
                    // Only the length is checked, and it must be exactly six: "123456" goes to the
                    // server, while "12345" or "1234567" shows the error toast without a request.
                    if (mEtCode.getText().length()==6) {
                        LingMeiApi.VaildCheckCode(PhoneloginsetActivity.this, phone,  mEtCode.getText().toString(), appToken, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                            }

                            @Override
                            public void onResponse(String response) {
                                // On success the phone and the token stored by the last send reply
                                // go to MYSetNew, and this screen closes.
                                if (ApiUtils.CheckCode(response, PhoneloginsetActivity.this) == 10000) {
                                    Log.d(TAG, "onResponse");
                                    LingMeiUIHelp.MYSetNew(PhoneloginsetActivity.this,phone,appToken);
                                    finish();
                                }
                            }
                        });
                    } else {
                        LMAppContext.showToastAppMsg(PhoneloginsetActivity.this, "输入的信息错误");

                    }
                    break;
                //发送验证码
                case R.id.btn_phone_login_send_code:
                    if (NetworkUtil.isAvailable(PhoneloginsetActivity.this)) {
                        // Resends use sendIdentifyingCode, while the first send in initData uses
                        // sendIdentifyingCodeByPhoneLogin; both report to codestringCallback.
                        LingMeiApi.sendIdentifyingCode(PhoneloginsetActivity.this, phone,appToken, codestringCallback);
                    } else {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    }
                    break;
            }
        }
    };
    /**
     * Left empty; this screen's clicks go through onClickListener and the back-image listener.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // The whole string must match: 11 digits, a leading 1 and a second digit of 3, 5 or 8. So
        // "13812345678" passes, while "12812345678" or a 10-digit number fails.
        String telRegex = "[1][358]\\d{9}";
          // Null or empty input returns false before matches is reached.
          if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
              return mobiles.matches(telRegex);
        }
    }
}
