// Stand-in for Tencent livesdk's ILVLiveManager (not served by any registry). No video or IM service:
// creating or joining a room succeeds, and the text and custom messages this member sends to the room come back to the
// room's message listener (ILVLiveConfig) in this process, on the main thread, after the send callback.
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ILVLiveConfig config = new ILVLiveConfig();
    private AVRootView avRootView;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public void init(ILVLiveConfig config) {
        this.config = config;
    }

    public void setAvVideoView(AVRootView view) {
        avRootView = view;
    }

    public void joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().joinRoom(roomId, callBack);
    }

    /** 主播建房：没有视频服务，与进房相同 */
    public void createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().joinRoom(roomId, callBack);
    }

    public void sendText(final ILVText text, ILiveCallBack callBack) {
        send(callBack, new Runnable() {
            @Override
            public void run() {
                config.msgListener.onNewTextMsg(text, ILiveLoginManager.getInstance().getMyUserId(), selfProfile());
            }
        });
    }

    public void sendCustomCmd(final ILVCustomCmd cmd, ILiveCallBack callBack) {
        send(callBack, new Runnable() {
            @Override
            public void run() {
                config.msgListener.onNewCustomMsg(cmd, ILiveLoginManager.getInstance().getMyUserId(), selfProfile());
            }
        });
    }

    /** 不在房间里发送失败；发送成功后消息回到房间的消息监听 */
    private void send(final ILiveCallBack callBack, final Runnable deliver) {
        final boolean inRoom = ILiveRoomManager.getInstance().isEnterRoom();
        handler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (!inRoom) {
                    callBack.onError("ILVLive", 10007, "not in a room");
                    return;
                }
                callBack.onSuccess(0);
                if (config.msgListener != null) {
                    deliver.run();
                }
            }
        });
    }

    private static TIMUserProfile selfProfile() {
        return new TIMUserProfile(TIMFriendshipManager.getInstance().getNickName());
    }

    /** 画面随页面暂停、恢复 */
    public void onPause() {
        if (avRootView != null) {
            avRootView.onPause();
        }
    }

    public void onResume() {
        if (avRootView != null) {
            avRootView.onResume();
        }
    }

    /** 退出房间，放开画面 View */
    public void onDestory() {
        ILiveRoomManager.getInstance().quitRoom(null);
        avRootView = null;
    }
}
