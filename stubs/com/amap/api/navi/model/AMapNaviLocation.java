// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; the car's position during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float accuracy, bearing;
    private final double altitude;

    public AMapNaviLocation(NaviLatLng coord, float accuracy, double altitude, float bearing) {
        this.coord = coord;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() { return coord; }

    public float getAccuracy() { return accuracy; }

    public double getAltitude() { return altitude; }

    public float getBearing() { return bearing; }
}
