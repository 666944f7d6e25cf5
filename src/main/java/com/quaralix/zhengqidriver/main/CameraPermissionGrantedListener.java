/*
 * Wraps one FaceRecognitionActivity so code that only knows OnPermissionsGrantedListener can reach
 * its onCameraPermissionGranted.
 */
package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsGrantedListener;

import java.util.List;

/**
 * Sends a granted camera-permission result, with its request code and list, to the given activity
 * instance. Holds the activity strongly.
 */
final class CameraPermissionGrantedListener implements OnPermissionsGrantedListener {
  private final FaceRecognitionActivity activity;

  private CameraPermissionGrantedListener(FaceRecognitionActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a fresh listener bound to that activity; a null activity fails only later,
   * when a grant arrives.
   */
  public static OnPermissionsGrantedListener create(FaceRecognitionActivity activity) {
    return new CameraPermissionGrantedListener(activity);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List permissions) {
    activity.onCameraPermissionGranted(requestCode,permissions);
  }
}
