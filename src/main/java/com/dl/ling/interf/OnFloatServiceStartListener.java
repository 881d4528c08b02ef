/*
 * A single callback that starts the floating live window service.
 */
package com.dl.ling.interf;

/**
 * 启动直播悬浮窗服务
 */
public interface OnFloatServiceStartListener {
    void startFloatService();
}
