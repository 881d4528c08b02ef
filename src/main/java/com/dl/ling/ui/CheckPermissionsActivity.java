/*
 * Base activity that asks for runtime permissions and reports back through one listener.
 * requestPermissions either calls onGranted at once when nothing is missing, or sends only the
 * missing permissions to the system. The answer comes back to onRequestPermissionsResult, which
 * passes the still-refused names to onDenied.
 */
package com.dl.ling.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查的基类：requestPermissions询问缺少的权限，结果交给CheckPermissionsListener
 */
public class CheckPermissionsActivity extends Activity {
    private static final int PERMISSON_REQUESTCODE = 0;
    //定位需要的权限
    protected String[] neededPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private CheckPermissionsListener mListener;

    /**
     * The prompt's answer reaches this class's onRequestPermissionsResult only when the activity
     * passed in is this instance. Each call replaces the stored listener, so only the latest
     * caller hears the result.
     */
    public void requestPermissions(Activity activity, String[] permissions, CheckPermissionsListener listener) {
        mListener = listener;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers for other request codes, or arriving before any listener was set, are ignored.
        // permissions[i] pairs with grantResults[i], so the denied list keeps the order of the
        // request.
        if (requestCode != PERMISSON_REQUESTCODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mListener.onGranted();
        } else {
            mListener.onDenied(denied);
        }
    }
}
