/*
 * Bottom share sheet with four share targets. Every tap closes the sheet and is forwarded to the
 * caller's listener with the tapped view.
 */
package com.dl.ling.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dl.ling.R;

/**
 * 分享弹窗：微信好友、朋友圈、QQ好友、复制链接，点击后关闭弹窗并交给调用者处理
 */
public class RewritePopwindow extends PopupWindow {

    public RewritePopwindow(Activity context, final View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the caller's handler runs with the sheet already gone.
                // The caller can tell the four targets apart by v.getId().
                dismiss();
                itemsOnClick.onClick(v);
            }
        };
        for (int id : new int[]{R.id.ly_pop_wx, R.id.ly_pop_wxqune, R.id.ly_pop_qq, R.id.ly_pop_lian}) {
            view.findViewById(id).setOnClickListener(listener);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focus, outside touch and a background drawable all set, either a tap outside or
        // Back closes the sheet.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 设置窗口背景透明度，1为不透明
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window: 1 is fully opaque and lower values are
        // more see-through. The sheet never resets this itself.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
