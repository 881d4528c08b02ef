/*
 * Lazily created singleton that keeps a list of status listeners, adding each at most once, and
 * forwards each forced-offline event to all of them in registration order.
 */
package com.dl.ling.ilive.model;

import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The one login-status listener given to the live SDK; it tells every subscriber when the
 * account is forced offline.
 */
public class StatusObservable implements ILiveLoginManager.TILVBStatusListener {
    private static StatusObservable instance;
    private List<ILiveLoginManager.TILVBStatusListener> listeners = new ArrayList<>();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized StatusObservable getInstance() {
        if (instance == null) {
            instance = new StatusObservable();
        }
        return instance;
    }

    public void addObserver(ILiveLoginManager.TILVBStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void deleteObserver(ILiveLoginManager.TILVBStatusListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onForceOffline(int error, String message) {
        // Walking a copy lets a listener deregister itself while being told, without disturbing
        // the loop.
        for (ILiveLoginManager.TILVBStatusListener listener : new ArrayList<>(listeners)) {
            listener.onForceOffline(error, message);
        }
    }
}
