// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; a polyline kept by AMap and drawn by MapView.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;
    private final View view;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> owner, View view) {
        this.options = options;
        this.owner = owner;
        this.view = view;
        points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isVisible() {
        return owner.contains(this);
    }

    public void remove() {
        owner.remove(this);
        view.postInvalidate();
    }
}
