/*
 * Logs messages at info level under one tag, which any caller can reassign because it is a public
 * static field.
 */
package com.quaralix.zhengqidriver.utils;

import android.util.Log;

public class DebugLog {
	public static String tag = "DebugLog";

	public static void i(String msg) {
		Log.i(tag, msg);
	}
}
