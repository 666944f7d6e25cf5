package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.api.ResultCallback;

/**
 * Forwards every ApiResponse unchanged to onResult of the MainActivity$3 instance given to create.
 * Keeps that instance referenced.
 */
final class MainActivityResultCallbackThree implements ResultCallback {
  private final MainActivity$3 activity;

  private MainActivityResultCallbackThree(MainActivity$3 activity) {
    this.activity = activity;
  }

  public static ResultCallback create(MainActivity$3 activity) {
    return new MainActivityResultCallbackThree(activity);
  }

  @Override
  public void callback(ApiResponse response) {
    activity.onResult(response);
  }
}
