/*
 * Screen where the user enters an SMS code sent to a phone number and either sets a password (TYPE
 * 0) or only has the code checked (any other TYPE). initView reads the phone and TYPE from the
 * launching intent, masks the number for display, starts a 60-second countdown on the send button
 * and requests a code. codestringCallback stores the appToken from that reply, and the resend,
 * register and verify calls all send it. Two text watchers enable the next button only when the
 * code and password meet their rules. onClick then dispatches the request chosen by TYPE.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.utils.CountDownTimerUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SecretActivity extends BaseActivity{

    private static final String TAG = "SecretActivity";
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.ed_sephone_idcode)
    EditText ed_sephone_idcode;
    @InjectView(R.id.btn_phone_login_send_code)
    TextView btn_phone_login_send_code;
    @InjectView(R.id.ed_setsec_secret)
    EditText ed_setsec_secret;
    @InjectView(R.id.iv_setsecret_see)
    ImageView iv_setsecret_see;
    @InjectView(R.id.tv_setsecret_next)
    Button tv_setsecret_next;
    @InjectView(R.id.tv_setsecret_pb)
    TextView tv_setsecret_pb;
    @InjectView(R.id.ly_setsecret)
    LinearLayout ly_setsecret;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    /**
     * True while the password field shows plain text; it starts false, matching the masked field
     * and the showeye icon set in initView.
     */
    Boolean cansee = false ;
    /**
     * True while the code field holds exactly 6 characters.
     */
    Boolean ccodecan = false ;
    /**
     * Replaced by a new timer on every resend, so onDestroy cancels only the one created most
     * recently.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Number taken from the intent extra "phone"; it is shown masked and passed to every API call.
     */
    String phone ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setsceret;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("设置密码");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initView() {
        phone = getIntent().getStringExtra("phone");
        // The current value 0 is the fallback, so an intent without "TYPE" runs the set-password
        // path.
        TYPE =  getIntent().getIntExtra("TYPE",TYPE);
        // Any nonzero TYPE hides the password row and relabels the button, because that path only
        // checks the code.
        if(TYPE!=0) {
            ly_setsecret.setVisibility(View.GONE);
            tv_setsecret_next.setText("下一步");
        }
        Log.d(TAG, "initView: "+TYPE+phone);
        // A number such as 13812345678 is shown as 138****5678; see settingphone.
        tv_setsecret_pb.setText("短信验证码发送至:"+settingphone(phone));
        // The timer is built with the send button, a total of 60000 ms and a tick of 1000 ms, and
        // starts right away, as the first code is requested without a tap.
        mCountDownTimerUtils = new com.dl.ling.utils.CountDownTimerUtils(btn_phone_login_send_code, 60000L, 1000L);
        mCountDownTimerUtils.start();
        // appToken is still empty on this first request; codestringCallback fills it from the
        // reply.
        LingMeiApi.sendIdentifyingCode(this,phone,appToken,codestringCallback);
        // The password field starts masked, in step with cansee being false.
        ed_setsec_secret.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_setsecret_see.setImageResource(R.drawable.showeye);

    }
    /**
     * 0 selects registration with a password; 1 selects code verification in onClick.
     */
    int TYPE = 0;
    @Override
    public void initData() {
        initTitleBar();
        ed_sephone_idcode.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                 temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only exactly 6 characters sets the flag; any other length clears it.
                if(temp.length()==6){
                    ccodecan = true ;
                }else {
                    ccodecan = false ;
                }
                // Only the set-password path re-checks the button here, combining the code flag
                // with the password rule in main. Example: code 123456 and password abc12345
                // enable it; changing the code to 12345 disables it.
                if(TYPE==0) {
                    try {
                        // main can declare an exception, so the call is wrapped and a failure only
                        // prints a stack trace.
                        tv_setsecret_next.setEnabled(ccodecan && main(ed_setsec_secret.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        ed_setsec_secret.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ed_setsec_secret.getText().toString();
                try {
                    // The button is enabled only when the password matches main() and the code
                    // flag is already set; otherwise it is disabled.
                    if(main(temp.toString()) && ccodecan){
                        tv_setsecret_next.setEnabled(true);
                        // Enabling the button also gives it the btn_yzm_backgroundhui background.
                        tv_setsecret_next.setBackgroundResource(R.drawable.btn_yzm_backgroundhui);
                    }else {
                        tv_setsecret_next.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The activity is the click listener for all three views; onClick tells them apart by view
        // id.
        tv_setsecret_next.setOnClickListener(this);
        iv_setsecret_see.setOnClickListener(this);
        btn_phone_login_send_code.setOnClickListener(this);
    }

    /**
     * Returns true only for 8 to 20 ASCII letters and digits that are neither all digits nor all
     * letters. Examples: abcd1234 passes, 12345678 and abcdefgh fail (one character class), abc12
     * fails (too short).
     */
    public Boolean main(String value) throws Exception {
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return value.matches(regex);
    }

    /**
     * Replaces the middle four of any eleven consecutive digits with ****, keeping the first three
     * and last four: 13812345678 becomes 138****5678. Text with no run of eleven digits comes back
     * unchanged.
     */
    public static String settingphone(String phone) {
        String phone_s = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return phone_s;
    }

    /**
     * Empty until a send-code reply succeeds; after that each request sends the token from the
     * latest successful reply.
     */
    String appToken = "";
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_phone_login_send_code:
                // Without a network only a toast is shown, so no countdown starts and no request
                // is sent.
                if (!NetworkUtil.isAvailable(this)) {
                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                }else {
                    // A fresh timer is started for every resend, and the field then refers to it
                    // so onDestroy can cancel it.
                    mCountDownTimerUtils = new com.dl.ling.utils.CountDownTimerUtils(btn_phone_login_send_code, 60000L, 1000L);
                    mCountDownTimerUtils.start();
                    LingMeiApi.sendIdentifyingCode(this,phone,appToken,codestringCallback);
                }
                break;
            case R.id.tv_setsecret_next:
                if(TYPE==0) {
                    // The trimmed length must be 6 to 20: 5 characters or 21 characters show the
                    // toast and send nothing.
                    if (ed_setsec_secret.getText().toString().trim().length() < 21 && ed_setsec_secret.getText().toString().trim().length() > 5) {
                        LingMeiApi.userRegister(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {
                                                        // Only the result code 10000 counts as success here;
                                                        // it shows the end screen and closes this one, while
                                                        // any other code leaves the screen open.
                                                        if (ApiUtils.CheckCode(response, SecretActivity.this) == 10000) {
                                                            LingMeiUIHelp.ShowPhoneEnd(SecretActivity.this,"成功");
                                                            finish();
                                                        }
                                                    }
                                                }

                                , this, appToken, phone, ed_setsec_secret.getText().toString().trim(), ed_sephone_idcode.getText().toString().trim());
                    } else {
                        LMAppContext.getInstance().showToastShort("密码需6-20位");
                    }
                }else if(TYPE ==1) {
                    Log.d(TAG, "onClick: ");
                    // The code is sent untrimmed on this path, unlike the trimmed values sent for
                    // registration.
                    LingMeiApi.VaildCheckCode(this, phone, ed_sephone_idcode.getText().toString(), appToken, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                        }

                        @Override
                        public void onResponse(String response) {
                            if (ApiUtils.CheckCode(response, SecretActivity.this) == 10000) {
                                // On success the forgot-password screen opens with the argument 1
                                // and this screen closes.
                                LingMeiUIHelp.showforget(SecretActivity.this,1);
                                finish();
                            }
                        }
                    });

                }
                break;
            case R.id.iv_setsecret_see:
                // Each tap flips cansee and swaps both the text transformation and the eye icon,
                // so the icon always matches the visibility state.
                if(cansee){
                    cansee= false ;
                    ed_setsec_secret.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_setsecret_see.setImageResource(R.drawable.showeye);
                }else {
                    cansee= true ;
                    ed_setsec_secret.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_setsecret_see.setImageResource(R.drawable.showeyeclose);
                }
                break;
        }
    }

    /**
     * Shared by the first request in initView and by every resend; onError is left empty, so a
     * failed send shows nothing.
     */
    StringCallback codestringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            if (ApiUtils.CheckCode(response, SecretActivity.this) == 10000) {
                try {
                    // The token is read from data.appToken; if parsing fails, the stack trace is
                    // printed, appToken keeps its previous value and the success toast still
                    // appears.
                    JSONObject jdata = new JSONObject(response).getJSONObject("data");
                    appToken = jdata.getString("appToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LMAppContext.showToastAppMsg(SecretActivity.this, "验证码发送成功");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the current countdown so its timer no longer runs once the activity is
        // destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the send button gets its default label and is enabled again.
        btn_phone_login_send_code.setText("获取验证码");
        btn_phone_login_send_code.setEnabled(true);
    }

    /**
     * Asks for confirmation before leaving: cancel only dismisses the dialog, confirm finishes the
     * activity.
     */
    public void finishthis(){
        DialogHelp.showDialog(this, "确定返回上级页？", new DialogInterface() {
            @Override
            public void cancelDialog(View v, Dialog d) {
                d.dismiss();
            }

            @Override
            public void determineDialog(View v, Dialog d) {
                SecretActivity.this.finish();
            }
        });
    }
}
