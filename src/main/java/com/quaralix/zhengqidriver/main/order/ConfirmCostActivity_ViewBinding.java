/*
 * Fills the five view fields of a ConfirmCostActivity from its layout: the slide control, the
 * money and details lines, and the start and end points. There are no click bindings, so unbind
 * only nulls those fields and then the target, after which a second call throws.
 */
package com.quaralix.zhengqidriver.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.selfview.slideview.SlideView;

/**
 *
 * 类描述：确认费用界面
 *
 */
public class ConfirmCostActivity_ViewBinding<T extends ConfirmCostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmCostActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view has another type,
    // so a layout change shows up at bind time.
    target.slideView = Utils.findRequiredViewAsType(source, R.id.sv_controller, "field 'slideView'", SlideView.class);
    target.mOrderMoney_tv = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'mOrderMoney_tv'", TextView.class);
    target.mOrderDesc_tv = Utils.findRequiredViewAsType(source, R.id.order_details, "field 'mOrderDesc_tv'", TextView.class);
    target.mStart_tv = Utils.findRequiredViewAsType(source, R.id.order_start, "field 'mStart_tv'", TextView.class);
    target.mEnd_tv = Utils.findRequiredViewAsType(source, R.id.order_end, "field 'mEnd_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.slideView = null;
    target.mOrderMoney_tv = null;
    target.mOrderDesc_tv = null;
    target.mStart_tv = null;
    target.mEnd_tv = null;

    this.target = null;
  }
}
