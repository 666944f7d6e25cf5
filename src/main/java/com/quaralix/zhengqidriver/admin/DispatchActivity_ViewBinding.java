/*
 * Binds DispatchActivity's two buttons to its viewClick method through debouncing listeners. No
 * view fields are assigned, so the constructor keeps references to the buttons only for unbind.
 * unbind, allowed once, removes both listeners and drops those references.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class DispatchActivity_ViewBinding<T extends DispatchActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View mainView;

    @UiThread
    public DispatchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // The same local variable is reused for the second button. Both listeners call viewClick,
        // which tells the buttons apart by id.
        view = Utils.findRequiredView(source, R.id.back_main, "method 'viewClick'");
        mainView = view;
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
        // Throws on a second call, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        backView.setOnClickListener(null);
        backView = null;

        mainView.setOnClickListener(null);
        mainView = null;

        this.target = null;
    }
}
