// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; the same plain map view as MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This is a plain View here, not a TextureView-backed map as in AMap.
 */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
