// Stand-in for Tencent iLiveSDK's ILiveRoomManager: which room, and so which IM group, this user is in.
// Joining succeeds on the main thread once logged in; there is no video stream.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private int roomId = -1;

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public boolean isEnterRoom() {
        return roomId != -1;
    }

    /** 房间的 IM 群号就是房间号；不在房间时为空串 */
    public String getIMGroupId() {
        return isEnterRoom() ? String.valueOf(roomId) : "";
    }

    public void joinRoom(final int roomId, final ILiveCallBack callBack) {
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError("ILiveSDK", 8006, "not logged in");
                }
            });
            return;
        }
        this.roomId = roomId;
        ILiveLoginManager.getInstance().success(callBack);
    }

    public void quitRoom(ILiveCallBack callBack) {
        roomId = -1;
        ILiveLoginManager.getInstance().success(callBack);
    }
}
