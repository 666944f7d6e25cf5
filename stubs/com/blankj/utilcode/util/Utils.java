// Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x), not served here: only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private static Application app;
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // Resuming leaves ACTIVITIES unchanged in this stub, so the list stays in creation
            // order; the library moves the resumed activity to the end.
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    public static Application getApp() {
        if (app == null) throw new NullPointerException("u should init first");
        return app;
    }
}
