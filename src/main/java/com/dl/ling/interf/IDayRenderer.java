package com.dl.ling.interf;

/**
 * 日历中一天的绘制者
 */
public interface IDayRenderer {
    /**
     * 日期或状态变化后刷新内容
     */
    void refreshContent();

    /**
     * 为每个格子复制一个新的实例
     */
    IDayRenderer copy();
}
