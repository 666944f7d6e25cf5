/*
 * Binds CommonMessageActivity's view fields and click handler to views found under a source view,
 * and undoes that on unbind. The constructor looks up each required view by id, checks its type
 * and stores it on the target. The four clickable views get a debouncing listener that forwards to
 * myClick, and they are also kept here so unbind can detach them. unbind clears every target field
 * and listener, then drops the target, after which a second call throws.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class CommonMessageActivity_ViewBinding<T extends CommonMessageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View rentControlView;

  private View departControlView;

  private View returnCarView;

  private View backBtnView;

  /**
   * Must run on the UI thread; if a required view is not found under source, construction throws
   * and leaves the fields assigned so far in place.
   */
  @UiThread
  public CommonMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is not
    // under source or the view has a different type.
    view = Utils.findRequiredView(source, R.id.rentcontrol, "field 'mRentControl' and method 'myClick'");
    target.mRentControl = Utils.castView(view, R.id.rentcontrol, "field 'mRentControl'", SuperTextView.class);
    rentControlView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset is
    // posted back on the main thread, so a burst of taps reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.departcontrol, "field 'mDepartControl' and method 'myClick'");
    target.mDepartControl = Utils.castView(view, R.id.departcontrol, "field 'mDepartControl'", SuperTextView.class);
    departControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    // Views that need no listener are looked up and type-checked in one step, since no raw View
    // has to be kept.
    target.mRentWrap = Utils.findRequiredViewAsType(source, R.id.rent_wrap, "field 'mRentWrap'", LinearLayout.class);
    target.mDepartWrap = Utils.findRequiredViewAsType(source, R.id.depart_wrap, "field 'mDepartWrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.returncar, "field 'mReturnCar' and method 'myClick'");
    target.mReturnCar = Utils.castView(view, R.id.returncar, "field 'mReturnCar'", SuperTextView.class);
    returnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    target.mReturnWrap = Utils.findRequiredViewAsType(source, R.id.return_wrap, "field 'mReturnWrap'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.departlist = Utils.findRequiredViewAsType(source, R.id.departlist, "field 'departlist'", ListView.class);
    target.usedcartime = Utils.findRequiredViewAsType(source, R.id.usedcartime, "field 'usedcartime'", SuperTextView.class);
    target.returncartime = Utils.findRequiredViewAsType(source, R.id.returncartime, "field 'returncartime'", SuperTextView.class);
    target.usecartotal = Utils.findRequiredViewAsType(source, R.id.usecartotal, "field 'usecartotal'", SuperTextView.class);
    target.startaddress = Utils.findRequiredViewAsType(source, R.id.startaddress, "field 'startaddress'", SuperTextView.class);
    target.endaddress = Utils.findRequiredViewAsType(source, R.id.endaddress, "field 'endaddress'", SuperTextView.class);
    target.rentpeople = Utils.findRequiredViewAsType(source, R.id.rentpeople, "field 'rentpeople'", SuperTextView.class);
    target.usecarpeople = Utils.findRequiredViewAsType(source, R.id.usecarpeople, "field 'usecarpeople'", SuperTextView.class);
    target.rent_phone = Utils.findRequiredViewAsType(source, R.id.rent_phone, "field 'rent_phone'", SuperTextView.class);
    target.carmodel_ll = Utils.findRequiredViewAsType(source, R.id.carmodel_ll, "field 'carmodel_ll'", LinearLayout.class);
    target.rent_driver = Utils.findRequiredViewAsType(source, R.id.rent_driver, "field 'rent_driver'", SuperTextView.class);
    target.rent_oilfee = Utils.findRequiredViewAsType(source, R.id.rent_oilfee, "field 'rent_oilfee'", SuperTextView.class);
    target.rent_roadtoll = Utils.findRequiredViewAsType(source, R.id.rent_roadtoll, "field 'rent_roadtoll'", SuperTextView.class);
    target.rent_applytime = Utils.findRequiredViewAsType(source, R.id.rent_applytime, "field 'rent_applytime'", SuperTextView.class);
    target.rent_remarks_details = Utils.findRequiredViewAsType(source, R.id.rent_remarks_details, "field 'rent_remarks_details'", TextView.class);
    target.return_realreturntime = Utils.findRequiredViewAsType(source, R.id.return_realreturntime, "field 'return_realreturntime'", SuperTextView.class);
    target.return_returnaddress = Utils.findRequiredViewAsType(source, R.id.return_returnaddress, "field 'return_returnaddress'", SuperTextView.class);
    target.return_allusetime = Utils.findRequiredViewAsType(source, R.id.return_allusetime, "field 'return_allusetime'", SuperTextView.class);
    target.return_hjprice = Utils.findRequiredViewAsType(source, R.id.return_hjprice, "field 'return_hjprice'", SuperTextView.class);
    // The back button has no field; it is bound only for its click, which reaches myClick and
    // finishes the activity.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'myClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.mRentControl = null;
    target.mDepartControl = null;
    target.mRentWrap = null;
    target.mDepartWrap = null;
    target.mReturnCar = null;
    target.mReturnWrap = null;
    target.mTitle = null;
    target.departlist = null;
    target.usedcartime = null;
    target.returncartime = null;
    target.usecartotal = null;
    target.startaddress = null;
    target.endaddress = null;
    target.rentpeople = null;
    target.usecarpeople = null;
    target.rent_phone = null;
    target.carmodel_ll = null;
    target.rent_driver = null;
    target.rent_oilfee = null;
    target.rent_roadtoll = null;
    target.rent_applytime = null;
    target.rent_remarks_details = null;
    target.return_realreturntime = null;
    target.return_returnaddress = null;
    target.return_allusetime = null;
    target.return_hjprice = null;

    // Listeners are removed before the saved views are dropped, so the views stop calling into the
    // target.
    rentControlView.setOnClickListener(null);
    rentControlView = null;
    departControlView.setOnClickListener(null);
    departControlView = null;
    returnCarView.setOnClickListener(null);
    returnCarView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // After this the binding cannot be reused, and binding again needs a new instance.
    this.target = null;
  }
}
