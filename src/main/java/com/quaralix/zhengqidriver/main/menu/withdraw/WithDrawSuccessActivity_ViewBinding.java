/*
 * Wires a WithDrawSuccessActivity to its layout. mBankMsg_tv is looked up from the bankmsg view,
 * and both back_btn and back_main send taps to the one viewClick method, which receives the tapped
 * view. unbind reverses this and may run only once.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class WithDrawSuccessActivity_ViewBinding<T extends WithDrawSuccessActivity> implements Unbinder {
  protected T target;

  private View viewBackBtn;

  private View viewBackMain;

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the layout has no bankmsg view or that view is
    // not a TextView.
    target.mBankMsg_tv = Utils.findRequiredViewAsType(source, R.id.bankmsg, "field 'mBankMsg_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    viewBackBtn = view;
    // The debouncing listener drops a repeat tap that lands before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_main, "method 'viewClick'");
    viewBackMain = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBankMsg_tv = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewBackMain.setOnClickListener(null);
    viewBackMain = null;

    this.target = null;
  }
}
