/*
 * Makes an activity's content extend under the status bar and covers the status bar area with a
 * dark, semi-transparent view. On Lollipop and later the bar itself is drawn transparent, and
 * layout flags let content go beneath it. On KitKat the system's translucent flag is used instead.
 * Older versions are left unchanged.
 */
package com.quaralix.zhengqidriver.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaralix.zhengqidriver.R;

public class StatusBarUtil {
	/**
	 * Alpha on a scale of 0 to 255, so the overlay is black at about 44 percent opacity.
	 */
	private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

	public static void setTranslucent(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The translucent flag would override setStatusBarColor, so it is cleared and the
			// window draws the bar background itself.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		ViewGroup decorView = (ViewGroup) window.getDecorView();
		View overlay = decorView.findViewById(R.id.statusbar_translucent_view);
		// Finding the overlay by id means repeated calls recolor one view instead of stacking new
		// ones.
		if (overlay == null) {
			overlay = new View(activity);
			overlay.setId(R.id.statusbar_translucent_view);
			decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
		}
		overlay.setBackgroundColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));
	}

	private static int getStatusBarHeight(Activity activity) {
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the system dimension is missing, which gives a zero-height
		// overlay.
		return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
