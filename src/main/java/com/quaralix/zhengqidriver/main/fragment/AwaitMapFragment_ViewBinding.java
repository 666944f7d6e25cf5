/*
 * Connects AwaitMapFragment to its inflated layout. The constructor looks up the map view and the
 * changetomsg view by id and routes clicks on the second to viewClick; unbind undoes both.
 */
package com.quaralix.zhengqidriver.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quaralix.zhengqidriver.R;

public class AwaitMapFragment_ViewBinding<T extends AwaitMapFragment> implements Unbinder {
  protected T target;

  private View changeToMsgView;

  @UiThread
  public AwaitMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // ButterKnife's required lookups fail when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.changetomsg, "method 'viewClick'");
    changeToMsgView = view;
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

    target.mMapView = null;

    changeToMsgView.setOnClickListener(null);
    changeToMsgView = null;

    this.target = null;
  }
}
