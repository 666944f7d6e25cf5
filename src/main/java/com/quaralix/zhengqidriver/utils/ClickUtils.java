/*
 * Small UI helpers: a guard shared by the whole app against taps closer together than 800 ms,
 * sizing a ListView to the full height of its rows, converting dp to pixels with rounding, and
 * circular image loading through Glide.
 */
package com.quaralix.zhengqidriver.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ClickUtils {
	/**
	 * Shared by every caller, so a tap anywhere counts against the next tap anywhere.
	 */
	private static final long MIN_CLICK_INTERVAL = 800;
	private static long lastClickTime;

	/**
	 * Example: a tap is accepted at 10000 ms. A tap at 10500 ms is rejected (500 < 800) and does
	 * not move lastClickTime. A tap at 10850 ms is accepted and becomes the new reference.
	 * elapsedRealtime ignores wall-clock changes, and synchronized stops two threads from both
	 * passing at once.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = android.os.SystemClock.elapsedRealtime();
		if (now - lastClickTime < MIN_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Once the list has a width, rows are measured no wider than it, so wrapped text gets its
		// real height. Before layout the width is 0 and is left unconstrained.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A new view is built for each row, with no recycling, only to measure it.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers are counted only between rows. Three rows of 100 px with a 2 px divider give
		// 304 px, and an empty adapter gives 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static int dp2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
		// which becomes 28 px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void showImageViewToCircleWithoutErrorImg(Context context, String url, int placeholder, ImageView imageView) {
		Glide.with(context).load(url).placeholder(placeholder).transform(new CircleTransformation(context)).into(imageView);
	}

	/**
	 * Skipping both the memory cache and the disk cache makes every call fetch the URL again, so a
	 * new image behind the same URL is shown.
	 */
	public static void showImageViewToCircleWithoutCache(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
				.transform(new CircleTransformation(context)).into(imageView);
	}
}
