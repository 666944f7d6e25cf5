package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Passes each API response to handleOrderList of the held AllOrderActivity$2, adding no checks of
 * its own.
 */
final class AllOrderSecondCallback implements ResultCallback {
  private final AllOrderActivity$2 callback;

  private AllOrderSecondCallback(AllOrderActivity$2 activity$2) {
    this.callback = activity$2;
  }

  public static ResultCallback lambdaFactory$(AllOrderActivity$2 activity$2) {
    return new AllOrderSecondCallback(activity$2);
  }

  @Override
  public void callback(ApiResponse apiResponse) {
    this.callback.handleOrderList(apiResponse);
  }
}
