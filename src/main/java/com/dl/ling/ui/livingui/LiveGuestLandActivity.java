/*
 * Runs a landscape viewer screen for one live room. It logs into the live SDK if needed, asks
 * before playing on a non-Wi-Fi network, joins the room from the intent's roomId as a guest,
 * reports the entry to the server and starts a 10-second heartbeat. Incoming group texts and
 * custom commands feed a danmu list, and a group-deletion system message offers to close the
 * screen. Company-info and shop fragments open in a right-hand drawer and call back through the
 * three observer interfaces this class implements. When the floating-window service is running,
 * onPause and onDestroy keep the live session, heartbeat and fragment observers alive instead of
 * tearing them down.
 */
package com.dl.ling.ui.livingui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.bean.ActConBean;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.bean.livingbean.CompanyInfo;
import com.dl.ling.broadcast.FolatViewPermission.FloatWindowPermissionChecker;
import com.dl.ling.broadcast.ViewFloatService;
import com.dl.ling.ilive.model.AttendObersverListener;
import com.dl.ling.ilive.model.CompanyInfoObersverListener;
import com.dl.ling.ilive.model.LiveShopCountObersverListener;
import com.dl.ling.ilive.model.MessageObservable;
import com.dl.ling.ilive.model.StatusObservable;
import com.dl.ling.ilive.uiutils.DlgMgr;
import com.dl.ling.ilive.uiutils.IliveUtils;
import com.dl.ling.ilive.view.HeartLayout;
import com.dl.ling.interf.OnFloatServiceStartListener;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.view.PileLayout;
import com.dl.ling.widget.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two global observables and the company and shop fragments hold this activity as an observer:
 * initData and initFragment register it, and onDestroy removes it. The SDK calls the message and
 * status listener methods, and the fragments call update, updateInfo and updateShopCount.
 */
