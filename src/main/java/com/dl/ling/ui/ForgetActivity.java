/*
 * Lets the user bind or change a phone number by requesting a verification code and submitting it
 * with the number. The TYPE extra read in initView picks the mode. With 1, the field is relabelled
 * for a new number, a number equal to the logged-in user's stored mobile is refused, and the
 * alternate send-code request is used; with 3, the back key asks before closing. initData wires
 * the send-code view and the next button to onClick, and a successful change updates the cached
 * login user through LMAppContext, opens the end screen and finishes. The countdown held in
 * mCountDownTimerUtils is stopped on send failure and in onDestroy.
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

/**
 * Extends BaseActivity, whose layout, title-bar and initView/initData hooks are overridden below.
 */
public class ForgetActivity extends BaseActivity {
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
    String TAG= "ForgetActivity";
    /**
     * Starts as the token cached in LMAppContext, copied in initView, and is overwritten by the
     * data.appToken value of a successful send-code response.
     */
    String appToken = "";
    /**
     * Set from the intent in initView, and onClick reads it, so it stays 0 until initView has run.
     * Only 1 is tested on this field; finishthis re-reads the extra for its 3 check.
     */
    int TYPE = 0;
    CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Reassigned to the cached login user on each successful change, so this initial empty
     * instance is replaced before anything is set on it.
     */
    DataUserBean userBean = new DataUserBean();

