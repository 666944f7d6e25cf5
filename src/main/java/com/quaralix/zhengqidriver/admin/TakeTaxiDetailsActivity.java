/*
 * Shows one order's driver and trip to an administrator: it reads an order id from the launching
 * intent, fetches the order detail, fills the driver and car views, then asks for a driving route
 * from the trip's start to its end coordinates. The route result comes back in
 * onDriveRouteSearched, which draws the line and the start and end markers, then fits the camera
 * to them and the current location. Separately, once the map loads, the camera moves to the
 * device's current position. The call button dials the driver, asking for the phone-call
 * permission first when it is missing.
 */
package com.quaralix.zhengqidriver.admin;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.TripDetail;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.Utils;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.quaralix.zhengqidriver.utils.MapUtils;
import com.quaralix.zhengqidriver.utils.ResourceUtils;
import com.quaralix.zhengqidriver.utils.permission.PermissionHelper;
import com.quaralix.zhengqidriver.utils.permission.impl.PermissionsCallbacks;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 接单详情(管理员)
 */
public class TakeTaxiDetailsActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, PermissionsCallbacks {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate, so they are null before that
     * call and are cleared again by the binding's unbind.
     */
    @BindView(R.id.driver_avatar)
    ImageView driver_avatar;
    @BindView(R.id.driver_name)
    TextView driver_name;
    @BindView(R.id.car_model)
    TextView car_model;
    @BindView(R.id.car_num)
    TextView car_num;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.order_earn)
    TextView order_earn;
    @BindView(R.id.order_status)
    TextView order_status;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    /**
     * Taken from mMapView in onCreate and set to null in onDestroy; every map drawing call goes
     * through it.
     */
    AMap aMap;
    /**
     * Stays null if the intent lacks an "order_id" extra, and is then sent to the detail request
     * as is.
     */
    private String orderId;
    private OrderApi orderApi;
    private RouteSearch routeSearch;
    /**
     * Each marker is passed back into its MapUtils helper along with the map, and the returned
     * marker is stored, so repeated calls keep one reference per marker.
     */
    Marker locationMarker, startMarker, endMarker;

    /**
     * Kept so that a later route result removes the old line before the new one is drawn.
     */
    private Polyline routePolyline;
    /**
     * Null until the detail response has been parsed; the call button checks it before dialing.
     */
    private TripDetail driverDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_take_taxi_details);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
        }

        // Started early so LocationHolder can have a position by the time the map-loaded callback
        // reads it.
        Utils.startLocationService(this);

        orderApi = new OrderApi();
        // The map view must receive onCreate with the saved state before getMap is used; the later
        // lifecycle methods are forwarded the same way.
        mMapView.onCreate(savedInstanceState);
        if (mMapView != null) {
            aMap = mMapView.getMap();
        }
        // Rotation, tilt and zoom buttons are switched off so the user can only pan and
        // pinch-zoom.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // Created before loadOrderDetail because the response handler passes it to
        // MapUtils.doRouteSearch.
        routeSearch = new RouteSearch(this);
        loadOrderDetail();
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                moveCameraToCurrentLocation();
            }
        });
    }

    /**
     * Animates to the current LocationHolder position at zoom level 16, then places or reuses the
     * location marker at that same point.
     */
    final void moveCameraToCurrentLocation() {
        MapUtils.animateCamera(aMap,
                               LocationHolder.getInstance().curLatLng(),
                               16.0F);

        locationMarker = MapUtils.addLocationMarker(
                this,
                aMap,
                locationMarker,
                LocationHolder.getInstance().curLatLng());
    }

    /**
     * Shows a loading indicator and requests the detail for orderId; both the error and the
     * response paths dismiss it before doing anything else.
     */
    private void loadOrderDetail() {
        LoadingHelper.show(this);
        orderApi.takeOrderDetail(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                e.printStackTrace();
                // A failed request only shows the network-error toast; views stay empty and
                // driverDetail stays null.
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // ResponseHelper.netLogic checks the raw response and hands this callback an
                // ApiResponse whose data string holds the trip detail as JSON.
                ResponseHelper.netLogic(TakeTaxiDetailsActivity.this, response, new ResultCallback() {

                    @Override
                    public void callback(ApiResponse response) {
                        String data = response.getData();
                        driverDetail = JSONObject.parseObject(data, TripDetail.class);
                        ClickUtils.showImageViewToCircleWithoutErrorImg(TakeTaxiDetailsActivity.this,
                                                                        driverDetail.getAvatar(),
                                                                        R.drawable.default_man,
                                                                        driver_avatar);
                        driver_name.setText(driverDetail.getName());
                        car_model.setText(driverDetail.getCar_model());
                        car_num.setText(driverDetail.getCar_num());
                        score.setText(driverDetail.getScore());
                        order_earn.setText(driverDetail.getActual_money());
                        order_status.setText(driverDetail.getStatus_name());

                        // The start uses the detail's plain latitude and longitude, the end uses
                        // the end_trip fields; Double.parseDouble throws if any of these strings
                        // is null or not numeric.
                        LatLng startPoint = new LatLng(
                                Double.parseDouble(driverDetail.getLatitude()),
                                Double.parseDouble(driverDetail.getLongitude()));
                        LatLng endPoint = new LatLng(
                                Double.parseDouble(driverDetail.getEnd_trip_latitude()),
                                Double.parseDouble(driverDetail.getEnd_trip_longitude()));
                        // The null argument sits where waypoints would go; this activity is passed
                        // as the listener, so the result arrives in onDriveRouteSearched.
                        MapUtils.doRouteSearch(TakeTaxiDetailsActivity.this,
                                               routeSearch,
                                               MapUtils.LatLngToPoint(startPoint),
                                               MapUtils.LatLngToPoint(endPoint),
                                               null,
                                               TakeTaxiDetailsActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Handles both the back button and the call button, which the binding class wires to this
     * single method.
     */
    @OnClick({R.id.back_btn, R.id.call_driver})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.call_driver:
                // If CALL_PHONE is not granted, the request is made and no call is placed; the
                // user must tap the button again after granting it.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCallPhonePermission();
                } else {
                    // With permission granted, the call still needs a loaded detail and a
                    // non-empty phone number, otherwise a toast explains that no phone number was
                    // received.
                    if (driverDetail != null && !TextUtils.isEmpty(driverDetail.getPhone())) {
                        Intent call = new Intent(Intent.ACTION_CALL);
                        call.setData(Uri.parse("tel:" + driverDetail.getPhone()));
                        startActivity(call);
                    } else {
                        ToastUtils.showShort("未获取到电话信息");
                    }
                }
                break;
        }
    }

    /**
     * The request code 1118 must match the value checked in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private void requestCallPhonePermission() {
        PermissionHelper.requestPermissions(this,
                                            ResourceUtils.getString(R.string.permission_request_call_phone),
                                            android.R.string.ok, R.string.cancel, 1118,
                                            new String[]{Manifest.permission.CALL_PHONE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing this routes the outcome to the PermissionsCallbacks methods below.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Granting only shows a toast; the call itself is not started here.
        switch (requestCode) {
            case 1118:
                ToastUtils.showShort("已获取拨打电话的权限");
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // For this request, PermissionHelper checks whether the denial is permanent and may show a
        // dialog with settings and cancel buttons; the cancel click does nothing.
        if (requestCode == 1118) {
            PermissionHelper.checkDeniedPermissionsNeverAskAgain(
                    this,
                    ResourceUtils.getString(R.string.permission_request_call_phone),
                    R.string.setting, android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog, int which
                        ) {
                        }
                    },
                    list
            );
        }
    }

    /**
     * The map view must get onResume and onPause from the activity to keep its rendering in step
     * with the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // aMap is cleared before the map view is destroyed, so no drawing call can reach the map
        // after this point.
        super.onDestroy();
        aMap = null;
        mMapView.onDestroy();
    }

    /**
     * Only driving results are acted on; the bus, walk and ride callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Does nothing unless the error code is success and at least one path exists. It uses only the
     * first path, joining every step's points in order into one list: two steps of 3 and 4 points
     * give a 7-point line.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && EmptyUtils.isNotEmpty(driveRouteResult.getPaths())) {
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                List<LatLng> drivePolyline = new ArrayList<>();
                for (int j = 0; j < drivePath.getSteps().size(); j++) {
                    DriveStep step = drivePath.getSteps().get(j);

                    for (int k = 0; k < step.getPolyline().size(); k++) {
                        LatLonPoint point = step.getPolyline().get(k);
                        LatLng latlng = new LatLng(
                                point.getLatitude(),
                                point.getLongitude()
                        );
                        drivePolyline.add(latlng);
                    }
                }
                // The old line is replaced only when the new one has points, so an empty path
                // keeps any earlier route on screen.
                if (drivePolyline.size() > 0) {
                    if (routePolyline != null) {
                        routePolyline.remove();
                    }
                    routePolyline = MapUtils.addPolylineInPlayGround(aMap, drivePolyline);
                }
                // Markers are placed even when no line was drawn, and the camera then fits the
                // start marker, the end marker and the current location.
                startMarker = MapUtils.addStartMarker(this, aMap, startMarker, driveRouteResult);
                endMarker = MapUtils.addEndMarker(this, aMap, endMarker, driveRouteResult);
                MapUtils.zoomToSpanWithPosition(aMap,
                                                startMarker, endMarker,
                                                LocationHolder.getInstance().getLocation());
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
