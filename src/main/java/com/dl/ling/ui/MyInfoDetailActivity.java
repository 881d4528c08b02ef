/*
 * Shows and edits the signed-in user's profile. On start and on each resume it fetches the profile
 * from the server, fills the views, and saves the mobile number into the stored login user. Row
 * clicks go through one throttled onClick. They open editors in other screens, a sex chooser, or a
 * date picker whose choice is sent back through show. The head image opens a camera/gallery popup
 * whose results chain through onActivityResult: take or pick, then crop, then upload. Bind buttons
 * either start ShareSDK authorization, reported to onComplete, or send an unbind request, and both
 * paths refetch with ShowInfo.
 */
package com.dl.ling.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import com.dl.ling.bean.MyInfoBean;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.permissions.PermissionsActivity;
import com.dl.ling.permissions.PermissionsChecker;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.utils.FileUtils;
import com.dl.ling.utils.ImageUtils;
import com.dl.ling.utils.LoginUtils;
import com.dl.ling.utils.StringUtils;
import com.dl.ling.utils.storage.StorageType;
import com.dl.ling.utils.storage.StorageUtil;
import com.dl.ling.widget.HeadImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息详情
 */

public class MyInfoDetailActivity extends BaseActivity implements PlatformActionListener {


    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    /*收货地址*/
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    /*重置密码*/
    @InjectView(R.id.rl_resecret)
    RelativeLayout rl_resecret;
    /*手机号*/
    @InjectView(R.id.rl_info_phone)
    LinearLayout rl_info_phone;
    /*更换头像*/
    @InjectView(R.id.rl_userHead)
    RelativeLayout mRlUserHead;
    /*跟换昵称*/
    @InjectView(R.id.rl_userNick)
    RelativeLayout mRlUserNick;
    /*更换个人签名*/
    @InjectView(R.id.rl_usernumber)
    RelativeLayout mRlUserSign;
    /*性别*/
    @InjectView(R.id.rl_userSex)
    RelativeLayout mRlUserSex;
    /*退出登录*/
    @InjectView(R.id.rl_info_outjoin)
    RelativeLayout rl_info_outjoin;
    /*显示的是昵称,位置与修改的相同*/
    @InjectView(R.id.tv_userNick)
    TextView mUserNick;

    /*头像*/
    @InjectView(R.id.av_userHead)
    HeadImageView mUserHead;
    /*性别*/
    @InjectView(R.id.iv_info_sex)
    TextView mUserSex;
    /**
     * A new popup is created on each head-image click. Its own listener dismisses it through this
     * field, so the field must be assigned before the popup is shown.
     */
    SelectPicPopupWindow selectPicPopupWindow;
    /*照片权限*/
    static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /*打开照相机权限*/
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    /*权限判断*/
    private PermissionsChecker mPermissionsChecker;
    /*申请权限*/
    private static final int REQUEST_CODE = 0;
    /*头像大小*/
    private static final int CROP = 200;
    /*头像本地缓存路径*/
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhoneLive/Portrait/";
    /*生日*/
    @InjectView(R.id.rl_birth)
    RelativeLayout rl_birth;
    /**
     * Shows the birthday text as the server sends it, or the unpadded year-month-day written by
     * display after a pick.
     */
    @InjectView(R.id.tv_data)
    TextView dateDisplay;


    /*点击事件用*/
    @InjectView(R.id.tv_zhanghao)
    TextView tv_zhanghao;
    /**
     * Each platform has an info label and a bind button. ShowInfo puts an unbound label on the
     * button, or turns it blue with an unbind label and empties the info label.
     */
    @InjectView(R.id.tv_info_wx)
    TextView tv_info_wx;
    @InjectView(R.id.tv_bang_wx)
    TextView tv_bang_wx;
    @InjectView(R.id.tv_info_qq)
    TextView tv_info_qq;
    @InjectView(R.id.tv_bang_qq)
    TextView tv_bang_qq;
    @InjectView(R.id.tv_info_sina)
    TextView tv_info_sina;
    @InjectView(R.id.tv_bang_sina)
    TextView tv_bang_sina;
    /**
     * Once a mobile number exists, this button reads 修改手机号 and tv_info_phone shows the number
     * itself.
     */
    @InjectView(R.id.tv_bang_phone)
    TextView tv_bang_phone;
    @InjectView(R.id.tv_info_phone)
    TextView tv_info_phone;

