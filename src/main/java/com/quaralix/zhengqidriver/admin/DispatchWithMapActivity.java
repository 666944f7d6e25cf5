/*
 * Shows one order passed in the launching Intent on an AMap map, draws a driving route from its
 * start to its end coordinates, and lets the admin call the order's phone or confirm the order.
 * onCreate binds the views, reads the "order" extra, sets up the map and the route search, then
 * fills the panel and starts the search in loadOrderDetails; the answer comes back in
 * onDriveRouteSearched, which draws the line and markers and zooms. Calling needs CALL_PHONE: the
 * request goes through PermissionHelper with code 1118, and the result comes back through
 * onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied. Confirming sends
 * orderTakeReceipt for the order id and then opens DispatchActivity.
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
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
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
 * 管理员指派司机
 */
public class DispatchWithMapActivity extends BaseActivity implements  RouteSearch.OnRouteSearchListener,PermissionsCallbacks{

    /**
     * Filled by ButterKnife.bind in onCreate, so they can't be used before that call.
     */
    @BindView(R.id.mapView) TextureMapView mMapView;
    @BindView(R.id.driver_avatar) ImageView driver_avatar;
    @BindView(R.id.driver_phone) TextView driver_phone;
    @BindView(R.id.start_trip) TextView start_trip;
    @BindView(R.id.end_trip) TextView end_trip;

    AMap aMap;
    /**
     * Each marker is handed back to MapUtils on the next add, and the returned marker is stored,
     * so every call starts from the last marker drawn.
     */
    Marker startMarker,endMarker,locationMarker;
    // 路线搜索
    private RouteSearch routeSearch;
    /**
     * Kept so that a later route result can remove the old line before drawing a new one.
     */
    private Polyline routeLine;
    OrderApi orderApi;

