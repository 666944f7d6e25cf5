/*
 * Adapts an AllOrderActivity.AdminOrderListCallback to the ResultCallback interface, so a request
 * can deliver its ApiResponse straight to the activity's handler.
 */
package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Passes each API response to handleOrderList of the held AllOrderActivity.AdminOrderListCallback,
 * adding no checks of its own.
 */
final class AdminOrderListResultCallback implements ResultCallback {
  private final AllOrderActivity.AdminOrderListCallback callback;

  /**
   * Private, so instances come only from create.
   */
  private AdminOrderListResultCallback(AllOrderActivity.AdminOrderListCallback callback) {
    this.callback = callback;
  }

  public static ResultCallback create(AllOrderActivity.AdminOrderListCallback callback) {
    return new AdminOrderListResultCallback(callback);
  }

  @Override
  public void callback(ApiResponse apiResponse) {
    // There is no null check on the held callback, so create needs a non-null argument.
    this.callback.handleOrderList(apiResponse);
  }
}
