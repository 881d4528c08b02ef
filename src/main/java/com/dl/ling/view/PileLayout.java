/*
 * Lays its children in one row from the right edge leftward. Each child is shifted by two thirds
 * of its own width, so it overlaps the one before it by a third. Later children are added later
 * and so draw on top.
 */
package com.dl.ling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子控件（如观众头像）从右向左排成一行，后一个压住前一个的三分之一
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first child counts at full width and the rest at two thirds; three 90px children
            // give 90 + 60 + 60 = 210.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() * 2 / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child sits at top 0. With a width of 210 and 90px children, they occupy
            // 120–210, 60–150 and 0–90.
            child.layout(right - child.getMeasuredWidth(), 0, right, child.getMeasuredHeight());
            right -= child.getMeasuredWidth() * 2 / 3;
        }
    }
}
