/*
 * Writes one string into a named private SharedPreferences file through the app-wide context,
 * using apply(), which updates memory at once and writes to disk in the background.
 */
package com.dl.ling.ui.other;

import android.content.Context;

import com.dl.ling.LMAppContext;

/**
 * 本地记录：把value按key写进名为name的SharedPreferences（如看过的新闻"newsdetail"）
 */
public class WriteActivity {

    public static void WByString(String name, String key, String value) {
        LMAppContext.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
