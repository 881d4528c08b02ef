/*
 * Builds the plain-text body of a crash record: a count line, the time, the uncaught flag, the
 * package with its version, a device line, a blank line, and then the stack trace.
 */
package com.dl.ling.utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 崩溃记录的文本内容。第一行为 "count:N"，CrashSaver 读它累计次数。
 */
class CrashSnapshot {

    static String snapshot(Context context, boolean uncaught, String datetime, String stacktrace, int count) {
        String version = "";
        // If the package lookup fails, version stays "" and the record is still produced.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count line has to stay first, and every header line ends with a newline, so a reader
        // can split the record by lines.
        return "count:" + count + "\n"
                + "time:" + datetime + "\n"
                + "uncaught:" + uncaught + "\n"
                + "app:" + context.getPackageName() + " " + version + "\n"
                + "device:" + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + "\n\n"
                + stacktrace;
    }
}
