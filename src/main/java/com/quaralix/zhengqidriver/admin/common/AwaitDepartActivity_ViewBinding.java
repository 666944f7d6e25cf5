/*
 * Binds AwaitDepartActivity's time label and list to its fields, then routes clicks on the time
 * row, vehicle row and submit button to its single viewClick handler, which switches on the view
 * id. The three clickable views are kept in fields only so unbind can detach their listeners and
 * drop the references. Every listener set in the constructor needs a matching removal in unbind.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class AwaitDepartActivity_ViewBinding<T extends AwaitDepartActivity> extends CommonMessageActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View selectTimeRl;

  private View selectCarRl;

  private View confirmSubmit;

  @UiThread
  public AwaitDepartActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable lookup before its reference is stored in the matching field.
    View view;
    target.select_time = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'select_time'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.select_time_rl, "method 'viewClick'");
    selectTimeRl = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, which adds to the double-click checks inside viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_car_rl, "method 'viewClick'");
    selectCarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_submit, "method 'viewClick'");
    confirmSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before the parent's unbind so the fields below can still be cleared.
    T target = this.target;
    super.unbind();
    target.select_time = null;
    target.listView = null;

    // Each listener is removed before its reference is dropped, so a later click cannot reach an
    // unbound activity.
    selectTimeRl.setOnClickListener(null);
    selectTimeRl = null;
    selectCarRl.setOnClickListener(null);
    selectCarRl = null;
    confirmSubmit.setOnClickListener(null);
    confirmSubmit = null;
  }
}
