/*
 * Binds the price and description inputs of AwaitOrderActivity to its fields and forwards taps on
 * the submit button to its viewClick handler. unbind clears the fields and detaches that listener.
 * The button reference exists only so the listener can be removed later.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class AwaitOrderActivity_ViewBinding<T extends AwaitOrderActivity> extends CommonMessageActivity_ViewBinding<T> {
  /**
   * Held only so unbind can clear the listener attached in the constructor.
   */
  private View confirmSubmit;

  @UiThread
  public AwaitOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup fails, naming the quoted field, if the id is not present in the
    // inflated layout.
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", EditText.class);
    target.order_desc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'order_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_submit, "method 'viewClick'");
    confirmSubmit = view;
    // The debouncing wrapper lets one tap through at a time, so a double tap does not call
    // viewClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local so this class can still clear its fields after the parent's
    // unbind.
    T target = this.target;
    super.unbind();
    target.order_price = null;
    target.order_desc = null;

    // The listener is detached before the view reference is dropped, so later taps cannot reach an
    // unbound activity.
    confirmSubmit.setOnClickListener(null);
    confirmSubmit = null;
  }
}
