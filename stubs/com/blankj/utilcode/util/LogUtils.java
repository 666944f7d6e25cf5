// Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x), not served here: only the members this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void i(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) sb.append(sb.length() > 0 ? " " : "").append(o);
        // Fixed tag; the library uses the caller's class.
        Log.i("LogUtils", sb.toString());
    }
}
