/*
 * Formats an EditText, attached through bind, so that after each edit spaces are stripped and one
 * is inserted after every four characters. The cursor is then placed so the same number of
 * non-space characters come before it. The formatting flag makes the watcher ignore the change
 * caused by its own replace.
 */
package com.dl.ling.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时每 4 个字符自动加一个空格，例如 12345678 显示为 "1234 5678"
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(raw.charAt(i));
        }
        // Replacing only when the text differs stops the watcher from re-formatting and moving the
        // cursor on edits that are already formatted.
        if (!sb.toString().equals(s.toString())) {
            // 光标前的字符数（不含空格）不变
            int cursor = editText.getSelectionEnd();
            int before = s.subSequence(0, Math.max(0, Math.min(cursor, s.length()))).toString().replace(" ", "").length();
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
            // Each full group of four before the cursor adds one space. before = 5 gives 5 + 1 =
            // 6, just after "1234 5"; before = 4 gives 4, just before the space.
            int pos = before + (before > 0 ? (before - 1) / 4 : 0);
            editText.setSelection(Math.min(pos, s.length()));
        }
    }
}
