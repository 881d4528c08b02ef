// Stand-in for Getui's PushManager (com.igexin.sdk, not served by any registry). There is no push server:
// the client id is made on the device once and kept in SharedPreferences; it is handed to the registered
// GTIntentService's onReceiveClientId, and sendMessage delivers a message to that service as the push
// service would.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<? extends GTIntentService> intentService;
    private boolean initialized;
    private boolean cidSent;

    public static PushManager getInstance() {
        return instance;
    }

    /** 没有推送服务器，推送服务不必启动 */
    public <T extends Service> void initialize(Context context, Class<T> pushService) {
        initialized = true;
        sendClientId(context);
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> service) {
        intentService = service;
        cidSent = false;
        sendClientId(context);
    }

    /** 本机生成的 cid，生成一次后保存在 SharedPreferences */
    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_stub", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    /** 初始化且注册了 intent service 之后，把 cid 交给它一次（每次注册都交一次，如同 SDK 每次启动） */
    private void sendClientId(Context context) {
        if (initialized && intentService != null && !cidSent) {
            cidSent = true;
            start(context, new Intent().putExtra(GTIntentService.EXTRA_CID, getClientid(context)));
        }
    }

    /** 投递一条消息（透传、通知或命令结果）给注册的 intent service，如同推送服务收到它 */
    public boolean sendMessage(Context context, Serializable message) {
        if (intentService == null) {
            return false;
        }
        start(context, new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, message));
        return true;
    }

    private void start(Context context, Intent intent) {
        context.startService(intent.setClass(context, intentService));
    }
}
