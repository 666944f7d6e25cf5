/*
 * Connects AwaitReceiptFragment to its layout. The constructor looks up the four TextViews and the
 * changetomap view by id and sends clicks on changetomap to viewClick. unbind sets those fields to
 * null, removes the click listener and drops the target, so a route result that arrives after
 * unbind finds range_tv null and leaves the texts alone.
 */
package com.quaralix.zhengqidriver.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class AwaitReceiptFragment_ViewBinding<T extends AwaitReceiptFragment> implements Unbinder {
  protected T target;

  private View changeToMapView;

  @UiThread
  public AwaitReceiptFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout has no view with that id or the view is not a TextView.
    target.range_tv = Utils.findRequiredViewAsType(source, R.id.range, "field 'range_tv'", TextView.class);
    target.details_path_tv = Utils.findRequiredViewAsType(source, R.id.details_path, "field 'details_path_tv'", TextView.class);
    target.start_trip = Utils.findRequiredViewAsType(source, R.id.start_trip, "field 'start_trip'", TextView.class);
    target.end_trip = Utils.findRequiredViewAsType(source, R.id.end_trip, "field 'end_trip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changetomap, "method 'viewClick'");
    changeToMapView = view;
    // A debouncing listener drops a click that comes too soon after the one before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.range_tv = null;
    target.details_path_tv = null;
    target.start_trip = null;
    target.end_trip = null;

    changeToMapView.setOnClickListener(null);
    changeToMapView = null;

    this.target = null;
  }
}
