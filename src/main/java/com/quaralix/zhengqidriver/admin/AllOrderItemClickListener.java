/*
 * Adapter item-click listener that passes the tapped row position, unchanged, to openOrder on the
 * AllOrderActivity given to create.
 */
package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.admin.adapter.AllOrderAdapter;

final class AllOrderItemClickListener implements AllOrderAdapter.OnItemClickListener {
  private final AllOrderActivity activity;

  private AllOrderItemClickListener(AllOrderActivity activity) {
    this.activity = activity;
  }

  public static AllOrderAdapter.OnItemClickListener create(AllOrderActivity activity) {
    return new AllOrderItemClickListener(activity);
  }

  @Override
  public void onItemClick(int position) {
    this.activity.openOrder(position);
  }
}
