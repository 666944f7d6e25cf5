/*
 * Runs one ride order on a navigation screen. It reads the order from the launching intent,
 * restores any saved trip distance, then shows the pickup, boarding or in-trip controls for the
 * numeric order status and plans a drive route to the passenger or to the destination. Each route
 * planned successfully starts GPS navigation, and every navigation fix is written into the shared
 * DistanceState entity, which also collects trip points while it allows adding. A slide control
 * moves the order from waiting for the passenger, to in trip, to arrival; during the trip a timer
 * asks the server for the fare every ten seconds and keeps the last amount. Arrival reports the
 * driver position, ends the order with the counted kilometres and that fare, and opens
 * ConfirmCostActivity, while cancellation by the driver or by a status 6 event clears the order
 * held in DrApp and leaves the screen.
 */
package com.quaralix.zhengqidriver.main.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DistanceState;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.event.OrderHolder;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.db.DatabaseManager;
import com.quaralix.zhengqidriver.db.entity.CalDisEntity;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.selfview.slideview.SlideView;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.Utils;
import com.quaralix.zhengqidriver.thirdparty.speech.SpeechCallback;
import com.quaralix.zhengqidriver.thirdparty.speech.TtsController;
import com.quaralix.zhengqidriver.utils.MapUtils;
import com.quaralix.zhengqidriver.utils.ResourceUtils;
import com.quaralix.zhengqidriver.utils.permission.PermissionHelper;
import com.quaralix.zhengqidriver.utils.permission.impl.PermissionsCallbacks;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class NavigationActivity extends BaseActivity implements AMapNaviListener, PermissionsCallbacks {

    /**
     * Order being driven, read from the "order" intent extra. Most methods below dereference it
     * without a null check, so they depend on the intent carrying it.
     */
    private OrderEntity order;

    private DriverApi driverApi;

    @BindView(R.id.navi_view) AMapNaviView mAMapNaviView;
    @BindView(R.id.before_getpassenger) LinearLayout before_getpassenger;
    @BindView(R.id.start_trip) TextView mStartTrip;
    @BindView(R.id.end_trip) TextView mEndTrip;
    @BindView(R.id.passenger_info) RelativeLayout passenger_info;
    @BindView(R.id.passenger_phone) TextView mPassengerPhone;
    @BindView(R.id.driver_controller) SlideView mSlideView;

    private AMapNavi aMapNavi;
    private AMap aMap;
    /**
     * Runs priceTask during the trip. It is created in initData and cancelled both when the order
     * ends and in onDestroy.
     */
    private Timer timer;
    /**
     * Last fare amount returned by fetchPrice. It starts empty, and only a successful price
     * response with a non-empty amount replaces it, so finishTrip and endOrder send whichever
     * amount was received last.
     */
    private String price="";

    /**
     * Views and the navigation view are bound first, and this activity is added as the navigation
     * listener so route and location callbacks reach it. The order is published to DrApp and
     * DistanceState before initData, because restoreOrderState parses its status and id. EventBus
     * registration comes last and is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);
        mAMapNaviView.onCreate(savedInstanceState);
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.addAMapNaviListener(this);
        if (getIntent() != null) {
            order = getIntent().getParcelableExtra("order");
        }
        if (order != null) {
            DrApp.getInstance().setOrderEntity(order);
            // The id string is parsed as a long, so "1024" becomes 1024L; a non-numeric id throws
            // NumberFormatException here.
            DistanceState.getInstance().setCurOrderId(Long.parseLong(order.getOrder_id()));
        }
        initData();
        startSingleLocation();
        Utils.startLocationService(this);
        EventBus.getDefault().register(this);
    }

    /**
     * The API client and timer are created before restoreOrderState, because its status switch can
     * reach calculateRouteToDestination, which schedules on the timer.
     */
    private void initData() {
        driverApi = new DriverApi();
        timer = new Timer();
        restoreOrderState();
        initSlideListener();
    }

    private void initSlideListener() {
        // The slide control has no separate state field: its current label selects the branch, so
        // the label and the order status must be kept in step wherever either one changes.
        mSlideView.setOnSlideCompleteListener(slideView -> {

                // Boarding branch, reached from status 13 or after the arrive-at-passenger button
                // has set this label.
                if (mSlideView.getText().equals("乘客已上车")) {
                    TtsController.getInstance().stopSpeaking();
                    // The status must be "8" before calculateRouteByStatus below reads it,
                    // otherwise no destination route would be planned.
                    order.setOrder_status("8");
                    passenger_info.setVisibility(View.GONE);
                    mSlideView.setText("到达目的地");
                    // Sends the current fix from LocationHolder, reading curLatLng twice; the
                    // server reply is only shown as a toast.
                    driverApi.getOnCar(order.getOrder_id(), LocationHolder.getInstance().curLatLng().latitude, LocationHolder.getInstance().curLatLng().longitude, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ResponseHelper.netLogic(NavigationActivity.this, response, new ResultCallback() {
                                @Override
                                public void callback(ApiResponse result) {
                                    ToastUtils.showShort(result.message);
                                }
                            });
                        }
                    });
                    //开始计算里程
                    DistanceState.getInstance().setNeedCalDistance(true);
                    // With distance counting just switched on and status 8, this reaches
                    // calculateRouteToDestination, which plans the route and starts fare polling.
                    calculateRouteByStatus();
                } else if (mSlideView.getText().equals("到达目的地")) {
                    order.setOrder_status("10");
                    DrApp.getInstance().setOrderEntity(null);
                    aMapNavi.stopNavi();
                    // Distance counting stops before finishTrip, which reads the counted distance
                    // through endOrder.
                    DistanceState.getInstance().setNeedCalDistance(false);
                    EventBus.getDefault().post(new TextBox("orderfinish"));
                    finishTrip();
                }
        });
    }

    private void restoreOrderState() {
        // If DistanceState already has a stored record for the id its entity holds, the row whose
        // key equals the row count is loaded and its distance copied into the shared entity, so a
        // reopened trip keeps its earlier distance.
        if (DatabaseManager.getInstance().isOrderExist(DistanceState.getInstance().getCalDisEntity().getOId())) {
            CalDisEntity calDisEntity = DatabaseManager
                    .getInstance().getDaoSession().getCalDisEntityDao().load(DatabaseManager
                            .getInstance().getDaoSession()
                            .getCalDisEntityDao().count());
            DistanceState.getInstance().getCalDisEntity().setDis(calDisEntity.getDis());
            if (EmptyUtils.isNotEmpty(calDisEntity)){
                DistanceState.getInstance().getCalDisEntity().setDis(calDisEntity.getDis());
            }
        }
        // initNaviView assigns aMap, which the location listener later uses to move the camera.
        initNaviView();
        // The status string is parsed as an int; a non-numeric status throws
        // NumberFormatException.
        updateViewByStatus(Integer.parseInt(order.getOrder_status()));
        // The distance entity is tagged with this order's id only after the lookup above. The
        // isOrderExist check therefore sees whatever id the entity held before.
        DistanceState.getInstance().getCalDisEntity().setOId(Long.parseLong(order.getOrder_id()));

    }

    /**
     * Applies the navigation view's display options and marker bitmaps, then defers the camera
     * move to the map-loaded callback.
     */
    void initNaviView() {
        if (mAMapNaviView != null) {
            // aMap is assigned only when the view was bound; the listener set at the end of this
            // method uses it.
            aMap = mAMapNaviView.getMap();
        }
        //ui相关
        AMapNaviViewOptions mAMapNaviViewOptions = new AMapNaviViewOptions();
        mAMapNaviViewOptions.setAutoChangeZoom(true);   //是否自动调整缩放比例
        mAMapNaviViewOptions.setAutoDrawRoute(true);   //是否自动绘制路径
        mAMapNaviViewOptions.setAutoLockCar(true);  //是否自动锁车
        mAMapNaviViewOptions.setCameraInfoUpdateEnabled(true);   //是否更新摄像头信息
        mAMapNaviViewOptions.setCompassEnabled(false);   //指南针是否显示
        mAMapNaviViewOptions.setLayoutVisible(false);
        mAMapNaviViewOptions.setNaviNight(false);    //夜间模式
        mAMapNaviViewOptions.setScreenAlwaysBright(true);  //屏幕是否一直点亮
        mAMapNaviViewOptions.setRealCrossDisplayShow(true);  // 设置路口放大图是否显示
        mAMapNaviViewOptions.setLaneInfoShow(true);  //设置是否显示车道信息
        mAMapNaviViewOptions.setTrafficLine(true);  //设置是否显示路况信息
        mAMapNaviViewOptions.setTrafficBarEnabled(true);  //设置是否显示路况光柱

        Bitmap carBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qiche);
        mAMapNaviViewOptions.setCarBitmap(carBitmap);

        Bitmap startPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_start);
        mAMapNaviViewOptions.setStartPointBitmap(startPointBitmap);

        Bitmap endPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_end);
        mAMapNaviViewOptions.setEndPointBitmap(endPointBitmap);

        // Route guidance uses the navigation SDK's built-in voice, separate from the TtsController
        // messages used elsewhere in this activity.
        aMapNavi.setUseInnerVoice(true);

        mAMapNaviView.setViewOptions(mAMapNaviViewOptions);


        // The camera move waits until the map has loaded; it then also triggers the location
        // permission request.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                moveCameraToCurrent();
            }
        });
    }


    /**
     * Centres the map at zoom 16 on the last fix in LocationHolder, then asks for fine location; a
     * grant with code 1112 leads back to startSingleLocation through onPermissionsGranted.
     */
    final void moveCameraToCurrent() {
        MapUtils.animateCamera(aMap, LocationHolder.getInstance().curLatLng(), 16f);
        requestLocationPermission();
    }


    /**
     * Maps order status to the visible controls: 5, 7 and 9 show the pickup panel, 8 shows the
     * arrival slide, 13 shows the boarding slide, and any other value leaves the layout unchanged.
     */
    private void updateViewByStatus(int orderStatus) {
        switch (orderStatus) {
            case 7:
            case 9:
            case 5:
                before_getpassenger.setVisibility(View.VISIBLE);
                passenger_info.setVisibility(View.VISIBLE);
                mSlideView.setVisibility(View.GONE);
                // Before pickup no distance is counted toward the fare.
                DistanceState.getInstance().setNeedCalDistance(false);
                if (order != null) {
                    if (TextUtils.isEmpty(order.getPhone())) {
                        mPassengerPhone.setText("尾号");
                    } else {
                        // Only the characters from index 7 onward are shown after the prefix, so
                        // "12345678901" is shown as its last four digits "8901"; the value must be
                        // at least seven characters long.
                        mPassengerPhone.setText("尾号" + order.getPhone().substring(7));
                    }
                    mStartTrip.setText(order.getStart_trip());
                    mEndTrip.setText(order.getEnd_trip());
                }
                // For status 5 calculateRouteByStatus matches no case, so the pickup panel is
                // shown without a route.
                calculateRouteByStatus();
                break;
            case 8:
                // Counting is switched on before calculateRouteByStatus, so the destination route
                // also starts fare polling.
                DistanceState.getInstance().setNeedCalDistance(true);
                mSlideView.setVisibility(View.VISIBLE);
                mSlideView.setText("到达目的地");
                before_getpassenger.setVisibility(View.GONE);
                passenger_info.setVisibility(View.GONE);
                calculateRouteByStatus();
                break;
            // Waiting for the passenger: only the boarding slide is shown, and no route is planned
            // until the slide is completed.
            case 13:
                mSlideView.setVisibility(View.VISIBLE);
                before_getpassenger.setVisibility(View.GONE);
                mSlideView.setText("乘客已上车");
                passenger_info.setVisibility(View.GONE);
                DistanceState.getInstance().setNeedCalDistance(false);
                break;
        }
    }

    /**
     * Reads the status from the order rather than taking it as an argument: 7 and 9 plan to the
     * passenger, 8 to the destination, and any other status plans nothing.
     */
    private void calculateRouteByStatus() {
        switch (Integer.parseInt(order.getOrder_status())) {
            case 7:
            case 9:
                calculateRouteToPassenger();
                break;
            case 8:
                calculateRouteToDestination();
                break;
        }
    }

    /**
     * Closes the order on the server. Its caller passes latitude first, and the two values are
     * forwarded in the reverse order the API takes them.
     */
    private void endOrder(String latitude, String longitude) {

        LoadingHelper.show(this);
        // Counting and further fare polls stop before the final distance and fare are sent.
        DistanceState.getInstance().setNeedCalDistance(false);
        if(timer != null){
            timer.cancel();
        }
        // The appointment event is posted only when the order carries a non-empty arrive time.
        if (order != null && !TextUtils.isEmpty(order.getArrive_time())) {
            EventBus.getDefault().post(new TextBox("orderappointmentfinish"));
        }
        // The stored distance is converted to kilometres by MapUtils.getKiloLength and sent as
        // text with the last fare.
        driverApi.endOrderPay(order.getOrder_id(), String.valueOf(MapUtils.getKiloLength(DistanceState.getInstance().getCalDisEntity().getDis())), price, longitude, latitude,  new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the distance state is still cleared and the flow still moves
                // on to ConfirmCostActivity, so the driver is not left on this screen.
                e.printStackTrace();
                LoadingHelper.dismiss();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
                DistanceState.getInstance().setCalDisEntityEmpty();
                Intent intent = new Intent(NavigationActivity.this, ConfirmCostActivity.class);
                intent.putExtra("order_id", order.getOrder_id());
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                DistanceState.getInstance().setCalDisEntityEmpty();
                // On success ConfirmCostActivity opens only after the spoken arrival message
                // completes.
                TtsController.getInstance().startSpeaking("您已到达目的地", new SpeechCallback() {
                    @Override
                    public void onCompleted() {
                        Intent intent = new Intent(NavigationActivity.this, ConfirmCostActivity.class);
                        intent.putExtra("order_id", order.getOrder_id());
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });
    }


    /**
     * 计算司机到乘客当前位置的路线
     */
    private void calculateRouteToPassenger() {
        // The destination is the order's latitude and longitude parsed as doubles; a missing or
        // non-numeric value throws here.
        if (order != null) {
            List<NaviLatLng> sList = new ArrayList<>();
            List<NaviLatLng> eList = new ArrayList<>();
            int naviStrategy = aMapNavi.strategyConvert(true, false, false, true, false);
            eList.add(new NaviLatLng(Double.parseDouble(order.getLatitude()), Double.parseDouble(order.getLongitude())));
            // With a current fix the route starts there; otherwise a single location request is
            // started and the overload that takes no start points is used.
            if (LocationHolder.getInstance().curLatLng() != null) {
                sList.add(new NaviLatLng(LocationHolder.getInstance().curLatLng().latitude, LocationHolder.getInstance().curLatLng().longitude));
                aMapNavi.calculateDriveRoute(sList, eList, null, naviStrategy);
            } else {
                startSingleLocation();
                aMapNavi.calculateDriveRoute(eList, null, naviStrategy);
            }
        }
    }

    /**
     * 计算司机到乘客目的地的路线
     */
    private void calculateRouteToDestination() {
        if (order != null) {
            if (DistanceState.getInstance().isNeedCalDistance()) {
                // Fare polling runs first with no delay, then every 10 000 ms, and only while
                // distance counting is on.
                timer.schedule(priceTask, 0, 10 * 1000);
            }
            List<NaviLatLng> sList = new ArrayList<>();
            List<NaviLatLng> eList = new ArrayList<>();
            int naviStrategy = aMapNavi.strategyConvert(true, false, false, true, false);
            // The destination is the order's end trip coordinates, parsed as doubles.
            eList.add(new NaviLatLng(Double.parseDouble(order.getEnd_trip_latitude()), Double.parseDouble(order.getEnd_trip_longitude())));
            if (LocationHolder.getInstance().curLatLng() != null) {
                sList.add(new NaviLatLng(LocationHolder.getInstance().curLatLng().latitude, LocationHolder.getInstance().curLatLng().longitude));
                aMapNavi.calculateDriveRoute(sList, eList, null, naviStrategy);
            } else {
                aMapNavi.calculateDriveRoute(eList, null, naviStrategy);
            }
        }

    }


    private AMapLocationClient locationClient;

    private void startSingleLocation() {
        // Delegates to MapUtils, which receives the locationClient field and the listener below.
        MapUtils.startSingleLocation(this, locationClient, locationListener);
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes that are null or carry a non-zero error code are ignored, leaving the previous
            // location in place.
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                // A good fix updates LocationHolder, which the route and API calls read, and the
                // shared distance entity's coordinates.
                LocationHolder.getInstance().setLocation(aMapLocation);

                DistanceState.getInstance().getCalDisEntity().setLat(aMapLocation.getLatitude());

                DistanceState.getInstance().getCalDisEntity().setLng(aMapLocation.getLongitude());

                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The camera follows each accepted fix.
                MapUtils.animateCamera(aMap, latLng);
            }
        }
    };


    /**
     * Shared by every schedule call on the timer. The catch keeps exceptions from leaving run,
     * since an exception thrown out of a TimerTask ends the Timer's thread and all later polls.
     */
    TimerTask priceTask = new TimerTask() {
        @Override
        public void run() {
            try {
                fetchPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 获取当前价格
     */
    private void fetchPrice() {
        // Sends the current distance in kilometres; the outer try covers only building and sending
        // the request, not the asynchronous callbacks.
        try {
            driverApi.getPrice(order.getOrder_id(), String.valueOf(MapUtils.getKiloLength(DistanceState.getInstance().getCalDisEntity().getDis())), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response, int id) {
                    ApiResponse result = ResponseHelper.formatJson(response);
                    // Only code 1 counts as success. The data is parsed as a JSON object, and for
                    // example {"amount":"23.5"} sets price to "23.5", while a missing or empty
                    // amount keeps the previous value.
                    if (result != null && 1 == Integer.parseInt(result.code)) {
                        JSONObject jsonObject = (JSONObject) JSONObject.parse(result.getData());
                        String amount = jsonObject.getString("amount");
                        if (!TextUtils.isEmpty(amount)) {
                            price = amount;
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void finishTrip() {
        // driverCoordinate takes longitude before latitude, then the last fetched price, which is
        // still "" if no price request has succeeded. It reads curLatLng and getLocation without
        // a null check, so both must already hold a fix.
        driverApi.driverCoordinate(String.valueOf(LocationHolder.getInstance().curLatLng().longitude), String.valueOf(LocationHolder.getInstance().curLatLng().latitude), price, order.getOrder_id(), String.valueOf(LocationHolder.getInstance().getLocation().getBearing()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The server result is passed to netLogic only; its callback does nothing, and the
                // end of the order does not wait for it.
                ResponseHelper.netLogic(NavigationActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse result) {

                    }
                });
            }
        });
        // finishTrip passes latitude then longitude, and endOrder hands them on as (longitude,
        // latitude), so endOrderPay receives longitude before latitude.
        endOrder(String.valueOf(LocationHolder.getInstance().curLatLng().latitude), String.valueOf(LocationHolder.getInstance().curLatLng().longitude));
    }

    /**
     * Handles the call, arrived-at-passenger and cancel buttons of the pickup panel.
     */
    @OnClick({R.id.call_passenger, R.id.arrive_passenger, R.id.cancel_order})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.call_passenger:
                // Without CALL_PHONE this only requests it with code 1118, so after granting, the
                // driver taps again to place the call.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    if (!TextUtils.isEmpty(order.getPhone())) {
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                        phoneIntent.setData(Uri.parse("tel:" + order.getPhone()));
                        startActivity(phoneIntent);
                    } else {
                        ToastUtils.showShort("未获取到电话信息");
                    }
                }
                break;
            case R.id.arrive_passenger:
                // Arriving at the passenger stops guidance and switches to the boarding slide
                // right away, before the server answers.
                aMapNavi.stopNavi();
                TtsController.getInstance().stopSpeaking();
                mSlideView.setVisibility(View.VISIBLE);
                mSlideView.setText("乘客已上车");
                before_getpassenger.setVisibility(View.GONE);
                LoadingHelper.show(this);
                // Tells the server the driver is waiting; an error only dismisses the loading
                // dialog and leaves the switched controls as they are.
                driverApi.getWaitDriver(order.getOrder_id(), new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingHelper.dismiss();
                        ResponseHelper.netLogic(NavigationActivity.this, response, new ResultCallback() {
                            @Override
                            public void callback(ApiResponse result) {
                            }
                        });
                    }
                });
                break;
            case R.id.cancel_order:
                LoadingHelper.show(this);
                aMapNavi.stopNavi();
                // Sends the cancel reason text and the value "2" as given. Both error and success
                // clear the app-wide order and close the screen, but only success posts the
                // "ordercancel" event.
                driverApi.cancelTakeOrder(order.getOrder_id(), "司机取消", "2", new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LoadingHelper.dismiss();
                        DrApp.getInstance().setOrderEntity(null);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ResponseHelper.netLogic(NavigationActivity.this, response, new ResultCallback() {
                            @Override
                            public void callback(ApiResponse result) {
                                LoadingHelper.dismiss();
                                DrApp.getInstance().setOrderEntity(null);
                                EventBus.getDefault().post(new TextBox("ordercancel"));
                                ToastUtils.showShort(result.message);
                                finish();
                            }
                        });
                    }
                });
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The navigation view must receive the activity lifecycle calls, here and in onPause and
        // onDestroy.
        mAMapNaviView.onResume();
        // The GPS check runs on every resume.
        MapUtils.openGps(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1110 runs the GPS check again; other results go only to the superclass.
        if (requestCode == 1110) {
            MapUtils.openGps(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as not handled and is not passed to super, so the superclass back
        // handling in onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(OrderHolder orderHolder) {
        if (orderHolder != null) {
            switch (Integer.parseInt(orderHolder.order.getOrder_status())) {
                case 6:
                    aMapNavi.stopNavi();
                    DrApp.getInstance().setOrderEntity(null);
                    ToastUtils.showShort("您的订单已取消即将退出");
                    TtsController.getInstance().startSpeaking("您的订单已取消即将退出", new SpeechCallback() {
                        @Override
                        public void onCompleted() {
                            // Returning to MainActivity waits until the cancellation message has
                            // been spoken.
                            backToMain();
                        }
                    });
                    // The pending push notification whose id DrApp stores is removed, and the
                    // stored id is reset to 0.
                    JPushInterface.clearNotificationById(this, DrApp.getInstance().getNotificationId());
                    DrApp.getInstance().setNotificationId(0);
                    break;
            }
        }
    }

    final void backToMain(){
        // Leaves through MainActivity's own start helper.
        MainActivity.startActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
        }
        timer = null;
        if(priceTask != null){
            priceTask.cancel();
        }
        priceTask = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        locationListener = null;
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        aMapNavi.destroy();
        mAMapNaviView.onDestroy();
        TtsController.getInstance().stopSpeaking();
        aMap = null;
        price="";
        DrApp.getInstance().setOrderEntity(null);
        DistanceState.getInstance().setCalDisEntityEmpty();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        DistanceState.getInstance().getCalDisEntity().setAccuracy(aMapNaviLocation.getAccuracy());
        DistanceState.getInstance().getCalDisEntity().setAltitude(aMapNaviLocation.getAltitude());
        DistanceState.getInstance().getCalDisEntity().setBearing(aMapNaviLocation.getBearing());
        DistanceState.getInstance().getCalDisEntity().setLat(aMapNaviLocation.getCoord().getLatitude());
        DistanceState.getInstance().getCalDisEntity().setLng(aMapNaviLocation.getCoord().getLongitude());

        if (DistanceState.getInstance().isCanAdd()) {
            DistanceState.getInstance().addPoints(new LatLonPoint(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude()));
        }
    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        aMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // On failure only a toast is shown and navigation is not started.
        ToastUtils.showShort("驾车路线规划失败");
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * Button callback for the dialog shown when location is denied for good; it closes this
     * screen.
     */
    final void onDialogFinish(DialogInterface di, int index) {
        finish();
    }

    /**
     * Button callback for the call permission dialog; it does nothing, so the screen stays open.
     */
    static void onDialogIgnore(DialogInterface di, int index) {
    }


    /**********************************拨打电话权限请求*****************************************/
    private void requestCallPermission() {
        // Request code 1118 identifies the call permission in the grant and denial callbacks
        // below.
        PermissionHelper.requestPermissions(this, ResourceUtils.getString(R.string.permission_request_call_phone), android.R.string.ok, R.string.cancel, 1118,
                new String[]{Manifest.permission.CALL_PHONE});
    }


    /******************************定位权限请求*********************************************/
    private void requestLocationPermission() {
        // Request code 1112 identifies the location permission in the grant and denial callbacks
        // below.
        PermissionHelper.requestPermissions(this, ResourceUtils.getString(R.string.permission_request_location), android.R.string.ok, R.string.cancel, 1112,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper is given this activity as its PermissionsCallbacks target for the grant
        // and denial results below.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A location grant starts a single fix; a call grant only confirms it, and the driver
        // places the call with another tap.
        if (requestCode == 1112) {
            startSingleLocation();
        } else if (requestCode == 1118) {
            ToastUtils.showShort("已获取拨打电话的权限");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A location denial leads to a dialog whose callback closes the screen, while a call
        // denial leads to one whose callback does nothing.
        if (requestCode == 1112) {
            PermissionHelper.checkDeniedPermissionsNeverAskAgain(this, ResourceUtils.getString(R.string.permission_request_location), R.string.setting, android.R.string.cancel,
                    NavigationActivity.this::onDialogFinish, perms);
        } else if (requestCode == 1118) {
            PermissionHelper.checkDeniedPermissionsNeverAskAgain(this, ResourceUtils.getString(R.string.permission_request_call_phone), R.string.setting, android.R.string.cancel,
                    NavigationActivity::onDialogIgnore, perms);
        }
    }
}