    /*三方绑定平台*/
    private String[] names = new String[]{
            QQ.NAME, Wechat.NAME,
            SinaWeibo.NAME
    };
    /*头像   开始*/
    private Uri cropUri;
    /**
     * Where the camera writes its photo. startTakePhoto sets it, and onActivityResult reads it for
     * request 1 to start cropping, because the camera's result intent is not used.
     */
    private Uri origUri;
    /**
     * protraitFile and protraitPath are set together in getUploadTempFile as the crop's output.
     * uploadNewPhoto reads both after the crop returns.
     */
    private File protraitFile;
    /**
     * Holds a thumbnail of the cropped image, which decides whether the upload starts. The upload
     * itself sends protraitFile, not this bitmap.
     */
    private Bitmap protraitBitmap;
    private String protraitPath;
    /*tag*/
    String TAG = "MyInfoDetailActivity";
    /*dialog*/
    final int DATE_DIALOG = 1;
    /**
     * 当前登录用户信息
     */
    DataUserBean userBean = new DataUserBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinfo_detail;
    }

    /***
     * 沉浸式状态栏设置范围
     */

    @Override
    protected void setTitleBar() {
        // ImmersionBar adjusts title_layout so the title sits below an immersive status bar. The
        // field must already be injected when this runs.
        ImmersionBar.setTitleBar(MyInfoDetailActivity.this, title_layout);
    }

    /***
     * 三方绑定类型
     */
    String type = "";

    /***
     * 初始化titlebar 通知title内容修改
     */
    private void initTitleBar() {
        base_title_tv.setText("个人信息修改");
        // The back arrow only finishes this activity, without saving or sending anything.
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The loading dialog stays up until ShowInfo's request ends. ShowInfo hides it on a
        // network error, on a code other than 10000, after filling the views, or on a JSON parse
        // failure.
        showProgressDialog(this, "正在加载......");
        /*照片权限*/
        mPermissionsChecker = new PermissionsChecker(this);

        /*对应的呢称*/
        mRlUserNick.setOnClickListener(this);
        /*更换个人签名*/
        mRlUserSign.setOnClickListener(this);
        /*更换头像*/
        mUserHead.setOnClickListener(this);
        /*账号*/
        tv_zhanghao.setOnClickListener(this);
        /*对应的性别*/
        mRlUserSex.setOnClickListener(this);
        /*接入手机号*/
        rl_info_phone.setOnClickListener(this);
        /*重置密码点击跳转*/
        rl_resecret.setOnClickListener(this);
        /*退出登录点击*/
        rl_info_outjoin.setOnClickListener(this);
        /*更换生日*/
        rl_birth.setOnClickListener(this);
        /*性别信息展示*/
        mRlUserSex.setOnClickListener(this);

        // The three bind buttons share onClick, which picks the platform by view id.
        tv_bang_wx.setOnClickListener(this);
        tv_bang_qq.setOnClickListener(this);
        tv_bang_sina.setOnClickListener(this);
    }

    /***
     * 要对应到的信息选项
     */
    MyInfoBean myInfoBean = new MyInfoBean();

    /**
     * Reads the login user and seeds mYear, mMonth and mDay with today; the month is zero-based,
     * as Calendar gives it. Then it starts the profile fetch.
     */
    @Override
    public void initData() {
        initTitleBar();
        userBean = LMAppContext.getInstance().getLoginUser();
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);// 获取当前年份
        mMonth = ca.get(Calendar.MONTH);// 获取当前月份
        mDay = ca.get(Calendar.DAY_OF_MONTH);// 获取当日期
        ShowInfo();
    }

    /***
     * 从服务器获取个人信息并展示
     */
    public void ShowInfo() {
        // The request is asynchronous, so the views are filled only in onResponse. It runs from
        // initData and onResume, and again after each successful bind or unbind, so the labels
        // match the server after a change.
        LingMeiApi.getMyinformation(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Only a CheckCode result of 10000 fills the views; any other result just hides
                // the dialog.
                if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        JSONObject jodata = jsondata.getJSONObject("data");
                        Gson gson = new Gson();
                        // myInfoBean is replaced by the parsed data object. onClick reads it to
                        // choose between bind and unbind, so before the first successful response
                        // it is still the empty bean created at its declaration.
                        myInfoBean = gson.fromJson(jodata.toString(),
                                MyInfoBean.class);

                        /*判断是否已绑定微信*/
                        if (myInfoBean.getRestUserInfo() != null && myInfoBean.getRestUserInfo().getWeiChar() != null && myInfoBean.getRestUserInfo().getWeiChar().equals("")) {
                            if (tv_bang_wx != null) {
                                tv_bang_wx.setText("未绑定");
                            }
                        } else {
                            tv_bang_wx.setText("解除绑定");
                            tv_bang_wx.setBackgroundResource(R.drawable.bluebutton_bg);
                            tv_info_wx.setText("");
                        }

                        if (myInfoBean.getRestUserInfo().getQq().equals("")) {
                            tv_bang_qq.setText("未绑定");
                        } else {
                            tv_bang_qq.setText("解除绑定");
                            tv_bang_qq.setBackgroundResource(R.drawable.bluebutton_bg);
                            tv_info_qq.setText("");
                        }
                        /*新浪微博*/
                        if (myInfoBean.getRestUserInfo().getWeiBo().equals("")) {
                            tv_bang_sina.setText("未绑定");
                        } else {
                            tv_bang_sina.setBackgroundResource(R.drawable.bluebutton_bg);
                            tv_bang_sina.setText("解除绑定");
                            tv_info_sina.setText("");
                        }

                        if (myInfoBean.getRestUserInfo().getMobile().equals("")) {
                            tv_bang_phone.setText("未绑定");
                        } else {
                            // A stored number is copied into userBean and saved through
                            // updateUserInfo, so the next getLoginUser call, as in onResume,
                            // returns it.
                            userBean.setMobile(myInfoBean.getRestUserInfo().getMobile());
                            LMAppContext.getInstance().updateUserInfo(userBean);
                            tv_bang_phone.setBackgroundResource(R.drawable.bluebutton_bg);
                            tv_bang_phone.setText("修改手机号");
                            tv_info_phone.setText(myInfoBean.getRestUserInfo().getMobile());
                        }
                        mUserNick.setText(myInfoBean.getRestUserInfo().getNickName()
                                .toString());
                        dateDisplay.setText(myInfoBean.getRestUserInfo().getBirthday()
                                .toString());
                        // The birthday goes only into the in-memory userBean. It reaches the
                        // stored user with the next updateUserInfo call on this bean, such as
                        // after a sex change.
                        userBean.setBirthday(myInfoBean.getRestUserInfo()
                                .getBirthday().toString());


                        // Sex codes from the server: "1" shows 男, "0" shows 女, and any other value
                        // shows 保密. change_sex sends the same codes, using "2" for 保密.
                        if (myInfoBean.getRestUserInfo().getSex().toString()
                                .equals("1")) {
                            mUserSex.setText("男");
                        } else if (myInfoBean.getRestUserInfo().getSex().toString()
                                .equals("0")) {
                            mUserSex.setText("女");
                        } else {
                            mUserSex.setText("保密");
                        }

                        tv_zhanghao.setText(myInfoBean.getRestUserInfo().getLoginName()
                                .toString());
                        mUserHead.loadBuddyAvatar(myInfoBean.getRestUserInfo().getAvatar());
                        hideProgressDialog();
                    } catch (JSONException e) {
                        /***
                         * 反馈的错误信息
                         */
                        hideProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    hideProgressDialog();
                }
            }
        }, 0);
    }


    /***
     * 当前选择的日期
     */
    int mYear;
    /**
     * mMonth is zero-based like Calendar.MONTH, so every text form adds 1. For example, mMonth 11
     * is written as 12, with no zero padding of month or day.
     */
    int mMonth;
    int mDay;
    /***
     * 操作时间形式
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                              int dayOfMonth) {
            // Stores the picked day and puts its text on userBean. It then sends the text to the
            // server under code "3" through show and refreshes the label. The sent text and the
            // label use the same unpadded year-month-day form.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            userBean.setBirthday(mYear + "-" + (mMonth + 1) + "-" + mDay);
            show("3", mYear + "-" + (mMonth + 1) + "-" + mDay);
            display();
        }
    };

    /***
     * 操作时间形式
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_DIALOG builds a dialog, a date picker opened at mYear/mMonth/mDay; any other
        // id returns null. Activity.showDialog calls this only the first time for an id and reuses
        // that dialog afterwards.
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG:
                dialog = new DatePickerDialog(this, mdateListener, mYear,
                        mMonth, mDay);
                break;
        }
        return dialog;
    }

    /***
     * 显示选择的日期
     */
    public void display() {
        // Writes mYear-(mMonth+1)-mDay without padding, matching the text onDateSet sends to the
        // server.
        dateDisplay.setText(new StringBuffer().append(mYear).append("-")
                .append((mMonth + 1)).append("-").append(mDay));
    }

    /**
     * Time of the last accepted click in onClick. A click only counts when it comes more than
     * MIN_CLICK_DELAY_TIME (1000 ms) after this time.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Label of the last sex chosen in change_sex; it stays null until the first choice.
     */
    String SEX;

    /**
     * 设置点击事件
     *
     * @param v 对应id
     */
    @Override
    public void onClick(View v) {
        // A NullPointerException anywhere in the handling, for example when myInfoBean has no
        // RestUserInfo yet, is caught here and that click is dropped.
        try {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Example: a click 1500 ms after an accepted one passes (1500 > 1000) and becomes the
            // new lastClickTime. A click exactly 1000 ms later is ignored, because the test is
            // strict.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                // Dispatches by view id. Ids without a case, such as the address row (handled by
                // onViewClicked), fall to default.
                switch (v.getId()) {

                    /*上传头像*/
                    case R.id.av_userHead:
                        /*点击自定义popu*/
                        selectPicPopupWindow = new SelectPicPopupWindow(MyInfoDetailActivity.this, new View.OnClickListener() {
                            // The camera needs the CAMERA permission and the gallery needs
                            // WRITE_EXTERNAL_STORAGE. If either is missing, the permission screen
                            // opens under REQUEST_CODE and the popup is left open. Otherwise the
                            // popup is dismissed before the capture or pick intent starts.
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.item_popupwindows_camera:
                                        // 判断摄像头权限问题
                                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                            startPermissionsActivity();
                                        } else {
                                            selectPicPopupWindow.dismiss();
                                            startTakePhoto();
                                        }
                                        break;
                                    case R.id.item_popupwindows_Photo:
                                        if (mPermissionsChecker.lacksPermissions(PERMISSION)) {
                                            PermissionsActivity.startActivityForResult(MyInfoDetailActivity.this, REQUEST_CODE, PERMISSION);
                                        } else {
                                            selectPicPopupWindow.dismiss();
                                            startImagePick();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        /*显示的位置*/
                        //显示窗口 设置popu在画面的中间位置
                        selectPicPopupWindow.showAtLocation(mUserHead, Gravity.CENTER, 0, 0);
                        //设置popu为可触摸
                        selectPicPopupWindow.setOutsideTouchable(true);
                        // Focus and outside touch are set after showAtLocation.
                        selectPicPopupWindow.setFocusable(true);
                        break;
                    /*点击账号*/
                    case R.id.tv_zhanghao:
                        // An empty login name opens the editor in mode 0 so a name can be set;
                        // once a name exists it cannot be changed here.
                        if (TextUtils.isEmpty(myInfoBean.getRestUserInfo().getLoginName())) {
                            LingMeiUIHelp.ChangInfo(this, 0);

                        } else {
                            LMAppContext.getInstance().showToastShort("用户名不支持修改");
                        }
                        break;
                    case R.id.rl_userNick:
                        // The nickname editor uses mode 1. The new value appears through the
                        // ShowInfo call in onResume on return.
                        LingMeiUIHelp.ChangInfo(this, 1);
                        break;
                    case R.id.rl_userSex:
                        // Opens the three-way chooser. The chosen value is sent to the server by
                        // the chooser itself.
                        change_sex(SEX);
                        break;
                    case R.id.rl_birth:
                        // Resets the fields to today before the picker opens. Calendar.DATE is the
                        // same field as DAY_OF_MONTH.
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                        showDialog(DATE_DIALOG);
                        break;
                    case R.id.rl_info_phone:
                        // With no mobile number, showforget opens with 0; otherwise the current
                        // number is passed to the change-phone screen.
                        if (myInfoBean.getRestUserInfo().getMobile().toString().equals("")) {
                            LingMeiUIHelp.showforget(this, 0);
                        } else {
                            LingMeiUIHelp.showchangnewphone(this, myInfoBean.getRestUserInfo().getMobile());
                        }
                        break;
                    /*微信*/
                    case R.id.tv_bang_wx:
                        // An empty WeChat value starts authorization. type is set to "7" first
                        // because onComplete reads it to choose the request type and the label to
                        // update. names[1] is Wechat.NAME.
                        if (myInfoBean.getRestUserInfo().getWeiChar().equals("")) {
                            type = "7";
                            otherLogin(names[1]);
                        } else {
                            // Unbinding sends code "10" with an empty value. On success the label
                            // is reset and ShowInfo refetches; errors are ignored.
                            LingMeiApi.modifyUserInformation(MyInfoDetailActivity.this, "10", "", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {
                                        LMAppContext.getInstance().showToastShort("解绑成功");
                                        tv_bang_wx.setText("未绑定");
                                        ShowInfo();
                                    }
                                }
                            });

                        }
                        break;
                    /*qq*/
                    case R.id.tv_bang_qq:
                        // QQ uses type "5" for binding, through names[0], and code "8" for
                        // unbinding.
                        if (myInfoBean.getRestUserInfo().getQq().equals("")) {
                            type = "5";
                            otherLogin(names[0]);
                        } else {
                            LingMeiApi.modifyUserInformation(MyInfoDetailActivity.this, "8", "", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {

                                        LMAppContext.getInstance().showToastShort("解绑成功");
                                        tv_bang_qq.setText("未绑定");
                                        ShowInfo();
                                    }
                                }
                            });
                        }
                        break;
                    /*微博*/
                    case R.id.tv_bang_sina:
                        // Weibo uses type "6" for binding, through names[2], and code "9" for
                        // unbinding.
                        if (myInfoBean.getRestUserInfo().getWeiBo().equals("")) {
                            type = "6";
                            otherLogin(names[2]);
                        } else {
                            LingMeiApi.modifyUserInformation(MyInfoDetailActivity.this, "9", "", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {

                                        LMAppContext.getInstance().showToastShort("解绑成功");
                                        tv_bang_sina.setText("未绑定");
                                        ShowInfo();
                                    }
                                }
                            });

                        }
                        break;
                    case R.id.rl_resecret:
                        // Opens the phone screen in mode 1 for the password reset row.
                        LingMeiUIHelp.showPhoneActivity(this, 1);
                        break;
                    case R.id.rl_info_outjoin:
                        /**
                         * 成功后确定按钮监听器
                         */

                        DialogHelp.showDialog(MyInfoDetailActivity.this, "确定退出登录？",
                                new DialogInterface() {
                                    @Override
                                    public void cancelDialog(View view, Dialog dialog) {
                                        // Cancel only closes the dialog; nothing is sent.
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void determineDialog(View view, final Dialog dialog) {

                                        //使所有账号退出
                                        LingMeiApi.signOut(MyInfoDetailActivity.this, new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e) {

                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                // Runs only after the server confirms sign-out. It
                                                // deregisters the push client id (that result is
                                                // ignored), clears local login data through
                                                // LoginUtils.outLogin, closes the dialog, finishes
                                                // this screen and opens login selection. On failure
                                                // or a network error the dialog stays open and
                                                // nothing local changes.
                                                if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {
                                                    /*注销推送客户端*/
                                                    LingMeiApi.pushDestoryUser(PushManager.getInstance().getClientid(MyInfoDetailActivity.this),
                                                            new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e) {

                                                                }

                                                                @Override
                                                                public void onResponse(String response) {

                                                                }
                                                            });
                                                    LoginUtils.outLogin(MyInfoDetailActivity.this);
                                                    dialog.dismiss();
                                                    finish();
                                                    LingMeiUIHelp.showLoginSelect(MyInfoDetailActivity.this);
                                                }
                                            }
                                        });
                                    }
                                });

                        break;
                    default:
                        break;
                }

            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Sends one profile field change: add1 is the field code ("3" from onDateSet, "4" from
     * change_sex) and add2 is the new value. A result of 10000 shows a toast, and errors are
     * silent. No view is updated here; callers set their own labels first.
     */
    public void show(String add1, final String add2) {
        LingMeiApi.modifyUserInformation(this, "" + add1, add2,
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {
                            LMAppContext.getInstance().showToastShort("修改成功");
                        }
                    }
                });
    }

    /***
     * 启动打开摄像头权限
     */
    private void startPermissionsActivity() {
        // Shares REQUEST_CODE with the storage permission request in the popup.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /***
     *
     * 修改性别
     */
    String saa = "0";
    /**
     * List index maps to a server code and label: 0 gives "1" and 男, 1 gives "0" and 女, 2 gives
     * "2" and 保密. The label, the stored login user and the server are all updated from that one
     * choice.
     */
    public void change_sex(String man) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        /**
         * 修改性别显示操作
         */
        final String[] strarr = {"男", "女", "保密"};
        builder.setItems(strarr, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    saa = "1";
                    SEX = "男";
                } else if (which == 1) {
                    saa = "0";
                    SEX = "女";
                } else if (which == 2) {
                    saa = "2";
                    SEX = "保密";
                }
                mUserSex.setText(SEX);
                userBean.setSex(SEX);
                // Saving the whole userBean also stores any birthday set on it earlier by ShowInfo
                // or onDateSet.
                LMAppContext.getInstance().updateUserInfo(userBean);
                show("4", saa);
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Hides any loading dialog before the activity goes away, so the dialog is not left
        // attached to a destroyed window.
        hideProgressDialog();
        super.onDestroy();
    }

    /***
     * 数据同步刷新
     */
    @Override
    public void onResume() {
        // Reloads the stored login user and refetches the profile each time the screen comes back
        // to the foreground, such as on return from an editor opened in onClick.
        super.onResume();
        /*刷新数据*/
        userBean = LMAppContext.getInstance().getLoginUser();
        ShowInfo();
    }

    /*********************************************  头像开始 */
    private void startImagePick() {
        // Below KitKat the picker uses ACTION_GET_CONTENT; from KitKat on it uses ACTION_PICK on
        // the media store. Both return under request code 2, which onActivityResult sends to
        // cropping.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        }
    }

    /***
     * 生成裁剪后头像的保存Uri
     */
    private Uri getUploadTempFile(Uri uri) {
        // Without mounted external storage this shows a toast and returns null, so the crop intent
        // then gets a null output value.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            LMAppContext.showToastAppMsg(this, "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
        // 裁剪头像的绝对路径
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // The file name is built from the current time down to the second, using the pattern
        // shown.
        String filename = formatter.format(new Date());
        // The source path is resolved only to reuse its extension.
        // getAbsolutePathFromNoStandardUri is tried first, and an empty result falls back to
        // getAbsoluteImagePath.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        // 如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, uri);
        }
        // A missing extension defaults to jpg. For example, a source a.png gives
        // osc_crop_<time>.png, and one with no extension gives osc_crop_<time>.jpg.
        String ext = FileUtils.getFileFormat(thePath);
        if (StringUtils.isEmpty(ext))
            ext = "jpg";

        // 照片命名
        String cropFileName = "osc_crop_" + filename + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, protraitFile.getAbsolutePath());
            cropUri = MyInfoDetailActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        } else {
            cropUri = Uri.fromFile(protraitFile);
        }

        // The uri is kept in cropUri and also returned for the crop intent's output extra.
        return this.cropUri;
    }

    /**
     * 拍照获取图片
     */
    private void startTakePhoto() {
        String storageState = Environment.getExternalStorageState();
        // Without mounted storage the camera is never started, and origUri keeps its previous
        // value.
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            LMAppContext.getInstance().showToastShort("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // 照片命名
        String filename = "osc_";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        filename += formatter.format(new Date());
        filename += ".jpg";
        // 照片保存目录
        String savePath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_IMAGE);
        File savedir = new File(savePath);
        if (!savedir.exists()) {
            savedir.mkdirs();
        }
        // The photo goes to the image directory from StorageUtil, named osc_<time>.jpg.
        File out = new File(savePath, filename);
        Uri uri;

        // Uses the same Android N content-uri rule as getUploadTempFile, so the camera app can
        // write the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        } else {
            uri = Uri.fromFile(out);

        }

        origUri = uri;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        // Request code 1 makes onActivityResult crop from origUri.
        startActivityForResult(intent, 1);
    }

    /**
     * 上传新照片
     */
    private void uploadNewPhoto() {
        showProgressDialog(MyInfoDetailActivity.this, "正在上传头像...");
        // 获取头像缩略图
        protraitBitmap = null;
        // Loading starts only when the path is set and the cropped file exists. The thumbnail, at
        // most 200 by 200, only gates the upload.
        if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
        } else {
            LMAppContext.showToastAppMsg(MyInfoDetailActivity.this, "图像不存在，上传失败");
        }
        // Without a thumbnail the upload is skipped, so the dialog is closed here.
        if (protraitBitmap == null) {
            hideProgressDialog();
        }
        if (protraitBitmap != null) {
            try {
                /*上传头像*/
                LingMeiApi.changeAvatar(protraitFile, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                        LMAppContext.showToastAppMsg(MyInfoDetailActivity.this, "头像修改失败");
                        MyInfoDetailActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // On success the returned avatar is put on userBean, saved as the stored
                        // user and shown. The dialog is hidden before parsing, so a JSON failure
                        // does not leave it up.
                        if (ApiUtils.CheckCode(response, MyInfoDetailActivity.this) == 10000) {
                            try {
                                MyInfoDetailActivity.this.hideProgressDialog();
                                JSONObject jsondata = new JSONObject(response);
                                JSONObject jodata = jsondata.getJSONObject("data");
                                String avater = jodata.getString("avatar");
                                userBean.setAvatar(avater);
                                LMAppContext.getInstance().updateUserInfo(userBean);
                                mUserHead.loadBuddyAvatar(avater);
                                LMAppContext.showToastAppMsg(MyInfoDetailActivity.this, "头像修改成功");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            MyInfoDetailActivity.this.hideProgressDialog();
                        }
                    }
                });
            } catch (Exception e) {
                LMAppContext.getInstance().showToastShort("图像不存在，上传失败");
            }
        }
    }

    /**
     * 裁剪照片
     */
    private void startActionCrop(Uri data) {

        // Asks a crop activity for a 1:1 square of CROP by CROP (200×200) pixels, written to the
        // uri from getUploadTempFile. The result returns under request code 0, which triggers the
        // upload.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("output", getUploadTempFile(data));
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);
        intent.putExtra("outputY", CROP);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // Any result other than RESULT_OK, including a cancel, stops here, so no crop or upload
        // starts.
        if (resultCode != RESULT_OK)
            return;
        // The chain runs 1 (camera) or 2 (gallery), then crop, then 0, which uploads.
        switch (requestCode) {
            case 0:
                uploadNewPhoto();
                break;
            case 1:
                startActionCrop(origUri);// 拍照后裁剪
                break;
            case 2:
                // The gallery result carries the picked image's uri in getData, and that uri is
                // cropped directly.
                startActionCrop(imageReturnIntent.getData());// 选图后裁剪
                break;
        }
    }

    /*头像结束*/
    /*************************************  三者登录开始 */
    /***
     * 三方登录
     *
     * @param name   根据名称判断
     */
    private void otherLogin(String name) {
        // Registers this activity as the listener, so ShareSDK reports back through onComplete,
        // onError and onCancel.
        Platform other = ShareSDK.getPlatform(name);
        other.SSOSetting(false);  //设置false表示使用SSO授权方式
        other.setPlatformActionListener(this);
        other.showUser(null);//授权并获取用户信息
        //移除授权
        other.removeAccount(true);
    }
