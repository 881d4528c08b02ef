/*
 * Extends the banner view so that, when fixing is on, its height is forced to the measured width
 * times a height-to-width ratio, with both values read from XML attributes.
 */
package com.dl.ling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dl.ling.R;

public class ScaleBannerView extends MZBannerView {


    private boolean isFix = true;
    private float heightToWidth = 1.0f;

    /**
     * Skips init, so isFix stays true and the ratio stays 1.0, which makes the banner square.
     */
    public ScaleBannerView(@NonNull Context context) {
        super(context);
    }

    public ScaleBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScaleBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleBannerView);
        // From XML, fixing defaults to off and the ratio to 20.0 when the attributes are absent.
        isFix = array.getBoolean(0, false);
        heightToWidth = array.getFloat(1, 20.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isFix) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Both specs become EXACTLY; with width 333 and ratio 0.5 the height is (int) 166.5,
            // which is 166.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (width * heightToWidth), View.MeasureSpec.EXACTLY));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
