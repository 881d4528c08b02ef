package com.dl.ling.ilive.uiutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows the dialogs of the live and main screens. Nothing is shown for a finishing activity.
 */
public class DlgMgr {

    private static boolean canShow(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public static AlertDialog showAlertDlg(Context context, AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A tap outside does not close it; only its buttons (or Back) do.
     */
    public static AlertDialog showAlertDlgOutCancel(Context context, AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Full width at the bottom of the screen, as the chat input uses it.
     */
    public static AlertDialog showAlertDlgAtBottom(Context context, AlertDialog.Builder builder) {
        AlertDialog dialog = showAlertDlg(context, builder);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * A notice with one button. The button cancels the dialog, so a cancel listener set by the
     * caller runs for it as for Back.
     */
    public static AlertDialog showMsg(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        return showAlertDlg(context, builder);
    }
}
