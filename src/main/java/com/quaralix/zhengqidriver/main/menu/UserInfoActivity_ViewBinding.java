/*
 * Connects UserInfoActivity to its layout. The constructor fills five SuperTextView fields and the
 * header ImageView and forwards back button clicks to viewClick. unbind clears them all and the
 * listener, and a second call throws IllegalStateException because target is already null.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  private View back_button_view;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view has a different type; the
    // string names the field in the error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", SuperTextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", SuperTextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", SuperTextView.class);
    target.mCarModel = Utils.findRequiredViewAsType(source, R.id.carmodel, "field 'mCarModel'", SuperTextView.class);
    target.mCarNo = Utils.findRequiredViewAsType(source, R.id.carno, "field 'mCarNo'", SuperTextView.class);
    target.mIv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIv_header'", ImageView.class);
    // The back button is kept only for its click listener; it has no field in the activity.
    back_button_view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    // The debouncing listener drops a click that follows another too quickly, then passes the view
    // to viewClick.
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

    // Nulling the fields stops the activity from holding the view tree after unbind.
    target.mName = null;
    target.mSex = null;
    target.mMobile = null;
    target.mCarModel = null;
    target.mCarNo = null;
    target.mIv_header = null;

    // The listener is removed before the view reference is dropped, so the button no longer calls
    // into the activity.
    back_button_view.setOnClickListener(null);
    back_button_view = null;

    this.target = null;
  }
}
