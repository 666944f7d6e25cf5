// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation view is native code; the plain map view, showing AMapNavi's route and car.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviView extends MapView {
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private List<NaviLatLng> drawnRoute;
    private Polyline routeLine;
    private Marker startMarker, endMarker, carMarker;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only screenAlwaysBright, autoDrawRoute, autoLockCar and the three bitmaps are read here.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
        setKeepScreenOn(options.screenAlwaysBright);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        AMapNavi.views.add(this);
    }

    @Override
    public void onDestroy() {
        AMapNavi.views.remove(this);
        super.onDestroy();
    }

    /**
     * This shows only the route line and the start, end and car markers; AMap's navigation view
     * also draws turn guidance and lane panels and turns the car with its heading.
     */
    void showRoute(List<NaviLatLng> route, NaviLatLng car) {
        AMap map = getMap();
        if (route != drawnRoute && options.autoDrawRoute) {
            drawnRoute = route;
            if (routeLine != null) {
                routeLine.remove();
                startMarker.remove();
                endMarker.remove();
                routeLine = null;
            }
            if (route != null) {
                List<LatLng> points = new ArrayList<>();
                LatLngBounds.Builder bounds = LatLngBounds.builder();
                for (NaviLatLng p : route) {
                    points.add(latLng(p));
                    bounds.include(latLng(p));
                }
                routeLine = map.addPolyline(new PolylineOptions().addAll(points).width(18));
                startMarker = map.addMarker(point(options.startPointBitmap, points.get(0)));
                endMarker = map.addMarker(point(options.endPointBitmap, points.get(points.size() - 1)));
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
            }
        }
        if (car == null) {
            if (carMarker != null) carMarker.remove();
            carMarker = null;
            return;
        }
        if (carMarker == null) carMarker = map.addMarker(point(options.carBitmap, latLng(car)).anchor(0.5f, 0.5f));
        else carMarker.setPosition(latLng(car));
        if (options.autoLockCar) map.moveCamera(CameraUpdateFactory.newLatLng(latLng(car)));
    }

    private static MarkerOptions point(Bitmap icon, LatLng position) {
        return new MarkerOptions().icon(icon == null ? null : BitmapDescriptorFactory.fromBitmap(icon)).position(position);
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
