// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; what is left of the route.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance, pathRetainTime;

    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getPathRetainDistance() { return pathRetainDistance; }

    public int getPathRetainTime() { return pathRetainTime; }
}
