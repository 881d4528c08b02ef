/*
 * Builds a small popup from the mission popup layout, with one text view that either setText
 * overload fills, and sizes it from the screen width at construction. Calling showAtBottom lowers
 * the host activity window's alpha. The dismiss listener registered in initWindow sets it back to
 * full, so the dimming and undimming are paired through the popup's own show and dismiss.
 */
package com.dl.ling.ui.mission.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dl.ling.R;

/**
 * Popup that shows one line of text under a dimmed activity window; the context passed in must be
 * an Activity, because showing and dismissing cast it to dim and undim that activity's window.
 */
public class ExaminePop extends PopupWindow {
    private Context context;
    private TextView examine_tv;

    public ExaminePop(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.mission_pop_layout, null);
        examine_tv = (TextView) view.findViewById(R.id.mission_examine_tv);
        setContentView(view);
        initWindow();
    }

    public void setText(String text) {
        examine_tv.setText(text);
    }

    public void setText(int res) {
        // Resolves the string resource through the stored context before setting it, so styled
        // text from the resource is kept.
        examine_tv.setText(context.getResources().getText(res));
    }

    private void initWindow() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Width is 35% of the display width in pixels, truncated to an int: on a 1080-pixel-wide
        // screen this gives 378.
        setWidth((int) (dm.widthPixels * 0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup or the back key
        // dismiss it, and that dismissal runs the listener below.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0000000000);
        setBackgroundDrawable(dw);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变化
                backgroundAlpha((Activity) context, 1f);
            }

        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // Adds the dim-behind flag to the activity's own window as well as setting its alpha;
        // undimming with 1f changes only the alpha and leaves the flag set.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View v) {
        // Places the popup by top-left gravity, offset 10 pixels right and 110 down within the
        // window of the given view.
        showAtLocation(v, Gravity.LEFT | Gravity.TOP, 10, 110);
        //设置pop窗口的渐变色背景
        backgroundAlpha((Activity) context, 0.8f);
    }
}
