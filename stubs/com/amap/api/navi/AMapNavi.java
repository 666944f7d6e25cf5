// Stand-in for the AMap SDK (com.amap.api.*), not usable here: the navigation engine is native code; plans a straight route through the given points and follows GPS fixes from android.location.LocationManager along it.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final float ARRIVE_METRES = 30f;
    static final List<AMapNaviView> views = new ArrayList<>();
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager manager;
    private final LocationListener gps = this::onFix;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean navigating;
    private List<NaviLatLng> route;
    private NaviLatLng car;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi(context.getApplicationContext());
        return instance;
    }

    private AMapNavi(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * This is ignored here; AMap's navigator speaks guidance with its built-in voice when this is
     * on.
     */
    public void setUseInnerVoice(boolean use) {
    }

    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The strategy is ignored; the route is straight segments from the start through the way
     * points to the first destination, not roads as AMap plans.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculate(from == null || from.isEmpty() ? null : from.get(0), to, wayPoints);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculate(car != null ? car : lastKnown(), to, wayPoints);
    }

    private NaviLatLng lastKnown() {
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null) return new NaviLatLng(l.getLatitude(), l.getLongitude());
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }

    private boolean calculate(NaviLatLng start, List<NaviLatLng> to, List<NaviLatLng> wayPoints) {
        if (start == null || to == null || to.isEmpty()) {
            handler.post(() -> {
                for (AMapNaviListener l : listeners()) l.onCalculateRouteFailure(new AMapCalcRouteResult());
            });
            return false;
        }
        final List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(0));
        handler.post(() -> {
            route = points;
            refreshViews();
            for (AMapNaviListener l : listeners()) l.onCalculateRouteSuccess(new AMapCalcRouteResult());
        });
        return true;
    }

    /**
     * Only GPS navigation is supported; emulator navigation, which AMap offers, returns false
     * here.
     */
    public boolean startNavi(int naviType) {
        if (route == null || naviType != NaviType.GPS || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
            return false;
        stopNavi();
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, gps, Looper.getMainLooper());
        } catch (SecurityException e) {
            return false;
        }
        navigating = true;
        return true;
    }

    public void stopNavi() {
        navigating = false;
        manager.removeUpdates(gps);
    }

    public void destroy() {
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        route = null;
        car = null;
        refreshViews();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    private void onFix(Location fix) {
        if (!navigating || route == null) return;
        car = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        AMapNaviLocation location = new AMapNaviLocation(car, fix.getAccuracy(), fix.getAltitude(), fix.getBearing());
        // Arrival only stops updates; unlike AMap, this class never sends onStartNavi,
        // onArriveDestination, onNaviInfoUpdate or guidance text callbacks.
        if (distance(car, route.get(route.size() - 1)) < ARRIVE_METRES) stopNavi();
        refreshViews();
        for (AMapNaviListener l : listeners()) l.onLocationChange(location);
    }

    private void refreshViews() {
        for (AMapNaviView v : new ArrayList<>(views)) v.showRoute(route, car);
    }

    private List<AMapNaviListener> listeners() {
        return new ArrayList<>(listeners);
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
