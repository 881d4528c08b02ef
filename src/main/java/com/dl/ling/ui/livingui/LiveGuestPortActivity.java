/*
 * Runs a guest viewer's portrait screen for one live room. onCreate reads the room id and activity
 * bean from the intent, logs into the live SDK through TxAccountLoginPresenter when needed, and
 * asks before watching off Wi-Fi; joinRoom then enters the room without camera or mic and starts a
 * 10 s heartbeat. Incoming room text goes to the chat fragment and to a danmu RecyclerView, and
 * text typed in a bottom dialog is sent to the room's IM group and echoed locally. Company info,
 * follow state and shop counts arrive through observer callbacks registered on the pager fragments
 * and on their full_ copies. Any of those fragments can hand the stream to a floating-window
 * service, and while that service runs, pausing and destroying this screen leave the room alive.
 */
package com.dl.ling.ui.livingui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dl.ling.ilive.model.MessageObersverListener;
import com.dl.ling.ilive.model.MessageObservable;
import com.dl.ling.ilive.model.StatusObservable;
import com.dl.ling.ilive.uiutils.DlgMgr;
import com.dl.ling.ilive.uiutils.IliveUtils;
import com.dl.ling.ilive.view.HeartLayout;
import com.dl.ling.interf.DialogFragmentDismissListener;
import com.dl.ling.interf.OnFloatServiceStartListener;
import com.dl.ling.ui.dialog.RewritePopwindow;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.utils.ScreenUtil;
import com.dl.ling.widget.CircleImageView;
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
 * Registers itself with MessageObservable and StatusObservable in onCreate and with five fragments
 * in initFragmentVp; onDestroy removes every one of those registrations.
 */
public class LiveGuestPortActivity extends FragmentActivity implements View.OnClickListener, ILVLiveConfig.ILVLiveMsgListener, ILiveLoginManager.TILVBStatusListener, AttendObersverListener, MessageObersverListener, CompanyInfoObersverListener, LiveShopCountObersverListener {
    private AVRootView arvRoot;
    private ImageView phbBtn, qyxxBtn, zbsBtn,gzImage_full,zfBtn,zfBtn_full;
    private ImageView iv_btn_full, actionbar_gzImage;
    private FrameLayout zbView,shopRel;
    private RecyclerView rv_danmu;
    private TextView tv_chat, shop_badge, act_name_tv, full_act_name_tv, header_title, header_title_full;
    private CircleImageView userImage, userImage_full;
    private DanmuRvAdapter danmuRvAdapter;
    private ViewPager vp_content;
    private EditText et_danmu;
    private TabLayout mIndicator;
    private final String TAG = "LiveGuestPortActivity";
    /**
     * Sender name for this user's own danmu, also set as the IM nickname after a join; filled in
     * onCreate from the login profile.
     */
    private String username = "";
    private android.app.AlertDialog senDanmuDialog;
    private Button btn_send;
    /**
     * isInRoom decides whether Back asks before leaving; isFull says which layout toggleAvFull
     * last showed; isPlay is flipped by toggleAvPlay before it is read; isFollow is flipped after
     * a successful follow call and reset from company info.
     */
    private boolean isInRoom = false, isFull = false, isPlay = false,isFollow;
    /**
     * There are two instances of each fragment type: the plain ones sit in the ViewPager, and the
     * full_ ones are shown as dialogs from onClick.
     */
    private LiveShopFragment liveShopFragment, full_liveShopFragment;

