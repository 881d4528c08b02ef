/*
 * Network image view that clips its picture to a circle or a rounded rectangle and can stroke a
 * border along the same outline. The setters change shape, radius, border width or colour and
 * invalidate; onDraw rebuilds the path from the current size on every draw.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形（shapeType 为 SHAPE_CIRCLE）或圆角矩形的网络图片，可加边框
 */
public class RoundNetImageView extends NetImageView {
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    private final Path path = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shapeType = SHAPE_CIRCLE;
    /**
     * Corner radius in pixels, read only when the shape is SHAPE_ROUND_RECT.
     */
    private int radius = 10;
    private int borderWidth;

    public RoundNetImageView(Context context) {
        super(context);
    }

    public RoundNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by half the border width keeps it inside
        // the view; width 4 insets 2 px per side.
        float inset = borderWidth / 2f;
        RectF rect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        path.reset();
        if (shapeType == SHAPE_CIRCLE) {
            // The circle is centred in the view with half the inset rect's shorter side as radius,
            // so a non-square view still gets a circle.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // save and restore confine the clip to the image, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(path, borderPaint);
        }
    }
}
