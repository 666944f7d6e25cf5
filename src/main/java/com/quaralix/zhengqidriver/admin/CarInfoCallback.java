package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes each API response to parseVehicles of the held CarInfoListActivity$1, adding no checks of
 * its own.
 */
final class CarInfoCallback implements ResultCallback {
  private final CarInfoListActivity$1 callback;

  private CarInfoCallback(CarInfoListActivity$1 activity$1) {
    this.callback = activity$1;
  }

  public static ResultCallback lambdaFactory$(CarInfoListActivity$1 activity$1) {
    return new CarInfoCallback(activity$1);
  }

  @Override
  @LambdaForm$Hidden
  public void callback(ApiResponse apiResponse) {
    this.callback.parseVehicles(apiResponse);
  }
}
