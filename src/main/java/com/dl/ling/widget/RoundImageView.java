/*
 * Rounded-rectangle variant of RoundNetImageView: both constructors switch away from the default
 * circle, and corners use a radius of 10 until setRadius changes it.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角矩形图片，圆角半径由 setRadius 设定
 */
public class RoundImageView extends RoundNetImageView {

    public RoundImageView(Context context) {
        super(context);
        setShapeType(SHAPE_ROUND_RECT);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeType(SHAPE_ROUND_RECT);
    }
}
