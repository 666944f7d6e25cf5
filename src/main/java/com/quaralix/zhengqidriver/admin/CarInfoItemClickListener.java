package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.admin.adapter.CarInfoAdapter;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards an item click to openVehicleDetail on the activity, passing the clicked position
 * unchanged.
 */
final class CarInfoItemClickListener implements CarInfoAdapter.OnItemClickListener {
  private final CarInfoListActivity activity;

  private CarInfoItemClickListener(CarInfoListActivity activity) {
    this.activity = activity;
  }

  public static CarInfoAdapter.OnItemClickListener lambdaFactory$(CarInfoListActivity activity) {
    return new CarInfoItemClickListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void onItemClick(int i) {
    this.activity.openVehicleDetail(i);
  }
}
