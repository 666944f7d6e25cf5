/*
 * Adapter item-click listener that hands the tapped row position straight to openOrderMap on the
 * AwaitTakeTaxiActivity it holds; create is the only way to obtain one.
 */
package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.admin.adapter.AwaitTakeTaxiAdapter;

final class AwaitTakeTaxiItemClickListener implements AwaitTakeTaxiAdapter.OnItemClickListener {
  private final AwaitTakeTaxiActivity activity;

  private AwaitTakeTaxiItemClickListener(AwaitTakeTaxiActivity activity) {
    this.activity = activity;
  }

  public static AwaitTakeTaxiAdapter.OnItemClickListener create(AwaitTakeTaxiActivity activity) {
    return new AwaitTakeTaxiItemClickListener(activity);
  }

  @Override
  public void onItemClick(int position) {
    this.activity.openOrderMap(position);
  }
}
