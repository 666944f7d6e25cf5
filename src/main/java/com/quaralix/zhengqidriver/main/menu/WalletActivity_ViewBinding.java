/*
 * Connects WalletActivity to its layout without setting any fields. It looks up six views by id
 * and gives each one a debounced listener that forwards to viewClick. unbind detaches all six
 * listeners and drops the views, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The six views are stored only so unbind can detach their listeners.
   */
  private View back_button_view;

  private View account_info_view;

  private View bank_card_view;

  private View apply_withdraw_view;

  private View withdraw_record_view;

  private View bill_record_view;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source; the string names viewClick in the error.
    back_button_view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    // Debouncing drops a click that follows another too soon, and viewClick then applies its own
    // isFastDoubleClick check before navigating.
    back_button_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    account_info_view = Utils.findRequiredView(source, R.id.account_info, "method 'viewClick'");
    account_info_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    bank_card_view = Utils.findRequiredView(source, R.id.bankcardlist, "method 'viewClick'");
    bank_card_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    apply_withdraw_view = Utils.findRequiredView(source, R.id.applywithdraw, "method 'viewClick'");
    apply_withdraw_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    withdraw_record_view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'viewClick'");
    withdraw_record_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    bill_record_view = Utils.findRequiredView(source, R.id.bill_record, "method 'viewClick'");
    bill_record_view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is read only for this check, since the activity has no fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Each listener is removed before its view is dropped, so none of the six views can call into
    // the activity after unbind.
    back_button_view.setOnClickListener(null);
    back_button_view = null;
    account_info_view.setOnClickListener(null);
    account_info_view = null;
    bank_card_view.setOnClickListener(null);
    bank_card_view = null;
    apply_withdraw_view.setOnClickListener(null);
    apply_withdraw_view = null;
    withdraw_record_view.setOnClickListener(null);
    withdraw_record_view = null;
    bill_record_view.setOnClickListener(null);
    bill_record_view = null;

    this.target = null;
  }
}
