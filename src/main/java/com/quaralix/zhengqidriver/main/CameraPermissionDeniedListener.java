/*
 * Forwards camera-permission denials, request code and list unchanged, to the static
 * FaceRecognitionActivity.onCameraPermissionDenied.
 */
package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsDeniedListener;

import java.util.List;

/**
 * Holds no state and calls a static method, so one shared instance serves every caller.
 */
final class CameraPermissionDeniedListener implements OnPermissionsDeniedListener {
  /**
   * Built once when the class loads; create hands out this instance every time.
   */
  private static final CameraPermissionDeniedListener INSTANCE = new CameraPermissionDeniedListener();

  private CameraPermissionDeniedListener() {
  }

  public static OnPermissionsDeniedListener create() {
    return INSTANCE;
  }

  @Override
  public void onPermissionsDenied(int requestCode, List permissions) {
    // The raw List is passed on as is, without element type checks.
    FaceRecognitionActivity.onCameraPermissionDenied(requestCode,permissions);
  }
}
