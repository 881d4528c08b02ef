/*
 * Draws a text overlay meant to sit on an image: day and month stacked in the top-left corner, and
 * a title on a half-transparent strip along the bottom. Each setter stores its string, turning
 * null into an empty string, and calls invalidate so onDraw repaints with the new text. Every size
 * and offset is a multiple of one sp.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 盖在活动图片上的文字层：左上角是日期（日在上、月在下），底部半透明条上是标题
 */
public class DateTitleOnImage extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per scaled pixel, computed once, so text and spacing follow the user's font scale.
     */
    private final float sp;
    private String day = "";
    private String month = "";
    private String title = "";

    public DateTitleOnImage(Context context) {
        this(context, null);
    }

    public DateTitleOnImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
    }

    public void setDay(String day) {
        this.day = day == null ? "" : day;
        invalidate();
    }

    public void setMonth(String month) {
        this.month = month == null ? "" : month;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8 * sp;
        // 左上角日期
        paint.setColor(Color.WHITE);
        paint.setTextSize(20 * sp);
        // Baselines are measured from the top: the day sits at pad plus 20 sp and the month 14 sp
        // below it.
        canvas.drawText(day, pad, pad + 20 * sp, paint);
        paint.setTextSize(11 * sp);
        canvas.drawText(month, pad, pad + 34 * sp, paint);
        // 底部标题
        float barHeight = 28 * sp;
        paint.setColor(0x80000000);
        canvas.drawRect(0, getHeight() - barHeight, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(13 * sp);
        // The title is cut with a trailing ellipsis to the width minus padding on both sides, so a
        // long title never runs past the right edge.
        CharSequence text = TextUtils.ellipsize(title, paint, getWidth() - 2 * pad, TextUtils.TruncateAt.END);
        // The baseline is 5 sp below the strip's middle, which roughly centres 13 sp text
        // vertically in the strip.
        canvas.drawText(text, 0, text.length(), pad, getHeight() - barHeight / 2 + 5 * sp, paint);
    }
}
