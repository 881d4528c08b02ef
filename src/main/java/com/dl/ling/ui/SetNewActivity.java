/*
 * Lets the user set a new password for the phone number passed in the Intent and sends it to the
 * server. initData reads the extras and attaches a watcher to each password box; the watchers show
 * a mismatch warning and enable or disable the confirm button. initView and initData send taps on
 * the eye icons and on the button to onClick. onClick checks the network, then the length, then
 * that the boxes are equal, and only then calls LingMeiApi.directChangePassword. A reply whose
 * CheckCode is 10000 shows success and closes the page, and the cansee and cannseenew flags keep
 * each box's masked or shown state between taps.
 */
package com.dl.ling.ui;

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
import com.dl.ling.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*设置新密码页

* */
public class SetNewActivity extends BaseActivity {

    @InjectView(R.id.ed_setsec_new)
    EditText ed_logincodeagain;    //第二个输入框

    @InjectView(R.id.login_text_passwordAgain)
    TextView login_text_passwordAgain;    //提示两次密码是否相同

    @InjectView(R.id.tv_setsecret_next)
    Button btn_setlogin;                //完成按钮

    @InjectView(R.id.ed_logincode)
    EditText ed_logincode;                //第一个输入框

    String flag = "";
    /**
     * Filled from the "phone" extra in initData and sent as the account to directChangePassword;
     * getStringExtra gives null when the extra is missing.
     */
    String phone = "";    //手机号

    @InjectView(R.id.iv_setsecret_see)
    ImageView iv_setsecret_see;    //密码显示隐藏按钮

    @InjectView(R.id.iv_setsecret_newsee)
    ImageView iv_setsecret_newsee;    //密码显示隐藏按钮

