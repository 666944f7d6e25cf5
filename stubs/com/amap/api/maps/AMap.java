// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the map SDK is native code; keeps markers, polylines and the camera for MapView.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final double TILE = 256;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    OnMapLoadedListener loadedListener;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled, active;
    private AMapLocationClient locationClient;
    LatLng myLocation;

    AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines, view);
        polylines.add(line);
        view.postInvalidate();
        return line;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        LatLngBounds b = update.bounds;
        if (b != null) {
            if (b.southwest == null) return;
            double ys = merc(b.southwest.latitude), yn = merc(b.northeast.latitude);
            target = new LatLng(Math.toDegrees(Math.atan(Math.sinh((ys + yn) / 2))),
                    (b.southwest.longitude + b.northeast.longitude) / 2);
            int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
            int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
            double zx = log2(Math.max(1, w - 2 * update.padding) * 360
                    / (TILE * Math.max(1e-9, b.northeast.longitude - b.southwest.longitude)));
            double zy = log2(Math.max(1, h - 2 * update.padding) * 2 * Math.PI / (TILE * Math.max(1e-9, yn - ys)));
            zoom = (float) Math.max(3, Math.min(19, Math.min(zx, zy)));
        }
        if (target != null) camera = new CameraPosition(target, zoom);
        view.postInvalidate();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        // The camera jumps at once and onFinish runs before this method returns, whatever the
        // duration. The SDK animates and reports completion later.
        if (callback != null) callback.onFinish();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.postInvalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateMyLocation();
    }

    void setActive(boolean active) {
        this.active = active;
        updateMyLocation();
    }

    private void updateMyLocation() {
        boolean on = active && myLocationEnabled && myLocationStyle.isMyLocationShowing();
        // The my-location dot is fed by a private AMapLocationClient, only while the map is
        // active, enabled and showing its location. The SDK locates through its own source.
        if (on && locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(myLocationStyle.getInterval());
            option.setNeedAddress(false);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() == 0) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    view.postInvalidate();
                }
            });
            locationClient.startLocation();
        } else if (!on && locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    float[] toScreen(LatLng p, int w, int h) {
        double world = TILE * Math.pow(2, camera.zoom);
        return new float[]{(float) (w / 2.0 + (p.longitude - camera.target.longitude) / 360 * world),
                (float) (h / 2.0 + (merc(camera.target.latitude) - merc(p.latitude)) / (2 * Math.PI) * world)};
    }

    private static double merc(double lat) {
        double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return Math.log(Math.tan(Math.PI / 4 + r / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
