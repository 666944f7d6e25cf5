/*
 * Connects an AwaitTakeTaxiActivity to its layout. The constructor finds the required list view
 * and back button, assigns the list to the activity's field, and sends back clicks through a
 * debouncing listener to viewClick. unbind clears both, and it can run only once: a second call
 * throws because target is already null.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;

public class AwaitTakeTaxiActivity_ViewBinding<T extends AwaitTakeTaxiActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public AwaitTakeTaxiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        backView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled, so a double tap does not call viewClick twice.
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
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
