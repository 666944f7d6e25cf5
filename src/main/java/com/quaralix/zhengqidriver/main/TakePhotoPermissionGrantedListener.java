/*
 * Adapts an OnPermissionsGrantedListener callback to one FaceRecognitionActivity's
 * onTakePhotoPermissionGranted.
 */
package com.quaralix.zhengqidriver.main;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsGrantedListener;

import java.util.List;

/**
 * Sends granted take-photo permission results unchanged to this activity's
 * onTakePhotoPermissionGranted. Keeps the activity referenced while registered.
 */
final class TakePhotoPermissionGrantedListener implements OnPermissionsGrantedListener {
  private final FaceRecognitionActivity activity;

  private TakePhotoPermissionGrantedListener(FaceRecognitionActivity activity) {
    this.activity = activity;
  }

  /**
   * New listener per call, bound to the given activity; a null activity fails only when a grant
   * arrives.
   */
  public static OnPermissionsGrantedListener create(FaceRecognitionActivity activity) {
    return new TakePhotoPermissionGrantedListener(activity);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List permissions) {
    activity.onTakePhotoPermissionGranted(requestCode,permissions);
  }
}
