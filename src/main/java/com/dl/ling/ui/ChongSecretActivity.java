/*
 * Password-reset screen with two boxes: the first is labeled as the current password, the second
 * as the new one. initData wires the back arrow and sends clicks on the submit button and the two
 * eye icons to onClick, which branches on the view id. Submitting checks the network and the new
 * password's length, then calls changePassword. On code 10000 it logs out through LoginUtils,
 * shows messages and closes the screen. Each eye icon toggles masking on its box, with a Boolean
 * flag tracking each box's state.
 */
package com.dl.ling.ui;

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
import com.dl.ling.utils.LoginUtils;
import com.dl.ling.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChongSecretActivity extends BaseActivity {

    @InjectView(R.id.ed_logincode)
    EditText ed_logincode;
    @InjectView(R.id.ed_setsec_new)
    EditText ed_logincodeagain;
    @InjectView(R.id.tv_textnew_secret)
    TextView tv_textnew_secret;
    @InjectView(R.id.tv_textold_secret)
    TextView tv_textold_secret;
    @InjectView(R.id.iv_setsecret_see)
    ImageView iv_setsecret_see;
    @InjectView(R.id.iv_setsecret_newsee)
    ImageView iv_setsecret_newsee;
    @InjectView(R.id.tv_setsecret_next)
    Button btn_setlogin;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    /**
     * When true, the next click on the first eye icon masks ed_logincode; the first click
     * therefore applies masking.
     */
    Boolean cansee = true;
    /**
     * The same toggle state for the new-password box and its eye icon.
     */
    Boolean cannseenew = true;
    String TAG = "ChongSecretActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setnew;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("重置密码");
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
            case R.id.tv_setsecret_next:
                // The network check comes before any validation; offline, a no-internet toast is
                // shown and no request is sent.
                if (!NetworkUtil.isAvailable(this)) {
                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                } else {
                    try {
                        // Accepts a new password of 6 to 20 characters: 5 or 21 characters are
                        // rejected. The length is measured before trimming, while the values sent
                        // are trimmed. The first box is not checked.
                        if (ed_logincodeagain.getText().toString().length() <= 5 || ed_logincodeagain.getText().toString().length() >= 21) {
                            LMAppContext.getInstance().showToastShort("请按正确格式输入密码");
                        } else {
                            LingMeiApi.changePassword(this, ed_logincode.getText().toString().trim(), ed_logincodeagain.getText().toString().trim(), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // Any request failure shows the no-internet toast, whatever
                                    // the cause.
                                    Log.d(TAG, "onError: " + e.getMessage());
                                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                                }

                                @Override
                                public void onResponse(String response) {
                                    int resultCode = ApiUtils.CheckCode(response, ChongSecretActivity.this);
                                    if (resultCode == 10000) {
                                        // Logout runs before the toast, the dialog and finish.
                                        LoginUtils.outLogin(ChongSecretActivity.this);
                                        LMAppContext.showToastAppMsg(ChongSecretActivity.this, "内容提交成功");
                                        LingMeiUIHelp.ShowPhoneEndS(ChongSecretActivity.this, "密码更改成功");
                                        finish();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // An exception while building the request is printed and swallowed, and
                        // the screen stays open.
                        e.printStackTrace();
                    }
                }
                break;
            // When cansee is true, the first box is masked with PasswordTransformationMethod and
            // the icon becomes showeye. Otherwise HideReturnsTransformationMethod reveals the text
            // and the icon becomes showeyeclose.
            case R.id.iv_setsecret_see:
                //点击事件
                if (cansee) {
                    cansee = false;
                    ed_logincode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_setsecret_see.setImageResource(R.drawable.showeye);
                } else {
                    cansee = true;
                    ed_logincode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_setsecret_see.setImageResource(R.drawable.showeyeclose);
                }
                break;
            // Same toggle for the new-password box, driven by cannseenew.
            case R.id.iv_setsecret_newsee:
                if (cannseenew) {
                    cannseenew = false;
                    ed_logincodeagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_setsecret_newsee.setImageResource(R.drawable.showeye);
                } else {
                    cannseenew = true;
                    ed_logincodeagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_setsecret_newsee.setImageResource(R.drawable.showeyeclose);
                }
                break;
        }
    }

    @Override
    public void initView() {
        tv_textold_secret.setText("密  码");
        tv_textnew_secret.setText("新密码");
    }

    @Override
    public void initData() {
        initTitleBar();
        // The submit button and both eye icons share this activity's onClick; the back arrow has
        // its own listener, set in initTitleBar.
        btn_setlogin.setOnClickListener(this);
        iv_setsecret_newsee.setOnClickListener(this);
        iv_setsecret_see.setOnClickListener(this);
    }
}
