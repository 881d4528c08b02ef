// Stand-in for Getui's GTIntentService: a Service that turns the intents PushManager sends into the
// callbacks below, on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Only the client id, transmitted messages, notification arrival and command results reach the
 * callbacks here; onReceiveServicePid, onReceiveOnlineState and onNotificationMessageClicked are
 * never called, though the Getui SDK calls them.
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_CID = "gt_cid";
    static final String EXTRA_MESSAGE = "gt_message";

    public GTIntentService() {
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cid = intent.getStringExtra(EXTRA_CID);
            if (cid != null) {
                onReceiveClientId(this, cid);
            }
            Object msg = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (msg instanceof GTTransmitMessage) {
                onReceiveMessageData(this, (GTTransmitMessage) msg);
            } else if (msg instanceof GTNotificationMessage) {
                onNotificationMessageArrived(this, (GTNotificationMessage) msg);
            } else if (msg instanceof GTCmdMessage) {
                onReceiveCommandResult(this, (GTCmdMessage) msg);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
