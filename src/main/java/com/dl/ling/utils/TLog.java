/*
 * Writes Android log messages at several levels, all gated by the one mutable DEBUG flag.
 */
package com.dl.ling.utils;

import android.util.Log;

public class TLog {

	public static final String LOG_TAG = "WEIPENG";

	/**
	 * Public and not final, so any code can switch every method below off at runtime.
	 */
	public static boolean DEBUG = true;

	//调试分析
	public static final void analytics(String msg) {
		if (DEBUG) {
			Log.d(LOG_TAG, msg);
		}
	}

	//错误
	public static final void error(String msg) {
		if (DEBUG) {
			// Concatenating with "" turns a null msg into the text "null", which the other methods
			// do not do.
			Log.e(LOG_TAG, "" + msg);
		}
	}

	//信息
	public static final void log(String msg) {
		if (DEBUG) {
			Log.i(LOG_TAG, msg);
		}
	}

	/**
	 * Uses the caller's tag instead of LOG_TAG.
	 */
	public static final void log(String who, String msg) {
		if (DEBUG) {
			Log.i(who, msg);
		}
	}

	//复杂
	public static final void logv(String msg) {
		if (DEBUG) {
			Log.v(LOG_TAG, msg);
		}
	}

	//一般
	public static final void warn(String msg) {
		if (DEBUG) {
			Log.w(LOG_TAG, msg);
		}
	}
}
