/*
 * Computes points on a cubic Bézier curve from an animation's start and end points plus two
 * control points fixed in the constructor, returning a new PointF for each call.
 */
package com.dl.ling.ui;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startPointF, PointF endPointF) {
        PointF tPointF = new PointF();
        // At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125; t = 0 gives the start
        // point and t = 1 the end point.
        tPointF.y = ((1 - t) * (1 - t) * (1 - t)) * startPointF.y + 3 * t * (1 - t) * (1 - t) * pointF1.y + 3 * t * t * (1 - t) * pointF2.y +
                (t * t * t) * endPointF.y;
        tPointF.x = ((1 - t) * (1 - t) * (1 - t)) * startPointF.x + 3 * t * (1 - t) * (1 - t) * pointF1.x + 3 * t * t * (1 - t) * pointF2.x +
                (t * t * t) * endPointF.x;
        return tPointF;
    }
}