    /**
     * Taken from the "order" extra; loadOrderDetails and the click handler read it without a null
     * check, so the activity expects that extra.
     */
    OrderEntity order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_with_map);

        ButterKnife.bind(this);

        if (getIntent() != null)
            order = getIntent().getParcelableExtra("order");

        orderApi = new OrderApi();

        // The map view must get onCreate with the saved state before getMap and before the
        // lifecycle calls in onResume, onPause and onDestroy.
        mMapView.onCreate(savedInstanceState);
        if (mMapView != null)
            aMap = mMapView.getMap();

        UiSettings settings = aMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);   //禁止手势旋转
        settings.setTiltGesturesEnabled(false); // 禁止手势倾斜
        settings.setZoomControlsEnabled(false);     //禁用缩放按钮
        // 初始化路线搜索
        routeSearch = new RouteSearch(this);
        // 等待地图加载完毕
        aMap.setOnMapLoadedListener(this::moveCameraToCurrent);

        // Runs straight away and does not wait for the map-loaded callback; the route is drawn
        // whenever onDriveRouteSearched fires.
        loadOrderDetails();
    }

    /**
     * 地图加载完成后回调
     */
    final void moveCameraToCurrent() {
        // Centres on the last position held by LocationHolder at zoom 15.
        MapUtils.animateCamera(aMap, LocationHolder.getInstance().curLatLng(), 15.0F);
        // Places the current-location marker at the same LocationHolder position the camera moved
        // to.
        locationMarker = MapUtils.addLocationMarker(this, aMap, locationMarker, LocationHolder.getInstance().curLatLng());
    }

    private void loadOrderDetails() {
        // Loads the order's avatar into the avatar view, with default_man passed as the drawable
        // to use.
        ClickUtils.showImageViewToCircleWithoutErrorImg(DispatchWithMapActivity.this, order.getAvatar(),
                R.drawable.default_man, driver_avatar);

        // Shows the phone from index 7 on; for an 11-digit number that is the last four digits.
        if (!TextUtils.isEmpty(order.getPhone()))
            driver_phone.setText("尾号:" + order.getPhone().substring(7));

        start_trip.setText(order.getStart_trip());
        end_trip.setText(order.getEnd_trip());

        // The route is searched only when all four coordinate strings are non-empty; the strings
        // are parsed with Double.parseDouble, the start from the order's latitude and longitude
        // and the end from its end_trip fields.
        if (!TextUtils.isEmpty(order.getLatitude()) &&
                !TextUtils.isEmpty(order.getLongitude()) &&
                !TextUtils.isEmpty(order.getEnd_trip_latitude()) &&
                !TextUtils.isEmpty(order.getEnd_trip_longitude())) {
            // 搜索起点到终点的驾车路线
            LatLng start = new LatLng(Double.parseDouble(order.getLatitude()),
                    Double.parseDouble(order.getLongitude()));
            LatLng end = new LatLng(Double.parseDouble(order.getEnd_trip_latitude()),
                    Double.parseDouble(order.getEnd_trip_longitude()));
            // This activity is passed as the listener, so the result arrives in
            // onDriveRouteSearched.
            MapUtils.doRouteSearch(this, routeSearch,
                    MapUtils.LatLngToPoint(start),
                    MapUtils.LatLngToPoint(end), null, this);
        }
    }

    /**
     * Code 1118 is the one the two permission callbacks match on; the
     * permission_request_call_phone text and the ok and cancel labels are handed to
     * PermissionHelper.
     */
    private void requestCallPermission() {
        // 请求拨打电话权限
        PermissionHelper.requestPermissions(DispatchWithMapActivity.this,
                ResourceUtils.getString(R.string.permission_request_call_phone),
                android.R.string.ok,
                R.string.cancel,
                1118, new String[]{Manifest.permission.CALL_PHONE});
    }

    /**
     * Hands the system result to PermissionHelper, which reports back through this class's
     * PermissionsCallbacks methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting only shows a toast; the user has to tap call again to dial.
        if (requestCode == 1118) {
            ToastUtils.showShort("已获取拨打电话的权限");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1118) {
            // On denial, the denied permissions go to PermissionHelper along with the setting and
            // cancel labels; the click listener passed here does nothing.
            PermissionHelper.checkDeniedPermissionsNeverAskAgain(DispatchWithMapActivity.this,
                    ResourceUtils.getString(R.string.permission_request_call_phone),
                    R.string.setting, android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, perms);
        }
    }

    /**
     * One handler for the back, call and confirm buttons, told apart by view id.
     */
    @OnClick({R.id.back_btn, R.id.call_driver, R.id.confirm_order})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.call_driver:
                // Without the permission, this tap only asks for it and no call is placed.
                if (ActivityCompat.checkSelfPermission(DispatchWithMapActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    requestCallPermission();
                } else {
                    if (!TextUtils.isEmpty(order.getPhone())) {
                        // ACTION_CALL dials the tel: number directly, which is why CALL_PHONE is
                        // checked first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + order.getPhone()));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("未获取到电话信息");
                    }
                }
                break;
            case R.id.confirm_order:
                // Quick repeated taps are dropped so the order is not confirmed twice.
                if (!ClickUtils.isFastDoubleClick()) {
                    // The loading dialog is dismissed in both onError and onResponse.
                    LoadingHelper.show(DispatchWithMapActivity.this);
                    orderApi.orderTakeReceipt(order.getOrder_id(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingHelper.dismiss();
                            e.printStackTrace();
                            ToastUtils.showShort(DispatchWithMapActivity.this.getResources().getString(R.string.neterror));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LoadingHelper.dismiss();
                            // netLogic parses the reply and calls back with the ApiResponse; its
                            // message is shown and DispatchActivity is opened, while this activity
                            // stays on the back stack.
                            ResponseHelper.netLogic(DispatchWithMapActivity.this, response, new ResultCallback() {
                                @Override
                                public void callback(ApiResponse apiResponse) {
                                    ToastUtils.showShort(apiResponse.message);
                                    Intent intent = new Intent(DispatchWithMapActivity.this, DispatchActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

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
        super.onDestroy();
        // The map reference is cleared before the map view itself is destroyed.
        aMap = null;
        mMapView.onDestroy();
    }

    /**
     * Only driving routes are searched, so the bus, walk and ride callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Any other code leaves the map without a route and shows nothing to the user.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && EmptyUtils.isNotEmpty(driveRouteResult.getPaths())) {
                // Only the first path in the result is drawn.
                DrivePath path = driveRouteResult.getPaths().get(0);
                // 绘制起点~终点路线
                List<LatLng> points = new ArrayList<>();
                // Flattens every step's polyline into one list in order; steps with 3 and 2 points
                // give 5 LatLngs.
                for (int i = 0; i < path.getSteps().size(); i++) {
                    DriveStep step = path.getSteps().get(i);
                    for (int j = 0; j < step.getPolyline().size(); j++) {
                        LatLonPoint point = step.getPolyline().get(j);
                        points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }

                // The old line is removed only when the new result has points; otherwise the
                // previous line stays.
                if (points.size()>0) {
                    if (routeLine != null)
                        routeLine.remove();
                    // 绘制行车轨迹
                    routeLine = MapUtils.addPolylineInPlayGround(aMap, points);
                }
                // 往地图上绘制起终点Marker
                startMarker = MapUtils.addStartMarker(DispatchWithMapActivity.this, aMap, startMarker, driveRouteResult);
                endMarker = MapUtils.addEndMarker(DispatchWithMapActivity.this, aMap, endMarker, driveRouteResult);

                // Zooms so the start marker, the end marker and the current location all fit on
                // screen.
                MapUtils.zoomToSpanWithPosition(aMap, startMarker, endMarker, LocationHolder.getInstance().getLocation());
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
