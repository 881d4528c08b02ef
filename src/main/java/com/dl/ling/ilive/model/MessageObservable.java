package com.dl.ling.ilive.model;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVText;

import java.util.ArrayList;
import java.util.List;

/**
 * The one room-message listener given to the live SDK; it hands every message on to the screens
 * and the float window that subscribed.
 */
public class MessageObservable implements ILVLiveConfig.ILVLiveMsgListener {
    private static MessageObservable instance;
    private List<ILVLiveConfig.ILVLiveMsgListener> listeners = new ArrayList<>();

    public static synchronized MessageObservable getInstance() {
        if (instance == null) {
            instance = new MessageObservable();
        }
        return instance;
    }

    public void addObserver(ILVLiveConfig.ILVLiveMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void deleteObserver(ILVLiveConfig.ILVLiveMsgListener listener) {
        listeners.remove(listener);
    }

    // A copy is walked, so a listener may unsubscribe while being told.
    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
        for (ILVLiveConfig.ILVLiveMsgListener listener : new ArrayList<>(listeners)) {
            listener.onNewTextMsg(text, SenderId, userProfile);
        }
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        for (ILVLiveConfig.ILVLiveMsgListener listener : new ArrayList<>(listeners)) {
            listener.onNewCustomMsg(cmd, id, userProfile);
        }
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
        for (ILVLiveConfig.ILVLiveMsgListener listener : new ArrayList<>(listeners)) {
            listener.onNewOtherMsg(message);
        }
    }
}
