// Stand-in for Tencent livesdk's ILVLiveManager (not served by any registry). No video or IM service:
// creating or joining a room succeeds, and sending a text or custom message in a room succeeds on the main thread.
// As with the real service, a message goes to the room's other members, never back to the sender's own listener
// (ILVLiveConfig); the screens show the sender's own line and heart on the send callback.
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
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

    public void sendText(ILVText text, ILiveCallBack callBack) {
        send(callBack);
    }

    public void sendCustomCmd(ILVCustomCmd cmd, ILiveCallBack callBack) {
        send(callBack);
    }

    /** 不在房间里发送失败 */
    private void send(final ILiveCallBack callBack) {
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
            }
        });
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
