/*
 * Lets a dialog fragment be given the callback it calls when dismissed.
 */
package com.dl.ling.interf;

/**
 * 可设置关闭回调的 DialogFragment
 */
public interface OnDialogFragmentDismissListener {
    void setOnFragmentDismissListener(DialogFragmentDismissListener listener);
}
