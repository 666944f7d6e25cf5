/*
 * Binds AdminUserInfoActivity's seven view fields, six SuperTextView rows and the header
 * ImageView, from the inflated layout. It also routes back_btn clicks to viewClick through a
 * debouncing listener. unbind reverses this: it nulls the fields, detaches the listener from the
 * stored back_btn view and clears target, so a second call throws IllegalStateException.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class AdminUserInfoActivity_ViewBinding<T extends AdminUserInfoActivity> implements Unbinder {
    protected T target;

    private View viewBackBtn;

    /**
     * Each lookup throws if its id is absent or of another type, naming the field in the message,
     * so a layout mismatch fails as soon as the activity binds.
     */
    @UiThread
    public AdminUserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SuperTextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", SuperTextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", SuperTextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", SuperTextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", SuperTextView.class);
        target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", SuperTextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        // Kept so unbind can remove the listener from the very same view.
        viewBackBtn = view;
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
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.address = null;
        target.details = null;
        target.contact = null;
        target.phone = null;
        target.telephone = null;
        target.iv_header = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;

        this.target = null;
    }
}
