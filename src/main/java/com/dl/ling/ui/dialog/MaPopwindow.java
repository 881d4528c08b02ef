/*
 * Full-screen popup that shows a ticket code as a QR image, sized to two thirds of the screen
 * width through MaActivity.createQRImage, with the code repeated as text below.
 */
package com.dl.ling.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.ui.MaActivity;

/**
 * 票券二维码弹窗：把票券码画成二维码供验票扫描，点击任意处关闭
 */
public class MaPopwindow extends PopupWindow {

    public MaPopwindow(Activity context, String code) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_ma, null);
        int size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        ((ImageView) view.findViewById(R.id.iv_pop_ma)).setImageBitmap(MaActivity.createQRImage(code, size));
        ((TextView) view.findViewById(R.id.tv_pop_ma)).setText("票券码：" + code);
        // The listener sits on the root view, so a tap on the root or on any non-clickable child
        // closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets Back dismiss the popup; the background drawable fills the space
        // behind the content.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
