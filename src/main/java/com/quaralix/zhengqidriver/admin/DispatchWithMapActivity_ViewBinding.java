/*
 * Connects DispatchWithMapActivity's view fields and its viewClick handler to the layout. The
 * constructor looks up each required view by id, fills the five fields, and puts a debouncing
 * listener on the back, call and confirm buttons that forwards each click to target.viewClick. The
 * three button views are kept so that unbind can detach their listeners. unbind then clears every
 * reference, and it can run only once.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quaralix.zhengqidriver.R;

public class DispatchWithMapActivity_ViewBinding<T extends DispatchWithMapActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View callDriverView;

  private View confirmOrderView;

  @UiThread
  public DispatchWithMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.driver_avatar = Utils.findRequiredViewAsType(source, R.id.driver_avatar, "field 'driver_avatar'", ImageView.class);
    target.driver_phone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'driver_phone'", TextView.class);
    target.start_trip = Utils.findRequiredViewAsType(source, R.id.start_trip, "field 'start_trip'", TextView.class);
    target.end_trip = Utils.findRequiredViewAsType(source, R.id.end_trip, "field 'end_trip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    backBtnView = view;
    // Repeated clicks are debounced before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_driver, "method 'viewClick'");
    callDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_order, "method 'viewClick'");
    confirmOrderView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.driver_avatar = null;
    target.driver_phone = null;
    target.start_trip = null;
    target.end_trip = null;

    // Detaching the listeners drops their hold on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    callDriverView.setOnClickListener(null);
    callDriverView = null;
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;

    this.target = null;
  }
}
