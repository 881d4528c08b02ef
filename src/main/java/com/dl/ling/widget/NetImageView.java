/*
 * ImageView that fetches its picture from a URL through the shared universal-image-loader
 * instance, optionally attaching a click listener in the same call.
 */
package com.dl.ling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 按网址加载图片的 ImageView（universal-image-loader，加载中和失败时显示默认图）
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url) {
        ImageLoader.getInstance().displayImage(url, this);
    }

    /**
     * The load only starts here; the listener is attached at once, not after the image arrives.
     */
    public void load(String url, OnClickListener listener) {
        load(url);
        setListener(listener);
    }

    public void setListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
