// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; a marker kept by AMap and drawn by MapView.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final View view;
    private LatLng position;
    private boolean visible = true, infoWindowEnable, infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner, View view) {
        this.options = options;
        this.owner = owner;
        this.view = view;
        position = options.getPosition();
        infoWindowEnable = options.isInfoWindowEnable();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.postInvalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        view.postInvalidate();
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) infoWindowShown = false;
        view.postInvalidate();
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
        view.postInvalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        owner.remove(this);
        view.postInvalidate();
    }
}
