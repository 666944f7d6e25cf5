// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; a listener argument this stand-in never sends.
package com.amap.api.navi.model;

public class NaviInfo {
}
