/*
 * Converts between dp, px and sp and reports the screen size, reading the display metrics afresh
 * from LMAppContext on every call.
 */
package com.dl.ling.utils;

import android.util.DisplayMetrics;

import com.dl.ling.LMAppContext;

/**
 * 屏幕尺寸和单位换算
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return LMAppContext.getInstance().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dipValue * metrics().density + 0.5f);
    }

    public static float px2sp(int pxValue) {
        // Not rounded, so the result can be fractional.
        return pxValue / metrics().scaledDensity;
    }

    public static double getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static double getDisplayHeight() {
        return metrics().heightPixels;
    }
}
