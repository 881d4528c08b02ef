/*
 * Callback with no arguments, used to signal that something has completed.
 */
package com.dl.ling.ui.publicwelfare.obersvers;

public interface OnFinishListener {

    /**
     * 完成
     */
    void onFinish();
}