    private ChatFragment chatFragment;
    private CompanyInfoFragment companyInfoFragment, full_companyInfoFragment;
    /**
     * Stays -1 when the intent carries no roomId extra, and joinRoom refuses that value.
     */
    private int roomId;
    /**
     * Both stay null when the intent has no actBean, and toggleAttend then sends a null id.
     */
    private String entId,activityId;
    private Context context;
    /**
     * Each message sends one heartbeat for the room and queues the next one 10 s (1000 * 10 ms)
     * later, so after the first send it repeats until message 0 is removed in onDestroy or, once
     * this activity is destroyed, until the floating-window service stops.
     */
    private Handler heartBeat = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed() && !isServiceRunning(LiveGuestPortActivity.this, "com.dl.ling.broadcast.ViewFloatService")) {
                return;
            }
            LingMeiApi.heartBeat(loginUser.getToken(), roomId, 1, null);
            heartBeat.sendEmptyMessageDelayed(0, 1000*10);
        }
    };
    private RewritePopwindow mPopwindow;
    private ActConBean actBean;
    private DataUserBean loginUser;
    private TxAccountLoginPresenter txAccountLoginPresenter;

    /**
     * Returns the activity itself, for anonymous callbacks that need a Context for DlgMgr.
     */
    private Context getContenxt() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_guest_port);
        context = this;
        // roomId and actBean must be in the starting intent, and the floating-window service puts
        // the same room id under its own key, thisRoomId.
        roomId = getIntent().getIntExtra("roomId", -1);
        actBean = (ActConBean) getIntent().getSerializableExtra("actBean");
        if (actBean!=null){
            entId = actBean.getEntId();
            activityId = actBean.getActivityId();
        }
        // A running floating-window service is stopped on entry. The overlay permission is
        // requested here because startFloatService later does nothing without it.
        CheckViewFloatIsAlive();
        checkPermission();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loginUser = LMAppContext.getInstance().getLoginUser();
        // Name fallback: the nickname is used if non-empty, else the login name, else "用户" plus
        // the uid. For example, with an empty nickname, a null login name and uid 42, the name
        // becomes "用户42".
        if (loginUser.getNickName() != null && !loginUser.getNickName().equals("")) {
            username = loginUser.getNickName();
        } else if (loginUser.getLoginName() != null && !loginUser.getLoginName().equals("")) {
            username = loginUser.getLoginName();
        } else {
            username = "用户" + loginUser.getUid();
        }
        // The presenter is used only by the login branch below, when the live SDK reports no
        // login.
        txAccountLoginPresenter = new TxAccountLoginPresenter(loginUser);

        zbView = (FrameLayout) findViewById(R.id.zbView);
        arvRoot = (AVRootView) findViewById(R.id.arv_root);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        qyxxBtn = (ImageView) findViewById(R.id.qyxxBtn);
        phbBtn = (ImageView) findViewById(R.id.phbBtn);
        zbsBtn = (ImageView) findViewById(R.id.zbsBtn);
        shop_badge = (TextView) findViewById(R.id.shop_badge);
        gzImage_full = (ImageView) findViewById(R.id.gzImage_full);
        userImage = (CircleImageView) findViewById(R.id.userImage);
        userImage_full = (CircleImageView) findViewById(R.id.userImage_full);
        header_title_full = (TextView) findViewById(R.id.header_title_full);
        iv_btn_full = (ImageView) findViewById(R.id.iv_btn_full);
        act_name_tv = (TextView) findViewById(R.id.act_name_tv);
        full_act_name_tv = (TextView) findViewById(R.id.full_act_name_tv);
        header_title = (TextView) findViewById(R.id.header_title);
        shopRel = (FrameLayout) findViewById(R.id.shopRel);
        zfBtn = (ImageView) findViewById(R.id.zfBtn);
        zfBtn_full = (ImageView) findViewById(R.id.zfBtn_full);
        qyxxBtn.setOnClickListener(this);
        phbBtn.setOnClickListener(this);
        zbsBtn.setOnClickListener(this);
        shopRel.setOnClickListener(this);
        gzImage_full.setOnClickListener(this);
        mIndicator = (TabLayout) findViewById(R.id.tl_tab);
        actionbar_gzImage = (ImageView) findViewById(R.id.gzImage);
        actionbar_gzImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAttend(entId);
            }
        });
        zfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showSharePop(zfBtn);
            }
        });
        zfBtn_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop(zfBtn_full);
            }
        });
        initFragmentVp();
        rv_danmu = (RecyclerView) findViewById(R.id.rv_danmu);
        tv_chat = (TextView) findViewById(R.id.tv_chat);
        danmuRvAdapter = new DanmuRvAdapter();
        // 移除item增加过渡动画
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setRemoveDuration(1000);
        rv_danmu.setItemAnimator(defaultItemAnimator);
        rv_danmu.setLayoutManager(new LinearLayoutManager(this));
        rv_danmu.setAdapter(danmuRvAdapter);
        // The SDK's video view is set before either joinRoom path below can run.
        ILVLiveManager.getInstance().setAvVideoView(arvRoot);
        // Both observables hold this activity until onDestroy deletes it.
        MessageObservable.getInstance().addObserver(this);
        StatusObservable.getInstance().addObserver(this);
        arvRoot.setAutoOrientation(true);
        // Both paths end in the same Wi-Fi check: on Wi-Fi the room is joined at once, otherwise
        // showNetWorkStatusDlg lets the user join or leave. A failed login only shows a toast with
        // the error, and the room is never joined.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            txAccountLoginPresenter.login(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (!NetworkUtil.isWifiConnected(LiveGuestPortActivity.this)) {
                        showNetWorkStatusDlg();
                    } else {
                        joinRoom(roomId);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Toast.makeText(LiveGuestPortActivity.this, "加入房间失败errCode:" + errCode + "Msg:" + errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (!NetworkUtil.isWifiConnected(this)) {
                showNetWorkStatusDlg();
            } else {
                joinRoom(roomId);
            }
        }
        // Tapping the chat bar opens the bottom send dialog built in showSendDialog.
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendDialog();
            }
        });
    }
    /**
     * A new popup is built on each tap and stored in mPopwindow so that itemsOnClick can dismiss
     * it. It is shown at the bottom centre of the anchor's window.
     */
    public  void showSharePop(View view) {
        mPopwindow = new RewritePopwindow(this, itemsOnClick);
        mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The popup is dismissed and the background alpha reset to 1 before acting. The three share
     * items pass the same summary, link, image and title from actBean and differ only in platform
     * name. The link item copies the share URL instead.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();
            String [] ss={Wechat.NAME,WechatMoments.NAME,QQ.NAME};
            mPopwindow.backgroundAlpha(LiveGuestPortActivity.this, 1f);
            switch (v.getId()) {
                case R.id.ly_pop_wx:
                    share(LiveGuestPortActivity.this,Wechat.NAME,actBean.getSummary(),actBean.getShareUrl(),actBean.getShareImg(),actBean.getTitle(),null);
                    break;
                case R.id.ly_pop_wxqune:
                    share(LiveGuestPortActivity.this,WechatMoments.NAME,actBean.getSummary(),actBean.getShareUrl(),actBean.getShareImg(),actBean.getTitle(),null);
                    break;
                case R.id.ly_pop_qq:
                    share(LiveGuestPortActivity.this,QQ.NAME,actBean.getSummary(),actBean.getShareUrl(),actBean.getShareImg(),actBean.getTitle(),null);
                    break;
                case R.id.ly_pop_lian:
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    // The URL is copied as plain text, and a toast confirms the copy.
                    cm.setText(actBean.getShareUrl());
                    Toast.makeText(LiveGuestPortActivity.this,"复制链接成功",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Static helper that builds a silent OnekeyShare fixed to one platform, with title, text,
     * image and link, labels the site with the app name, and shows it. Every platform gets url as
     * link, site URL and title URL. listener may be null, and every call here passes null.
     */
    public  static void share(Context context, String name, String detile, String url,String img,String Title,PlatformActionListener listener) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(name);
        oks.setTitle(Title);
        oks.setText(detile);
        oks.setImageUrl(img);
        if (name.equals(Wechat.NAME )|| name.equals(WechatMoments.NAME)){
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }else {
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setTitleUrl(url);
        }
        oks.setSite(context.getString(R.string.app_name));
        oks.setCallback(listener);
        oks.show(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SDK is paused only when no floating window runs, so a stream handed to the floating
        // window keeps playing after this screen goes to the background.
        if(!isServiceRunning(LiveGuestPortActivity.this, "com.dl.ling.broadcast.ViewFloatService")){
            ILVLiveManager.getInstance().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK is resumed on every resume, including after onPause skipped pausing it.
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Stops ViewFloatService if the running-service list shows it; the class name checked must
     * match the service's fully qualified name exactly.
     */
    private void CheckViewFloatIsAlive(){
        if(isServiceRunning(LiveGuestPortActivity.this, "com.dl.ling.broadcast.ViewFloatService")){
            Intent intent = new Intent(this, ViewFloatService.class);
            stopService(intent);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observable and fragment registrations are removed first and unconditionally, because the
        // fragments and observables keep their own references to this activity.
        MessageObservable.getInstance().deleteObserver(this);
        StatusObservable.getInstance().deleteObserver(this);
        chatFragment.remove(this);
        companyInfoFragment.removeInfoObserver(this);
        companyInfoFragment.remove(this);
        full_companyInfoFragment.remove(this);
        full_companyInfoFragment.removeInfoObserver(this);
        liveShopFragment.removeLiveShopObserver(this);
        full_liveShopFragment.removeLiveShopObserver(this);
        // While the floating-window service is running, the rest of this teardown is skipped: the
        // room is not left, no exit is reported and the heartbeat keeps firing until the service
        // stops, so the floating window can keep showing the stream after this activity is gone.
        if (!isServiceRunning(LiveGuestPortActivity.this, "com.dl.ling.broadcast.ViewFloatService")){
            ILVLiveManager.getInstance().onDestory();
            // Reports leaving the room. The arguments match the entry report in joinRoom except
            // the fourth, which is 1 here and 0 there. A JSON status of 0 is logged as success,
            // and anything else as failure.
            LingMeiApi.reportRoomMember(loginUser.getToken(), roomId, 0, 1, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.d(TAG, "上报用户退出房间失败");
                }
                @Override
                public void onResponse(String response) {
                    if (!isDestroyed()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 0) {
                                Log.d(TAG, "上报用户退出房间成功");
                            } else {
                                Log.d(TAG, "上报用户退出房间失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }

                }
            });
            // The heartbeat stops only in this branch, after the SDK is torn down and the exit is
            // reported.
            heartBeat.removeMessages(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen. Outside a joined room it closes the screen directly.
        if (isFull) {
            toggleAvFull();
        } else {
            if(isInRoom){
                showExitRoom();
            } else {
                finish();
            }
        }
    }


    /**
     * The same "1" argument is sent for both following and unfollowing. On success the local flag
     * is flipped rather than read back, so it relies on isFollow having been set earlier from
     * company info.
     */
    public void toggleAttend(String id) {
        LingMeiApi.userAddFollow(this,id,"1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("TAG","关注/取消关注失败");
            }

            @Override
            public void onResponse(String response) {
                // ApiUtils.CheckCode must return 10000 before the body is parsed; the status field
                // is then read as a string and compared with "10000" again.
                int CheckCode = ApiUtils.CheckCode(response, LiveGuestPortActivity.this);
                if (CheckCode==10000){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if ("10000".equals(status)){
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
     * Observer callback from the company-info fragments: the follow state they changed.
     */
    @Override
    public void update(boolean f) {
        // Unlike toggleAttend, this takes the new state as given instead of flipping the current
        // one.
        isFollow = f;
        companyInfoFragment.setAttendState(f);
        setAttendStatus(f);
    }

    private void setAttendStatus(boolean f) {
        // The half-screen and full-screen follow icons are always set together, so the two layouts
        // never disagree.
        actionbar_gzImage.setImageDrawable(f ? getResources().getDrawable(R.drawable.yigz_img) : getResources().getDrawable(R.drawable.gz_img));
        gzImage_full.setImageDrawable(f ? getResources().getDrawable(R.drawable.yigz_img) : getResources().getDrawable(R.drawable.gz_img));
    }
    /**
     * Reached through updateInfo from either company-info fragment. It fills both headers with the
     * same title, icon and name, and resets isFollow from the server's follow flag, which
     * toggleAttend later flips.
     */
    private void updateCompanyInfo(CompanyInfo info) {
        act_name_tv.setText(actBean.getTitle());
        full_act_name_tv.setText(actBean.getTitle());
        ImageLoader.getInstance().displayImage(info.getData().getEntInfo().getIcon(),userImage);
        header_title.setText(info.getData().getEntInfo().getName());
        ImageLoader.getInstance().displayImage(info.getData().getEntInfo().getIcon(),userImage_full);
        header_title_full.setText(info.getData().getEntInfo().getName());
        isFollow = info.getData().isFollowFlag();
        setAttendStatus(isFollow);
    }
    private void showNetWorkStatusDlg() {
        // Cancelling leaves the screen without joining, and confirming joins the same roomId read
        // in onCreate.
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("提示").setMessage("当前为非WIFI状态，是否观看直播?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                joinRoom(roomId);
            }
        });
        DlgMgr.showAlertDlg(this, dialogBuilder);
    }
    private void showExitRoom() {
        // Confirming only finishes the activity; leaving the room, reporting the exit and stopping
        // the heartbeat happen in onDestroy.
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("提示").setMessage("是否退出直播?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        DlgMgr.showAlertDlg(this, dialogBuilder);
    }


    private LiveGuestFmPagerAdapter liveGuestFmPagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The tab labels follow the order in which initFragmentVp adds pages: chat, company info,
     * shop.
     */
    private String[] titles = {"聊天", "企业信息", "边看边买"};

    /**
     * Must run in onCreate before any callback or onDestroy touches the fragment fields, which are
     * used without null checks. All four company-info and shop fragments report back to this
     * activity and can start the floating service, but only three fragments go into the pager.
     */
    private void initFragmentVp() {
        chatFragment = ChatFragment.newInstance(loginUser);
        companyInfoFragment = CompanyInfoFragment.newInstance(loginUser,actBean,"port");
        full_companyInfoFragment = CompanyInfoFragment.newInstance(loginUser,actBean,"port");
        liveShopFragment = LiveShopFragment.newInstance("port",actBean);
        full_liveShopFragment = LiveShopFragment.newInstance("port",actBean);
        chatFragment.add(this);
        companyInfoFragment.add(this);
        companyInfoFragment.addInfoObserver(this);
        full_companyInfoFragment.add(this);
        full_companyInfoFragment.addInfoObserver(this);
        full_companyInfoFragment.setOnFragmentDismissListener(new DialogFragmentDismissListener(){
            @Override
            public void fragmentDismiss() {
            }
        });
        liveShopFragment.addLiveShopObserver(this);
        full_liveShopFragment.addLiveShopObserver(this);
        full_companyInfoFragment.setStartService(serviceStartListener);
        companyInfoFragment.setStartService(serviceStartListener);
        liveShopFragment.setStartService(serviceStartListener);
        full_liveShopFragment.setStartService(serviceStartListener);
        fragmentList.add(chatFragment);
        fragmentList.add(companyInfoFragment);
        fragmentList.add(liveShopFragment);
        liveGuestFmPagerAdapter = new LiveGuestFmPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp_content.setAdapter(liveGuestFmPagerAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive, so their observers
        // stay attached while other tabs are shown.
        vp_content.setOffscreenPageLimit(3);
        // The tabs take their labels from the adapter, which was given titles.
        mIndicator.setupWithViewPager(vp_content);
    }
    private void checkPermission() {
        // 检查悬浮框权限
        if (!FloatWindowPermissionChecker.getInstance().checkPermission(this)) {
            // Only requests the permission. The result is checked again in startFloatService,
            // which does nothing while the permission is still missing.
            FloatWindowPermissionChecker.getInstance().applyPermission((this));
        }
    }
    /**
     * Scans at most the first 50 running services and compares the full class name exactly. An
     * empty list returns false. For example, a running service whose class name is
     * "com.dl.ling.broadcast.ViewFloatService" makes the loop set true and stop.
     */
    public static boolean isServiceRunning(Context mContext, String ServiceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i<serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(ServiceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    @Override
    public void updateMessage(String sender, String msg) {
        // Only the danmu list is updated here, not the chat fragment, unlike onNewTextMsg. The
        // text passes through getLimitString with 50, the same limit sendDanmu enforces.
        danmuRvAdapter.addItem(sender, IliveUtils.getLimitString(msg, 50));
    }

    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
        // Room text goes to both the chat tab and the danmu list, labelled with the sender's
        // profile nickname.
        chatFragment.addDanmu(userProfile.getNickName(), IliveUtils.getLimitString(text.getText(), 50));
        danmuRvAdapter.addItem(userProfile.getNickName(), IliveUtils.getLimitString(text.getText(), 50));
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        cmd.getCmd();
    }
    @Override
    public void onNewOtherMsg(TIMMessage message) {
        // Group messages for any group other than the current room's IM group are dropped.
        // Messages without a conversation or peer, and non-group messages, fall through to the
        // element scan.
        if(null != message.getConversation()
                && null != message.getConversation().getPeer()
                && message.getConversation().getType() == TIMConversationType.Group
                && !ILiveRoomManager.getInstance().getIMGroupId().equals(message.getConversation().getPeer())){
            return;
        }
        // Null elements are skipped. Only a group-system element with the delete-group subtype
        // acts, and only while the activity is alive: it shows a notice, and cancelling that
        // notice closes the screen.
        for (int j = 0; j < message.getElementCount(); ++j) {
            if(message.getElement(j) == null){
                continue;
            }
            TIMElem elem = message.getElement(j);
            TIMElemType type = elem.getType();
            if(type == TIMElemType.GroupSystem) {
                if(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                        == ((TIMGroupSystemElem)elem).getSubtype()
                        &&!isDestroyed()){
                    DlgMgr.showMsg(getContenxt(),getString(R.string.str_tips_discuss))
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onForceOffline(int error, String message) {
        // Being forced offline closes the screen, and the usual onDestroy teardown follows.
        finish();
    }

    //加入房间
    private void joinRoom(int roomId) {
        // -1 is the default from onCreate when the intent had no room id, so no join is tried and
        // only a notice is shown.
        if (-1 == roomId) {
            DlgMgr.showMsg(getContenxt(), getString(R.string.str_tip_num_error));
            return;
        }
        //设置房间配置
        ILVLiveRoomOption hostOption = (ILVLiveRoomOption) new ILVLiveRoomOption("")
                .controlRole("Guest")
                .videoMode(1)
                .autoCamera(false)
                .autoSpeaker(true)
                .autoMic(false);
        // The join runs only if no room is entered yet. If one already is, the room flags are set
        // and the heartbeat is started without joining again.
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            ILVLiveManager.getInstance().joinRoom(roomId, hostOption, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // isPlay is set to true and then flipped by toggleAvPlay to false, which takes
                    // its else branch: arvRoot is resumed and the plain play icons are shown.
                    isInRoom = true;
                    isPlay = true;
                    toggleAvPlay();
                    // The IM nickname becomes username, so other viewers' onNewTextMsg shows the
                    // same name this screen echoes locally; a failure is ignored.
                    TIMFriendshipManager.getInstance().setNickName(username, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            Log.d("setNickName", "Success");
                        }
                    });
                    // Reports entry with a fourth argument of 0. A JSON status of 0 is logged as
                    // success, and responses that arrive after destruction are ignored.
                    LingMeiApi.reportRoomMember(loginUser.getToken(), roomId, 0, 0, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d(TAG, "上报用户进入房间失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!isDestroyed()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        Log.d(TAG, "上报用户进入房间成功");
                                    } else {
                                        Log.d(TAG, "上报用户进入房间失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                return;
                            }

                        }
                    });
                    // Starts the loop in heartBeat, which re-posts itself every 10 s.
                    heartBeat.sendEmptyMessage(0);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // On failure isInRoom stays false, so Back later finishes the screen without
                    // the exit dialog.
                    DlgMgr.showMsg(getContenxt(), "加入房间失败" + errCode + errMsg);
                }
            });
        } else {
            // The SDK already holds a room here, so no entry is reported and no nickname is set;
            // only the flags, the video view and the heartbeat are started.
            isInRoom = true;
            isPlay = true;
            toggleAvPlay();
            heartBeat.sendEmptyMessage(0);
        }
    }

    private void toggleAvFull() {
        // Visibilities are computed from isFull before it flips. Starting from isFull false: the
        // half-screen header and buttons become GONE, the full-screen views VISIBLE, zbView fills
        // its parent and the window goes fullscreen; isFull then becomes true.
        int halfViewVisible = isFull ? View.VISIBLE : View.GONE;
        findViewById(R.id.header_box).setVisibility(halfViewVisible);
        findViewById(R.id.iv_btn).setVisibility(halfViewVisible);
        findViewById(R.id.iv_full).setVisibility(halfViewVisible);
        int fullViewVisible = isFull ? View.GONE : View.VISIBLE;
        findViewById(R.id.fm_full).setVisibility(fullViewVisible);
        findViewById(R.id.bottomView).setVisibility(fullViewVisible);
        findViewById(R.id.midView).setVisibility(fullViewVisible);
        findViewById(R.id.center_view).setVisibility(fullViewVisible);
        findViewById(R.id.header_box_full).setVisibility(fullViewVisible);

        // The cast requires zbView's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zbView.getLayoutParams();
        if (isFull) {
            // Returning to half screen restores a fixed 200 dp video height and removes the
            // fullscreen flag.
            layoutParams.height = ScreenUtil.dip2px(200);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        zbView.setLayoutParams(layoutParams);
        zbView.requestLayout();
        isFull = !isFull;
    }

    private void toggleAvPlay() {
        // The flag flips before it is read: a new value of true pauses arvRoot and shows the blue
        // icon on all three buttons, and false resumes it and shows the plain icon.
        isPlay = !isPlay;
        ImageView iv_btn = (ImageView) findViewById(R.id.iv_btn);
        ImageView iv_pause_btn = (ImageView) findViewById(R.id.stopBtn);
        if (isPlay) {
            arvRoot.onPause();
            iv_btn.setImageResource(R.drawable.t_tz_img_blue);
            iv_pause_btn.setImageResource(R.drawable.t_tz_img_blue);
            iv_btn_full.setImageResource(R.drawable.t_tz_img_blue);

        } else {
            arvRoot.onResume();
            iv_btn.setImageResource(R.drawable.t_tz_img);
            iv_pause_btn.setImageResource(R.drawable.t_tz_img);
            iv_btn_full.setImageResource(R.drawable.t_tz_img);
        }
    }

    private void showSendDialog() {
        // A new view is inflated on each open and replaces et_danmu and btn_send, so sendDanmu
        // always reads the dialog currently shown.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_danmu, null);
        et_danmu = (EditText) view.findViewById(R.id.et_danmu);
        btn_send = (Button) view.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDanmu();
            }
        });
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this, R.style.DanmuDialogStyle).setView(view);
        senDanmuDialog = DlgMgr.showAlertDlgAtBottom(context, dialogBuilder);
        // Keeps the soft keyboard up while the dialog is open; sendDanmu hides it after a
        // successful send.
        senDanmuDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void sendDanmu() {
        // The button is disabled while a send is in flight, so repeated taps can't send twice.
        // Each outcome below turns it back on.
        btn_send.setClickable(false);
        final String danmuStr = et_danmu.getText().toString();
        if (TextUtils.isEmpty(danmuStr)) {
            btn_send.setClickable(true);
            DlgMgr.showMsg(context, getString(R.string.msg_send_empty));
        } else if (danmuStr.length() > 50) {
            btn_send.setClickable(true);
            DlgMgr.showMsg(context, getString(R.string.str_send_limit));
        } else {
            // Sent as a group message to the IM group of the room the SDK is in.
            ILVText ilvText = new ILVText(ILVText.ILVTextType.eGroupMsg, ILiveRoomManager.getInstance().getIMGroupId(), danmuStr);
            ILVLiveManager.getInstance().sendText(ilvText, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    btn_send.setClickable(true);
                    // Own text is added to both the chat tab and the danmu list here, and the list
                    // scrolls to its last item.
                    chatFragment.addDanmu(username, IliveUtils.getLimitString(danmuStr, 50));
                    danmuRvAdapter.addItem(username, IliveUtils.getLimitString(danmuStr, 50));
                    rv_danmu.scrollToPosition(danmuRvAdapter.getItemCount() - 1);
                    //重置收起dialog
                    et_danmu.setText("");
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_danmu.getWindowToken(), 0);
                    senDanmuDialog.dismiss();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    btn_send.setClickable(true);
                    DlgMgr.showMsg(context, "发送弹幕失败");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the views this activity set as listener, plus any other view ids routed here.
        switch (v.getId()) {
            case R.id.closeBtn:
                showExitRoom();
                break;
            case R.id.shopRel:
                // The full_ shop fragment is shown as a dialog; its count reaches shop_badge
                // through updateShopCount.
                full_liveShopFragment.show(getSupportFragmentManager(), "liveShopFragment");
                break;
            case R.id.iv_btn:
                toggleAvPlay();
                break;
            case R.id.iv_full:
                toggleAvFull();
                break;
            case R.id.closeBtn_full:
                toggleAvFull();
                break;
            case R.id.gzImage_full:
                toggleAttend(entId);
                break;
            case R.id.qyxxBtn:
                full_companyInfoFragment.show(getSupportFragmentManager(), "companyInfoFragment");
                break;
            case R.id.iv_btn_full:
                toggleAvPlay();
                break;
            case R.id.agreeBtn:
                // Sends a custom group command with a fixed code and an empty parameter; only a
                // successful send adds a heart to the full-screen heart layout, and errors are
                // ignored.
                ILVCustomCmd cmd = new ILVCustomCmd();
                cmd.setCmd(2049);
                cmd.setParam("");
                cmd.setType(ILVText.ILVTextType.eGroupMsg);
                ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        HeartLayout mHeartLayout = (HeartLayout) findViewById(R.id.full_heart_layout);
                        mHeartLayout.addFavor();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
                break;
        }
    }

    @Override
    public void updateInfo(CompanyInfo companyInfo) {
        // Observer entry from either company-info fragment; all header updates are in
        // updateCompanyInfo.
        updateCompanyInfo(companyInfo);
    }

    @Override
    public void updateShopCount(int count) {
        // Shows the count as plain text; zero shows "0".
        shop_badge.setText(String.valueOf(count));
    }

    /**
     * Does nothing without the overlay permission. Otherwise it starts ViewFloatService with the
     * room id, orientation "port", actBean and this activity's name, and then finishes. Because
     * the service is then running, onDestroy keeps the room and heartbeat alive.
     */
    OnFloatServiceStartListener serviceStartListener = new OnFloatServiceStartListener() {
        @Override
        public void startFloatService() {
            if (FloatWindowPermissionChecker.getInstance().checkPermission(LiveGuestPortActivity.this)) {
                Intent intent = new Intent(LiveGuestPortActivity.this, ViewFloatService.class);
                // getLocalClassName drops the package prefix, so the package name is prepended
                // again to give the full class name.
                intent.putExtra("ActivityName", getPackageName() + "." + getLocalClassName());
                intent.putExtra("thisRoomId", roomId);
                intent.putExtra("orientation", "port");
                intent.putExtra("ShopBean", actBean);
                startService(intent);
                finish();
            }
        }
    };
}
