// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode search needs its servers; the search reply codes used here.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_SERVICE_NOT_AVAILBALE = 1003;
    public static final int CODE_AMAP_SERVICE_INVALID_PARAMS = 1200;
}
