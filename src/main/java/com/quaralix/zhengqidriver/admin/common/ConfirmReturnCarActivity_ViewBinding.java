/*
 * Connects ConfirmReturnCarActivity's annotated fields and click handler to the views in its
 * layout, and later disconnects them. The constructor looks up each view by id in the source view,
 * assigns it to the activity's field, and sets a debouncing click listener on three views that all
 * forward to viewClick. unbind clears those fields and listeners again, after the parent binding
 * does its own unbinding.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class ConfirmReturnCarActivity_ViewBinding<T extends ConfirmReturnCarActivity> extends CommonMessageActivity_ViewBinding<T> {
  /**
   * Holds the three clickable views so unbind can remove their listeners later.
   */
  private View confirmReturnCarView;

  private View selectTimeView;

  private View submitView;

  @UiThread
  public ConfirmReturnCarActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The "required" lookups fail with the given description when the id is missing from the
    // layout, naming the field or method that needed it.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.choice_confirm_returncar, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.confirm_returncar, "field 'mConfirmReturnCar' and method 'viewClick'");
    target.mConfirmReturnCar = Utils.castView(view, R.id.confirm_returncar, "field 'mConfirmReturnCar'", SuperTextView.class);
    confirmReturnCarView = view;
    // Each of the three listeners calls viewClick with the tapped view, and viewClick then
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mConfirmReturnWrap = Utils.findRequiredViewAsType(source, R.id.confirm_return_wrap, "field 'mConfirmReturnWrap'", LinearLayout.class);
    target.confirm_realreturntime = Utils.findRequiredViewAsType(source, R.id.confirm_realreturntime, "field 'confirm_realreturntime'", SuperTextView.class);
    target.confirm_returnaddress = Utils.findRequiredViewAsType(source, R.id.confirm_returnaddress, "field 'confirm_returnaddress'", SuperTextView.class);
    target.select_time = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'select_time'", TextView.class);
    target.refuse_reason = Utils.findRequiredViewAsType(source, R.id.refuse_reason, "field 'refuse_reason'", EditText.class);
    // This view is only a click target, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.select_time_rl, "method 'viewClick'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_submit, "method 'viewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is saved in a local before the parent's unbind runs, and the fields are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.mRadioGroup = null;
    target.mConfirmReturnCar = null;
    target.mConfirmReturnWrap = null;
    target.confirm_realreturntime = null;
    target.confirm_returnaddress = null;
    target.select_time = null;
    target.refuse_reason = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listeners.
    confirmReturnCarView.setOnClickListener(null);
    confirmReturnCarView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
