/*
 * Makes a draggable window that floats above other screens. The constructor prepares the
 * WindowManager params, starting at the left edge a quarter of the screen height down.
 * addFloatView and removeFloatView check getParent, so calling either one twice in a row does
 * nothing. All touches are intercepted: a press that moves past the touch slop drags the window by
 * rewriting params.x and params.y, and a press released without dragging calls performClick.
 */
package com.dl.ling.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 直播小窗：装着视频控件（id float_av_rootview）的悬浮窗，addFloatView 后浮在所有界面之上，
 * 可拖动，点一下（未拖动）交给 OnClickListener。
 */
public class FloatAVRootView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    public FloatAVRootView(Context context) {
        this(context, null);
    }

    public FloatAVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older systems use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Starts a quarter down the screen; a 1920px tall display gives y = 480.
        params.y = getResources().getDisplayMetrics().heightPixels / 4;
    }

    public void addFloatView() {
        if (getParent() == null) {
            windowManager.addView(this, params);
        }
    }

    public void removeFloatView() {
        if (getParent() != null) {
            windowManager.removeView(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to onTouchEvent, so child views such as the video
        // view never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once dragging is set it stays set until the next DOWN, so small moves after
                // crossing the slop still move the window. Example: with a slop of 24, a 30px move
                // to the right sets x to startX + 30.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    // The offset is measured from the DOWN position, not added per move, so
                    // truncation to int does not accumulate.
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    // updateViewLayout applies only to a view currently added to the window
                    // manager.
                    if (getParent() != null) windowManager.updateViewLayout(this, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without dragging is forwarded to the OnClickListener through performClick.
                if (!dragging) performClick();
                break;
        }
        return true;
    }
}
