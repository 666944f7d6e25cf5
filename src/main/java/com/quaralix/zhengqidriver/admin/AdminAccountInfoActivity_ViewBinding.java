/*
 * Connects AdminAccountInfoActivity's annotated fields and its click handler to the layout. The
 * constructor looks up every required view in source and stores it in the matching target field.
 * It also gives each of the five clickable views a DebouncingOnClickListener that forwards to
 * target.viewClick. unbind reverses this by nulling the target's fields and detaching the
 * listeners. It can run only once: a second call finds target null and throws. The private View
 * fields exist so unbind can reach the clickable views, three of which (back_btn, hjdjs_rl,
 * hjyjs_rl) have no field in the activity.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class AdminAccountInfoActivity_ViewBinding<T extends AdminAccountInfoActivity> implements Unbinder {
  
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;
    
    private View waitSettlementView;
    
    private View takePayView;
    
    private View backBtnView;
    
    private View hjdjsRowView;
    
    private View hjyjsRowView;
    
    @UiThread
    public AdminAccountInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        View view;
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", SuperTextView.class);
        target.balances = Utils.findRequiredViewAsType(source, R.id.balances, "field 'balances'", SuperTextView.class);
        target.hsdjs_payToal = Utils.findRequiredViewAsType(source, R.id.hsdjs_payToal, "field 'hsdjs_payToal'", TextView.class);
        target.payAlreadyToal = Utils.findRequiredViewAsType(source, R.id.payAlreadyToal, "field 'payAlreadyToal'", TextView.class);
        target.entingSum = Utils.findRequiredViewAsType(source, R.id.entingSum, "field 'entingSum'", SuperTextView.class);
        // wait_settlement is both a bound field and a click target. The view is found once, cast
        // for the field, then kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.wait_settlement, "field 'wait_settlement' and method 'viewClick'");
        target.wait_settlement = Utils.castView(view, R.id.wait_settlement, "field 'wait_settlement'", SuperTextView.class);
        waitSettlementView = view;
        // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick
        // succession. The activity's ClickUtils check is a second, separate guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.has_settlement = Utils.findRequiredViewAsType(source, R.id.has_settlement, "field 'has_settlement'", SuperTextView.class);
        target.takecarSum = Utils.findRequiredViewAsType(source, R.id.takecarSum, "field 'takecarSum'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.takePay, "field 'takePay' and method 'viewClick'");
        target.takePay = Utils.castView(view, R.id.takePay, "field 'takePay'", SuperTextView.class);
        takePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.takePayAlready = Utils.findRequiredViewAsType(source, R.id.takePayAlready, "field 'takePayAlready'", SuperTextView.class);
        // back_btn, hjdjs_rl and hjyjs_rl are bound only for clicks, so the error label names just
        // the method and nothing is written into target.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hjdjs_rl, "method 'viewClick'");
        hjdjsRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hjyjs_rl, "method 'viewClick'");
        hjyjsRowView = view;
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
        // Rejects a second unbind, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.total = null;
        target.balances = null;
        target.hsdjs_payToal = null;
        target.payAlreadyToal = null;
        target.entingSum = null;
        target.wait_settlement = null;
        target.has_settlement = null;
        target.takecarSum = null;
        target.takePay = null;
        target.takePayAlready = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture target.
        waitSettlementView.setOnClickListener(null);
        waitSettlementView = null;
        takePayView.setOnClickListener(null);
        takePayView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        hjdjsRowView.setOnClickListener(null);
        hjdjsRowView = null;
        hjyjsRowView.setOnClickListener(null);
        hjyjsRowView = null;

        this.target = null;
    }
}
