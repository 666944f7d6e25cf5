/*
 * Runs continuous AMap location inside a service and forwards each successful fix to
 * LocationReceiver. The first onStartCommand calls startLocation, which sets up a reused
 * AMapLocationClient for high-accuracy updates every 10 seconds, with a foreground notification
 * from buildNotification. The listener calls handleLocation, which drops fixes with a nonzero
 * error code and broadcasts the rest in a Bundle addressed to the receiver's component. onDestroy
 * stops updates and releases the client.
 */
package com.quaralix.zhengqidriver.thirdparty.amaplocation;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.main.MainActivity;

/**
 * 定位的Service,全局定位,后台定位时的操作
 */

public class LocationService extends Service {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private NotificationManager notificationManager = null;
    /**
     * Set once the notification channel exists, so later notifications reuse it without creating
     * it again.
     */
    private boolean channelCreated = false;
    /**
     * Keeps repeated start commands from restarting location.
     */
    private boolean started = false;

    //声明定位回调监听器
    AMapLocationListener locationListener = aMapLocation -> handleLocation(aMapLocation);

    /**
     * stopLocation runs first, so a second call restarts the existing client with fresh options
     * instead of creating another client.
     */
    void startLocation() {
        stopLocation();
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        //后台定位设置
        locationClient.enableBackgroundLocation(100, buildNotification());
        // 设置定位参数
        clientOption = new AMapLocationClientOption();
        //持续定位
        clientOption.setOnceLocation(false);
        //禁止启用缓存定位
        clientOption.setLocationCacheEnable(false);
        clientOption.setSensorEnable(true);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(1000 * 10);
        //设置是否返回地址信息
        clientOption.setNeedAddress(true);
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    void stopLocation() {
        if (locationClient != null) {
            //停止定位
            locationClient.stopLocation();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("onStartCommand......");
        // Only the first start command starts location. START_STICKY asks the system to recreate
        // the service if its process is killed.
        if (!started) {
            startLocation();
            started = true;
        }
        return START_STICKY;
    }

    /**
     * 创建用于设置在前台显示通知栏通知
     *
     * @return Notification
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        // Android O and later need a channel, whose id here is the package name; older releases
        // build the notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "BackgroundLocation",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);

        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        /** 启动MainActivity的Intent */
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        /** 添加启动器类别 */
        mainActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        /** 创建PendingIntent */
        final PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, 0);
        // Tapping the notification opens MainActivity through the PendingIntent, which uses
        // request code 0 and no flags.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(this.getString(R.string.app_name))
                .setContentText(this.getString(R.string.front_noti_content_text))
                .setWhen(System.currentTimeMillis()).setContentIntent(notifyPendingIntent);
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Background location is turned off after the updates stop, then the client is released.
        stopLocation();
        // The client exists only if startLocation ran, so a service destroyed before its first
        // start command skips this release.
        if (locationClient != null) {
            locationClient.disableBackgroundLocation(true);
            locationClient.onDestroy();
        }
    }

    /**
     * 处理location
     * @param aMapLocation
     */
    final void handleLocation(AMapLocation aMapLocation) {
        // Null fixes and fixes with a nonzero error code are dropped without any notice.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            broadcastLocation(aMapLocation);
        }
    }

    /**
     * 发送广播去计算,提醒...
     *
     * @param aMapLocation
     */
    private void broadcastLocation(AMapLocation aMapLocation) {
        Intent intent = new Intent(LocationReceiver.ACTION_LOCATION);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", aMapLocation);
        intent.putExtra("bundle", bundle);
        // ACTION_LOCATION is the receiver's class name, so this component targets LocationReceiver
        // in this package and makes the broadcast explicit.
        intent.setComponent(new ComponentName(getPackageName(), LocationReceiver.ACTION_LOCATION));
        sendBroadcast(intent);
    }
}
