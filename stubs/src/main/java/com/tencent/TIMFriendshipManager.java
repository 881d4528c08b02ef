// Stand-in for Tencent IM's TIMFriendshipManager: keeps this user's nickname, which would go with the messages
// they send to the room's other members. There is no IM server, so setting it succeeds on the main thread.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private String nickName = "";

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void setNickName(String nickName, final TIMCallBack callBack) {
        this.nickName = nickName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }
}
