/*
 * Floats hearts up the layout. Each addFavor call adds a small heart view at the bottom centre, in
 * a color picked at random from the table. It animates the heart upward with a side-to-side sway
 * while it fades, and removes it when the animation ends.
 */
package com.dl.ling.ilive.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞动画：addFavor 每次从底部中间放出一颗随机颜色的心，左右摇摆着飘到上方并渐隐消失
 */
public class HeartLayout extends RelativeLayout {
    private static final int[] COLORS = {0xffff5a5f, 0xffffb400, 0xff12b7f5, 0xff4caf50, 0xffe040fb};
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        // The heart is 30 dp square; at density 3 that is 90 pixels.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The sway amplitude is random within plus or minus 1.5 heart sizes, so up to 135 pixels
        // for a 90-pixel heart.
        final float swing = (random.nextFloat() - 0.5f) * size * 3;
        // The heart rises to the top edge. Until the layout is taller than one heart, as before it
        // is measured, it rises six heart sizes instead.
        final float rise = getHeight() > size ? getHeight() - size : size * 6;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                heart.setTranslationY(-rise * t);
                // One full sine period over the 2.5 seconds gives the widest sway at t=0.25 and
                // t=0.75 and brings the heart back to the centre at the end.
                heart.setTranslationX(swing * (float) Math.sin(t * Math.PI * 2));
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished heart keeps views from piling up as more hearts are
                // added.
                removeView(heart);
            }
        });
        animator.start();
    }

    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            // The path is rebuilt on each draw from the current size. Two cubic curves run from
            // the bottom tip at 0.9 of the height to the top notch at 0.25 and back, and their
            // control points outside the bounds form the lobes.
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.3f, h * 0.35f, w * 0.25f, -h * 0.2f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.75f, -h * 0.2f, w * 1.3f, h * 0.35f, w / 2, h * 0.9f);
            canvas.drawPath(path, paint);
        }
    }
}
