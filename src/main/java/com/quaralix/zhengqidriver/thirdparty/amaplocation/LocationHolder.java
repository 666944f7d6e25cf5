/*
 * Process-wide holder, through one static instance, for the latest location fix, its place name
 * and a flag for whether fixes are uploaded. All three are volatile fields, so a value one thread
 * stores is visible to another thread that reads it, without locks. The getters never return null
 * for the location or the name, because they fall back to a shared empty location and a
 * placeholder text. curLatLng() returns null to signal that no fix has arrived yet.
 */
package com.quaralix.zhengqidriver.thirdparty.amaplocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/**
 * Holds the last fix, its place name and whether fixes are uploaded. Before the first fix
 * getLocation() gives an empty location, getLocalName() "正在获取定位..." and curLatLng() null.
 */
public class LocationHolder {
    private static final LocationHolder instance = new LocationHolder();
    /**
     * Every caller that asks before the first fix gets this same shared instance.
     */
    private final AMapLocation emptyLocation = new AMapLocation("");
    /**
     * volatile only makes each write visible to other threads; the three fields are not updated
     * together as one atomic step.
     */
    private volatile AMapLocation mLocation;
    private volatile String localName;
    private volatile boolean needUpdateLocation;

    private LocationHolder() {
    }

    public static LocationHolder getInstance() {
        return instance;
    }

    public void setLocation(AMapLocation location) {
        mLocation = location;
    }

    public AMapLocation getLocation() {
        return mLocation != null ? mLocation : emptyLocation;
    }

    public LatLng curLatLng() {
        // Reading the field once into a local means a fix stored by another thread between the
        // null check and the coordinate reads can neither cause a null dereference nor mix two
        // fixes.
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
