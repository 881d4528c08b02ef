/*
 * Lets a fragment be told when its window gains or loses focus.
 */
package com.dl.ling.interf;

/**
 * 需要知道所在窗口焦点变化的 Fragment
 */
public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
