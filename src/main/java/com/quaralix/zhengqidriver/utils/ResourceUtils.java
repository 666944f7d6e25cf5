/*
 * Helpers for string lookup through the application instance, date formatting, and hiding the soft
 * keyboard.
 */
package com.quaralix.zhengqidriver.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quaralix.zhengqidriver.app.DrApp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ResourceUtils {

	public static String getString(int resId) {
		return DrApp.getInstance().getString(resId);
	}

	public static String dateToString(Date date, String pattern) {
		// A new formatter is built on each call because SimpleDateFormat is not safe to share
		// between threads. It uses the default locale, and a bad pattern throws
		// IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view, the decor view's window token still identifies the window, so the
		// keyboard can still be hidden.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
