// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode positioning needs its servers; hands on to android.location.LocationManager, one fix per interval whichever provider gives it.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener fixes = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private int notificationId;
    private long lastFixNanos;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        lastFixNanos = Long.MIN_VALUE / 2;
        try {
            for (String provider : manager.getAllProviders()) {
                boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
                boolean net = LocationManager.NETWORK_PROVIDER.equals(provider) || "fused".equals(provider);
                if (gps && option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                        || net && option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                        || !gps && !net) continue;
                if (option.locationCacheEnable) {
                    final Location last = manager.getLastKnownLocation(provider);
                    if (last != null) handler.post(() -> deliver(last));
                }
                manager.requestLocationUpdates(provider, option.interval, 0f, fixes, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Missing location permission becomes a location with error 12, posted to the
            // listener. This matches the SDK's code for that case, but the stub carries no error
            // text.
            final AMapLocation failed = new AMapLocation("");
            failed.errorCode = 12;
            handler.post(() -> {
                if (listener != null) listener.onLocationChanged(failed);
            });
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void enableBackgroundLocation(int id, Notification notification) {
        notificationId = id;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && notificationId != 0)
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    private void deliver(Location fix) {
        if (!started || fix.getElapsedRealtimeNanos() - lastFixNanos < option.interval * 1000000L) return;
        lastFixNanos = fix.getElapsedRealtimeNanos();
        if (option.onceLocation) stopLocation();
        AMapLocation a = new AMapLocation(fix);
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        // Every non-GPS fix gets type 6, whether it comes from the network or fused provider. The
        // SDK gives distinct types by source.
        a.locationType = gps ? 1 : 6;
        a.gpsAccuracyStatus = !gps ? -1 : fix.hasAccuracy() && fix.getAccuracy() <= 30 ? 1 : 0;
        if (option.needAddress) describe(a);
        if (listener != null) listener.onLocationChanged(a);
    }

    private void describe(AMapLocation a) {
        // The address starts as the coordinates written as text and is replaced by the platform
        // Geocoder's first result when there is one. The SDK reverse-geocodes on Gaode's servers
        // instead.
        a.address = String.format(Locale.US, "%.6f, %.6f", a.getLatitude(), a.getLongitude());
        if (!Geocoder.isPresent()) return;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(a.getLatitude(), a.getLongitude(), 1);
            if (found == null || found.isEmpty()) return;
            Address ad = found.get(0);
            if (ad.getMaxAddressLineIndex() >= 0) a.address = ad.getAddressLine(0);
            a.province = text(ad.getAdminArea());
            a.city = text(ad.getLocality());
            a.district = text(ad.getSubLocality());
        } catch (Exception ignored) {
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
