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
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final float DRIVING_SPEED = 40f / 3.6f;
    private static final float ARRIVE_METRES = 30f;
    static final List<AMapNaviView> views = new ArrayList<>();
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager manager;
    private final LocationListener gps = this::onFix;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean useInnerVoice, navigating;
    private List<NaviLatLng> route;
    private NaviLatLng car;
    private int next, routeCount;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi(context.getApplicationContext());
        return instance;
    }

    private AMapNavi(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        handler.post(() -> {
            for (AMapNaviListener l : listeners()) l.onInitNaviSuccess();
        });
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean use) {
        useInnerVoice = use;
    }

    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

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
        final int error = start == null ? 3 : to == null || to.isEmpty() ? 6 : 0;
        if (error != 0) {
            handler.post(() -> {
                for (AMapNaviListener l : listeners()) {
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(error, null));
                    l.onCalculateRouteFailure(error);
                }
            });
            return false;
        }
        final List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(0));
        handler.post(() -> {
            route = points;
            next = 1;
            refreshViews();
            int[] ids = {++routeCount};
            for (AMapNaviListener l : listeners()) {
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(1, ids));
                l.onCalculateRouteSuccess(ids);
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        if (route == null || naviType != NaviType.GPS || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
            return false;
        stopNavi();
        boolean gpsOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, gps, Looper.getMainLooper());
        } catch (SecurityException e) {
            return false;
        }
        navigating = true;
        for (AMapNaviListener l : listeners()) {
            l.onStartNavi(naviType);
            l.onGpsOpenStatus(gpsOn);
        }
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
        while (next < route.size() - 1 && distance(car, route.get(next)) < ARRIVE_METRES) {
            int wayPoint = next++ - 1;
            for (AMapNaviListener l : listeners()) l.onArrivedWayPoint(wayPoint);
        }
        float left = distance(car, route.get(next));
        for (int i = next + 1; i < route.size(); i++) left += distance(route.get(i - 1), route.get(i));
        AMapNaviLocation location = new AMapNaviLocation(car, fix.getAccuracy(), fix.getAltitude(), fix.getBearing());
        NaviInfo info = new NaviInfo(Math.round(left), Math.round(left / DRIVING_SPEED));
        boolean arrived = next == route.size() - 1 && left < ARRIVE_METRES;
        if (arrived) stopNavi();
        refreshViews();
        for (AMapNaviListener l : listeners()) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
            if (arrived) l.onArriveDestination();
        }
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
