/*
 * Binds a NavigationActivity to its layout. Seven view fields, from the map navigation view and
 * slide control to the passenger and trip text, are looked up by id. Three buttons, for calling
 * the passenger, arriving at the passenger and cancelling the order, all send taps to the
 * activity's one viewClick. unbind clears the fields, then the three listeners, then the target.
 */
package com.quaralix.zhengqidriver.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.selfview.slideview.SlideView;

public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners; the
   * activity gets no fields for them.
   */
  private View viewCallPassenger;

  private View viewArrivePassenger;

  private View viewCancelOrder;

  @UiThread
  public NavigationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws at bind time, naming the field, before the later
    // lookups run.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.driver_controller, "field 'mSlideView'", SlideView.class);
    target.before_getpassenger = Utils.findRequiredViewAsType(source, R.id.before_getpassenger, "field 'before_getpassenger'", LinearLayout.class);
    target.passenger_info = Utils.findRequiredViewAsType(source, R.id.passenger_info, "field 'passenger_info'", RelativeLayout.class);
    target.mPassengerPhone = Utils.findRequiredViewAsType(source, R.id.passenger_phone, "field 'mPassengerPhone'", TextView.class);
    target.mStartTrip = Utils.findRequiredViewAsType(source, R.id.start_trip, "field 'mStartTrip'", TextView.class);
    target.mEndTrip = Utils.findRequiredViewAsType(source, R.id.end_trip, "field 'mEndTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_passenger, "method 'viewClick'");
    viewCallPassenger = view;
    // Each listener passes the tapped view itself, so the three buttons share one handler that
    // receives the view that was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The local view is reused for each button; the field assignment just above each listener is
    // what keeps a reference for unbind.
    view = Utils.findRequiredView(source, R.id.arrive_passenger, "method 'viewClick'");
    viewArrivePassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'viewClick'");
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so a second call throws here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAMapNaviView = null;
    target.mSlideView = null;
    target.before_getpassenger = null;
    target.passenger_info = null;
    target.mPassengerPhone = null;
    target.mStartTrip = null;
    target.mEndTrip = null;

    viewCallPassenger.setOnClickListener(null);
    viewCallPassenger = null;
    viewArrivePassenger.setOnClickListener(null);
    viewArrivePassenger = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;

    this.target = null;
  }
}
