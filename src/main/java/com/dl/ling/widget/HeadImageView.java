/*
 * Circular avatar view whose loadBuddyAvatar passes the URL unchanged to the inherited load.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像
 */
public class HeadImageView extends RoundNetImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 没有头像地址时显示默认图
     */
    public void loadBuddyAvatar(String url) {
        load(url);
    }
}
