/*
 * Adapts an AMap map-loaded callback to MainActivity: once the map has finished loading, it asks
 * the activity to retry its location permission handling.
 */
package com.quaralix.zhengqidriver.main;

import com.amap.api.maps.AMap;

final class MapLoadedListener implements AMap.OnMapLoadedListener {
  private final MainActivity mainActivity;

  private MapLoadedListener(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static AMap.OnMapLoadedListener create(MainActivity mainActivity) {
    return new MapLoadedListener(mainActivity);
  }

  @Override
  public void onMapLoaded() {
    mainActivity.retryLocationPermission();
  }
}
