/*
 * Adapter item-click listener that forwards the tapped row position, with no checks, to
 * openVehicleDetail on the CarInfoListActivity passed to create.
 */
package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.admin.adapter.CarInfoAdapter;

final class CarInfoItemClickListener implements CarInfoAdapter.OnItemClickListener {
  private final CarInfoListActivity activity;

  private CarInfoItemClickListener(CarInfoListActivity activity) {
    this.activity = activity;
  }

  public static CarInfoAdapter.OnItemClickListener create(CarInfoListActivity activity) {
    return new CarInfoItemClickListener(activity);
  }

  @Override
  public void onItemClick(int position) {
    this.activity.openVehicleDetail(position);
  }
}
