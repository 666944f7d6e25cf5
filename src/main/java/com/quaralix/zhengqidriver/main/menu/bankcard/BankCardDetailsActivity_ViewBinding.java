/*
 * Connects BankCardDetailsActivity's fields and click handler to its layout. The constructor looks
 * up each required view by id and stores the five TextViews in the activity's fields. It routes
 * clicks on the back and edit buttons to viewClick through ButterKnife debouncing listeners.
 * unbind reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class BankCardDetailsActivity_ViewBinding<T extends BankCardDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View viewBackBtn;
    private View viewEditBankcard;

    @UiThread
    public BankCardDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The quoted description names the field in the error raised when the id is missing from
        // the layout or the view has the wrong type.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'mCardNo'", TextView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bankname, "field 'mBankName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mOpenBankName = Utils.findRequiredViewAsType(source, R.id.openbankname, "field 'mOpenBankName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        this.viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // viewClick tells the two buttons apart by view id, so one handler serves both.
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_bankcard, "method 'viewClick'");
        this.viewEditBankcard = view;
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
        // A null target means unbind already ran, so a second call fails here before it touches
        // the cleared references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mName = null;
        target.mCardNo = null;
        target.mBankName = null;
        target.mPhone = null;
        target.mOpenBankName = null;
        this.viewBackBtn.setOnClickListener(null);
        this.viewBackBtn = null;
        this.viewEditBankcard.setOnClickListener(null);
        this.viewEditBankcard = null;
        this.target = null;
    }
}
