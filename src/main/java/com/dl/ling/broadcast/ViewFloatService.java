/*
 * Shows the live room's video in a floating view and, on tap, reopens the live activity. Each
 * start reads the target activity's class name, an ActConBean, a room id and an orientation.
 * createFloatView then inflates the portrait or landscape layout, hands its AVRootView to
 * ILVLiveManager and adds the view. Tapping the view launches the named activity with roomId and
 * actBean extras, then stops the service. The service observes MessageObservable from onCreate and
 * StatusObservable from each createFloatView, dropping both in onDestroy; a group-system message
 * saying the group was deleted also stops it.
 */
package com.dl.ling.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dl.ling.R;
import com.dl.ling.bean.ActConBean;
import com.dl.ling.ilive.model.MessageObservable;
import com.dl.ling.ilive.model.StatusObservable;
import com.dl.ling.view.FloatAVRootView;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;

public class ViewFloatService extends Service implements
        ILiveLoginManager.TILVBStatusListener,ILVLiveConfig.ILVLiveMsgListener {
    private FloatAVRootView floatView;
    private AVRootView rootView;
    private int roomId;
    private static final String TAG = "FloatAVRootView";
    /**
     * Class name that Class.forName resolves when the float view is tapped.
     */
    private String actvityname="";
    private ActConBean bean;
    /**
     * Taken from the bean's getEntId when a bean is supplied; otherwise stays empty.
     */
    private String entId="";
    /**
     * "land" selects the landscape layout; "port" or any other string selects portrait.
     */
    private String orientation="port";
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: " );
        MessageObservable.getInstance().addObserver(this);//消息订阅
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageObservable.getInstance().deleteObserver(this);//取消消息订阅
        StatusObservable.getInstance().deleteObserver(this);//取消状态订阅
        floatView.removeFloatView();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        actvityname = intent.getStringExtra("ActivityName");
        bean = (ActConBean) intent.getSerializableExtra("ShopBean");
        if (bean!=null){
            entId = bean.getEntId();
        }
        // -1 when the extra is missing; the value is forwarded unchanged in the tap intent.
        roomId= intent.getIntExtra("thisRoomId",-1);
        orientation=intent.getStringExtra("orientation");
        createFloatView();
        // The default Service result is START_STICKY, so the system may restart the service after
        // killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * create FloatView
     */
    private void createFloatView(){
        Log.d(TAG, "createFloatView: ");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Removing the old view first keeps repeated starts from stacking several floating
        // windows.
        if (floatView != null) {
            floatView.removeFloatView();
        }
        if (orientation.equals("port")){
            floatView = (FloatAVRootView) inflater.inflate(R.layout.float_view_port_layout, null);//竖屏

        }else if (orientation.equals("land")){
            floatView = (FloatAVRootView) inflater.inflate(R.layout.float_view_land_layout, null);//横屏

        }else {
            floatView=(FloatAVRootView) inflater.inflate(R.layout.float_view_port_layout, null);//竖屏

        }

        // The root view keeps its GL context across pauses and screen-on while shown, and becomes
        // the live SDK's video output.
        rootView = (AVRootView) floatView.findViewById(R.id.float_av_rootview);
        rootView.setPreserveEGLContextOnPause(true);
        rootView.setKeepScreenOn(true);
        ILVLiveManager.getInstance().setAvVideoView(rootView);
        // The status subscription starts here rather than in onCreate, so it is re-added on every
        // start; onDestroy removes it.
        StatusObservable.getInstance().addObserver(this);
        floatView.addFloatView();
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class activity= null;
                try {
                    // Resolves the name saved in onStartCommand; an unknown class only prints the
                    // stack trace and the float view stays up.
                    activity = Class.forName(actvityname);
                    Intent intent =new Intent(ViewFloatService.this,activity);
                    intent.putExtra("roomId",roomId);
                    intent.putExtra("actBean",bean);
                    returnAVActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 返回对应的直播界面
     * @param intent
     */
    private void returnAVActivity(Intent intent){
        // NEW_TASK is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Stopping runs onDestroy, which removes the float view and both observers.
        stopSelf(); //停止服务
    }


    @Override
    public void onForceOffline(int error, String message) {

    }

    public String[] getParamsByUrl(String url){
        String [] str=null;
        if (url!=null&&!url.equals("")) {
            String[] urlarr = url.split("\\?");
            String frontstr = urlarr[0];
            String backstr = urlarr[1];
            String[] frontparam = frontstr.split("\\/");
            String param1 = frontparam[frontparam.length - 1];
            String[] backparam = backstr.split("=");
            String vc = backparam[0];
            String vcid = backparam[1];
            str = new String[]{param1, vc, vcid};
        }
        return str;
    }
    /**
     * 收到其他Type类型文本消息的通知（包括链接等）
     *
     * @param text   类型，内容
     * @param SenderId     消息的发送者ID
     * @param userProfile 发送者的个人信息
     */
    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {

    }

    /**
     * 收到定制自定义消息（包括文本，加入群，退出群，上传文件，离开，获取个人信息等）
     *
     * @param cmd  自定义消息           消息cmd
     * @param id   自定义消息发送者      发送者的id
     * @param user 自定义消息发送者      发送者的资料
     */
    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile user) {

    }

    /**
     * 收到其他无法识别的消息的通知，（未定制的消息）
     *
     * @param nodeTimMsg 直播消息
     */
    @Override
    public void onNewOtherMsg(TIMMessage nodeTimMsg) {
        // Messages from a group other than the current room's IM group are dropped; non-group
        // conversations or ones without a peer are still scanned.
        String groupId;
        // 只忽略其他群组的消息
        if (nodeTimMsg.getConversation() != null && nodeTimMsg.getConversation().getPeer() != null
                && nodeTimMsg.getConversation().getType() == TIMConversationType.Group) {
            groupId = nodeTimMsg.getConversation().getPeer();
            if (!ILiveRoomManager.getInstance().getIMGroupId().equals(groupId)) {
                return;
            }
        }

        // Scans every element; a GroupSystem element of the delete-group subtype stops the
        // service, whose onDestroy removes the float view.
        for (int j = 0; j < nodeTimMsg.getElementCount(); j++) {
            if (nodeTimMsg.getElement(j) != null) {
                TIMElem ele = nodeTimMsg.getElement(j);
                TIMElemType type = ele.getType();
                if (type == TIMElemType.GroupSystem) {
                    TIMGroupSystemElem e = (TIMGroupSystemElem) ele;
                    TIMGroupSystemElemType t = e.getSubtype();
                    if (t == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE) {        //群被解散
                        stopSelf();
                    }

                }
            }
        }
    }
}
