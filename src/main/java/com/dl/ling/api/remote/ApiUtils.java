/*
 * Turns a server JSON reply into an int status and, for some statuses, logs the user out or shows
 * a toast. It also checks whether an Android Context is still alive. CheckCode first calls
 * isContextExisted, which for a Service context calls isServiceExisted. CheckCodenole parses the
 * same reply with no context check, logout or toast.
 */
package com.dl.ling.api.remote;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.dl.ling.LMAppContext;
import com.dl.ling.utils.LoginUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtils {
    public static final String TAG = "ApiUtils";
    public static final int SUCCESS_CODE = 200;
    public static final String TOKEN_TIMEOUT = "700";
    /**
     * Returns -1 when the context is not alive and 10000 for status "10000". Returns 10001 for
     * status "10001" or the app-token-null status, and both of those also log out and toast the
     * message. Anything else returns 0. Example: {"status":"10001","message":"m"} logs out, toasts
     * "m" and returns 10001.
     */
    public static int CheckCode(String res, Context context) {
        try {
            Log.d(TAG, "CheckCode:" + res);
            if (!isContextExisted(context)) {
                return -1;
            }
            // An empty reply skips parsing and returns 0. A parse error or a missing status key
            // raises JSONException, which is caught and also yields 0.
            if (res.length() != 0) {
                JSONObject reslost = new JSONObject(res);
                //10000成功
                if (reslost.getString("status").equals("10000")) {
                    return 10000;
                }
                else if(reslost.getString("status").equals("IOS.ERROR.REGISTEROK.AUTOLOGINNO")){
                    LoginUtils.outLogin(context);
                }
                else if (reslost.getString("status").equals("10001")) {
                    LoginUtils.outLogin(context);
                    LMAppContext.getInstance().showToastShort(reslost.optString("message"));
                    return 10001;
                }
                 else if(reslost.getString("status").equals("IOS.REQUEST.ERROR.APPTOKEN.NULL")){
                    LoginUtils.outLogin(context);
                    LMAppContext.getInstance().showToastShort(reslost.optString("message"));
                    return 10001;

                }else {
                    // Uses getString, so a reply without a message key throws here and returns 0
                    // through the catch, with no toast.
                    LMAppContext.getInstance().showToastShort(reslost.getString("message"));
                }
                return 0;
            }
        }

        catch(JSONException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only logs, never logs out or toasts: returns 10000 for status "10000" and 0 for everything
     * else, whatever the context.
     */
    public static int CheckCodenole(String res, Context context) {
        try {
            Log.d(TAG, "CheckCode:" + res);
            if (res.length() != 0) {
                JSONObject reslost = new JSONObject(res);
                //10000成功
                if (reslost.getString("status").equals("10000")) {
                    return 10000;
                }
            }
        }

        catch(JSONException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Scans every running service and compares each component's class name exactly with className;
     * an empty list gives false.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;

            if (serviceName.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-finishing Activity, a Service found among running services by its own
     * class name, or an Application; null and any other Context type give false.
     */
    public static boolean isContextExisted(Context context) {
        boolean isExisted = false;
        if (null != context) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    isExisted = true;
                }
            } else if (context instanceof Service) {
                isExisted = isServiceExisted(context, context.getClass().getName());
            } else if (context instanceof Application) {
                isExisted = true;
            }
        }
        return isExisted;
    }

}
