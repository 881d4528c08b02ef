/*
 * TextView that, when inflated from XML, scales its left compound drawable to the text height
 * while keeping the drawable's aspect ratio.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧图标（drawableLeft）缩放到与文字同高的 TextView
 */
public class TextViewWithImage extends TextView {

    public TextViewWithImage(Context context) {
        super(context);
    }

    public TextViewWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable left = getCompoundDrawables()[0];
        if (left != null && left.getIntrinsicHeight() > 0) {
            int size = (int) getTextSize();
            // A 48×32 icon with 42 px text becomes 63×42, since 42*48/32 = 63.
            left.setBounds(0, 0, size * left.getIntrinsicWidth() / left.getIntrinsicHeight(), size);
            setCompoundDrawables(left, null, null, null);
        }
    }
}
