/*
 * Shows one mission: its name in the title, its HTML description in a WebView, and a bottom action
 * area whose buttons depend on the user's sign-up status on the server. initView reads the
 * "taskBean" extra into taskName, wires back navigation and loads the description. initData then
 * requests the sign-up status, and callback parses the reply. checkGameStatus sets the finalist
 * banner and checkStatus sets the action area, while taskInfo and signUpId are stored for later
 * clicks. onActivityResult repeats the same status request when a sign-up screen returns, so the
 * action area is rebuilt on the same views.
 */
package com.dl.ling.ui.mission;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.ServerTimeManager;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.mission.dialog.ImageWithTextDialog;
import com.dl.ling.ui.mission.dialog.TextWithTextDialog;
import com.dl.ling.ui.mission.httpbean.MissionTaskInfo;
import com.dl.ling.ui.mission.httpbean.MissionsBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 任务详情页
 */
public class MissionDetailActivity extends BaseActivity {
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    //返回按钮
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    //头部标题
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.mission_webview)
    WebView mission_webview;
    @InjectView(R.id.main_linear)
    LinearLayout main_linear;
    @InjectView(R.id.custom_tv)
    TextView custom_tv;
    @InjectView(R.id.Invitation_tv)
    TextView Invitation_tv;

    @InjectView(R.id.my_achievement_tv)
    TextView my_achievement_tv;

    @InjectView(R.id.refuse_main_linear)
    LinearLayout refuse_main_linear;
    @InjectView(R.id.refuse_linear)
    LinearLayout refuse_linear;
    @InjectView(R.id.refuse_tv)
    TextView refuse_tv;
    @InjectView(R.id.reImmediate_tv)
    TextView reImmediate_tv;
    @InjectView(R.id.message_linear)
    LinearLayout message_linear;
    @InjectView(R.id.mission_message_tv)
    TextView mission_message_tv;
    @InjectView(R.id.message_linear_close)
    ImageView message_linear_close;

    /**
     * Stays null when the intent has no "taskBean" extra; then no title, HTML or status request
     * happens.
     */
    private MissionsBean.DataBean.ExtensionTaskListBean taskName;//点击列表页任务信息
    /**
     * Empty until a status reply carries an info id; reSignupListener does nothing while it is
     * empty.
     */
    private String signUpId="";//审核状态返回的id
    /**
     * Taken from the latest status reply; both invitationListener and showExamineDialog read it.
     */
    private MissionTaskInfo.DataBean.InfoBean taskInfo;
    @Override
    protected void setTitleBar() {
        // Lets ImmersionBar adjust title_layout so the title bar fits below the immersive status
        // bar.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    /**
     * Left empty because every clickable view on this screen gets its own listener instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_detail;
    }

    @Override
    protected void initData() {
        // The reply arrives in callback, which builds the action area; without taskName that area
        // keeps its layout defaults.
        if (taskName != null) {
            LingMeiApi.getSignUpStatus(String.valueOf(taskName.getId()),callback);
        }
    }

    @Override
    protected void initView() {
        //获取任务信息
        taskName = (MissionsBean.DataBean.ExtensionTaskListBean) getIntent().getSerializableExtra("taskBean");
        if (taskName != null) {
            base_title_tv.setText(taskName.getTaskName());
        }
        //返回键
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: it steps back through pages opened inside the WebView first,
                // and closes the screen only when there is no history left.
                if (mission_webview.canGoBack()) {
                    mission_webview.goBack();
                } else {
                    finish();
                }
            }
        });
        // Runs after taskName is read, because initWebView loads taskName's detail HTML.
        initWebView();
        message_linear_close.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                if (message_linear.getVisibility() == View.VISIBLE) {
                    // The value 8 equals View.GONE, so this hides the finalist banner.
                    message_linear.setVisibility(8);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mission_webview.canGoBack()) {
                mission_webview.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity after a WebView goBack.
            return true;
        }
        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 报名接口回调
     */
    StringCallback callback = new StringCallback() {
        // On a failed request all three action areas are hidden, so no button is left for a status
        // that is unknown.
        @Override
        public void onError(Call call, Exception e) {
            hideProgressDialog();
            if (ApiUtils.isContextExisted(MissionDetailActivity.this)) {
                refuse_main_linear.setVisibility(View.GONE);
                custom_tv.setVisibility(View.GONE);
                main_linear.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response) {
            // Only a CheckCode result of 10000 is parsed; any other reply leaves the views as they
            // were.
            if (ApiUtils.CheckCode(response, MissionDetailActivity.this) == 10000) {
                Gson gson = new Gson();
                MissionTaskInfo bean = gson.fromJson(response, MissionTaskInfo.class);
                String status = bean.getData().getStatus();
                String gameStatus = bean.getData().getGameStatus();
                //决赛状态显示
                checkGameStatus(gameStatus);
                //任务状态显示
                checkStatus(status);
                //获取报名信息id
                if (bean.getData().getInfo() != null) {
                    taskInfo = bean.getData().getInfo();
                    // signUpId changes only when the id converts to a non-empty string, so a reply
                    // without a usable id keeps the previous value.
                    if (!"".equals(String.valueOf(taskInfo.getId()))) {
                        signUpId = String.valueOf(bean.getData().getInfo().getId());
                    }
                }
            }
        }
    };
    /*
     * 报名信息
     */
    View.OnClickListener signupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The start check runs before the end check, and each returns early, so the sign-up
            // screen opens only between getSignUpStart and getSignUpEnd as actIsEnd reports them.
            if (taskName != null) {
                //未到活动开始时间，弹窗提示
                if(!ServerTimeManager.getInstants().actIsEnd(taskName.getSignUpStart())){
                    showNoStartDialog();
                    return;
                }
                //报名时间结束了，弹窗提示
                if(ServerTimeManager.getInstants().actIsEnd(taskName.getSignUpEnd())){
                    showSignUpEndDialog();
                    return;
                }
                LingMeiUIHelp.showSignUp(MissionDetailActivity.this,String.valueOf(taskName.getId()));
            }
        }
    };
    /*
     * 重新报名信息
     */
    View.OnClickListener reSignupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-signing needs both the task and the sign-up id from the last status reply.
            if (taskName != null && !"".equals(signUpId)) {
                LingMeiUIHelp.showReSignUp(MissionDetailActivity.this, String.valueOf(taskName.getId()), signUpId);
            }
        }
    };
    /*
     * 立即推荐
     */
    View.OnClickListener invitationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The referral code comes from the status reply, so this stays inert until a reply
            // with info has arrived.
            if (taskInfo != null && !"".equals(taskInfo.getReferralCode())) {
                LingMeiUIHelp.showImmediateInvitation(MissionDetailActivity.this, taskInfo.getReferralCode(),"shareUrl");
            }
        }
    };
    /*
     * 扩散任务进展
     */
    View.OnClickListener myAchievementListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
             // Passes the task id to LingMeiUIHelp.showMyAchievement to open the achievement
             // screen.
             LingMeiUIHelp.showMyAchievement (MissionDetailActivity.this,String.valueOf(taskName.getId()));
        }
    };

    /**
     * Each listed status sets the visibility of refuse_main_linear, custom_tv and main_linear, so
     * at most one of them shows afterwards. A status outside "0" to "4" leaves all three
     * unchanged. Listeners are also reset here because this method runs again after
     * onActivityResult.
     */
    public void checkStatus(String status) {
        switch (status) {
            case "0"://未报名
                refuse_main_linear.setVisibility(View.GONE);
                custom_tv.setVisibility(View.VISIBLE);
                main_linear.setVisibility(View.GONE);
                // For example, with task status 1, signUpLimit 1, allUsers 50 and signUpMaxCount
                // 50, the button is greyed out with no listener. With signUpLimit 0 it stays a
                // sign-up button whatever the count.
                if(taskName.getStatus()==1){
                    if(taskName.getSignUpLimit()==1&&taskName.getAllUsers()>=taskName.getSignUpMaxCount()){
                        custom_tv.setText("报名人数已满");
                        custom_tv.setBackgroundResource(R.color.gray_E2E2E2);
                        // Clearing the listener removes signupListener in case an earlier call had
                        // set it.
                        custom_tv.setOnClickListener(null);
                    }else {
                        custom_tv.setText("立即报名");
                        custom_tv.setOnClickListener(signupListener);
                    }
                }else {
                    custom_tv.setText("任务已停止");
                    custom_tv.setOnClickListener(null);
                }
                break;
            case "1"://审核中
                //活动结束了，弹窗提示
                if(ServerTimeManager.getInstants().actIsEnd(taskName.getFinalEnd())){
                    showMissionEndDialog();
                    refuse_main_linear.setVisibility(View.GONE);
                    custom_tv.setVisibility(View.GONE);
                    main_linear.setVisibility(View.GONE);
                    break;
                }
                refuse_main_linear.setVisibility(View.GONE);
                custom_tv.setVisibility(View.VISIBLE);
                main_linear.setVisibility(View.GONE);
                custom_tv.setText("审核中，请耐心等待");
                custom_tv.setOnClickListener(null);
                break;
            case "2"://有效任务
                refuse_main_linear.setVisibility(View.GONE);
                custom_tv.setVisibility(View.GONE);
                main_linear.setVisibility(View.VISIBLE);
                Invitation_tv.setText("立即推广");
                my_achievement_tv.setText("我的战绩");
                // The achievement button stays active even after the activity ends; only the
                // promote button is greyed out below.
                my_achievement_tv.setOnClickListener(myAchievementListener);
                //活动结束了，弹窗提示
                if(ServerTimeManager.getInstants().actIsEnd(taskName.getFinalEnd())){
                    showMissionEndDialog();
                    Invitation_tv.setBackgroundResource(R.color.gray_E2E2E2);
                    Invitation_tv.setOnClickListener(null);
                    break;
                }
                Invitation_tv.setOnClickListener(invitationListener);
                break;
            case "3"://已拒绝
                //报名时间已结束
                if(ServerTimeManager.getInstants().actIsEnd(taskName.getSignUpEnd())){
                    showSignUpEndDialog();
                    // The listeners are cleared as well as the row hidden, so clicks wired by an
                    // earlier call cannot fire.
                    refuse_tv.setOnClickListener(null);
                    reImmediate_tv.setOnClickListener(null);
                    refuse_main_linear.setVisibility(View.GONE);
                    custom_tv.setVisibility(View.GONE);
                    main_linear.setVisibility(View.GONE);
                    break;
                }
                refuse_main_linear.setVisibility(View.VISIBLE);
                custom_tv.setVisibility(View.GONE);
                main_linear.setVisibility(View.GONE);
                refuse_tv.setText("查看审核意见");
                // A new listener is created on each call; it reads taskInfo at click time, so it
                // uses the latest reply.
                refuse_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExamineDialog();
                    }
                });
                reImmediate_tv.setText("重新报名");
                reImmediate_tv.setOnClickListener(reSignupListener);
                break;
            case "4"://任务中止
                refuse_main_linear.setVisibility(View.GONE);
                custom_tv.setVisibility(View.VISIBLE);
                main_linear.setVisibility(View.GONE);
                custom_tv.setText("您的参赛资格已被终止，如有疑问请联系客服");
                custom_tv.setOnClickListener(null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //返回后，重新获取状态。
        if (requestCode == 100&&resultCode==200) {
            if (taskName != null) {
                LingMeiApi.getSignUpStatus(String.valueOf(taskName.getId()),callback);
            }
        }
    }

    /*
     * 处理决赛信息
     */
    public void checkGameStatus(String gameStatus) {
        // Only "2" shows the banner. "1" and every other value hide it and clear its text, so a
        // banner from an earlier reply does not remain.
        switch (gameStatus) {
            case "1"://未决赛
                message_linear.setVisibility(View.GONE);
                mission_message_tv.setText("");
                break;
            case "2"://决赛
                message_linear.setVisibility(View.VISIBLE);
                mission_message_tv.setText("恭喜您成功进入决赛");
                break;
            default://其它
                message_linear.setVisibility(View.GONE);
                mission_message_tv.setText("");
                break;
        }
    }

    /**
     * 任务结束报名
     */
    public void showSignUpEndDialog() {
        // Each call builds a new dialog whose single button dismisses it; checkStatus can call
        // these methods again after a refresh.
        final ImageWithTextDialog dialog = new ImageWithTextDialog(this);
        dialog.setImageResourse(R.drawable.mission_end_img);
        dialog.setText("报名已经结束了\n下次记得早点来哦");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 活动结束
     */
    public void showMissionEndDialog() {
        // Shown by checkStatus when the final end time has passed, for both pending and accepted
        // sign-ups.
        final ImageWithTextDialog dialog = new ImageWithTextDialog(this);
        dialog.setImageResourse(R.drawable.mission_end_img);
        dialog.setText("啊哦~活动已经结束了\n下次记得早点来哦");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 活动未开始
     */
    public void showNoStartDialog() {
        // Shown only by signupListener, before the sign-up start time.
        final ImageWithTextDialog dialog = new ImageWithTextDialog(this);
        dialog.setImageResourse(R.drawable.mission_not_start_img);
        dialog.setText("推广活动还未开始\n请静心等待");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 弹窗，查看审核意见
     */
    public void showExamineDialog() {
        // Reached from the refused-state button, after a status reply has set taskInfo.
        final TextWithTextDialog dialog = new TextWithTextDialog(this);
        dialog.setTitle("审核意见");
        // An empty review comment leaves the dialog's own default text in place.
        if (!"".equals(taskInfo.getComment())) {
            dialog.setText(taskInfo.getComment());
        }
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initWebView() {
        WebSettings webSettings = mission_webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许WebView使用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists from API 17 and setMixedContentMode from API
        // 21, so each call is guarded by its SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // SINGLE_COLUMN lays content out to the view width, which together with the hidden
        // scrollbars suits vertical reading.
        mission_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mission_webview.setVerticalScrollBarEnabled(false);
        mission_webview.setVerticalScrollbarOverlay(false);
        mission_webview.setHorizontalScrollBarEnabled(false);
        mission_webview.setHorizontalScrollbarOverlay(false);
        //处理网站标题、加载进度等操作，对window.alert(),alert()，window.confirm()，confirm()弹出框的操作
        mission_webview.setWebChromeClient(new WebChromeClient());
        mission_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load, so a page with a certificate problem does not
                // display.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is reloaded inside this WebView, and returning true tells the WebView
                // the app has handled the navigation. Back then steps through these pages via
                // canGoBack.
                mission_webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        //H5支持js
        mission_webview.getSettings().setJavaScriptEnabled(true);
        //设置以编码格式
        mission_webview.getSettings().setDefaultTextEncodingName("utf-8");
        // The base URL is null, so relative links in the detail HTML have no base page to resolve
        // against.
        if (taskName != null) {
            // The detail field is HTML text, not a URL. It is loaded as UTF-8 text, not base64.
            mission_webview.loadDataWithBaseURL(null, taskName.getDetail(), "text/html", "UTF-8", null);
        }
    }
}
