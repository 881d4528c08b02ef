/*
 * Stacks two full-size pages vertically and moves both by one offset, from 0 (top page shown) to
 * the view's height (details shown). Dragging sets the offset directly; release and
 * smoothOpen/smoothClose animate to an end and then set status. Interception looks at the current
 * status and whether the visible page can still scroll in the drag direction, so inner scrolling
 * wins until it hits its end.
 */
package com.dl.ling.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的详情布局：第一个子控件是上页，第二个是详情页。上页到底后继续上拉打开详情（OPEN），
 * 详情页在顶部时下拉关闭（CLOSE）；也可由 smoothOpen/smoothClose 切换。
 */
public class SlideDetailsLayout extends ViewGroup {
    /**
     * System distance in pixels a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnStatusChangeListener onStatusChangeListener;
    // 两页向上移动的距离，0 为关闭，等于高度为打开
    private float offset;
    private float downY;
    /**
     * Offset at the last DOWN; a drag moves the pages relative to it.
     */
    private float startOffset;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    private void moveTo(final Status target, boolean smooth) {
        // Keeps a single animator driving offset; cancelling an Animator also fires its end
        // listener, so the earlier target status is applied first.
        if (animator != null) animator.cancel();
        float end = target == Status.OPEN ? getHeight() : 0;
        // Without animation, or before the first layout when the height is 0, it jumps to the end
        // and sets status at once.
        if (!smooth || getHeight() == 0) {
            setOffset(end);
            setStatus(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, end).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setStatus(target);
            }
        });
        animator.start();
    }

    private void setStatus(Status target) {
        if (target != status) {
            status = target;
            if (onStatusChangeListener != null) onStatusChangeListener.statusChange(status);
        }
    }

    private void setOffset(float offset) {
        // Clamped to the range 0 to height; requestLayout makes onLayout move the pages to the new
        // offset.
        this.offset = Math.max(0, Math.min(getHeight(), offset));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured exactly to this layout's size, so every page fills the whole
        // view.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        // After a size change while open and not animating, offset follows the new height so the
        // details page stays fully shown.
        if (changed && status == Status.OPEN && (animator == null || !animator.isRunning())) offset = h;
        // Only the first two children are placed, child i at i*h - offset; with h 1000 and offset
        // 400 the top page sits at -400 and details at 600.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int top = (int) (i * h - offset);
            getChildAt(i).layout(0, top, w, top + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            startOffset = offset;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (status == Status.CLOSE) {
                // Closed: take an upward drag beyond touch slop only when the top page can no
                // longer scroll down.
                return dy < -touchSlop && !canScroll(getChildAt(0), 1);
            }
            // Open: take a downward drag only when the details page is already at its top.
            return dy > touchSlop && !canScroll(getChildAt(1), -1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes the difference negative, which raises offset and pushes
                // the pages up.
                setOffset(startOffset - (ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拉过五分之一高度就切换，否则弹回
                boolean open = status == Status.CLOSE ? offset > getHeight() / 5f : offset > getHeight() * 4 / 5f;
                moveTo(open ? Status.OPEN : Status.CLOSE, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * view 或它的某个子控件还能朝 direction（1 向下，-1 向上）滚动
     */
    private static boolean canScroll(View view, int direction) {
        // Checks the view, then each descendant depth-first, so a scrollable list wrapped in other
        // layouts still counts.
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnStatusChangeListener {
        /**
         * Receives the new status only when it differs from the old one.
         */
        void statusChange(Status status);
    }
}
