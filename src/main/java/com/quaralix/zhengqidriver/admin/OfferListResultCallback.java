/*
 * Adapts an AllOrderActivity.OfferListCallback to the ResultCallback interface, letting a request
 * hand its ApiResponse directly to the activity.
 */
package com.quaralix.zhengqidriver.admin;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Passes each API response to handleOrderList of the held AllOrderActivity.OfferListCallback,
 * adding no checks of its own.
 */
final class OfferListResultCallback implements ResultCallback {
  private final AllOrderActivity.OfferListCallback callback;

  /**
   * Reached only through create.
   */
  private OfferListResultCallback(AllOrderActivity.OfferListCallback callback) {
    this.callback = callback;
  }

  public static ResultCallback create(AllOrderActivity.OfferListCallback callback) {
    return new OfferListResultCallback(callback);
  }

  @Override
  public void callback(ApiResponse apiResponse) {
    // Throws if create was given null, since the callback is used unchecked.
    this.callback.handleOrderList(apiResponse);
  }
}
