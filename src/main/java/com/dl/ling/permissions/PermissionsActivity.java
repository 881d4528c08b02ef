/*
 * Runs a permission request in an activity of its own. The permissions arrive as an extra, only a
 * set with something missing reaches the system prompt, and the activity finishes either way. It
 * never sets a result, so the caller's onActivityResult gets RESULT_CANCELED with its own request
 * code.
 */
package com.dl.ling.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * 申请权限的透明页：缺少的权限交给系统询问，结束后关闭。
 * 不回传RESULT_OK，调用者的请求码可能另有用途（MyInfoDetailActivity的0是裁剪结果）。
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "com.dl.ling.permissions.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With no extra, or nothing missing, there is nothing to ask, so the activity closes at
        // once without a prompt.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // At most one toast is shown, on the first refusal; an empty result array, as from an
        // interrupted request, shows none.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        finish();
    }
}
