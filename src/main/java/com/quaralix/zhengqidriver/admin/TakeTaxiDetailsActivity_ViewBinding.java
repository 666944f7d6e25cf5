/*
 * ButterKnife binding for TakeTaxiDetailsActivity: the constructor looks up each view by id and
 * assigns it to the matching activity field. It also connects the back and call buttons to
 * viewClick through debouncing click listeners. unbind undoes all of this and may run only once
 * per binding.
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

public class TakeTaxiDetailsActivity_ViewBinding<T extends TakeTaxiDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept only so unbind can detach their click listeners.
   */
  private View backBtnView;

  private View callDriverView;

  @UiThread
  public TakeTaxiDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.driver_avatar = Utils.findRequiredViewAsType(source, R.id.driver_avatar, "field 'driver_avatar'", ImageView.class);
    target.driver_name = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driver_name'", TextView.class);
    target.car_model = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'car_model'", TextView.class);
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.order_earn = Utils.findRequiredViewAsType(source, R.id.order_earn, "field 'order_earn'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    backBtnView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so one tap cannot trigger viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_driver, "method 'viewClick'");
    callDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is null only after an earlier unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.driver_avatar = null;
    target.driver_name = null;
    target.car_model = null;
    target.car_num = null;
    target.score = null;
    target.order_earn = null;
    target.order_status = null;
    target.mMapView = null;

    // Removing the listeners drops their references to target, so the views no longer reach the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    callDriverView.setOnClickListener(null);
    callDriverView = null;

    this.target = null;
  }
}
