/*
 * Callback for a permission check: one method reports grant, the other the denied permissions.
 */
package com.dl.ling.ui;

import java.util.List;

public interface CheckPermissionsListener {
    //当权限检测授权后被调用
    void onGranted();
    //当权限检测被拒绝的时候被调用
    void onDenied(List<String> deniedPermissions);
}
