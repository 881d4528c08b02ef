package com.dl.ling.interf;

/**
 * 底部弹出的 DialogFragment 关闭时回调
 */
public interface DialogFragmentDismissListener {
    void fragmentDismiss();
}
