// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode positioning needs its servers; receives the fixes of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
