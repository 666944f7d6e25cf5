/*
 * Connects ChoiceBankCardActivity's recycler view field and its viewClick handler to the layout.
 * The constructor looks up the required recycler view and attaches debouncing click listeners to
 * the back and add-card buttons, and both forward to viewClick. The two buttons have no activity
 * fields, so they are kept here so that unbind can remove their listeners.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;

public class ChoiceBankCardActivity_ViewBinding<T extends ChoiceBankCardActivity> implements Unbinder {
  @UiThread
  public ChoiceBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup, so the activity can use mRecyclerView right after ButterKnife.bind
    // without checking for null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View currentView) {
        target.viewClick(currentView);
      }
    });
    // Same routing as the back button: viewClick tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.addBankCard, "method 'viewClick'");
    viewAddBankCard = view;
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
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewAddBankCard.setOnClickListener(null);
    viewAddBankCard = null;

    this.target = null;
  }

  protected T target;

  private View viewBackBtn;

  private View viewAddBankCard;
}
