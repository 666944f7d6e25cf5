/*
 * Connects MyCardListActivity to its layout: the constructor looks up the recycler view and stores
 * it in the activity's field, and attaches click listeners to the back and add-card buttons. Both
 * listeners call viewClick, which picks the action by view id. unbind reverses each step and may
 * run only once.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;

public class MyCardListActivity_ViewBinding<T extends MyCardListActivity> implements Unbinder {
    protected T target;
    private View viewBackBtn;
    private View viewAddBankCard;

    @UiThread
    public MyCardListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // A required lookup: if the id is missing from the layout, the binding fails here instead
        // of leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        this.viewBackBtn = view;
        // The debouncing listener drops clicks that come too close together before forwarding to
        // viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addBankCard, "method 'viewClick'");
        this.viewAddBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target is cleared at the end of the first.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target.mRecyclerView = null;
        // Listeners are removed before the view references are dropped, so the buttons no longer
        // hold the activity through their listeners.
        this.viewBackBtn.setOnClickListener(null);
        this.viewBackBtn = null;
        this.viewAddBankCard.setOnClickListener(null);
        this.viewAddBankCard = null;
        this.target = null;
    }
}
