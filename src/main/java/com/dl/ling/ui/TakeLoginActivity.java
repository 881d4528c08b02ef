/*
 * Drives a login screen that takes a phone number and a verification code. Every click is routed
 * by view id through one listener, and sending a code first checks the network, then validates the
 * number and disables the send button. JSON responses carry a "status" and a "msg"; the msg is
 * toasted, and status "1" either starts the resend countdown or stores the returned temp value and
 * stops it. The countdown is a runnable reposted each second on the handler that shares waitTime,
 * and it is cancelled by the cancel button and in onDestroy.
 */
package com.dl.ling.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.utils.NoDoubleClickListener;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeLoginActivity extends BaseActivity {

    @InjectView(R.id.et_loginphone)
    EditText mEtUserPhone;

    @InjectView(R.id.et_logincodes)
    EditText mEtCode;

    @InjectView(R.id.btn_phone_login_send_code)
    TextView mBtnSendCode;

    Button tv_take_server;

    private String mUserName = "";
    private String mPassword = "";
    /**
     * Seconds left in the resend countdown; the runnable decrements it and sets it back to 60 once
     * it reaches 0.
     */
    private int waitTime = 60;
    String TAG = "TakeLoginActivity";
    /**
     * Holds data.temp from the last StrCALL response with status "1"; it stays empty until then.
     */
    String temp = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takelogin;
    }

    @Override
    public void initView() {
        finview();

    }

    @Override
    public void initData() {
    }

    public void finview() {

        // All four clickable views share onClickListener, whose switch on the view id picks the
        // action.
        findViewById(R.id.tv_take_server).setOnClickListener(onClickListener);
        findViewById(R.id.btn_phone_login_send_code).setOnClickListener(onClickListener);
        findViewById(R.id.bt_nextlogin).setOnClickListener(onClickListener);
        findViewById(R.id.tv_join).setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {

    }

    View.OnClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_take_server:
                    if (!NetworkUtil.isAvailable(TakeLoginActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    }
                    break;
                case R.id.btn_phone_login_send_code:
                    //获取验证码
                    if (!NetworkUtil.isAvailable(TakeLoginActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    } else {
                        sendCode();
                    }
                    break;

                case R.id.bt_nextlogin:
                    if (!NetworkUtil.isAvailable(TakeLoginActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                    } else {
                        // Only a 6-character code together with an 11-character number returns
                        // without the error toast; any other lengths, including empty fields, show
                        // it.
                        if((mEtCode.getText().length()==6)&&(mEtUserPhone.getText().length()==11)){
                            return;
                        }
                        LMAppContext.showToastAppMsg(TakeLoginActivity.this,"输入信息错误");
                    }
                    break;
                case R.id.tv_join://取消
                    // Drops any pending countdown tick before finishing, so the runnable does not
                    // run against a closed screen.
                    handler.removeCallbacks(runnable);
                    finish();
                    break;
            }
        }
    };



    StringCallback StrCALL = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject resJson = new JSONObject(response);
                // getString throws JSONException when "status", "data" or "msg" is absent, so such
                // a response lands in the catch and shows no toast.
                if (resJson.getString("status").equals("1")) {
                    temp = resJson.getJSONObject("data").getString("temp");
                    handler.removeCallbacks(runnable);
                }
                LMAppContext.showToastAppMsg(TakeLoginActivity.this, resJson.getString("msg"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };

    StringCallback stringCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            Log.d(TAG, "onResponse: " + call);
        }

        @Override
        public void onResponse(String response) {
            try {
                Log.d(TAG, "onResponse:temp "+response);
                JSONObject resJson = new JSONObject(response);
                // On status "1" the button is grayed and the first countdown tick is scheduled one
                // second later.
                if (resJson.getString("status").equals("1")) {
                    mBtnSendCode.setTextColor(getResources().getColor(R.color.gray));
                    mBtnSendCode.setText("重新获取" + waitTime);
                    handler.postDelayed(runnable, 1000);

                }
                LMAppContext.showToastAppMsg(TakeLoginActivity.this, resJson.getString("msg"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };


    private void sendCode() {
        mUserName = mEtUserPhone.getText().toString();
        if (isMobileNO("" + mUserName)) {
            // A valid number only disables the button; an invalid one leaves it enabled and shows
            // the check-your-number toast.
            mBtnSendCode.setEnabled(false);

        } else {
            LMAppContext.showToastAppMsg(this, getString(R.string.plasecheckyounumiscorrect));
        }
    }

    /**
     * 手机验证方法
     */
    public static boolean isMobileNO(String mobiles) {
        // Exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits. "13812345678" matches,
        // while "12812345678" and "1381234567" do not.
        String telRegex = "[1][358]\\d{9}";
        // TextUtils.isEmpty is true for both null and "", so neither reaches matches.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    //延时
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the first tick shows 59 and the sixtieth shows 0, about 60 seconds
            // after the first post.
            waitTime--;
            mBtnSendCode.setText("重新获取(" + waitTime + ")");
            // At zero the label and enabled state are restored, and waitTime goes back to 60 so
            // the next countdown starts full; with no repost, the loop ends.
            if (waitTime == 0) {
                handler.removeCallbacks(runnable);
                mBtnSendCode.setText("发送验证码");
                mBtnSendCode.setEnabled(true);
                waitTime = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Created on the UI thread while the activity is constructed, so posted runnables run there
     * and may update the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops further ticks from touching the views of a destroyed
        // activity.
        handler.removeCallbacks(runnable);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen re-enables the button even if sendCode
        // disabled it; a running countdown still overwrites the label on its next tick.
        mBtnSendCode.setText("获取验证码");
        mBtnSendCode.setEnabled(true);
    }


}
