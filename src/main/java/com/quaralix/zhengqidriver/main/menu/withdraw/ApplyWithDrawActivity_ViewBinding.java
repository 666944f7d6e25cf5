/*
 * Connects ApplyWithDrawActivity's annotated fields and its viewClick handler to the views of its
 * layout, and undoes that on unbind. The constructor finds each required view by id, casts it
 * where a typed field needs it, and attaches one debouncing click listener per clickable view, all
 * of them calling the same viewClick. Clickable views are also kept in this object's own fields so
 * unbind can remove their listeners after the activity's fields have been cleared.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class ApplyWithDrawActivity_ViewBinding<T extends ApplyWithDrawActivity> implements Unbinder {
  @UiThread
  public ApplyWithDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWithDrawMoney_et = Utils.findRequiredViewAsType(source, R.id.withdrawmoney, "field 'mWithDrawMoney_et'", EditText.class);
    // This view serves both as a field and as a click source, so it is looked up once and then
    // cast; the description string names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.confirmwithdraw, "field 'mConfirmWithDraw' and method 'viewClick'");
    target.mConfirmWithDraw = Utils.castView(view, R.id.confirmwithdraw, "field 'mConfirmWithDraw'", Button.class);
    viewConfirmWithdraw = view;
    // Each of the four clickable views gets its own listener, and all of them forward to
    // viewClick, which tells them apart with a switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View currentView) {
        target.viewClick(currentView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_card, "field 'mChoice_card' and method 'viewClick'");
    target.mChoice_card = view;
    viewChoiceCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View currentView) {
        target.viewClick(currentView);
      }
    });
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance_tv'", TextView.class);
    target.bankname = Utils.findRequiredViewAsType(source, R.id.bankname, "field 'bankname'", TextView.class);
    target.bankcardno = Utils.findRequiredViewAsType(source, R.id.bankcardno, "field 'bankcardno'", TextView.class);
    // The back button has no activity field, so the only reference to it is the one stored here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View currentView) {
        target.viewClick(currentView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'viewClick'");
    viewAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View currentView) {
        target.viewClick(currentView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWithDrawMoney_et = null;
    target.mConfirmWithDraw = null;
    target.mChoice_card = null;
    target.balance_tv = null;
    target.bankname = null;
    target.bankcardno = null;

    // Listeners are removed through the stored views, not the activity's fields, because those
    // fields were just set to null and the back and all-withdraw buttons never had one.
    viewConfirmWithdraw.setOnClickListener(null);
    viewConfirmWithdraw = null;
    viewChoiceCard.setOnClickListener(null);
    viewChoiceCard = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;

    this.target = null;
  }

  protected T target;

  private View viewConfirmWithdraw;

  private View viewChoiceCard;

  private View viewBackBtn;

  private View viewAllWithdraw;
}
