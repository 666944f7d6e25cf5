package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.api.ResultCallback;

/**
 * Forwards every ApiResponse unchanged to onResult of the MainActivity$4 instance given to create.
 * Keeps that instance referenced.
 */
final class MainActivityResultCallbackFour implements ResultCallback {
  private final MainActivity$4 activity;

  private MainActivityResultCallbackFour(MainActivity$4 activity) {
    this.activity = activity;
  }

  public static ResultCallback create(MainActivity$4 activity) {
    return new MainActivityResultCallbackFour(activity);
  }

  @Override
  public void callback(ApiResponse response) {
    activity.onResult(response);
  }
}
