package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.api.ResultCallback;

/**
 * Forwards every ApiResponse unchanged to onResult of the MainActivity$1 instance given to create.
 * Keeps that instance referenced.
 */
final class MainActivityResultCallbackOne implements ResultCallback {
  private final MainActivity$1 activity;

  private MainActivityResultCallbackOne(MainActivity$1 activity) {
    this.activity = activity;
  }

  public static ResultCallback create(MainActivity$1 activity) {
    return new MainActivityResultCallbackOne(activity);
  }

  @Override
  public void callback(ApiResponse response) {
    activity.onResult(response);
  }
}