/*回调*/

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // The toast is posted through runOnUiThread, so it runs on the UI thread whichever thread
        // delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LMAppContext.showToastAppMsg(MyInfoDetailActivity.this, "授权成功正在绑定....");
            }
        });
        // Only the user-info action from showUser sends the binding. The user id and token come
        // from the platform's PlatformDb, and type, set in onClick before otherLogin, tells the
        // server which platform this is.
        if (i == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();
            LingMeiApi.modifyUserInformation(MyInfoDetailActivity.this, type, platDB.getUserId(), platDB.getToken(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    //失败
                }

                @Override
                public void onResponse(String response) {
                    // On success only the matching button label changes: "7" for WeChat, "5" for
                    // QQ, "6" for Weibo. ShowInfo then refreshes every label from the server.
                    if (ApiUtils.CheckCode(response, getApplicationContext()) == 10000) {
                        /*测定绑定成功*/
                        if (type.equals("7")) {
                            tv_bang_wx.setText("解除绑定");
                        }
                        if (type.equals("5")) {
                            tv_bang_qq.setText("解除绑定");
                        }
                        if (type.equals("6")) {
                            tv_bang_sina.setText("解除绑定");
                        }

                        /*绑定结束再次展示*/
                        ShowInfo();
                    }

                }
            });
        }
    }

    /*失败*/
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Shows a toast only; nothing is sent to the server and type keeps its value.
        LMAppContext.showToastAppMsg(this, "授权绑定失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Shows a toast only; the button labels stay as ShowInfo last set them.
        LMAppContext.showToastAppMsg(this, "授权绑定已取消");
    }

    /*************************************  三者登录结束 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @InjectView field and the rl_address click binding. The injector's required
        // lookups fail if these views are not in the activity by this point.
        ButterKnife.inject(this);
    }

    /**
     * Reached through the injector's debounced listener rather than onClick, so the 1000 ms
     * throttle in onClick does not apply here.
     */
    @OnClick(R.id.rl_address)
    public void onViewClicked() {
        /*查看历史记录*/
        LingMeiUIHelp.Showhistorys(this);
    }
}
