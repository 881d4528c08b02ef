// Stand-in for Tencent livesdk's ILVLiveConfig: where the room's message listener is set (see ILVLiveManager.init).
package com.tencent.livesdk;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

public class ILVLiveConfig {
    ILVLiveMsgListener msgListener;

    /** 房间消息：文本、自定义命令、其他 */
    public interface ILVLiveMsgListener {
        void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile);

        void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile);

        void onNewOtherMsg(TIMMessage message);
    }

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        msgListener = listener;
        return this;
    }
}
