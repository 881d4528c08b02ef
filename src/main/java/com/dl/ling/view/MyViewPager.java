/*
 * A ViewPager that tells an optional listener when a touch starts and ends, before dispatching the
 * event as usual; events are not consumed or changed.
 */
package com.dl.ling.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 按下、抬起时通知监听者的 ViewPager
 */
public class MyViewPager extends ViewPager {
    private OnViewPagerTouchEvent onViewPagerTouchEvent;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewPagerTouchEventListener(OnViewPagerTouchEvent onViewPagerTouchEvent) {
        this.onViewPagerTouchEvent = onViewPagerTouchEvent;
    }

    /**
     * 先通知再分发，子页处理抬起时已按通知后的状态排版
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener it behaves as a plain ViewPager.
        if (onViewPagerTouchEvent != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onViewPagerTouchEvent.onTouchDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onViewPagerTouchEvent.onTouchUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnViewPagerTouchEvent {
        void onTouchDown();

        void onTouchUp();
    }
}
