/*
 * Connects LoginActivity's view fields and its viewClick handler to the inflated layout. The
 * constructor looks up each required view by ID and casts it into the matching field. The two
 * buttons and the agreement text also get a debouncing click listener that forwards to viewClick,
 * while the two edit texts are only assigned. unbind reverses all of this and can succeed only
 * once per binding.
 */
package com.quaralix.zhengqidriver.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View getCodeView;

  private View loginView;

  private View agreementView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the ID is missing from the layout, so a
    // dropped view fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'viewClick'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", Button.class);
    getCodeView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick; all three
    // views route to the same viewClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtlogin, "field 'mGtLogin' and method 'viewClick'");
    target.mGtLogin = Utils.castView(view, R.id.gtlogin, "field 'mGtLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'viewClick'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mLogin_Et = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mLogin_Et'", AppCompatEditText.class);
    target.mCode_Et = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode_Et'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetCode = null;
    target.mGtLogin = null;
    target.mAgreement = null;
    target.mLogin_Et = null;
    target.mCode_Et = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
