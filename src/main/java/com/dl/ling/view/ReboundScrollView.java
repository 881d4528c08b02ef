/*
 * A ScrollView whose content can be pulled past its top or bottom edge. It does this by moving the
 * first child's translationY by half the finger's movement, then animating it back to 0 over 300
 * ms when the finger lifts.
 */
package com.dl.ling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 到顶或到底后还能再拉一段、松手弹回的 ScrollView
 */
public class ReboundScrollView extends ScrollView {
    private float lastY;
    private boolean pulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // The content moves half the finger distance; a 40px drag shifts it 20px.
                    float translation = content.getTranslationY() + dy / 2;
                    // 到顶下拉、到底上拉，或已拉出一段时，内容跟着手指移动一半的距离
                    if (pulling || dy > 0 && !canScrollVertically(-1) || dy < 0 && !canScrollVertically(1)) {
                        // The pull continues only while the new offset keeps the sign of the
                        // current one. If it would cross zero, it resets to 0 and normal scrolling
                        // takes over.
                        pulling = content.getTranslationY() == 0 || translation * content.getTranslationY() > 0;
                        content.setTranslationY(pulling ? translation : 0);
                        // Consuming the move stops the ScrollView from scrolling at the same time
                        // as the pull.
                        if (pulling) return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pulling = false;
                    content.animate().translationY(0).setDuration(300).start();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
