/*
 * Bottom popup that offers two choices for an event, watching the live stream or signing up; taps
 * go straight to the caller's listener.
 */
package com.dl.ling.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dl.ling.R;

/**
 * 活动既有直播又能报名时的选择弹窗：观看直播(R.id.live) 或 我要报名(R.id.bao)
 */
public class livePopwindow extends PopupWindow {

    public livePopwindow(Activity context, String activityId, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_live, null);
        // Both buttons share the caller's listener unwrapped, so the popup stays open after a tap
        // unless the caller dismisses it. v.getId() tells the two buttons apart.
        view.findViewById(R.id.live).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.bao).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
