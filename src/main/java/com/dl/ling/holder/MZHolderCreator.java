/*
 * Creates a holder for each page of the banner carousel, and VH must implement MZViewHolder.
 */
package com.dl.ling.holder;

/**
 * 为轮播图的每一页创建 ViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
