/*
 * Receives the three button taps of a dialog, each with the tapped view and the dialog.
 */
package com.dl.ling.interf;

import android.app.Dialog;
import android.view.View;

/**
 * 手机号已注册提示框的回调：继续注册 / 登录 / 关闭
 */
public interface DialogJoinInterface {
    void cancelDialog(View view, Dialog dialog);

    void determineDialog(View view, Dialog dialog);

    void lDialog(View view, Dialog dialog);
}