    String TAG = "SetNewActivity";

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;

    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    /**
     * 密码显示隐藏标记
     */
    Boolean cansee = false;
    /**
     * Same role as cansee, for the second box ed_logincodeagain.
     */
    Boolean cannseenew = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setnew;
    }

    /**
     * 设置TitleBar
     */
    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 点击完成提交密码
             */
            case R.id.tv_setsecret_next:
                // With no network the toast is the only effect; none of the input checks run.
                if (!NetworkUtil.isAvailable(this)) {
                    LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                } else {
                    try {
                        // The length must be 6 to 20 characters, hence >5 and <21: "abc12" (5) is
                        // rejected and "abc123" (6) passes. This check runs on every tap, even
                        // when the watchers enabled the button for a shorter text.
                        if (ed_logincode.getText().toString().length() > 5 && ed_logincode.getText().toString().length() < 21) {
                            if (ed_logincode.getText().toString().equals(ed_logincodeagain.getText().toString())) {
                                Log.d(TAG, "onResponse: " + phone);
                                // The password sent is the text of the first box; the second box
                                // only has to equal it.
                                LingMeiApi.directChangePassword(SetNewActivity.this, phone, ed_logincode.getText().toString(), new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        // A failure is logged and shown to the user. The page
                                        // stays open.
                                        Log.d(TAG, "onError: " + e.getMessage());
                                        LMAppContext.getInstance().showToastShort("提交失败，请稍后重试");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // The success steps run only when CheckCode returns 10000;
                                        // for any other code nothing more happens here and the
                                        // page stays open.
                                        if (ApiUtils.CheckCode(response, SetNewActivity.this) == 10000) {
                                            LMAppContext.showToastAppMsg(SetNewActivity.this, "内容提交成功");
                                            LingMeiUIHelp.ShowPhoneEnd(SetNewActivity.this, "密码更改成功");
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                LMAppContext.getInstance().showToastShort("两次输入的密码不一致");
                            }
                        } else {
                            LMAppContext.getInstance().showToastShort("密码需6-20位");
                        }

                    } catch (Exception e) {
                        // An exception thrown while reading the boxes or starting the request is
                        // only printed; the user sees no toast.
                        e.printStackTrace();
                    }
                }
                break;
            /**
             * 切换第一个输入框的密码显示
             */
            case R.id.iv_setsecret_see: {
                // cansee true means the next tap masks the text and shows showeye; false means the
                // tap reveals it and shows showeyeclose. Both fields start masked and both flags
                // false, so the first tap on either icon reveals its field.
                if (cansee) {
                    cansee = false;
                    ed_logincode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_setsecret_see.setImageResource(R.drawable.showeye);
                } else {
                    cansee = true;
                    ed_logincode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_setsecret_see.setImageResource(R.drawable.showeyeclose);
                }
            }
            break;
            /**
             * 切换第二个输入框的密码显示
             */
            case R.id.iv_setsecret_newsee: {
                // Mirrors the case above for the second box, using its own flag and icon.
                if (cannseenew) {
                    cannseenew = false;
                    ed_logincodeagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_setsecret_newsee.setImageResource(R.drawable.showeye);
                } else {
                    cannseenew = true;
                    ed_logincodeagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_setsecret_newsee.setImageResource(R.drawable.showeyeclose);
                }
            }
            break;
        }
    }

    @Override
    public void initView() {

        // Both eye icons send their taps to this activity's onClick; the confirm button is
        // registered later, at the end of initData.
        iv_setsecret_newsee.setOnClickListener(this);
        iv_setsecret_see.setOnClickListener(this);
        iv_setsecret_see.setImageResource(R.drawable.showeye);
        iv_setsecret_newsee.setImageResource(R.drawable.showeye);
    }

    /**
     * 密码验证规则,6-16位字母和数字
     *
     * @param value
     * @return
     * @throws Exception
     */
    public Boolean main(String value) throws Exception {
        // Letters and digits only, 6 to 16 long, and the two lookaheads reject a string that is
        // all digits or all letters: "abc123" matches, while "123456" and "abcdef" do not.
        String regular = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        // String.matches tests the whole string, and value must be non-null or a
        // NullPointerException is thrown.
        return value.matches(regular);
    }

    @Override
    public void initData() {
        initTitleBar();
        // phone must be set here before the confirm button can send it; the button's listener is
        // only attached at the end of this method.
        phone = getIntent().getStringExtra("phone");
        flag = getIntent().getStringExtra("flag");
        Log.d(TAG, "onResponse: " + phone);
        //监听两次密码框
        ed_logincode.addTextChangedListener(new TextWatcher() {
            // temp is taken in beforeTextChanged, before the edit is applied.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String ed1 = ed_logincode.getText().toString();
                String ed2 = ed_logincodeagain.getText().toString();
                // Each watcher compares both boxes, so typing in either box refreshes the same
                // warning and button state.
                if (ed1.equals(ed2)) {
                    login_text_passwordAgain.setText("");
                    // A match enables the button only for lengths 3 to 20. A match outside that
                    // range leaves the button as it was, and the tap handler still requires 6 to
                    // 20.
                    if (temp.length() >= 3 && temp.length() <= 20) {
                        btn_setlogin.setEnabled(true);
                    }
                } else {
                    login_text_passwordAgain.setText("两次输入的密码不一致，请重新输入");
                    // Any mismatch disables the button, so its taps cannot reach onClick until the
                    // boxes agree again.
                    btn_setlogin.setEnabled(false);
                }

            }
        });
        ed_logincodeagain.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the first watcher, temp is taken in onTextChanged, after the edit.
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String ed1 = ed_logincode.getText().toString();
                String ed2 = ed_logincodeagain.getText().toString();
                if (ed1.equals(ed2)) {
                    login_text_passwordAgain.setText("");
                    if (temp.length() >= 3 && temp.length() <= 20) {
                        btn_setlogin.setEnabled(true);
                    }

                } else {
                    login_text_passwordAgain.setText("两次输入的密码不一致，请重新输入");
                    btn_setlogin.setEnabled(false);
                }

            }
        });
        // Registered last, so the button only reaches onClick once both watchers are in place.
        btn_setlogin.setOnClickListener(this);
    }
}
