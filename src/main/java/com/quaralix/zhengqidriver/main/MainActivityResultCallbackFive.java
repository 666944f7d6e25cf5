package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.api.ResultCallback;

/**
 * Forwards every ApiResponse unchanged to onResult of the MainActivity$5 instance given to create.
 * Keeps that instance referenced.
 */
final class MainActivityResultCallbackFive implements ResultCallback {
  private final MainActivity$5 activity;

  private MainActivityResultCallbackFive(MainActivity$5 activity) {
    this.activity = activity;
  }

  public static ResultCallback create(MainActivity$5 activity) {
    return new MainActivityResultCallbackFive(activity);
  }

  @Override
  public void callback(ApiResponse response) {
    activity.onResult(response);
  }
}
