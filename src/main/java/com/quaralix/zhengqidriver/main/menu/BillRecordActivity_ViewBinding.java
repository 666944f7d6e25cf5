/*
 * Connects BillRecordActivity to its layout. It fills the recycler view field and routes back
 * button clicks to viewClick; unbind clears both, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;

public class BillRecordActivity_ViewBinding<T extends BillRecordActivity> implements Unbinder {
  protected T target;

  private View back_button_view;

  @UiThread
  public BillRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails if the recyclerview id is absent or the view is not a PullToRefreshRecyclerView; the
    // string names the field in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    back_button_view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    back_button_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // The listener is detached before the reference is dropped, so the back button no longer calls
    // into the activity after unbind.
    back_button_view.setOnClickListener(null);
    back_button_view = null;

    this.target = null;
  }
}
