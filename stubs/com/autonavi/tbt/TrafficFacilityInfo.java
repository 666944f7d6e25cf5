// Stand-in for the AMap SDK (com.autonavi.tbt), not usable here: the navigation engine is native code; a listener argument this stand-in never sends.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
