/*
 * Connects a CarInfoActivity to its layout. The constructor looks up four required text views and
 * the back button, stores the text views in the activity's fields, and sends back clicks through a
 * debouncing listener to viewClick. unbind reverses this once, nulling the fields and dropping the
 * listener so the views no longer hold the activity.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class CarInfoActivity_ViewBinding<T extends CarInfoActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public CarInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids fails here, at bind time,
        // rather than later on a null field.
        target.carname = Utils.findRequiredViewAsType(source, R.id.carname, "field 'carname'", TextView.class);
        target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", TextView.class);
        target.driver_name = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driver_name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        backView = view;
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
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carname = null;
        target.car_type = null;
        target.driver_name = null;
        target.phone = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
