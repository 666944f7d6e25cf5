// Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x), not served here: only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static void exitApp() {
        List<Activity> list;
        synchronized (Utils.ACTIVITIES) {
            list = new ArrayList<>(Utils.ACTIVITIES);
        }
        for (Activity a : list) a.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
