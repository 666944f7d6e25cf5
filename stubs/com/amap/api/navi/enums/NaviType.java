// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; the navigation modes.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
