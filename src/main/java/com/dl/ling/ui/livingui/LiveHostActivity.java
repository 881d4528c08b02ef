/*
 * Runs a host's live broadcast. initData subscribes to MessageObservable and makes sure the live
 * SDK account is logged in. createRoom then gets a room number from the backend, and startLive
 * creates the SDK room, reports it and starts the heartbeat. Back and the close button confirm
 * before finishing. onDestroy stops the heartbeat, leaves the SDK room and, once the room was
 * entered, reports the exit. Both async callbacks check isFinishing, because the page may close
 * before they return.
 */
package com.dl.ling.ui.livingui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ilive.model.MessageObservable;
import com.dl.ling.ilive.uiutils.DlgMgr;
import com.dl.ling.ilive.uiutils.IliveUtils;
import com.dl.ling.ilive.view.HeartLayout;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播开播：向后台申请房间号，用直播SDK创建房间并上报房间信息，显示观众的聊天和点赞，结束时退出房间。
 * extras："activityId"，"Orientation" 1竖屏 / 0横屏
 */
public class LiveHostActivity extends BaseActivity implements ILVLiveConfig.ILVLiveMsgListener {
    private AVRootView arvRoot;
    private RecyclerView rv_danmu;
    private HeartLayout heartLayout;
    private TextView tv_host_title;
    private DanmuRvAdapter danmuRvAdapter;
    private DataUserBean loginUser;
    private String activityId;
    private int orientation;
    /**
     * Stays -1 until the backend returns a room number in createRoom.
     */
    private int roomId = -1;
    /**
     * Set only when the SDK room was created while the page was still open. onDestroy reports the
     * exit only in that case, so the early-exit paths in the callbacks close the backend room
     * themselves.
     */
    private boolean isInRoom = false;
    /**
     * 开播后每10秒发一次主播心跳，onDestroy移除
     */
    private Handler heartBeat = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LingMeiApi.heartBeat(loginUser.getToken(), roomId, 1, null);
            // Each message reports the room and re-posts itself 10 seconds (1000*10 ms) later. One
            // sendEmptyMessage therefore starts a loop that only removeMessages(0) ends.
            heartBeat.sendEmptyMessageDelayed(0, 1000 * 10);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_host;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeBtn) {
            showExitRoom();
        }
    }

    @Override
    public void initView() {
        activityId = getIntent().getStringExtra("activityId");
        // A missing extra defaults to 1, which is portrait; any other value gives landscape.
        orientation = getIntent().getIntExtra("Orientation", 1);
        setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Stops the screen from sleeping while broadcasting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        arvRoot = (AVRootView) findViewById(R.id.arv_root);
        rv_danmu = (RecyclerView) findViewById(R.id.rv_danmu);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        tv_host_title = (TextView) findViewById(R.id.tv_host_title);
        findViewById(R.id.closeBtn).setOnClickListener(this);
        danmuRvAdapter = new DanmuRvAdapter();
        rv_danmu.setLayoutManager(new LinearLayoutManager(this));
        rv_danmu.setAdapter(danmuRvAdapter);
    }

    @Override
    public void initData() {
        loginUser = LMAppContext.getInstance().getLoginUser();
        // The video view is handed to the SDK before any room exists, so the room created later
        // renders into it.
        ILVLiveManager.getInstance().setAvVideoView(arvRoot);
        // Subscribing routes room messages to the callbacks at the end of this class; onDestroy
        // unsubscribes.
        MessageObservable.getInstance().addObserver(this);
        if (!ILiveLoginManager.getInstance().isLogin()) {
            // A login failure only shows the error: no room is requested and the page stays open.
            new TxAccountLoginPresenter(loginUser).login(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    createRoom();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    DlgMgr.showMsg(LiveHostActivity.this, "登录直播失败" + errCode + errMsg);
                }
            });
        } else {
            createRoom();
        }
    }

    // 向后台申请房间号
    private void createRoom() {
        LingMeiApi.creatRoom(loginUser.getToken(), "live", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                DlgMgr.showMsg(LiveHostActivity.this, "创建房间失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // Only status "0" counts as success. Any other status shows the server's
                    // message, and JSON that cannot be parsed is only printed.
                    if ("0".equals(jo.getString("status"))) {
                        roomId = jo.getJSONObject("data").getInt("roomnum");
                        // 房间号到来前已结束直播：关闭这个房间，不再开播
                        if (isFinishing()) {
                            LingMeiApi.exitRoom("live", roomId, null);
                            return;
                        }
                        startLive();
                    } else {
                        DlgMgr.showMsg(LiveHostActivity.this, "创建房间失败" + jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 用直播SDK创建房间，成功后上报房间信息和主播进入，开始心跳
    private void startLive() {
        // The host joins under its user id, with camera, microphone and speaker switched on
        // automatically.
        ILVLiveRoomOption hostOption = (ILVLiveRoomOption) new ILVLiveRoomOption(String.valueOf(loginUser.getUid()))
                .controlRole("LiveMaster")
                .videoMode(0)
                .autoCamera(true)
                .autoSpeaker(true)
                .autoMic(true);
        ILVLiveManager.getInstance().createRoom(roomId, hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // 建房完成前已结束直播：退出SDK房间并关闭后台房间，不再上报和心跳
                if (isFinishing()) {
                    // onDestroy may already have run while isInRoom was false, so nothing else
                    // would leave the SDK room or close the backend room.
                    ILVLiveManager.getInstance().onDestory();
                    LingMeiApi.exitRoom("live", roomId, null);
                    return;
                }
                isInRoom = true;
                tv_host_title.setText("直播中  房间号：" + roomId);
                // 观众按活动找到房间；liveRole 0竖屏 1横屏
                LingMeiApi.sendRoomInfo(loginUser.getNickName(), roomId, ILiveRoomManager.getInstance().getIMGroupId(),
                        loginUser.getAvatar(), activityId, orientation == 1 ? 0 : 1, null);
                // Pairs with the same call in onDestroy, whose last argument is 1 instead of 0.
                LingMeiApi.reportRoomMember(loginUser.getToken(), roomId, 1, 0, null);
                // Sends the first beat at once; the handler schedules the rest.
                heartBeat.sendEmptyMessage(0);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                DlgMgr.showMsg(LiveHostActivity.this, "创建房间失败" + errCode + errMsg);
            }
        });
    }

    private void showExitRoom() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("提示").setMessage("是否结束直播?")
                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Finishing leads to onDestroy, which does the room cleanup; the negative
                        // button only closes the dialog.
                        dialogInterface.dismiss();
                        finish();
                    }
                });
        DlgMgr.showAlertDlg(this, dialogBuilder);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the page directly; it asks for confirmation first.
        showExitRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the page's resume to the live SDK; onPause below does the same for pausing.
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The heartbeat is stopped first so no more beats go out for a room that is closing.
        // Unsubscribing keeps messages from reaching a destroyed page.
        heartBeat.removeMessages(0);
        MessageObservable.getInstance().deleteObserver(this);
        ILVLiveManager.getInstance().onDestory();
        // 上报主播退出并关闭后台房间
        if (isInRoom) {
            LingMeiApi.reportRoomMember(loginUser.getToken(), roomId, 1, 1, null);
            LingMeiApi.exitRoom("live", roomId, null);
        }
    }

    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
        // Text is cut to 50 characters plus "...", so a 60-character message shows its first 50
        // characters and then the dots.
        danmuRvAdapter.addItem(userProfile.getNickName(), IliveUtils.getLimitString(text.getText(), 50));
        // Scrolling to the last index keeps the newest message in view.
        rv_danmu.scrollToPosition(danmuRvAdapter.getItemCount() - 1);
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        // 观众点赞
        if (cmd.getCmd() == MyILiveCustomConstants.ILVLIVE_CMD_CUSTOM_PARISE) {
            heartLayout.addFavor();
        }
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
    }
}
