// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; the outcome of a route calculation, a listener argument whose members the app doesn't read.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
