/*
 * Draws its text range with a horizontal gradient that runs from startColor at the left edge of
 * the range to endColor at its right edge. getSize copies the paint's font metrics into fm and
 * returns the measured width rounded up, so the line height and text advance match normal text.
 */
package com.dl.ling.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 文字颜色从左（startColor）到右（endColor）渐变
 */
public class LinearGradientFontSpan extends ReplacementSpan {
    private final int startColor;
    private final int endColor;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        Shader shader = paint.getShader();
        // The gradient covers exactly this span's width starting at x, and CLAMP holds the end
        // colours beyond it.
        paint.setShader(new LinearGradient(x, 0, x + width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        // The paint is shared with the rest of the text, so the previous shader is put back after
        // drawing.
        paint.setShader(shader);
    }
}
