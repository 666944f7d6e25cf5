/*
 * Connects AccountInfoActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's fields and attaches click listeners that forward to
 * viewClick. unbind undoes all of this and works only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners later.
   */
  private View wait_settlement_view;

  private View has_settlement_view;

  private View back_button_view;

  @UiThread
  public AccountInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view is not a
    // SuperTextView; the description string names the field in the error.
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", SuperTextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", SuperTextView.class);
    target.mDeposits = Utils.findRequiredViewAsType(source, R.id.deposits, "field 'mDeposits'", SuperTextView.class);
    target.mOrderTotal = Utils.findRequiredViewAsType(source, R.id.ordertoal, "field 'mOrderTotal'", SuperTextView.class);
    // This view serves both as the mWaitSettlement field and as a click target, so it is looked up
    // once and then cast for the field.
    wait_settlement_view = Utils.findRequiredView(source, R.id.wait_settlement, "field 'mWaitSettlement' and method 'viewClick'");
    target.mWaitSettlement = Utils.castView(wait_settlement_view, R.id.wait_settlement, "field 'mWaitSettlement'", SuperTextView.class);
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
    // doClick forwards the view to viewClick, which switches on its id.
    wait_settlement_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    has_settlement_view = Utils.findRequiredView(source, R.id.has_settlement, "field 'mHasSettlement' and method 'viewClick'");
    target.mHasSettlement = Utils.castView(has_settlement_view, R.id.has_settlement, "field 'mHasSettlement'", SuperTextView.class);
    has_settlement_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The back button gets only a click listener, because the activity has no field for it.
    back_button_view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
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

    // Clearing the fields stops the activity from holding on to views after unbind.
    target.mTotal = null;
    target.mBalance = null;
    target.mDeposits = null;
    target.mOrderTotal = null;
    target.mWaitSettlement = null;
    target.mHasSettlement = null;

    // Each listener is removed before its view reference is dropped, so the views can no longer
    // call into the activity.
    wait_settlement_view.setOnClickListener(null);
    wait_settlement_view = null;
    has_settlement_view.setOnClickListener(null);
    has_settlement_view = null;
    back_button_view.setOnClickListener(null);
    back_button_view = null;

    this.target = null;
  }
}
