// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; how AMap shows the device's own position.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval = 1000;
    private BitmapDescriptor myLocationIcon;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    /**
     * The type and the two colours below are ignored here; AMap applies them to the location
     * display.
     */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public long getInterval() { return interval; }

    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }

    public boolean isMyLocationShowing() { return showMyLocation; }
}
