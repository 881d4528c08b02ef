// Stand-in for Tencent iLiveSDK's ILiveLoginManager. There is no video or IM service: logging in always
// succeeds, on the main thread, and only records who is logged in.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean login;
    private String userId;

    /** 被踢下线或 IM 断开时的通知 */
    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return login;
    }

    public String getMyUserId() {
        return userId;
    }

    public void iLiveLogin(String id, String sig, final ILiveCallBack callBack) {
        login = true;
        userId = id;
        success(callBack);
    }

    /** 退出登录，也退出所在房间 */
    public void iLiveLogout(final ILiveCallBack callBack) {
        login = false;
        userId = null;
        ILiveRoomManager.getInstance().quitRoom(null);
        success(callBack);
    }

    @SuppressWarnings("unchecked")
    void success(final ILiveCallBack callBack) {
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(0);
                }
            });
        }
    }
}
