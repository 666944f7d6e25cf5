/*
 * Binds MessageManageActivity's three click targets (back, problem and message list), each to
 * viewClick through its own debouncing listener, and keeps each view so unbind can detach it.
 * unbind can run once: it clears every listener, every view reference and the target, and a second
 * call throws IllegalStateException because target is already null.
 */
package com.quaralix.zhengqidriver.main.menu.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class MessageManageActivity_ViewBinding<T extends MessageManageActivity> implements Unbinder {
  protected T target;

  private View backButtonView;

  private View problemView;

  private View messageListView;

  @UiThread
  public MessageManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // All three listeners forward to the same viewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.problem, "method 'viewClick'");
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_messagelist, "method 'viewClick'");
    messageListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    messageListView.setOnClickListener(null);
    messageListView = null;

    this.target = null;
  }
}
