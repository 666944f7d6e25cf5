/*
 * Binds AllOrderActivity's list and title views and routes back_btn clicks, debounced, to
 * viewClick. unbind clears both fields, detaches the back button listener and nulls target;
 * calling it a second time throws IllegalStateException.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;

public class AllOrderActivity_ViewBinding<T extends AllOrderActivity> implements Unbinder {
	protected T target;
	private View viewBackBtn;
	 @UiThread
	 public AllOrderActivity_ViewBinding(final T target, View source) {
		this.target = target;
		View view;
		// Throws if recyclerview is absent or not a PullToRefreshRecyclerView, so initRecyclerView
		// in onCreate can rely on the field once binding succeeds.
		target.mRecyclerView = Utils
				.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'",
						PullToRefreshRecyclerView.class);
		target.mTitle = Utils
				.findRequiredViewAsType(source, R.id.order_title, "field \'mTitle\'", TextView.class);
		view = Utils.findRequiredView(source, R.id.back_btn, "method \'viewClick\'");
		viewBackBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewClick(v);
			}
		});
	}
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.mRecyclerView = null;
			target.mTitle = null;
			// Removing the listener drops the view's path back to the activity through the
			// anonymous listener.
			viewBackBtn.setOnClickListener(null);
			viewBackBtn = null;
			this.target = null;
		}
	}
}
