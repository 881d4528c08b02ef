/*
 * Callback pair reporting a granted or denied permission request.
 */
package com.dl.ling.permissions;

public interface PermissionsResultListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
