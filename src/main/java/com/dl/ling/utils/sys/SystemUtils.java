/*
 * Reads device identifiers and build strings. getPhoneIMEI tries the telephony device id first,
 * falls back to ANDROID_ID, and never returns null.
 */
package com.dl.ling.utils.sys;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息（推送设备登记用）
 */
public class SystemUtils {

    /**
     * IMEI；无权限或系统不再提供时用 ANDROID_ID
     */
    public static String getPhoneIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission this throws SecurityException; the exception is
            // caught and id stays null, which leads to the fallback.
            id = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Returns "" when neither source gives a value.
        return id == null ? "" : id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneMODEL() {
        return Build.MODEL;
    }

    public static String getPhoneMANUFACTURER() {
        return Build.MANUFACTURER;
    }
}
