/*
 * Builds small white prompt dialogs in code. A private show method assembles an optional title, a
 * message and a row of equal-width buttons, shows the dialog, and routes every button tap to a
 * ButtonClick with that button's index. The public variants fix the button labels and map each
 * index to a method of DialogInterface or DialogJoinInterface. Closing is left to those listeners,
 * except in the four-argument DialogPhone. getConfirmDialog instead returns an AlertDialog.Builder
 * that has not been shown yet.
 */
package com.dl.ling.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.interf.DialogInterface;
import com.dl.ling.interf.DialogJoinInterface;

/**
 * 提示框。按钮只回调，是否关闭由调用者决定（DialogPhone 的奖励说明框除外）。
 */
public class DialogHelp {

    /**
     * 按钮点击：which 为按钮序号
     */
    private interface ButtonClick {
        /**
         * which is the zero-based position in the labels array given to show, so each caller's
         * label order defines its mapping.
         */
        void onClick(View view, Dialog dialog, int which);
    }

    /**
     * 白底提示框：标题（可为 null）、内容和一排按钮，最后一个按钮为蓝色
     */
    private static Dialog show(Context context, String title, String message, String[] buttons, final ButtonClick click) {
        // Declared final so the button listeners can pass this same dialog to the callbacks, which
        // is the only way public callers reach it.
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, otherwise the window
        // refuses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels; the bottom padding and the button padding use half of it.
        int pad = ScreenUtil.dip2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        // With a null title no title view is added at all, so the message sits at the top.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.parseColor("#111111"));
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setPadding(0, pad / 2, 0, pad);
        root.addView(messageView);
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < buttons.length; i++) {
            TextView button = new TextView(context);
            button.setText(buttons[i]);
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad / 2, 0, pad / 2);
            // Only the last button is blue; with a single button that button is the highlighted
            // one.
            button.setTextColor(Color.parseColor(i == buttons.length - 1 ? "#12b7f5" : "#999999"));
            // The loop counter is copied into a final local because the anonymous listener cannot
            // capture i.
            final int which = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onClick(v, dialog, which);
                }
            });
            // Zero width with weight 1 splits the bar equally among however many buttons there
            // are.
            bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        dialog.setContentView(root);
        // The dialog is already visible when returned; the public wrappers discard the return
        // value.
        dialog.show();
        return dialog;
    }

    /**
     * 取消 / 确定
     */
    public static void showDialog(Context context, String message, final DialogInterface listener) {
        show(context, null, message, new String[]{"取消", "确定"}, new ButtonClick() {
            @Override
            public void onClick(View view, Dialog dialog, int which) {
                // Index 0 is the cancel label, and any other index is the confirm label.
                if (which == 0) {
                    listener.cancelDialog(view, dialog);
                } else {
                    listener.determineDialog(view, dialog);
                }
            }
        });
    }

    /**
     * 只有"确定"的提示
     */
    public static void showPromptDialog(Context context, String message, final DialogInterface listener) {
        show(context, "提示", message, new String[]{"确定"}, new ButtonClick() {
            @Override
            public void onClick(View view, Dialog dialog, int which) {
                // There is only one button, so which is always 0 and is not checked.
                listener.determineDialog(view, dialog);
            }
        });
    }

    /**
     * 手机号已注册：继续注册（cancelDialog）/ 去登录（lDialog）/ 关闭（determineDialog）
     */
    public static void DialogPhone(Activity activity, String phone, final DialogJoinInterface listener) {
        show(activity, "提示", "手机号" + phone + "已注册", new String[]{"继续注册", "去登录", "关闭"}, new ButtonClick() {
            @Override
            public void onClick(View view, Dialog dialog, int which) {
                // The mapping follows the label order, not the method names: 0 continues
                // registering, 1 goes to login, 2 closes.
                if (which == 0) {
                    listener.cancelDialog(view, dialog);
                } else if (which == 1) {
                    listener.lDialog(view, dialog);
                } else {
                    listener.determineDialog(view, dialog);
                }
            }
        });
    }

    /**
     * 奖励说明：标题和内容，点"知道了"关闭后回调 determineDialog
     */
    public static void DialogPhone(Activity activity, String title, String message, final DialogInterface listener) {
        show(activity, title, message, new String[]{"知道了"}, new ButtonClick() {
            @Override
            public void onClick(View view, Dialog dialog, int which) {
                // Dismissed before the callback, so the listener sees a dialog that is already
                // closed.
                dialog.dismiss();
                listener.determineDialog(view, dialog);
            }
        });
    }

    /**
     * 确认框：确定 / 取消
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       android.content.DialogInterface.OnClickListener onOkClick,
                                                       android.content.DialogInterface.OnClickListener onCancelClick) {
        // Nothing is shown here; the caller must call show() on the builder, and AlertDialog
        // buttons close the dialog on their own.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClick)
                .setNegativeButton("取消", onCancelClick);
    }
}
