// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry): a transparent status bar,
// dark status-bar icons when asked, and the title view padded by the status bar's height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dark icons come only from the API 23 light-status-bar flag here, while ImmersionBar also has
 * MIUI and Flyme routes for older devices and paints its own status-bar view on API 19 and 20.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** alpha 是不支持深色图标时状态栏的遮罩透明度；本替身不画遮罩 */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public void init() {
        transparentStatusBar(activity, darkFont);
        if (titleBar != null) {
            padTitleBar(activity, titleBar);
        }
    }

    /** 状态栏透明，标题栏加上状态栏的高度 */
    public static void setTitleBar(Activity activity, View view) {
        transparentStatusBar(activity, false);
        padTitleBar(activity, view);
    }

    private static void transparentStatusBar(Activity activity, boolean darkFont) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (darkFont && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static void padTitleBar(Activity activity, View view) {
        if (view == null || Build.VERSION.SDK_INT < 19) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
