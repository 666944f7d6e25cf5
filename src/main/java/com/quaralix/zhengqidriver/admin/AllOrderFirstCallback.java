package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Passes each API response to handleOrderList of the held AllOrderActivity$1, adding no checks of
 * its own.
 */
final class AllOrderFirstCallback implements ResultCallback {
  private final AllOrderActivity$1 callback;

  private AllOrderFirstCallback(AllOrderActivity$1 activity$1) {
    this.callback = activity$1;
  }

  public static ResultCallback lambdaFactory$(AllOrderActivity$1 activity$1) {
    return new AllOrderFirstCallback(activity$1);
  }

  @Override
  public void callback(ApiResponse apiResponse) {
    this.callback.handleOrderList(apiResponse);
  }
}
