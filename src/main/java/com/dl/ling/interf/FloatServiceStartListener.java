/*
 * Lets a page be handed the callback that starts the floating-window service.
 */
package com.dl.ling.interf;

/**
 * 可设置悬浮窗服务启动回调的页面
 */
public interface FloatServiceStartListener {
    void setStartService(OnFloatServiceStartListener listener);
}
