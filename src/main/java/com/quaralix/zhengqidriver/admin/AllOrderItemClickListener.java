package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.admin.adapter.AllOrderAdapter;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards an item click to openOrder on the activity, passing the clicked position unchanged.
 */
final class AllOrderItemClickListener implements AllOrderAdapter.OnItemClickListener {
  private final AllOrderActivity activity;

  private AllOrderItemClickListener(AllOrderActivity activity) {
    this.activity = activity;
  }

  public static AllOrderAdapter.OnItemClickListener lambdaFactory$(AllOrderActivity activity) {
    return new AllOrderItemClickListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void onItemClick(int i) {
    this.activity.openOrder(i);
  }
}
