package com.dl.ling.holder;

import android.content.Context;
import android.view.View;

import com.dl.ling.bean.PubBean;

/**
 * 轮播图的一页：先 createView 建出页面，再 onBind 绑定这一页的 banner 数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, PubBean data);
}
