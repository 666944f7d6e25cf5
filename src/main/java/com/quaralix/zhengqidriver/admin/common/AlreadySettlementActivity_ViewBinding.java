/*
 * Connects the pay-time and pay-money rows in AlreadySettlementActivity's layout to its fields,
 * after the parent binding has bound its own views. It clears both fields again on unbind.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;

public class AlreadySettlementActivity_ViewBinding<T extends AlreadySettlementActivity> extends CommonMessageActivity_ViewBinding<T> {

    @UiThread
    public AlreadySettlementActivity_ViewBinding(T target, View source) {
        super(target, source);
        // A required lookup fails, naming the quoted field, if the id is missing from the layout.
        target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", SuperTextView.class);
        target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so this class's fields can still be cleared after the
        // parent's unbind.
        T target = this.target;
        super.unbind();
        target.pay_time = null;
        target.pay_money = null;
    }

}
