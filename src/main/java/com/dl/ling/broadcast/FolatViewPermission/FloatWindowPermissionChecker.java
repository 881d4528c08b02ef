package com.dl.ling.broadcast.FolatViewPermission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks and requests the overlay permission the live float window needs.
 */
public class FloatWindowPermissionChecker {
    private static FloatWindowPermissionChecker instance;

    public static synchronized FloatWindowPermissionChecker getInstance() {
        if (instance == null) {
            instance = new FloatWindowPermissionChecker();
        }
        return instance;
    }

    /**
     * Before Android 6 the permission is granted at install.
     */
    public boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user allows drawing over other apps.
     */
    public void applyPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
