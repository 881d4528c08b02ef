/*
 * Receives a prompt dialog's cancel and confirm taps with the clicked view.
 */
package com.dl.ling.interf;

import android.app.Dialog;
import android.view.View;

/**
 * 提示框按钮回调：取消 / 确定
 */
public interface DialogInterface {
    void cancelDialog(View view, Dialog dialog);

    void determineDialog(View view, Dialog dialog);
}
