/*
 * Circular network image view; it adds nothing to RoundNetImageView, whose default shape is
 * already the circle.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircleImageView extends RoundNetImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
