/*
 * Turns each successful location fix broadcast by LocationService into shared state, a server
 * upload and per-order mileage. onReceive unpacks the fix and hands it to processLocation.
 * processLocation records the fix in LocationHolder every time. When that holder asks for updates,
 * it uploads the fix, and when DistanceState asks for distance work, it adds a leg to the mileage
 * on DistanceState's CalDisEntity. The leg comes from a drive route search when the straight-line
 * gap exceeds 1 km, from a distance query against DistanceState's point cache when one exists, and
 * otherwise from straight-line distance. Each finished leg inserts a snapshot of the state entity
 * into the CalDisEntity table, which is read back on the next fix.
 */
package com.quaralix.zhengqidriver.thirdparty.amaplocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.quaralix.zhengqidriver.api.DistanceState;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.db.DatabaseManager;
import com.quaralix.zhengqidriver.db.entity.CalDisEntity;
import com.quaralix.zhengqidriver.utils.MapUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LocationReceiver extends BroadcastReceiver {
    /**
     * Equal to this class's fully qualified name; LocationService uses it both as the action and
     * as the component class name, so its broadcast is addressed to this receiver.
     */
    public static final String ACTION_LOCATION = LocationReceiver.class.getName();
    /**
     * Created on the first onReceive because DistanceSearch needs a Context; calculateDistance
     * reuses it and replaces its listener for every query.
     */
    private DistanceSearch distanceSearch;
    private DriverApi driverApi;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (driverApi == null) driverApi = new DriverApi();
        if (distanceSearch == null) distanceSearch = new DistanceSearch(context);
        String action = intent.getAction();
        // Only this action is handled. The fix travels in a Bundle extra named "bundle" under the
        // key "AMAPLOCATION", as packed by LocationService.broadcastLocation, and fixes with a
        // nonzero error code are dropped.
        if (action.equals(ACTION_LOCATION)) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                AMapLocation amapLocation = bundle.getParcelable("AMAPLOCATION");
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    processLocation(context, amapLocation);
                }
            }
        }
    }

    /**
     * 处理定位：上传位置并累计订单里程
     *
     * @param context
     * @param amapLocation
     */
    private void processLocation(Context context, AMapLocation amapLocation) {
        // The holder is refreshed on every good fix, even when the upload and mileage steps below
        // are skipped.
        LocationHolder.getInstance().setLocation(amapLocation);
        LocationHolder.getInstance().setLocalName(MapUtils.getLocationName(amapLocation));
        // This single flag gates both the upload and all mileage work.
        if (!LocationHolder.getInstance().isNeedUpdateLocation()) {
            return;
        }
        //上传位置
        uploadLocation(amapLocation);

        /**
         * 用本次定位与数据库中该订单最近一次的定位比较距离
         */
        if (DistanceState.getInstance().isNeedCalDistance()) {
            // Cleared here and set back to true by whichever path finishes the leg: the route
            // branch, the new-order branch or saveDistance.
            DistanceState.getInstance().setCanAdd(false);
            // The current point comes from the state entity's coordinates, not from amapLocation;
            // the fix's own coordinates are used below only as a fallback for the stored point.
            LatLng nowLatLng = new LatLng(DistanceState.getInstance().getCalDisEntity().getLat(),
                    DistanceState.getInstance().getCalDisEntity().getLng());
            // 是否存在这条订单的记录
            if (DatabaseManager.getInstance().isOrderExist(DistanceState.getInstance().getCalDisEntity().getOId())) {
                LatLng doneLatLng;
                // Reads the row whose primary key equals the table's row count; its coordinates
                // serve as the end of the previous leg.
                CalDisEntity calDisEntity = DatabaseManager.getInstance().getDaoSession()
                        .getCalDisEntityDao().load(DatabaseManager.getInstance().getDaoSession().getCalDisEntityDao().count());
                // A zero latitude or longitude in that row counts as no stored point, so the gap
                // is measured from the current fix instead.
                if (calDisEntity.getLat() == 0.0 || calDisEntity.getLng() == 0.0) {
                    doneLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                } else {
                    doneLatLng = new LatLng(calDisEntity.getLat(), calDisEntity.getLng());
                }
                float disSelf = AMapUtils.calculateLineDistance(nowLatLng, doneLatLng);
                // 超过1公里就计算一次路径规划
                if (disSelf > 1 * 1000) {
                    RouteSearch mRouteSearch = new RouteSearch(context);
                    // The drive route runs from the stored point to the current one. Only
                    // onDriveRouteSearched acts: it adds the first path's length, so 1,430 m on
                    // top of 5,000 m gives 6,430 m, then inserts a snapshot.
                    MapUtils.doRouteSearch(context, mRouteSearch,
                            MapUtils.LatLngToPoint(doneLatLng), MapUtils.LatLngToPoint(nowLatLng),
                            null, new RouteSearch.OnRouteSearchListener() {
                                @Override
                                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

                                }

                                @Override
                                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                                    // A failed result, an empty result or a result without paths
                                    // leaves the mileage and the table untouched.
                                    if (errorCode != AMapException.CODE_AMAP_SUCCESS || driveRouteResult == null || driveRouteResult.getPaths() == null
                                            || driveRouteResult.getPaths().isEmpty()) {
                                        return;
                                    }
                                    DrivePath path = driveRouteResult.getPaths().get(0);
                                    float dis = path.getDistance();
                                    DistanceState.getInstance().getCalDisEntity().setDis(dis + DistanceState.getInstance().getCalDisEntity().getDis());
                                    DatabaseManager.getInstance().getDaoSession().getCalDisEntityDao()
                                            .insert(copyEntity(DistanceState.getInstance().getCalDisEntity()));
                                }

                                @Override
                                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

                                }

                                @Override
                                public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

                                }
                            });
                    // These two calls run as soon as doRouteSearch returns, not from inside the
                    // drive callback above.
                    DistanceState.getInstance().clear();
                    DistanceState.getInstance().setCanAdd(true);
                } else {
                    calculateDistance(disSelf);
                }
            } else {
                // dao里面没有这条订单的记录，直接记录距离
                updateCalDisEntity(amapLocation);
                // No row exists for this order, so every stored row is deleted and the next insert
                // starts this order's history.
                DatabaseManager.getInstance().getDaoSession().getCalDisEntityDao().deleteAll();
                DistanceState.getInstance().clear();
                DistanceState.getInstance().setCanAdd(true);
                float dis = MapUtils.calculateLineDistance(
                        new LatLng(DistanceState.getInstance().getCalDisEntity().getLat(),
                                DistanceState.getInstance().getCalDisEntity().getLng()),
                        new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                // setDis replaces rather than adds, so the order's mileage restarts from this
                // single measurement.
                DistanceState.getInstance().getCalDisEntity().setDis(dis);
                CalDisEntity calDisEntity = copyEntity(DistanceState.getInstance().getCalDisEntity());
                DatabaseManager.getInstance().getDaoSession().getCalDisEntityDao().insert(calDisEntity);
            }
        }
    }

    /**
     * 用定位缓存中的坐标点计算到当前点的驾车距离
     *
     * @param lineDis 两个直线坐标之间的距离
     */
    private void calculateDistance(final float lineDis) {
        // With a point cache, a drive-mode DistanceSearch from the cached origins to the state
        // entity's point decides the leg in onDistanceResult. Without one, the straight-line
        // distance is saved directly.
        if (DistanceState.getInstance().getPointsCache() != null) {
            DistanceSearch.DistanceQuery localQuery = new DistanceSearch.DistanceQuery();
            LatLonPoint desPoint = new LatLonPoint(DistanceState.getInstance().getCalDisEntity().getLat(),
                    DistanceState.getInstance().getCalDisEntity().getLng());
            localQuery.setOrigins(DistanceState.getInstance().getPointsCache());
            localQuery.setDestination(desPoint);
            localQuery.setType(1); //设置测量距离的模式为驾车距离模式
            // The listener is replaced on every query; lineDis reaches onDistanceResult through
            // this lambda.
            distanceSearch.setDistanceSearchListener((distanceResult, rCode) -> onDistanceResult(lineDis, distanceResult, rCode));
            distanceSearch.calculateRouteDistanceAsyn(localQuery);

        } else {
            // 累加直线距离
            saveDistance(lineDis);
        }
    }

    /**
     * Only the first result is read. Driving distance is added when it exceeds the straight line
     * but stays under three times it; otherwise the straight line is added. With lineDis 400:
     * driving 900 adds 900, driving 1,200 adds 400, and driving 350 adds 400. The sum is already
     * on the entity, so saveDistance(0) only persists it; on failure, saveDistance adds lineDis
     * itself.
     */
    final void onDistanceResult(float lineDis, DistanceResult distanceResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            float dis = distanceResult.getDistanceResults().get(0).getDistance();
            if (dis > lineDis) {
                // 驾车距离远大于直线距离时按直线距离累加
                if (dis >= 3 * lineDis) {
                    DistanceState.getInstance().getCalDisEntity().setDis(DistanceState.getInstance().getCalDisEntity().getDis() + lineDis);
                } else {
                    DistanceState.getInstance().getCalDisEntity().setDis(dis + DistanceState.getInstance().getCalDisEntity().getDis());
                }
            } else {
                DistanceState.getInstance().getCalDisEntity().setDis(DistanceState.getInstance().getCalDisEntity().getDis() + lineDis);
            }
            saveDistance(0);
        } else {
            saveDistance(lineDis);
        }
    }

    /**
     * Resets DistanceState and reopens it for adding, then adds lineDis and inserts a snapshot.
     * Callers pass 0 when the distance has already been applied.
     */
    private void saveDistance(float lineDis) {
        DistanceState.getInstance().clear();
        DistanceState.getInstance().setCanAdd(true);
        // 累加直线距离
        DistanceState.getInstance().getCalDisEntity().setDis(DistanceState.getInstance().getCalDisEntity().getDis() + lineDis);
        CalDisEntity calDisEntity = copyEntity(DistanceState.getInstance().getCalDisEntity());
        DatabaseManager.getInstance().getDaoSession().getCalDisEntityDao().insert(calDisEntity);
    }

    /**
     * Builds a new entity from the state entity's fields with null as the first constructor
     * argument, so the inserted object is separate from the live state entity, which keeps
     * changing afterwards.
     */
    private CalDisEntity copyEntity(CalDisEntity entity) {
        return new CalDisEntity(null, entity.getOId(), entity.getDis(), entity.getWT(),
                entity.getLat(), entity.getLng(), entity.getAccuracy(), entity.getAltitude(), entity.getBearing(),
                entity.getSpeed(), entity.getTime(), entity.getProvider(), entity.getGpsAccuracyStatus(), entity.getLocationType());
    }

    private void uploadLocation(AMapLocation amapLocation) {
        // Without a current order, an empty order id is sent. Every value goes as a string,
        // longitude first, with an empty third argument.
        String order_id = "";
        if(DrApp.getInstance().getOrderEntity() != null){
            order_id = DrApp.getInstance().getOrderEntity().getOrder_id();
        }
        driverApi.driverCoordinate(String.valueOf(amapLocation.getLongitude()), String.valueOf(amapLocation.getLatitude()),
                "", order_id, String.valueOf(amapLocation.getBearing()), new StringCallback() {
                    // Upload failures are only printed, the response body is ignored and nothing
                    // is retried.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Copies the position and quality fields of the fix onto the shared state entity; the order
     * id, mileage and WT field keep their values.
     */
    private void updateCalDisEntity(AMapLocation amapLocation) {
        DistanceState.getInstance().getCalDisEntity().setLat(amapLocation.getLatitude());
        DistanceState.getInstance().getCalDisEntity().setLng(amapLocation.getLongitude());
        DistanceState.getInstance().getCalDisEntity().setAccuracy(amapLocation.getAccuracy());
        DistanceState.getInstance().getCalDisEntity().setAltitude(amapLocation.getAltitude());
        DistanceState.getInstance().getCalDisEntity().setBearing(amapLocation.getBearing());
        DistanceState.getInstance().getCalDisEntity().setSpeed(amapLocation.getSpeed());
        DistanceState.getInstance().getCalDisEntity().setTime(amapLocation.getTime());
        DistanceState.getInstance().getCalDisEntity().setProvider(amapLocation.getProvider());
        DistanceState.getInstance().getCalDisEntity().setGpsAccuracyStatus(amapLocation.getGpsAccuracyStatus());
        DistanceState.getInstance().getCalDisEntity().setLocationType(amapLocation.getLocationType());
    }
}
