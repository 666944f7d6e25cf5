// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; the outcome of a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeId;

    public AMapCalcRouteResult(int errorCode, int[] routeId) {
        this.errorCode = errorCode;
        this.routeId = routeId;
    }

    public int getErrorCode() { return errorCode; }

    public int[] getRouteid() { return routeId; }
}
