/*
 * Screen for binding a phone number to the user passed in through the intent's "URL_INFO" bundle.
 * The user types a number and requests a verification code, which starts a 60-second countdown on
 * the send button, then submits the six-character code through changeMobile. A successful change
 * stores the passed user, runs the post-login setup and opens the completion screen. A reply
 * saying the number already exists instead offers a dialog that binds it through
 * modifyUserInformationss. Both requests read values that initView fills, and the send-code reply
 * can replace appToken.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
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

public class SanBangActivity extends BaseActivity {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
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
    @InjectView(R.id.tv_forget)
    TextView tv_forget;
    @InjectView(R.id.ed_forphone_idcode)
    EditText ed_forphone_idcode;


    String TAG = "ForgetActivity";
    /**
     * Token sent with the bind-existing request. initView fills it from the app context, and a
     * successful send-code reply overwrites it with the token in its data object.
     */
    String appToken = "";
    int TYPE = 0;
    DataUserBean userBean = new DataUserBean();
    /**
     * Replaced in initView by the user carried in the intent; its app token goes with the
     * send-code and change requests.
     */
    DataUserBean dataUserBean = new DataUserBean();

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_phone_login_send_code:
                // Without a network the request is skipped and no countdown starts, so the button
                // stays usable.
                if (!NetworkUtil.isAvailable(this)) {
                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    break;
                }
                // Counts 60000 ms in 1000 ms steps on the send button; the field keeps the latest
                // timer so that onDestroy can stop it.
                mCountDownTimerUtils = new CountDownTimerUtils(btn_phone_login_send_code, 60000, 1000);
                mCountDownTimerUtils.start();
                // Sends the typed number with the passed user's token, not the appToken field;
                // codestringCallback handles the reply.
                LingMeiApi.sendIdentifyingCode(SanBangActivity.this, ed_forget_phone.getText().toString(), dataUserBean.getAppToken(), codestringCallback);
                break;
            case R.id.tv_forgetphonr_next:
                // Only the length is checked here. For example, a five-character code shows the
                // six-digit toast and sends nothing, while any six characters, letters included,
                // pass.
                if (ed_forphone_idcode.getText().toString().length() == 6) {
                    LingMeiApi.changeMobile(SanBangActivity.this, ed_forget_phone.getText().toString(), ed_forphone_idcode.getText().toString(), "", dataUserBean.getAppToken(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            // On this result the stored user is the one read again from the intent
                            // bundle, not dataUserBean, and the screen closes after the completion
                            // screen opens.
                            if (ApiUtils.CheckCode(response, SanBangActivity.this) == 10000) {
                                LMAppContext.getInstance().saveUserInfo((DataUserBean) getIntent().getBundleExtra("URL_INFO").getSerializable("userbean"));
                                LoginUtils.getInstance().OtherInit(SanBangActivity.this);
                                LingMeiUIHelp.ShowPhoneEnd(SanBangActivity.this, "绑定");
                                finish();
                            } else {
                                // Any other reply is parsed for its message, and only the exact
                                // already-exists text leads to the dialog. Other failures leave
                                // the screen open, with nothing more shown from here.
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(response);
                                    if (obj.getString("message").equals("该电话已存在！")) {
                                        DialogHelp.showDialog(SanBangActivity.this, "该电话已存在,是否绑定?", new DialogInterface() {
                                            @Override
                                            public void cancelDialog(View v, Dialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void determineDialog(View v, Dialog dialog) {
                                                // Binds the existing number using the appToken field
                                                // rather than the passed user's token.
                                                LingMeiApi.modifyUserInformationss(SanBangActivity.this, ed_forget_phone.getText().toString(), appToken, new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                        Log.d(TAG, "onError: " + e.getMessage());
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {

                                                        // dataUserBean updates the local user only when
                                                        // CheckCode returns 10000, but the screen finishes
                                                        // whatever the result.
                                                        if (ApiUtils.CheckCode(response, SanBangActivity.this) == 10000) {
                                                            LMAppContext.getInstance().showToastShort("成功");
                                                            LoginUtils.getInstance().OtherInit(SanBangActivity.this);
                                                            LMAppContext
                                                                    .getInstance()
                                                                    .updateUserInfo(dataUserBean);

                                                            LingMeiUIHelp.ShowPhoneEnd(SanBangActivity.this, "成功");
                                                        }

                                                        finish();
                                                    }
                                                });

                                                // The dialog closes without waiting for the bind
                                                // reply.
                                                dialog.dismiss();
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

    /**
     * Handles the send-code reply. Errors are not reported, and the countdown keeps running either
     * way.
     */
    StringCallback codestringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            if (ApiUtils.CheckCode(response, SanBangActivity.this) == 10000) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    JSONObject jdata = jobj.getJSONObject("data");
                    // The new token is kept for the bind-existing request. A missing data or
                    // appToken key ends in the catch, and the success toast still shows.
                    appToken = jdata.getString("appToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LMAppContext.showToastAppMsg(SanBangActivity.this, "验证码发送成功");
            }
        }
    };


    @Override
    public void initView() {
        // The app's stored token is used until a send-code reply supplies another.
        appToken = LMAppContext.getInstance().getapptoken();
        // The intent must carry a "URL_INFO" bundle holding a serializable "userbean", because the
        // next line dereferences it.
        dataUserBean = (DataUserBean) getIntent().getBundleExtra("URL_INFO").getSerializable("userbean");
        Log.d(TAG, "onClick: " + dataUserBean.getAppToken());
    }


    @Override
    public void initData() {
        initTitleBar();
        tv_forgetphonr_next.setOnClickListener(this);
        btn_phone_login_send_code.setOnClickListener(this);
    }


    CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and calling onFinish afterwards runs the timer's
        // finishing step, which cancel alone skips.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here, so the default handling never closes the screen and
            // finishthis decides instead.
            case KeyEvent.KEYCODE_BACK:
                finishthis();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishthis() {
        // A TYPE of 3 in the intent bundle asks for confirmation before closing. Any other value,
        // including a missing key read as 0, closes at once.
        if (getIntent().getBundleExtra("URL_INFO").getInt("TYPE") == 3) {
            DialogHelp.showDialog(this, "确定退出？", new DialogInterface() {
                @Override
                public void cancelDialog(View v, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void determineDialog(View v, Dialog dialog) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

}
