/*
 * Map-loaded listener that asks its DispatchWithMapActivity to move the camera to the current
 * location once the map has finished loading.
 */
package com.quaralix.zhengqidriver.admin;

import com.amap.api.maps.AMap;

final class DispatchMapLoadedListener implements AMap.OnMapLoadedListener {
  private final DispatchWithMapActivity activity;

  private DispatchMapLoadedListener(DispatchWithMapActivity activity) {
    this.activity = activity;
  }

  public static AMap.OnMapLoadedListener create(DispatchWithMapActivity activity) {
    return new DispatchMapLoadedListener(activity);
  }

  @Override
  public void onMapLoaded() {
    this.activity.moveCameraToCurrent();
  }
}
