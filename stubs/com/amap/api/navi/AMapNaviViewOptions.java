// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; the view settings; AMapNaviView reads the route, car and point ones.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {
    boolean autoChangeZoom, autoDrawRoute = true, autoLockCar = true, cameraInfoUpdate, compass, layoutVisible, naviNight,
            screenAlwaysBright, realCrossDisplay, laneInfoShow, trafficLine, trafficBar;
    Bitmap carBitmap, startPointBitmap, endPointBitmap;

    public void setAutoChangeZoom(boolean b) { autoChangeZoom = b; }

    public void setAutoDrawRoute(boolean b) { autoDrawRoute = b; }

    public void setAutoLockCar(boolean b) { autoLockCar = b; }

    public void setCameraInfoUpdateEnabled(boolean b) { cameraInfoUpdate = b; }

    public void setCompassEnabled(boolean b) { compass = b; }

    public void setLayoutVisible(boolean b) { layoutVisible = b; }

    public void setNaviNight(boolean b) { naviNight = b; }

    public void setScreenAlwaysBright(boolean b) { screenAlwaysBright = b; }

    public void setRealCrossDisplayShow(boolean b) { realCrossDisplay = b; }

    public void setLaneInfoShow(boolean b) { laneInfoShow = b; }

    public void setTrafficLine(boolean b) { trafficLine = b; }

    public void setTrafficBarEnabled(boolean b) { trafficBar = b; }

    public void setCarBitmap(Bitmap b) { carBitmap = b; }

    public void setStartPointBitmap(Bitmap b) { startPointBitmap = b; }

    public void setEndPointBitmap(Bitmap b) { endPointBitmap = b; }
}
