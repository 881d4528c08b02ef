/*
 * Handles push-SDK callbacks. A pass-through message's payload is parsed as JSON and posted as a
 * notification that opens MainActivity. A newly issued client id is reported, along with device
 * details, through LingMeiApi.pushAddUser. Command results are dispatched by action code to
 * handlers that read the result code; the alias handlers map that code to a string resource and
 * log it. The NotificationManager is fetched once and cached in nm, while a new builder is made
 * for every message.
 */
package com.dl.ling.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dl.ling.R;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.utils.sys.SystemUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoIntentService extends GTIntentService {
	private NotificationCompat.Builder builder;

	private static final String TAG = "GetuiSdkDemo";

	private NotificationManager nm;

	public DemoIntentService() {

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage msg) {
		Log.e(TAG, msg.getMessageId() + " " + msg.getTitle() + " "
				+ msg.getContent() + " " + msg.getPkgName());
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			GTNotificationMessage msg) {
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// Looked up on the first message only; later messages reuse the cached manager.
		if (nm == null) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// A fresh builder per message keeps ticker and text from an earlier payload from carrying
		// over.
		builder = new NotificationCompat.Builder(context);
		builder.setContentTitle("领媒");
		builder.setSmallIcon(R.drawable.push_small);
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		try {
			// 透传内容为JSON，取title和message显示为通知
			JSONObject json = new JSONObject(new String(payload));
			// getString throws JSONException when title or message is absent, which skips posting
			// and only prints the stack trace.
			builder.setTicker(json.getString("title"));
			builder.setContentText(json.getString("message"));

			Intent intent = new Intent(context, MainActivity.class);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
			// PendingIntent, updated in place.
			PendingIntent intent1 = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(intent1);
			Notification n = builder.build();
			// Assignment replaces whatever flags build() set, leaving only auto-cancel so a tap
			// dismisses the notification.
			n.flags = Notification.FLAG_AUTO_CANCEL;
			// Fixed id 1, so each new message replaces the previous notification instead of adding
			// another.
			nm.notify(1, n);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		// Sends the client id with IMEI, OS version, model and manufacturer; both callback bodies
		// are empty, so the response and any error are not acted on.
		LingMeiApi.pushAddUser(clientid, SystemUtils.getPhoneIMEI(context),
				SystemUtils.getSystemVersion(), SystemUtils.getPhoneMODEL(),
				SystemUtils.getPhoneMANUFACTURER(), new StringCallback() {

					@Override
					public void onResponse(String response) {

					}

					@Override
					public void onError(Call call, Exception e) {

					}
				});
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {

	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		int action = cmdMessage.getAction();

		// Codes other than these four get no handling; each cast assumes the action code matches
		// the message's subclass.
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if ((action == 10010)) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if ((action == 10011)) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		} else if ((action == 10006)) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();
		// Integer.valueOf throws NumberFormatException on a non-numeric code; with only a default
		// branch, every numeric code leads to the same result.
		switch (Integer.valueOf(code)) {
		default:
			break;
		}
	}

	private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();

		// Starting from the unknown-exception text means any code without a case, for example
		// 40000, logs that message.
		int text = R.string.bind_alias_unknown_exception;
		switch (Integer.valueOf(code)) {
		case 0:
			text = R.string.bind_alias_success;
			break;
		case 30001:
			text = R.string.bind_alias_error_frequency;
			break;
		case 30002:
			text = R.string.bind_alias_error_param_error;
			break;
		case 30003:
			text = R.string.bind_alias_error_request_filter;
			break;
		case 30004:
			text = R.string.bind_alias_unknown_exception;
			break;
		case 30005:
			text = R.string.bind_alias_error_cid_lost;
			break;
		case 30006:
			text = R.string.bind_alias_error_connect_lost;
			break;
		case 30007:
			text = R.string.bind_alias_error_alias_invalid;
			break;
		case 30008:
			text = R.string.bind_alias_error_sn_invalid;
			break;
		default:
			break;
		}

		// The resource id is resolved to text only for this debug log.
		Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code
				+ ", text = " + getResources().getString(text));
	}

	private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
		String sn = unBindAliasCmdMessage.getSn();
		String code = unBindAliasCmdMessage.getCode();

		// Same default as the bind handler: codes without a case log the unknown-exception text.
		int text = R.string.unbind_alias_unknown_exception;
		switch (Integer.valueOf(code)) {
		case 0:
			text = R.string.unbind_alias_success;
			break;
		case 30001:
			text = R.string.unbind_alias_error_frequency;
			break;
		case 30002:
			text = R.string.unbind_alias_error_param_error;
			break;
		case 30003:
			text = R.string.unbind_alias_error_request_filter;
			break;
		case 30004:
			text = R.string.unbind_alias_unknown_exception;
			break;
		case 30005:
			text = R.string.unbind_alias_error_cid_lost;
			break;
		case 30006:
			text = R.string.unbind_alias_error_connect_lost;
			break;
		case 30007:
			text = R.string.unbind_alias_error_alias_invalid;
			break;
		case 30008:
			text = R.string.unbind_alias_error_sn_invalid;
			break;
		default:
			break;
		}

		Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code
				+ ", text = " + getResources().getString(text));
	}

	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

	}
}
