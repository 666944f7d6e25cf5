/*
 * Returns this app's versionName, or "" when the package manager cannot find the app's own
 * package.
 */
package com.quaralix.zhengqidriver.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

	public static String versionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
