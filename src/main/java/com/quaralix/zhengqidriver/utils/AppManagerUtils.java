/*
 * Keeps a static stack of activities that are registered through addActivity and removed through
 * removeActivity. It can finish every tracked activity except those that are a LoginActivity, or
 * except those that are a MainActivity.
 */
package com.quaralix.zhengqidriver.utils;

import android.app.Activity;

import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

public class AppManagerUtils {
	/**
	 * Stack extends Vector, so each single add or remove call is synchronized. remove drops only
	 * the first matching entry.
	 */
	private static final Stack<Activity> activityStack = new Stack<>();
	private static final AppManagerUtils instance = new AppManagerUtils();

	private AppManagerUtils() {
	}

	public static AppManagerUtils getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	public void finishAllActivityExceptLogin() {
		// Walking a copy keeps the loop valid even if removeActivity changes the stack while
		// activities finish. The activities that are kept stay in the stack.
		for (Activity activity : new ArrayList<>(activityStack)) {
			if (!(activity instanceof LoginActivity)) {
				activity.finish();
			}
		}
	}

	public void finishAllActivityExceptMain() {
		for (Activity activity : new ArrayList<>(activityStack)) {
			if (!(activity instanceof MainActivity)) {
				activity.finish();
			}
		}
	}
}