    @Override
    protected int getLayoutId() {
        return R.layout.view_forgetphone;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Called from initData. The back arrow closes the screen directly, without the TYPE 3
     * confirmation that the back key gets.
     */
    private void initTitleBar() {
        base_title_tv.setText("绑定手机");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login_send_code:
                // The duplicate check applies only in TYPE 1 and compares the raw entered text
                // with getMobile() using equals, so the same number typed with an extra space
                // passes it.
                if(TYPE==1&&ed_forget_phone.getText().toString().equals(LMAppContext.getInstance().getLoginUser().getMobile())){
                    LMAppContext.getInstance().showToastShort("绑定的新手机号与原手机号重复");
                }else {
                    if (!NetworkUtil.isAvailable(ForgetActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    } else {
                        // The countdown starts before the request is sent, and each press replaces
                        // the timer in the field. onError of codestringCallback stops only the
                        // timer currently held there.
                        mCountDownTimerUtils = new CountDownTimerUtils(btn_phone_login_send_code, 60000, 1000);
                        mCountDownTimerUtils.start();
                        // Both requests pass the token cached in LMAppContext, not the appToken
                        // field, and both share codestringCallback.
                        if(TYPE==1){
                            LingMeiApi.sendIdentifyingCode1(ForgetActivity.this, ed_forget_phone.getText().toString(),
                                    LMAppContext.getInstance().getapptoken(), codestringCallback);
                        }else {
                            LingMeiApi.sendIdentifyingCode(ForgetActivity.this, ed_forget_phone.getText().toString(),
                                    LMAppContext.getInstance().getapptoken(), codestringCallback);
                        }

                    }
                }
                break;

            case R.id.tv_forgetphonr_next:
                if(TYPE==1&&ed_forget_phone.getText().toString().equals(LMAppContext.getInstance().getLoginUser().getMobile())){
                    LMAppContext.getInstance().showToastShort("绑定的新手机号与原手机号重复");
                }else {
                    // Only the length is checked: exactly 6 characters submits, so 5 or 7 show the
                    // length toast, and the content is sent as typed.
                    if (ed_forphone_idcode.getText().toString().length()==6) {
                         final String phone = ed_forget_phone.getText().toString();
                         // This first request passes an empty third argument; the confirmation
                         // path below repeats the call with "1".
                         LingMeiApi.changeMobile(ForgetActivity.this, phone,
                                 ed_forphone_idcode.getText().toString(),
                                 "", new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e) {
                                         Log.d(TAG, "onError: "+e.getMessage());
                                         LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                                     }

                                     @Override
                                     public void onResponse(String response) {
                                         // Only a CheckCode of 10000 updates the cached user. The
                                         // new mobile is the number sent with the request.
                                         if (ApiUtils.CheckCode(response, ForgetActivity.this) == 10000) {
                                             userBean = LMAppContext.getInstance().getLoginUser();
                                             userBean.setMobile(phone);
                                             LMAppContext.getInstance().updateUserInfo(userBean);
                                             LingMeiUIHelp.ShowPhoneEnd(ForgetActivity.this,"手机绑定成功");
                                             finish();
                                         }else {
                                             // A failure carrying any other message shows nothing
                                             // here. A response without a message key throws
                                             // JSONException, which is only printed.
                                             try {
                                                 JSONObject ja = new JSONObject(response);
                                                 // The dialog is offered only when the message equals
                                                 // this exact string, including its trailing
                                                 // full-width exclamation mark.
                                                 if(ja.getString("message").equals("该电话已存在！")){
                                                     DialogHelp.showDialog(ForgetActivity.this, "该电话已存在,是否绑定?", new DialogInterface() {
                                                         @Override
                                                         public void cancelDialog(View v,Dialog dialog) {
                                                             dialog.dismiss();
                                                         }

                                                         @Override
                                                         public void determineDialog(View v,Dialog dialog) {
                                                             // The number is read again at confirm time, so it is
                                                             // the field's current text rather than phone; the
                                                             // code field is also re-read.
                                                             final String again = ed_forget_phone.getText().toString();
                                                             LingMeiApi.changeMobile(ForgetActivity.this, again,
                                                                     ed_forphone_idcode.getText().toString(),
                                                                     "1", new StringCallback() {
                                                                         @Override
                                                                         public void onError(Call call, Exception e) {
                                                                             Log.d(TAG, "onError: "+e.getMessage());
                                                                             LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                                                                         }

                                                                         @Override
                                                                         public void onResponse(String response) {
                                                                             if (ApiUtils.CheckCode(response, ForgetActivity.this) == 10000) {
                                                                                 LMAppContext.getInstance().showToastShort("成功");
                                                                                 userBean = LMAppContext.getInstance().getLoginUser();
                                                                                 userBean.setMobile(again);
                                                                                 LMAppContext.getInstance().updateUserInfo(userBean);
                                                                                 // Only this confirmed-rebind path calls OtherInit on
                                                                                 // LoginUtils before the end screen; the
                                                                                 // first-attempt path does not. A non-10000 result
                                                                                 // here adds nothing after CheckCode.
                                                                                 LoginUtils.getInstance().OtherInit(ForgetActivity.this);
                                                                                 LingMeiUIHelp.ShowPhoneEnd(ForgetActivity.this, "手机绑定成功");
                                                                                 finish();
                                                                             }
                                                                         }
                                                                     });
                                                             // The dialog closes as soon as the request is sent,
                                                             // before its response arrives.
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
                }
                break;

        }
    }

    @Override
    public void initView() {
        // Requires the intent to carry a "URL_INFO" bundle; a bundle without "TYPE" gives 0, the
        // plain mode.
        TYPE = getIntent().getBundleExtra("URL_INFO").getInt("TYPE",0);
        if(TYPE==1){
            tv_forget.setText("新手机号码");
        }else {
            tv_forget.setText("手机号码");
        }
        appToken = LMAppContext.getInstance().getapptoken();
    }



    @Override
    public void initData() {
        initTitleBar();
        // Both views route to the shared onClick, which tells them apart by id.
        tv_forgetphonr_next.setOnClickListener(this);
        btn_phone_login_send_code.setOnClickListener(this);
    }


     /**
      * Shared by both send-code requests. Errors stop the countdown and show a message. The
      * success toast sits outside the try, so it shows even when appToken cannot be parsed.
      */
     StringCallback codestringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // cancel is followed by a direct onFinish call, the same pair that onDestroy uses.
            if (mCountDownTimerUtils != null) {
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
            }
            LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
        }

        @Override
        public void onResponse(String response) {
            if (ApiUtils.CheckCode(response, ForgetActivity.this) == 10000) {
                try {
                    JSONObject ja = new JSONObject(response);
                    JSONObject jdata = ja.getJSONObject("data");
                    appToken = jdata.getString("appToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LMAppContext.showToastAppMsg(ForgetActivity.this, "验证码发送成功");
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the timer exists only after the send-code view has been pressed with a
        // network available and no duplicate-number refusal.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back skips the default handling. Back goes through finishthis.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishthis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reached from the back key. With TYPE 3, the screen stays open until the dialog's confirm
     * button is pressed, and cancel only dismisses the dialog.
     */
    public void finishthis() {
        // This local re-reads the extra instead of using the field, with the same 0 default for a
        // missing key.
        int TYPE = getIntent().getBundleExtra("URL_INFO").getInt("TYPE");
        if(TYPE==3){
            DialogHelp.showDialog(this, "确定退出？", new DialogInterface() {
                @Override
                public void cancelDialog(View v, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void determineDialog(View v, Dialog dialog) {
                    ForgetActivity.this.finish();
                }
            });
        }else {
            finish();
        }

    }
}
