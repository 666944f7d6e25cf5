/*
 * Connects DriverListActivity's recycler view field and back-button click to the layout. The
 * constructor fills mRecyclerView by id and sets a debouncing listener on back_btn that calls
 * target.viewClick, keeping that view so its listener can be detached later. unbind clears the
 * field, the listener and the target, and a second call throws IllegalStateException.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;

public class DriverListActivity_ViewBinding<T extends DriverListActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public DriverListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming mRecyclerView if the id is missing or is not a
    // PullToRefreshRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
