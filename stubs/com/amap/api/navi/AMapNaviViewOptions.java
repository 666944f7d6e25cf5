// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; the view settings; AMapNaviView reads the route, car and point ones.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {
    boolean autoDrawRoute = true, autoLockCar = true, screenAlwaysBright;
    Bitmap carBitmap, startPointBitmap, endPointBitmap;

    /**
     * Empty setters here ignore their argument; the AMap SDK's options keep each setting for the
     * navigation view.
     */
    public void setAutoChangeZoom(boolean b) { }

    public void setAutoDrawRoute(boolean b) { autoDrawRoute = b; }

    public void setAutoLockCar(boolean b) { autoLockCar = b; }

    public void setCameraInfoUpdateEnabled(boolean b) { }

    public void setCompassEnabled(boolean b) { }

    public void setLayoutVisible(boolean b) { }

    public void setNaviNight(boolean b) { }

    public void setScreenAlwaysBright(boolean b) { screenAlwaysBright = b; }

    public void setRealCrossDisplayShow(boolean b) { }

    public void setLaneInfoShow(boolean b) { }

    public void setTrafficLine(boolean b) { }

    public void setTrafficBarEnabled(boolean b) { }

    public void setCarBitmap(Bitmap b) { carBitmap = b; }

    public void setStartPointBitmap(Bitmap b) { startPointBitmap = b; }

    public void setEndPointBitmap(Bitmap b) { endPointBitmap = b; }
}
