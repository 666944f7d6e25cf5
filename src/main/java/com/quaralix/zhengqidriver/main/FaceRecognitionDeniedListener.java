package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsDeniedListener;

import java.util.List;

/**
 * Holds no state and calls a static method, so one shared instance serves every caller.
 */
final class FaceRecognitionDeniedListener implements OnPermissionsDeniedListener {
  private static final FaceRecognitionDeniedListener INSTANCE = new FaceRecognitionDeniedListener();

  private FaceRecognitionDeniedListener() {
  }

  public static OnPermissionsDeniedListener create() {
    return INSTANCE;
  }

  @Override
  public void onPermissionsDenied(int requestCode, List permissions) {
    FaceRecognitionActivity.onCameraPermissionDenied(requestCode,permissions);
  }
}
