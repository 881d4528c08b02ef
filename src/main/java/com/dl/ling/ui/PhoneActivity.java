/*
 * Runs the phone-number step of registration or password recovery, chosen by the TYPE intent
 * extra. initView reads TYPE and shapes the screen. initData wires the title bar, the agreement
 * checkbox and the next button. The button's handler sends the typed number to
 * LingMeiApi.CheckPhone, and the response status decides the next screen: showforget in recovery
 * mode, or showSecret or a login dialog in registration mode. Back always returns to login
 * selection before finishing.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dl.ling.interf.DialogJoinInterface;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.NoDoubleClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能描述：手机号注册
 */
public class PhoneActivity extends BaseActivity {
    /**
     * Mode flag from the intent. 0, the default, is new-user registration and 1 is password
     * recovery, per the comments in initView. Any value other than 1 takes the registration path
     * in the next-button handler.
     */
    int  TYPE=0;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    @InjectView(R.id.et_phone_number)
    EditText     et_phone_number;
    @InjectView(R.id.ly_phone_register)
    LinearLayout ly_phone_register;
    //下一步按钮
    @InjectView(R.id.tv_phone_next)
    Button  tv_phone_next;
    /**
     * Agreement checkbox; in registration mode a click on the next button does nothing unless this
     * is ticked.
     */
    @InjectView(R.id.rb_phone)
    CheckBox rb_phone;
    @InjectView(R.id.tv_phone_rule)
    TextView tv_phone_rule;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }
    String  TAG="PhoneActivity";

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * 初始化自定义标题bar
     */
    private void initTitleBar() {
        base_title_tv.setText("验证手机号");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
    /**
     * Left empty; every click on this screen goes through the listeners attached in initTitleBar,
     * initView and initData.
     */
    @Override
    public void onClick(View view) {

    }
    @Override
    public void initView() {
        // The current TYPE (0) is the fallback, so a launch without the extra behaves as
        // registration. Values other than 0 and 1 leave the register row as the layout defines it.
        TYPE=getIntent().getIntExtra("TYPE",TYPE);
        if(TYPE==0){
            //新用户注册
            ly_phone_register.setVisibility(View.VISIBLE);
        }else if(TYPE==1){
            //老用户找回密码
            ly_phone_register.setVisibility(View.GONE);
            // The agreement row is hidden in recovery mode, so the button gets the same background
            // the checkbox listener uses for the ticked state from the start.
            tv_phone_next.setBackgroundResource(R.drawable.btn_yzm_backgroundhui);
        }
        tv_phone_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LingMeiUIHelp.showWebView(PhoneActivity.this,"http://app.example/views/serviceTerms/serviceTerms.html","注册协议");
            }
        });
    }
    @Override
    public void initData() {
        initTitleBar();
        // Only changes the button background: ticked uses btn_yzm_backgroundhui, unticked
        // btn_grey_backgroundhuis. Whether a click proceeds is decided separately through
        // isChecked in the click handler.
        rb_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              if(b){
                  tv_phone_next.setBackgroundResource(R.drawable.btn_yzm_backgroundhui);
              }else {
                  tv_phone_next.setBackgroundResource(R.drawable.btn_grey_backgroundhuis);
              }
            }
        });
        tv_phone_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Recovery mode sends the number as typed with no local format check; only the
                // response decides what happens next.
                if (TYPE==1){
                    //老用户
                    LingMeiApi.CheckPhone(PhoneActivity.this, et_phone_number.getText().toString(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            // The response is handled only when ApiUtils.isContextExisted accepts
                            // this activity, otherwise it is dropped; this branch reads status
                            // directly instead of going through ApiUtils.CheckCode.
                            if (ApiUtils.isContextExisted(PhoneActivity.this)) {
                                try {
                                    JSONObject res=new JSONObject(response);
                                    // Status "10000" shows a not-registered toast and keeps this
                                    // screen open. Any other status opens showforget with the
                                    // number and closes this one. A missing status key throws
                                    // JSONException, which is only printed.
                                    if(res.getString("status").equals("10000")){
                                        LMAppContext.getInstance().showToastShort("您的手机号未注册~");
                                    }else {
                                        LingMeiUIHelp.showforget(PhoneActivity.this,et_phone_number.getText().toString());
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }else {
                    //新用户
                    if(rb_phone.isChecked()){
                        Log.d(TAG, "onNoDoubleClick: "+et_phone_number.getText().toString());
                        LingMeiApi.CheckPhone(PhoneActivity.this, et_phone_number.getText().toString(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                // Two checks run in sequence: ApiUtils.CheckCode must return 10000
                                // before the body is parsed, then the raw status string picks the
                                // branch. A status matching neither "10000" nor
                                // "MEMBERMGT.USER_ERROR_006" leaves the user on this screen with
                                // no further action.
                                if (ApiUtils.CheckCode(response, PhoneActivity.this) == 10000) {
                                    try {
                                        JSONObject res=new JSONObject(response);
                                        //跳转
                                        if(res.getString("status").equals("10000")){
                                            // Moves on with the number and TYPE, which here is any
                                            // value but 1; this activity stays open underneath.
                                            LingMeiUIHelp.showSecret(PhoneActivity.this,et_phone_number.getText().toString(),TYPE);
                                        }else if (res.getString("status").equals("MEMBERMGT.USER_ERROR_006")){
                                            // The dialog has three outcomes. Cancel still
                                            // continues to showSecret with the same number. The
                                            // login choice opens login selection and finishes this
                                            // screen. The third action only dismisses the dialog
                                            // and leaves this screen as it was.
                                            DialogHelp.DialogPhone(PhoneActivity.this, et_phone_number.getText().toString(), new DialogJoinInterface() {
                                                @Override
                                                public void cancelDialog(View v, Dialog d) {
                                                    //提示框取消
                                                    LingMeiUIHelp.showSecret(PhoneActivity.this,et_phone_number.getText().toString(),TYPE);
                                                }
                                                @Override
                                                public void lDialog(View v, Dialog d) {
                                                    //提示框登录
                                                    LingMeiUIHelp.showLoginSelect(PhoneActivity.this);
                                                    finish();
                                                }
                                                @Override
                                                public void determineDialog(View v, Dialog d) {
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

                    }

                }
               }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens login selection before finishing, and returning true stops the default back
        // handling from also running.
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            LingMeiUIHelp.showLoginSelect(PhoneActivity.this);
            finish();
            return true;
        }
        // Other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
