/*
 * Runs a login screen with two modes, password login and SMS-code login, plus QQ and WeChat
 * sign-in through ShareSDK. Clicks from every wired view go to the single onClickListener, which
 * switches modes, requests a code, submits an account login or starts a third-party authorization.
 * Both kinds of login end in callbacklogin, which parses the returned user, saves it, registers
 * the device for push and closes the screen. Fields carry state between these steps: joinnumber
 * holds the mode, falg holds the token from the last sent code, type tells callbacklogin which
 * login started the request, and thirdFlag marks an authorization in progress.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.utils.CountDownTimerLogoUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.LoginUtils;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.utils.sys.SystemUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LiveLoginSelectActivity extends BaseActivity implements PlatformActionListener {


    /**
     * initData hides this WeChat button when the app is not installed, and find wires it to the
     * click listener.
     */
    @InjectView(R.id.iv_wxlogin)
    ImageView iv_wxlogin;

    //切换手机输入框和登陆密码
    @InjectView(R.id.iv_changephone)
    ImageView iv_changephone;

    //获取手机号码框和密码框
    @InjectView(R.id.ed_loginname)
    EditText mEtUserPhone;
    @InjectView(R.id.ed_loginsecret)
    EditText mEtCode;

    @InjectView(R.id.text_login_one)
    Button text_login_one;
    @InjectView(R.id.text_login_two)
    Button text_login_two;

    /**
     * Like tv_loginnew and ll_twojoin, this view opens the phone activity with argument 0.
     */
    @InjectView(R.id.tv_show_login_new)
    TextView tv_show_login_new;

    //左线形
    @InjectView(R.id.iv_one_line)
    ImageView iv_one_line;
    //右线行
    @InjectView(R.id.iv_two_line)
    ImageView iv_two_line;

    //一机登陆按钮
    @InjectView(R.id.ll_onejoin)
    LinearLayout ll_onejoin;

    //快速登陆按钮
    @InjectView(R.id.ll_twojoin)
    LinearLayout ll_twojoin;

    @InjectView(R.id.login_santext)
    LinearLayout login_santext;
    @InjectView(R.id.ll_login_select)
    LinearLayout ll_login_select;

    @InjectView(R.id.btn_phone_login_send_code)
    TextView btn_phone_login_send_code;
    /**
     * Set to "" for account login, "10" for QQ and "20" for WeChat. It is passed to thirdLogin,
     * and callbacklogin reads it to decide what to do with a non-success response.
     */
    private String type;
    /**
     * The order matters: the QQ click uses index 0 and the WeChat click uses index 1.
     */
    private String[] names = {QQ.NAME, Wechat.NAME, SinaWeibo.NAME};
    String TAG = "LiveLoginSelectActivity";
    private String mUserName = "", mPassword = "";
    CountDownTimerLogoUtils mCountDownTimerUtils;
    /**
     * "10" means password mode, which is the starting mode, and "20" means code mode. The
     * text_login_one and text_login_two clicks set it, and loginByAccount receives it with every
     * account login.
     */
    String joinnumber = "10";
    String appToken;
    /**
     * Starts empty, so the first code request and any login before a code is sent carry an empty
     * value. After a code is sent successfully, it holds the appToken from that response.
     */
    String falg = "";

    /**
     * Set to true when a third-party authorization starts, so that onResume can show a waiting
     * dialog on return. Every error, cancel or login outcome sets it back to false.
     */
    private boolean thirdFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_login;
    }

    @Override
    public void initView() {

    }

    /**
     * The WeChat check runs before find, so a hidden button is still wired but never seen. find
     * dereferences the injected fields, so it must run after injection.
     */
    @Override
    public void initData() {
        //判断只有安装了微信客户端，用户才能看到用微信登录
        if (!isWeixinAvilible(LiveLoginSelectActivity.this)) {
            iv_wxlogin.setVisibility(View.GONE);
        }
        find();
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package and returns true on the first one whose name matches. If
        // the list is null, it returns false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Single handler for every view wired in find, dispatching on the clicked view's id. Branches
     * that hit a missing network connection break out early after showing a toast.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_phone_login_send_code:
                    // The dialog is shown before the network check, so the offline branch has to
                    // hide it again.
                    showProgressDialog(LiveLoginSelectActivity.this, "正在检验手机号");
                    if (!NetworkUtil.isAvailable(LiveLoginSelectActivity.this)) {
                        hideProgressDialog();
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                        break;
                    }
                    // With joinnumber at "10", the phone number is checked with the server before
                    // any code is requested. In any other mode, the else branch requests the code
                    // directly.
                    if (joinnumber == "10") {
                        LingMeiApi.CheckPhone(LiveLoginSelectActivity.this, mEtUserPhone.getText().toString().trim(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                hideProgressDialog();

                            }

                            @Override
                            public void onResponse(String response) {

                                if (ApiUtils.CheckCode(response, LiveLoginSelectActivity.this) == 10000) {
                                    try {
                                        JSONObject resJson = new JSONObject(response);
                                        hideProgressDialog();
                                        // Inside a success-coded response, a status of "10000"
                                        // shows the unregistered-number toast. Any other status
                                        // goes on to request a code.
                                        if (resJson.getString("status").equals("10000")) {
                                            LMAppContext.getInstance().showToastShort("您的手机号未注册~");
                                        } else {
                                            hideProgressDialog();
                                            // codestringCallback handles the reply: it starts the
                                            // countdown and stores the returned token in falg.
                                            LingMeiApi.sendIdentifyingCode(LiveLoginSelectActivity.this, mEtUserPhone.getText().toString().trim(), falg, codestringCallback);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        hideProgressDialog();

                                    }
                                }


                            }
                        });


                    } else {
                        LingMeiApi.sendIdentifyingCode(LiveLoginSelectActivity.this, mEtUserPhone.getText().toString().trim(), falg, codestringCallback);

                    }

                    break;
                case R.id.text_login_one:
                    // Switches to password mode. Both fields are cleared and the password field is
                    // masked again.
                    joinnumber = "10";
                    mEtCode.setText("");
                    mEtCode.setHint("请输入您的密码");
                    iv_changephone.setImageResource(R.drawable.loginmobile);
                    mEtUserPhone.setText("");
                    mEtUserPhone.setHint("请输入您的账号/手机号");
                    // Reapplies the mask that code mode removes.
                    mEtCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ll_login_select.setVisibility(View.VISIBLE);
                    login_santext.setVisibility(View.VISIBLE);
                    ll_onejoin.setVisibility(View.VISIBLE);
                    ll_twojoin.setVisibility(View.GONE);
                    btn_phone_login_send_code.setVisibility(View.GONE);
                    // Blue, rgb(30,128,255), marks the active tab and its underline, and grey,
                    // rgb(199,196,200), marks the inactive one. Code mode swaps the two.
                    text_login_one.setTextColor(Color.rgb(30, 128, 255));
                    text_login_two.setTextColor(Color.rgb(199, 196, 200));
                    iv_one_line.setBackgroundColor(Color.rgb(30, 128, 255));
                    iv_two_line.setBackgroundColor(Color.rgb(199, 196, 200));
                    break;
                case R.id.text_login_two:
                    // Switches to code mode. The send-code button and ll_twojoin appear, and the
                    // password-mode rows are hidden.
                    joinnumber = "20";
                    mEtCode.setText("");
                    mEtCode.setHint("请输入您的验证码");
                    iv_changephone.setImageResource(R.drawable.lginphonenum);
                    mEtUserPhone.setHint("请输入您的手机号");
                    mEtUserPhone.setText("");
                    // Shows the typed code unmasked.
                    mEtCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    text_login_one.setTextColor(Color.rgb(199, 196, 200));
                    text_login_two.setTextColor(Color.rgb(30, 128, 255));
                    iv_one_line.setBackgroundColor(Color.rgb(199, 196, 200));
                    iv_two_line.setBackgroundColor(Color.rgb(30, 128, 255));
                    ll_onejoin.setVisibility(View.GONE);
                    ll_twojoin.setVisibility(View.VISIBLE);
                    login_santext.setVisibility(View.GONE);
                    ll_login_select.setVisibility(View.GONE);
                    btn_phone_login_send_code.setVisibility(View.VISIBLE);

                    break;
                case R.id.btn_dologin:
                    if (!NetworkUtil.isAvailable(LiveLoginSelectActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                        break;
                    }
                    mUserName = mEtUserPhone.getText().toString().trim();
                    mPassword = mEtCode.getText().toString().trim();
                    // An empty account name stops here with a message. Otherwise the trimmed
                    // inputs go to the server together with joinnumber and falg.
                    if (!"".equals(mUserName)) {
                        // Clearing type keeps callbacklogin from treating a failed account login
                        // as a third-party result.
                        type = "";
                        LingMeiApi.loginByAccount(LiveLoginSelectActivity.this, mUserName, mPassword, joinnumber, falg, callbacklogin);
                    } else {
                        LMAppContext.showToastAppMsg(LiveLoginSelectActivity.this, "登陆账号不能为空");
                    }
                    break;


                case R.id.btn_nodologin:
                    finishthis();
                    break;


                case R.id.tv_loginnew:
                case R.id.ll_twojoin:
                case R.id.tv_show_login_new:
                    // tv_loginlose below opens the same activity with argument 1 instead of 0.
                    LingMeiUIHelp.showPhoneActivity(LiveLoginSelectActivity.this,0);
                    break;
                case R.id.tv_loginlose:
                    LingMeiUIHelp.showPhoneActivity(LiveLoginSelectActivity.this,1);
                    break;

                case R.id.iv_qqlogin:
                    if (!NetworkUtil.isAvailable(LiveLoginSelectActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                        break;
                    }
                    // type is set before otherLogin so that the later thirdLogin call and
                    // callbacklogin see the right platform code.
                    type = "10";
                    otherLogin(names[0]);
                    break;
                case R.id.iv_wxlogin:
                    if (!NetworkUtil.isAvailable(LiveLoginSelectActivity.this)) {
                        LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
                        break;
                    }
                    type = "20";
                    otherLogin(names[1]);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wires the click listener to the injected fields and to views looked up by id. It also
     * creates a first countdown and masks the code field for the starting password mode.
     */
    public void find() {
        ll_twojoin.setOnClickListener(onClickListener);
        findViewById(R.id.tv_show_login_new).setOnClickListener(onClickListener);
        findViewById(R.id.iv_qqlogin).setOnClickListener(onClickListener);
        findViewById(R.id.iv_wxlogin).setOnClickListener(onClickListener);
        findViewById(R.id.tv_loginnew).setOnClickListener(onClickListener);
        findViewById(R.id.tv_loginlose).setOnClickListener(onClickListener);
        findViewById(R.id.btn_dologin).setOnClickListener(onClickListener);
        findViewById(R.id.btn_nodologin).setOnClickListener(onClickListener);
        findViewById(R.id.btn_phone_login_send_code).setOnClickListener(onClickListener);
        text_login_one.setOnClickListener(onClickListener);
        text_login_two.setOnClickListener(onClickListener);
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown on the send-code
        // button.
        mCountDownTimerUtils = new CountDownTimerLogoUtils(btn_phone_login_send_code, 60000, 1000);
        mEtCode.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    /**
     * Empty, because clicks on this screen go through the onClickListener field, not this
     * override.
     */
    @Override
    public void onClick(View view) {

    }

    //获取验证码
    StringCallback codestringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();

        }

        @Override
        public void onResponse(String response) {
            if (ApiUtils.CheckCode(response, LiveLoginSelectActivity.this) == 10000) {
                // A new countdown replaces the previous instance each time a code is sent, and is
                // started right away.
                mCountDownTimerUtils = new CountDownTimerLogoUtils(btn_phone_login_send_code, 60000, 1000);
                mCountDownTimerUtils.start();


                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject jdata = json.getJSONObject("data");
                    // The token is kept in falg, so the next code request and the login that
                    // follows send it back to the server. If the data object or token is missing,
                    // the exception is printed and falg keeps its old value.
                    appToken = jdata.getString("appToken");
                    falg = appToken;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hideProgressDialog();
                LMAppContext.showToastAppMsg(LiveLoginSelectActivity.this, "验证码发送成功");
            } else {
                hideProgressDialog();

            }

        }
    };

    /**
     * 第三方登录
     */
    private void otherLogin(String plat) {

        // Looks up the named ShareSDK platform and registers this activity as its listener. It
        // then asks for authorization plus user info, with the result arriving in onComplete,
        // onError or onCancel.
        Platform other = ShareSDK.getPlatform(plat);
        other.SSOSetting(false);
        other.setPlatformActionListener(LiveLoginSelectActivity.this);
        other.showUser(null);// 授权并获取用户信息
        other.removeAccount(true);
        // thirdFlag is raised after the request starts, so onResume shows "authorized, logging in"
        // when the user returns from the platform's screen.
        thirdFlag = true;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action leads on to the server login; other action codes are ignored
        // here. The platform's stored data and type go to thirdLogin, whose reply arrives in
        // callbacklogin.
        if (i == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();//获取数平台数据DB
            //通过DB获取各种数据
            LingMeiApi.thirdLogin(LiveLoginSelectActivity.this, platDB, type, callbacklogin);

        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Both failure paths hide the dialog, clear thirdFlag and show a message, so the next
        // onResume shows no waiting dialog.
        hideProgressDialog();
        thirdFlag = false;
        LMAppContext.showToastAppMsg(LiveLoginSelectActivity.this, "授权登录失败");

    }

    @Override
    public void onCancel(Platform platform, int i) {
        hideProgressDialog();
        thirdFlag = false;
        LMAppContext.showToastAppMsg(LiveLoginSelectActivity.this, "授权已取消");
    }

    /**
     * Shared reply handler for account login and third-party login. A success code saves the user
     * and closes the screen. Any other code only leads somewhere when type is non-empty.
     */
    private final StringCallback callbacklogin = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            LMAppContext.getInstance().showToastShort("网络请求出错!");
            hideProgressDialog();
            Log.e(TAG, "onError: 0" + e.getMessage());
            thirdFlag = false;
        }

        @Override
        public void onResponse(String response) {

            // The dialog is hidden before checking the code, so every path below leaves it closed.
            hideProgressDialog();

            if (ApiUtils.CheckCode(response, LiveLoginSelectActivity.this) == 10000) {

                try {
                    JSONObject resJson = new JSONObject(response);
                    Gson gson = new Gson();

                    Log.d(TAG, "onResponse: " + resJson.getJSONObject("data").toString());
                    // The "data" object is converted by Gson into a DataUserBean, saved as the
                    // current user, and followed by LoginUtils' OtherInit.
                    DataUserBean user = gson.fromJson(resJson.getJSONObject("data").toString(), DataUserBean.class);
                    LMAppContext.getInstance().saveUserInfo(user);
                    LoginUtils.getInstance().OtherInit(LiveLoginSelectActivity.this);
                    thirdFlag = false;
                    // Sends the push client id, IMEI, OS version, model and manufacturer. Both
                    // callbacks are empty, so the outcome of this call does not affect login.
                    LingMeiApi.pushAddUser(PushManager.getInstance().getClientid(LiveLoginSelectActivity.this), SystemUtils.getPhoneIMEI(LiveLoginSelectActivity.this), SystemUtils.getSystemVersion(), SystemUtils.getPhoneMODEL(), SystemUtils.getPhoneMANUFACTURER(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                        }
                    });
                    // Closes the screen right away without waiting for the push registration
                    // reply.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    thirdFlag = false;
                }

            } else {
                hideProgressDialog();
                thirdFlag = false;
                // A third-party login whose response is not a success code still carries a user in
                // "data". The mobile field decides whether showforget is opened with that user or
                // the user is saved and the screen closed, as on success.
                if (!"".equals(type)) {

                    try {
                        JSONObject resJson = new JSONObject(response);
                        Gson gson = new Gson();
                        DataUserBean user = gson.fromJson(resJson.getJSONObject("data").toString(), DataUserBean.class);
                        // An empty mobile number sends the user to showforget, and this screen
                        // stays open.
                        if (user.getMobile().isEmpty()) {
                            LingMeiUIHelp.showforget(LiveLoginSelectActivity.this, user);
                        } else {

                            //保存登录信息
                            LMAppContext.getInstance().saveUserInfo(user);
                            LoginUtils.getInstance().OtherInit(LiveLoginSelectActivity.this);
                            thirdFlag = false;
                            LingMeiApi.pushAddUser(PushManager.getInstance().getClientid(LiveLoginSelectActivity.this), SystemUtils.getPhoneIMEI(LiveLoginSelectActivity.this), SystemUtils.getSystemVersion(), SystemUtils.getPhoneMODEL(), SystemUtils.getPhoneMANUFACTURER(), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                }

                                @Override
                                public void onResponse(String response) {
                                }
                            });
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        thirdFlag = false;
                        hideProgressDialog();
                    }

                }
            }
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation instead of closing. Other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishthis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before find has run. onFinish is called directly after
        // cancel so that whatever its finish hook does also runs for a countdown stopped early.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
        }
    }


    public void finishthis() {

        // Shared by the back key and btn_nodologin. Confirming finishes the activity, while
        // cancelling only closes the dialog and keeps the login screen.
        DialogHelp.showDialog(LiveLoginSelectActivity.this, "登录后精彩更多，确定不登录？", new DialogInterface() {
            @Override
            public void cancelDialog(View v, Dialog mAlertDialog) {
                mAlertDialog.dismiss();
            }

            @Override
            public void determineDialog(View v, Dialog mAlertDialog) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between the start of otherLogin and the first error, cancel or login reply, so
        // the dialog marks the wait for the server login.
        if (thirdFlag) {
            showProgressDialog(LiveLoginSelectActivity.this, "授权成功，正在登陆");
        }
        // The same page name is used in onPause, so each Umeng page start is matched by its end.
        MobclickAgent.onPageStart("登录选择");
        MobclickAgent.onResume(LiveLoginSelectActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录选择");
        MobclickAgent.onPause(LiveLoginSelectActivity.this);
    }
}