public class LiveGuestLandActivity extends FragmentActivity implements View.OnClickListener, ILVLiveConfig.ILVLiveMsgListener, ILiveLoginManager.TILVBStatusListener
        , AttendObersverListener, CompanyInfoObersverListener, LiveShopCountObersverListener {


    private final String TAG = "LiveGuestLandActivity";

    /**
     * view_root
     */
    private DrawerLayout fm_full;

    private FrameLayout fragment_layout;

    private AVRootView arv_root;

    private CircleImageView head_img;

    private ImageView share_img, close_img, attend_img;

    private TextView title_tv, shop_badge, full_act_name_tv;

    private PileLayout user_layout;

    private ImageView qyxxBtn;

    private ImageView zbsBtn;

    private ImageView phbBtn;

    private RecyclerView rv_danmu;

    private TextView tv_chat, master_local;

    private ImageView pariseBtn, PauseBtn;

    private ChatFragment chatFragment;

    private CompanyInfoFragment companyInfoFragment;

    private LiveShopFragment liveShopFragment;

    private AlertDialog senDanmuDialog;

    private Button btn_send;

    private RewritePopwindow mPopwindow;

    /**
     * Read from the intent in onCreate. It is -1 when the extra is absent, and joinRoom then shows
     * a tip instead of joining. The heartbeat, the exit report and the floating-service intent all
     * reuse this value.
     */
    private int roomId;

    /**
     * Copied from actBean in onCreate and left null when no actBean was passed. It is handed
     * unchanged to getCompanyInfos and toggleAttend.
     */
    private String entId;

    private String activityId;

    /**
     * Activity data taken from the intent as a Serializable. It supplies the share text and links
     * and the title in updateCompanyInfo, and it is passed to both fragments and to the
     * floating-window service as the ShopBean extra.
     */
    private ActConBean actBean;

    /**
     * Local follow state. It is set from the company-info response, flipped after each successful
     * follow call in toggleAttend, and overwritten by the fragment's update callback.
     */
    private boolean isFollow;

    /**
     * data
     */
    private DanmuRvAdapter danmuRvAdapter;


    private List<Fragment> fragmentList = new ArrayList<>();

    private TxAccountLoginPresenter txAccountLoginPresenter;

    private DataUserBean loginUser;

    /**
     * Name shown next to this user's own danmu and set as the IM nickname after joining. onCreate
     * picks it.
     */
    String username = "";

    /**
     * True means the video view is paused, because toggleAvPlay pauses arv_root whenever the flip
     * gives true.
     */
    private boolean isPlay = false;

    /**
     * Becomes true only after a room is entered. onBackPressed uses it to choose between a
     * confirmation dialog and a plain exit.
     */
    private boolean isInRoom = false;

    /**
     * Heartbeat loop: each message reports this user in roomId to the server and queues the next
     * message 10000 ms later. That gives one report every 10 s, from the first sendEmptyMessage(0)
     * after joining until removeMessages(0) in onDestroy or, once this activity is destroyed,
     * until the floating-window service stops.
     */
    private Handler heartBeat = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Returning without re-posting is the only way the loop ends. That happens only when
            // the activity is destroyed and the floating service is no longer listed. While either
            // of them is alive, every tick sends a report and posts the next tick.
            if (isDestroyed() && !isServiceRunning(LiveGuestLandActivity.this, "com.dl.ling.broadcast.ViewFloatService")) {
                return;
            }
            // No callback is given, so the report's result is ignored, and a failed report is
            // simply followed by the next one 10 s later.
            LingMeiApi.heartBeat(loginUser.getToken(), roomId, 1, null);
            heartBeat.sendEmptyMessageDelayed(0, 10000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_guest_land);
        // The -1 default marks a missing extra for joinRoom's guard.
        roomId = getIntent().getIntExtra("roomId", -1);
        actBean = (ActConBean) getIntent().getSerializableExtra("actBean");
        if (actBean != null) {
            entId = actBean.getEntId();
            activityId = actBean.getActivityId();
        }

        CheckViewFloatIsAlive();
        checkPermission();

        // Keeps the display from sleeping while the stream plays.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loginUser = LMAppContext.getInstance().getLoginUser();

        // Fallback order for the display name: nickname, then login name, then the fixed prefix
        // plus the uid. For example, uid 42 with both names null or empty gives the prefix
        // followed by 42.
        if (null != loginUser.getNickName() && !loginUser.getNickName().equals("")) {
            username = loginUser.getNickName();
        } else if (null != loginUser.getLoginName() && !loginUser.getLoginName().equals("")){
            username = loginUser.getLoginName();
        } else {
            username = "用户" + loginUser.getUid();
        }
        // initData has to run first. It binds fm_full, arv_root, rv_danmu and the other views that
        // the drawer setup, the SDK setup and the adapter code below use.
        initData();
        initFragment();

        // In locked-closed mode the user cannot swipe the drawer open. Only the openDrawer and
        // closeDrawer calls in setListeners move it. The listener below does nothing in any
        // callback.
        fm_full.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fm_full.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        txAccountLoginPresenter = new TxAccountLoginPresenter(loginUser);
        // Both branches end in the same Wi-Fi check before joining. A failed SDK login only shows
        // a toast, and the screen stays open without a room.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            txAccountLoginPresenter.login(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // On a non-Wi-Fi network the join waits for the user's choice in
                    // showNetWorkStatusDlg: cancel finishes, confirm joins.
                    if (!NetworkUtil.isWifiConnected(LiveGuestLandActivity.this)) {
                        showNetWorkStatusDlg();
                    } else {
                        joinRoom(roomId);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Toast.makeText(LiveGuestLandActivity.this, "加入房间失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (!NetworkUtil.isWifiConnected(this)) {
                showNetWorkStatusDlg();
            } else {
                joinRoom(roomId);
            }
        }
        // Remote video renders into arv_root, filling the screen and following the device
        // orientation.
        ILVLiveManager.getInstance().setAvVideoView(arv_root);//设置显示画面的View
        arv_root.setAutoOrientation(true);
        arv_root.setLocalFullScreen(true);

        // Holds every danmu row: own messages from sendDanmu, texts from onNewTextMsg and join
        // notices from onNewCustomMsg.
        danmuRvAdapter = new DanmuRvAdapter();
        rv_danmu.setLayoutManager(new LinearLayoutManager(this));
        rv_danmu.setAdapter(danmuRvAdapter);
    }

    private void checkPermission() {
        // The permission is requested only when the check fails. startFloatService checks it again
        // and starts the service only when it has been granted.
        if (!FloatWindowPermissionChecker.getInstance().checkPermission(this)) {
            FloatWindowPermissionChecker.getInstance().applyPermission(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (isInRoom) {
            showExitRoom();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A new bottom dialog is inflated on every call. The btn_send field always points to the
     * button of the latest dialog, and sendDanmu disables that button while a send is in flight so
     * a double tap cannot send twice.
     */
    private void showSendDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send_danmu, null);
        final EditText et_danmu = (EditText) view.findViewById(R.id.et_danmu);
        btn_send = (Button) view.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDanmu(et_danmu);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DanmuDialogStyle)
                .setView(view);
        senDanmuDialog = DlgMgr.showAlertDlgAtBottom(this, builder);
        // The soft keyboard opens together with the dialog so the user can type at once.
        senDanmuDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Validation happens before anything is sent. Empty text, or text longer than 50 characters,
     * re-enables the button and shows a message. For example, 50 characters are sent and 51 are
     * refused.
     */
    private void sendDanmu(final EditText tv) {
        btn_send.setClickable(false);
        final String danmuStr = tv.getText().toString();
        if (TextUtils.isEmpty(danmuStr)) {
            btn_send.setClickable(true);
            DlgMgr.showMsg(this, getString(R.string.msg_send_empty));
        } else if (danmuStr.length() > 50) {
            btn_send.setClickable(true);
            DlgMgr.showMsg(this, getString(R.string.str_send_limit));
        } else {
            // The text goes as a group message to the current room's IM group, so every viewer's
            // onNewTextMsg receives it.
            ILVText text = new ILVText<>(ILVText.ILVTextType.eGroupMsg, ILiveRoomManager.getInstance().getIMGroupId(),
                    danmuStr);
            ILVLiveManager.getInstance().sendText(text, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    btn_send.setClickable(true);
                    // The user's own text is added locally with username once the send succeeds.
                    // The list then scrolls to the last row; with 7 rows it scrolls to position 6.
                    // The input is cleared, the keyboard hidden and the dialog dismissed.
                    danmuRvAdapter.addItem(username, IliveUtils.getLimitString(danmuStr, 50));
                    rv_danmu.scrollToPosition(danmuRvAdapter.getItemCount() - 1);
                    tv.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
                    senDanmuDialog.dismiss();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // On failure the text stays in the box and the button works again, so the user
                    // can retry.
                    btn_send.setClickable(true);
                    DlgMgr.showMsg(LiveGuestLandActivity.this, "发送弹幕失败");
                }
            });
        }
    }

    /**
     * Worked case: joinRoom sets isPlay to true and calls this method, so the flip gives false,
     * the view resumes and the normal icon shows. The first PauseBtn tap then gives true, pauses
     * the view and shows the blue icon.
     */
    private void toggleAvPlay() {
        isPlay = !isPlay;
        if (isPlay) {
            arv_root.onPause();
            PauseBtn.setImageResource(R.drawable.t_tz_img_blue);
        } else {
            arv_root.onResume();
            PauseBtn.setImageResource(R.drawable.t_tz_img);
        }
    }

    /**
     * 显示分享popwindow
     */
    public void showSharePop(View view) {
        // A new popup is built on each tap. itemsOnClick dismisses it and restores the window
        // alpha before acting on the chosen item.
        mPopwindow = new RewritePopwindow(LiveGuestLandActivity.this, itemsOnClick);
        //显示窗口
        mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
    * popwindow中点击事件
    * */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissing first and resetting the alpha to 1 undoes the dimmed background for every
            // item, including the copy-link one.
            mPopwindow.dismiss();
            String[] ss = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
            // 设置背景颜色变亮
            mPopwindow.backgroundAlpha(LiveGuestLandActivity.this, 1f);
            switch (v.getId()) {
                // 分享微信
                case R.id.ly_pop_wx:
                    // Each share channel sends the same actBean summary, share URL, image and
                    // title. No result listener is passed.
                    share(LiveGuestLandActivity.this, Wechat.NAME, actBean.getSummary(), actBean.getShareUrl(),
                            actBean.getShareImg(), actBean.getTitle(), null);
                    break;
                // 分享微信朋友圈
                case R.id.ly_pop_wxqune:
                    share(LiveGuestLandActivity.this, WechatMoments.NAME, actBean.getSummary(), actBean.getShareUrl(),
                            actBean.getShareImg(), actBean.getTitle(), null);
                    break;
                case R.id.ly_pop_qq:
                    share(LiveGuestLandActivity.this, QQ.NAME, actBean.getSummary(), actBean.getShareUrl(),
                            actBean.getShareImg(), actBean.getTitle(), null);
                    break;
                case R.id.ly_pop_lian:
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the share URL on the clipboard and confirms with a toast instead of
                    // opening a share.
                    cm.setText(actBean.getShareUrl());
                    Toast.makeText(LiveGuestLandActivity.this, "复制链接成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Fills a OnekeyShare request for one platform name. It sets the title, text and image URL,
     * uses the same link for url, site URL and title URL, names the site after the app and shows
     * it. Single sign-on is disabled before the request is shown. The listener may be null, as
     * every caller in this class passes null.
     */
    public static void share(Context context, String channelName, String detile, String url, String img, String Title,
                             PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(channelName);
        oks.setTitle(Title);
        oks.setText(detile);
        oks.setImageUrl(img);
        if (channelName.equals(Wechat.NAME) || channelName.equals(WechatMoments.NAME)) {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        } else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }
        oks.setSite(context.getString(R.string.app_name));
        oks.setCallback(listener);
        oks.show(context);
    }

    private void pariseAdd() {
        // Sent as a custom group command with an empty parameter. The heart animation is added
        // only after the send succeeds, and failures are dropped without any message.
        ILVCustomCmd customCmd = new ILVCustomCmd();
        // 点赞的cmd
        customCmd.setCmd(0x801);
        customCmd.setParam("");
        customCmd.setType(ILVText.ILVTextType.eGroupMsg);
        ILVLiveManager.getInstance().sendCustomCmd(customCmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The heart view is looked up on each success instead of being kept in a field.
                HeartLayout heart_layout = (HeartLayout) findViewById(R.id.guest_heart_layout);
                heart_layout.addFavor();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    private void showExitRoom() {
        // Confirming calls finish, which leads to the teardown in onDestroy. Cancel only closes
        // the dialog and stays in the room.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle("提示")
                .setMessage("是否退出直播?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        LiveGuestLandActivity.this.finish();
                    }
                });
        DlgMgr.showAlertDlg(this, builder);
    }

    private void showNetWorkStatusDlg() {
        // Shown only on a non-Wi-Fi network. Cancel leaves the screen without joining, and confirm
        // joins roomId.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle("提示")
                .setMessage("当前为非WIFI状态，是否观看直播?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        LiveGuestLandActivity.this.finish();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        joinRoom(roomId);
                    }
                });
        DlgMgr.showAlertDlg(this, builder);
    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    /**
     * Takes the room number; onCreate and the network dialog always pass roomId.
     */
    private void joinRoom(final int to) {
        if (-1 == to) {
            DlgMgr.showMsg(this, getString(R.string.str_tip_num_error));
            return;
        }
        // Joins in the Guest role with camera and microphone off and the speaker on, so this
        // viewer plays the room without publishing.
        ILVLiveRoomOption roomOption = (ILVLiveRoomOption) new ILVLiveRoomOption("")
                .controlRole("Guest")
                .videoMode(1)
                .autoCamera(false)
                .autoSpeaker(true)
                .autoMic(false);

        // If a room is already entered, the room flags are set and the heartbeat is started
        // without joining again.
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            ILVLiveManager.getInstance().joinRoom(to, roomOption, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // Setting isPlay to true and then toggling flips it back to false and resumes
                    // arv_root, so playback starts in the unpaused state with the normal pause
                    // icon.
                    isInRoom = true;
                    isPlay = true;
                    toggleAvPlay();
                    // Pushes username as the IM nickname so other viewers see it. A failure is
                    // ignored.
                    TIMFriendshipManager.getInstance().setNickName(username, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {
                            Log.d("setNickName", "Success");
                        }
                    });

                    // Entry report. The same call in onDestroy passes 1 instead of 0 as the last
                    // argument for the exit report. A status of 0 is logged as success, anything
                    // else as failure, and the response is skipped once the activity is destroyed.
                    LingMeiApi.reportRoomMember(loginUser.getToken(), to, 0, 0, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d(TAG, "上报用户进入房间失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!isDestroyed()) {
                                try {
                                    JSONObject jsonObj = new JSONObject(response);
                                    int ret = jsonObj.getInt("status");
                                    if (ret == 0) {
                                        Log.d(TAG, "上报用户进入房间成功");
                                    } else {
                                        Log.d(TAG, "上报用户进入房间失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    // The first heartbeat goes out at once, and the handler then repeats it every
                    // 10 s.
                    heartBeat.sendEmptyMessage(0);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // Join failures show the SDK error code and message. The room flags stay false
                    // and no heartbeat starts.
                    DlgMgr.showMsg(LiveGuestLandActivity.this, "加入房间失败" + errCode + errMsg);
                }
            });
        } else {
            isInRoom = true;
            isPlay = true;
            toggleAvPlay();
            heartBeat.sendEmptyMessage(0);
        }
    }

    /**
     * The response must pass two checks, ApiUtils.CheckCode equal to 10000 and a status string of
     * "10000", before the body is parsed. Any other outcome is only logged.
     */
    public void getCompanyInfos(Context cxt, String entId) {
        LingMeiApi.getCompanyInfo(cxt, entId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("TAG", "获取企业信息失败" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, LiveGuestLandActivity.this) == 10000) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if ("10000".equals(json.getString("status"))) {
                            Gson gson = new Gson();
                            // The full response body is mapped onto CompanyInfo, and the header is
                            // filled from its data part.
                            CompanyInfo companyInfo = gson.fromJson(response, CompanyInfo.class);
                            updateCompanyInfo(companyInfo);
                        } else {
                            Log.e("TAG", "获取企业信息失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void toggleAttend(String entId) {
        // The request always carries "1". On success isFollow is inverted whatever its value was,
        // and the fragment and the header icon are both updated, so the two stay in step.
        LingMeiApi.userAddFollow(this, entId, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("TAG", "关注/取消关注失败");
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, LiveGuestLandActivity.this) == 10000) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if ("10000".equals(json.getString("status"))) {
                            isFollow = !isFollow;
                            companyInfoFragment.setAttendState(isFollow);
                            setAttendStatus(isFollow);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Maps the follow state to the followed or not-followed icon on attend_img.
     */
    private void setAttendStatus(boolean isFollow) {
        attend_img.setImageDrawable(isFollow ? getResources().getDrawable(R.drawable.yigz_img) :
                getResources().getDrawable(R.drawable.gz_img));
    }

    /**
     * Fills the header with the activity title from actBean and the company's icon and name, then
     * takes the follow flag from the same response. It is used both for this screen's own request
     * and for data pushed by the fragment.
     */
    private void updateCompanyInfo(CompanyInfo companyInfo) {
        full_act_name_tv.setText(actBean.getTitle());
        ImageLoader.getInstance().displayImage(companyInfo.getData().getEntInfo().getIcon(), head_img);
        title_tv.setText(companyInfo.getData().getEntInfo().getName());
        isFollow = companyInfo.getData().isFollowFlag();
        setAttendStatus(isFollow);
    }

    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
        // Uses the sender's nickname. Received text is cut to 50 characters with the same limit
        // that sendDanmu enforces.
        danmuRvAdapter.addItem(userProfile.getNickName(), IliveUtils.getLimitString(text.getText(), 50));
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        // Only command 0x701 adds a row, showing the sender id and a fixed notice text. Every
        // other command, including the one pariseAdd sends, adds nothing here.
        switch (cmd.getCmd()) {
            case 0x701:
                danmuRvAdapter.addItem(id, "加入直播间");
                break;
        }
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
        // 视频讨论组
        if (message.getConversation() != null && message.getConversation().getPeer() != null
                && message.getConversation().getType() == TIMConversationType.Group
                && !ILiveRoomManager.getInstance().getIMGroupId().equals(message.getConversation().getPeer()))
            return;
        // Reached only for messages that are not group messages or that belong to this room's IM
        // group. Null elements are skipped.
        for (int j = 0; j < message.getElementCount(); ++j) {
            if (null == message.getElement(j))
                continue;
            TIMElem elem = message.getElement(j);
            TIMElemType type = elem.getType();
            //系统消息
            if (type == TIMElemType.GroupSystem) {
                // A group-deletion system element closes the screen unless the activity is already
                // destroyed. The finish is tied to the dialog's cancel event.
                if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE ==
                        ((TIMGroupSystemElem) elem).getSubtype() && !isDestroyed()) {//直播结束
                    DlgMgr.showMsg(this, getString(R.string.str_tips_discuss))
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    LiveGuestLandActivity.this.finish();
                                }
                            });
                }
            }
        }
    }

    //被其他人挤爆了或者imsdk挂了
    @Override
    public void onForceOffline(int error, String message) {
        // A forced logout from the IM side ends the screen, and onDestroy then runs the usual
        // teardown.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the floating-window service is running, the live manager is not paused, so the
        // video keeps playing outside this activity.
        if(!isServiceRunning(this, "com.dl.ling.broadcast.ViewFloatService")) {
            ILVLiveManager.getInstance().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the live manager on every return, whether or not onPause paused it.
        ILVLiveManager.getInstance().onResume();
    }

    private void CheckViewFloatIsAlive() {
        // Stops a floating-window service still running from an earlier session so that this
        // screen takes playback back. If that session is still in the room, joinRoom skips the
        // join and only resets the flags and restarts the heartbeat.
        if (isServiceRunning(this, "com.dl.ling.broadcast.ViewFloatService")) {
            Intent mIntent = new Intent(this, ViewFloatService.class);
            stopService(mIntent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The global observers are always released. While the floating-window service runs, the
        // live manager is not destroyed, no exit report is sent and the heartbeat keeps firing
        // until the service stops.
        MessageObservable.getInstance().deleteObserver(this);
        StatusObservable.getInstance().deleteObserver(this);
        if(!isServiceRunning(this,"com.dl.ling.broadcast.ViewFloatService")) {
            // Fragment observers, the live manager, the exit report and the heartbeat are released
            // only when no floating service runs. Otherwise the service keeps the room and the
            // heartbeat going.
            companyInfoFragment.removeInfoObserver(this);
            companyInfoFragment.remove(this);
            liveShopFragment.removeLiveShopObserver(this);
            ILVLiveManager.getInstance().onDestory();

            LingMeiApi.reportRoomMember(loginUser.getToken(), roomId, 0, 1, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.d(TAG, "上报用户退出房间失败");
                }

                @Override
                public void onResponse(String response) {
                    if (!isDestroyed()) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int ret = jsonObj.getInt("status");
                            if (ret == 0) {
                                Log.d(TAG, "上报用户退出房间成功");
                            } else {
                                Log.d(TAG, "上报用户退出房间失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Removing the pending tick stops the heartbeat loop right away instead of waiting for
            // the handler's own check.
            heartBeat.removeMessages(0);
        }
    }

    /**
     * Looks at up to 50 running services and matches the class name exactly. An empty list returns
     * false.
     */
    public static boolean isServiceRunning(Context mContext, String ServiceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(ServiceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    @Override
    public void onClick(View v) {
        // Clicks on registered views that have no case here, such as the drawer, the video view,
        // the title and the two other side buttons, do nothing.
        switch (v.getId()) {
            case R.id.guest_share_img:
                showSharePop(share_img);
                break;
            case R.id.guest_close_img:
                showExitRoom();    //关闭直播时候的提示框
                break;
            case R.id.guest_land_qyxxBtn: //企业信息
                // Tapping the company or shop button puts that fragment in the drawer and toggles
                // the drawer, so tapping either while it is open closes it.
                setListeners(companyInfoFragment);
                break;
            case R.id.shopRel:
                setListeners(liveShopFragment);
                break;
            case R.id.tv_chat:
                showSendDialog();
                break;
            case R.id.PauseBtn:
                toggleAvPlay();
                break;
            case R.id.pariseBtn:
                pariseAdd();
                break;
            case R.id.attend_img:
                // Uses the entId taken from actBean in onCreate.
                toggleAttend(entId);//关注品牌商
                break;
        }
    }

    /**
     * Given to both fragments as their trigger for handing playback to the floating window.
     */
    private OnFloatServiceStartListener listener = new OnFloatServiceStartListener() {
        @Override
        public void startFloatService() {
            // Without the floating-window permission nothing happens and the activity stays open.
            if (FloatWindowPermissionChecker.getInstance().checkPermission(LiveGuestLandActivity.this)) {
                Intent mIntent = new Intent(LiveGuestLandActivity.this, ViewFloatService.class);
                // The extras tell the service which activity to reopen, the room number, the
                // landscape orientation and the activity data.
                mIntent.putExtra("ActivityName", getPackageName() + "." + getLocalClassName());
                mIntent.putExtra("thisRoomId",roomId);
                mIntent.putExtra("orientation","land");
                mIntent.putExtra("ShopBean",actBean);
                startService(mIntent);
                // Finishing right after starting the service lets onDestroy find the service and
                // skip the teardown, so the room and heartbeat survive.
                finish();
            }
        }
    };


    /**
     * Creates the three fragments, registers this activity with the company and shop fragments,
     * and starts the company-info request that fills the header.
     */
    private void initFragment() {

        chatFragment = ChatFragment.newInstance(loginUser);
        companyInfoFragment = CompanyInfoFragment.newInstance(loginUser, actBean, "");
        companyInfoFragment.add(this);
        companyInfoFragment.setStartService(listener);
        companyInfoFragment.addInfoObserver(this);
        // The request is asynchronous. Its response goes through updateCompanyInfo, which also
        // uses full_act_name_tv, looked up a few lines below.
        getCompanyInfos(this, entId);

        liveShopFragment = LiveShopFragment.newInstance("", actBean);
        liveShopFragment.addLiveShopObserver(this);
        liveShopFragment.setStartService(listener);
        full_act_name_tv = (TextView) findViewById(R.id.full_act_name_tv);
        // Keeps the chat, company and shop fragments in that order.
        fragmentList.add(chatFragment);
        fragmentList.add(companyInfoFragment);
        fragmentList.add(liveShopFragment);
    }


    public void initData() {
        // Binds the views. Every click goes to onClick on this activity.
        fm_full = (DrawerLayout) findViewById(R.id.fm_full);

        fragment_layout = (FrameLayout) findViewById(R.id.guest_fragment_layout);

        arv_root = (AVRootView) findViewById(R.id.arv_root);

        title_tv = (TextView) findViewById(R.id.guest_land_title);

        shop_badge = (TextView) findViewById(R.id.shop_badge);

        head_img = (CircleImageView) findViewById(R.id.master_head_img);
        share_img = (ImageView) findViewById(R.id.guest_share_img);
        close_img = (ImageView) findViewById(R.id.guest_close_img);
        attend_img = (ImageView) findViewById(R.id.attend_img);

        qyxxBtn = (ImageView) findViewById(R.id.guest_land_qyxxBtn);
        phbBtn = (ImageView) findViewById(R.id.guest_land_phbBtn);
        zbsBtn = (ImageView) findViewById(R.id.guest_land_zbsBtn);
        rv_danmu = (RecyclerView) findViewById(R.id.rv_danmu);
        tv_chat = (TextView) findViewById(R.id.tv_chat);
        PauseBtn = (ImageView) findViewById(R.id.PauseBtn);
        pariseBtn = (ImageView) findViewById(R.id.pariseBtn);

        fm_full.setOnClickListener(this);
        fragment_layout.setOnClickListener(this);
        arv_root.setOnClickListener(this);
        title_tv.setOnClickListener(this);
        share_img.setOnClickListener(this);
        close_img.setOnClickListener(this);
        attend_img.setOnClickListener(this);
        qyxxBtn.setOnClickListener(this);
        phbBtn.setOnClickListener(this);
        zbsBtn.setOnClickListener(this);

        rv_danmu.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
        PauseBtn.setOnClickListener(this);
        pariseBtn.setOnClickListener(this);

        // Pairs with the deleteObserver calls in onDestroy, which run whether or not the floating
        // service is alive.
        MessageObservable.getInstance().addObserver(this);
        StatusObservable.getInstance().addObserver(this);
    }

    /**
     * Replaces the drawer container's content with the given fragment, sets its width to half the
     * screen and toggles the right drawer. For example, a display 1920 px wide gives a 960 px
     * panel.
     */
    private void setListeners(Fragment fragment) {

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        // replace drops whatever fragment was there, so only one side panel is attached at a time.
        ft.replace(R.id.guest_fragment_layout, fragment);
        ft.commit();

        ViewGroup.LayoutParams layoutParams = fragment_layout.getLayoutParams();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth()/2;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fragment_layout.setLayoutParams(layoutParams);

        if (!fm_full.isDrawerOpen(Gravity.RIGHT)) {
            // Posting the open or close lets the new layout params and the fragment transaction
            // apply before the drawer moves.
            fm_full.post(new Runnable() {
                @Override
                public void run() {
                    fm_full.openDrawer(Gravity.RIGHT);
                }
            });
        } else {
            fm_full.post(new Runnable() {
                @Override
                public void run() {
                    fm_full.closeDrawer(Gravity.RIGHT);
                }
            });
        }
    }

    /**
     * Follow-state callback from the company fragment: the header icon and isFollow follow it.
     */
    @Override
    public void update(boolean state) {
        isFollow = state;
        setAttendStatus(state);
    }

    @Override
    public void updateInfo(CompanyInfo companyInfo) {
        // Data pushed by the company fragment goes through the same header update as this screen's
        // own request.
        updateCompanyInfo(companyInfo);
    }

    @Override
    public void updateShopCount(int count) {
        // Shows the raw count the shop fragment reports; 0 shows "0".
        shop_badge.setText(String.valueOf(count));
    }
}
