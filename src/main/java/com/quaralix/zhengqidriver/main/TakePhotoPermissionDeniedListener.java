/*
 * Routes take-photo permission denials to FaceRecognitionActivity.onTakePhotoPermissionDenied,
 * passing request code and list unchanged.
 */
package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsDeniedListener;

import java.util.List;

/**
 * Stateless, so create() always returns the same instance. Denials go to a static handler.
 */
final class TakePhotoPermissionDeniedListener implements OnPermissionsDeniedListener {
  /**
   * Built when the class loads; there is no per-caller state, so one shared object serves all.
   */
  private static final TakePhotoPermissionDeniedListener INSTANCE = new TakePhotoPermissionDeniedListener();

  private TakePhotoPermissionDeniedListener() {
  }

  public static OnPermissionsDeniedListener create() {
    return INSTANCE;
  }

  @Override
  public void onPermissionsDenied(int requestCode, List permissions) {
    // Static call, so no activity instance is needed to handle a denial.
    FaceRecognitionActivity.onTakePhotoPermissionDenied(requestCode,permissions);
  }
}
