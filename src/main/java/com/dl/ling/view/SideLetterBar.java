/*
 * Draws a vertical index bar that splits its height into equal slots for LETTERS, a location entry
 * followed by A–Z. A touch maps the finger's y to a slot and highlights it. Each newly entered
 * slot is reported once to the listener and shown in the overlay TextView. Releasing or cancelling
 * clears the highlight and hides the overlay.
 */
package com.dl.ling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条：手指按在某个字母上时回调该字母，并在浮层 TextView 里放大显示
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;
    private int choose = -1;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 is multiplied by scaledDensity, so the text follows the user's font size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There are 27 entries, so a 540px bar gives 20px per slot.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xff12b7f5 : Color.GRAY);
            // The baseline sits 70% of the way down each slot; CENTER alignment centres the text
            // on getWidth() / 2.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.7f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At y = 100 on a 540px bar, 100 / 540 × 27 truncates to 5, which is "E". A y outside the
        // view gives an index that fails the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) overlay.setVisibility(GONE);
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onLetterChangedListener != null) onLetterChangedListener.onLetterChanged(LETTERS[index]);
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Always consuming the event keeps the MOVE events coming after DOWN.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
