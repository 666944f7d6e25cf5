// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; keeps the gesture settings.
package com.amap.api.maps;

public class UiSettings {
    boolean rotateGestures = true, tiltGestures = true, zoomControls = true;

    /**
     * These flags are only stored here; AMap applies them to the map's gestures and zoom buttons.
     */
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
