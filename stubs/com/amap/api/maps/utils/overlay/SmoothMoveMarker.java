// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; moves a marker along points over a duration.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private BitmapDescriptor descriptor;
    private Marker marker;
    private List<LatLng> points = new ArrayList<>();
    private int totalSeconds = 1;
    private long startTime;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(step);
        this.points = new ArrayList<>(points);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).anchor(0.5f, 0.5f).position(this.points.get(0)));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = seconds;
    }

    public void startSmoothMove() {
        startTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(step);
        handler.post(step);
    }

    /**
     * This stub only moves the marker and never turns it along the segment, unlike AMap's
     * SmoothMoveMarker, which rotates the icon to face the direction of travel.
     */
    private void step() {
        float f = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (Math.max(1, totalSeconds) * 1000f));
        float total = 0;
        for (int i = 1; i < points.size(); i++) total += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        float left = f * total;
        LatLng at = points.get(points.size() - 1);
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            float d = AMapUtils.calculateLineDistance(a, b);
            if (left <= d && d > 0) {
                float t = left / d;
                at = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
                break;
            }
            left -= d;
        }
        marker.setPosition(at);
        if (f < 1f) handler.postDelayed(step, 50);
    }
}
