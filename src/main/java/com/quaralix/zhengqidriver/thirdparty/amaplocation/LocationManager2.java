package com.quaralix.zhengqidriver.thirdparty.amaplocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/**
 * Holds the last fix, its place name and whether fixes are uploaded. Before the first fix
 * getmLocation() gives an empty location, getLocalName() "正在获取定位..." and curLatLng() null.
 */
public class LocationManager2 {
    private static final LocationManager2 instance = new LocationManager2();
    private final AMapLocation emptyLocation = new AMapLocation("");
    private volatile AMapLocation mLocation;
    private volatile String localName;
    private volatile boolean needUpdateLocation;

    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        return instance;
    }

    public void setmLocation(AMapLocation location) {
        mLocation = location;
    }

    public AMapLocation getmLocation() {
        return mLocation != null ? mLocation : emptyLocation;
    }

    public LatLng curLatLng() {
        AMapLocation location = mLocation;
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalName() {
        return localName != null ? localName : "正在获取定位...";
    }

    public boolean isNeedUpdateLocation() {
        return needUpdateLocation;
    }

    public void setNeedUpdateLocation(boolean needUpdateLocation) {
        this.needUpdateLocation = needUpdateLocation;
    }
}
