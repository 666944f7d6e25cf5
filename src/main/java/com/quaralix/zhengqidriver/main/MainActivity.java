/*
 * Driver home screen that shows the driver's position on a map, an on/off-duty toggle, monthly
 * income and balance, a banner for an unfinished order, and a side drawer menu. onCreate binds the
 * views, registers for EventBus events, handles any order passed in the intent, loads finances and
 * driver status, and starts a 10-second timer that re-centres the map on the last stored fix. Once
 * the map has loaded, location permission is requested, and a grant starts the location client,
 * whose listener stores fixes in the shared LocationHolder. The isOnline flag, the last
 * driverStatus and LocationHolder are shared state: server responses update them, and intents or
 * events trigger status refreshes.
 */
package com.quaralix.zhengqidriver.main;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.AccountApi;
import com.quaralix.zhengqidriver.api.DistanceState;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.DriverStatus;
import com.quaralix.zhengqidriver.bean.MonthlyBalance;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.event.OrderHolder;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.menu.UserInfoActivity;
import com.quaralix.zhengqidriver.main.menu.WalletActivity;
import com.quaralix.zhengqidriver.main.menu.message.MessageManageActivity;
import com.quaralix.zhengqidriver.main.order.MyOrderListActivity;
import com.quaralix.zhengqidriver.main.order.NavigationActivity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.zhengqidriver.thirdparty.speech.TtsController;
import com.quaralix.zhengqidriver.utils.AppManagerUtils;
import com.quaralix.zhengqidriver.utils.MapUtils;
import com.quaralix.zhengqidriver.utils.ResourceUtils;
import com.quaralix.zhengqidriver.utils.permission.PermissionHelper;
import com.quaralix.zhengqidriver.utils.permission.impl.PermissionsCallbacks;
import com.quaralix.zhengqidriver.utils.statusbar.StatusBarUtil;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class MainActivity extends BaseActivity implements PermissionsCallbacks{

    /**
     * Request codes route permission results back to this screen; only REQUEST_CODE_MAIN_LOCATION
     * is acted on in onPermissionsGranted and onPermissionsDenied, so granting CALL_PHONE does not
     * dial by itself, and the next tap on the service icon does.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 1118;
    private final static int REQUEST_CODE_MAIN_LOCATION = 1112;

    // 当前地图标签
    @BindView(R.id.mapView)
    TextureMapView textureMapView;
    // 当前地图
    AMap aMap;
    // 高德地图定位样式
    MyLocationStyle locationStyle;
    // 定位
    private AMapLocationClient locationClient;

    @BindView(R.id.drawer)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.user_center)
    ImageView mUserCenter;
    @BindView(R.id.tv_userName)
    TextView userName;

    @BindView(R.id.stvPosition)
    TextView stvPosition;
    @BindView(R.id.kefu)
    ImageView mKeFu;
    /**
     * Visible only while online and when the server's count parses to a number above 0.
     */
    @BindView(R.id.order_count)
    TextView order_count;

    // 提交订单
    @BindView(R.id.havainhand)
    LinearLayout havainhand_ll;
    @BindView(R.id.handinmsg)
    TextView handinmsg;

    // 司机接单开关
    @BindView(R.id.driver_onoff)
    Button driver_onoff;
    // 收入
    @BindView(R.id.tv_income_month)
    TextView mIncomeMonth_tv;
    // 余额
    @BindView(R.id.tv_balance)
    TextView mBalance_tv;

    /**
     * Replaced with a fresh instance at the start of initData.
     */
    private DriverApi driverRequest = new DriverApi();
    /**
     * Last status from a successful refreshStatus; the banner click reads its order_info, and it
     * stays null until the first such response.
     */
    DriverStatus driverStatus;
    private Timer timer;
    /**
     * Runs on the Timer's own thread, so every view and map change is posted to the UI thread. It
     * reads the last fix stored in LocationHolder, not a new one.
     */
    TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The address text comes from LocationHolder, the same text the go-online
                        // branch shows as a toast when there is no fix yet.
                        stvPosition.setText(LocationHolder.getInstance().getLocalName());
                        LatLng latLng = new LatLng(LocationHolder.getInstance().getLocation().getLatitude(), LocationHolder.getInstance().getLocation().getLongitude());
                        MapUtils.animateCamera(aMap, latLng); // 这是转移地图中心点 而不是地图缩放
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Local copy of the driver's duty state; refreshStatus sets it from the server, each
     * successful toggle request flips it, and the toggle click uses it to choose between going
     * online and going offline.
     */
    boolean isOnline;

    /**
     * A fix is used only when getErrorCode() is 0. Storing it in LocationHolder is what lets the
     * timer task and the go-online request read the same position later.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix or one with a non-zero error code is dropped, leaving LocationHolder, the
            // label and the camera unchanged.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    LocationHolder.getInstance().setLocation(location);
                    stvPosition.setText(MapUtils.getLocationName(location));
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapUtils.animateCamera(aMap, latLng);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before orderLogic and the network callbacks below, which all write
        // to bound views.
        ButterKnife.bind(this);
        // Registered before any request is sent so that OrderHolder and TextBox events reach this
        // screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucent(this);

        // An order handed over in the "order" extra is processed the same way as in onNewIntent.
        OrderEntity order = getIntent().getParcelableExtra("order");
        if (order != null) {
            orderLogic(order);
        }

        initData();
        // Without user info, the name label keeps its layout text.
        if (DrApp.getInstance().getUserEntity().getUserinfo() != null) {
            userName.setText(DrApp.getInstance().getUserEntity().getUserinfo().getTruename());
        }
        timer = new Timer();
        // Delay 0 and period 10000 ms: the first run is immediate, and later runs come every 10
        // seconds on the Timer's thread.
        timer.schedule(refreshTask, 0, 10000);
        initMap(savedInstanceState);
    }

    private void initData() {
        driverRequest = new DriverApi();

        // Fills the income and balance labels from MonthlyBalance's monthly and balance fields; a
        // failed request is only logged and leaves both labels unchanged.
        driverRequest.driver_finance_income(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

                ResponseHelper.netLogic(MainActivity.this, response, entity -> {
                    MonthlyBalance data = JSONObject.parseObject(entity.getData(), MonthlyBalance.class);
                    mIncomeMonth_tv.setText(data.getMonthly());
                    mBalance_tv.setText(data.getBalance());
                });
            }
        });
        // Only this first status load shows the loading indicator; later refreshes from intents
        // and events pass false.
        refreshStatus(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        OrderEntity order = intent.getParcelableExtra("order");
        if (order != null) {
            orderLogic(order);
        }
        // Runs after any order in the intent is handled; since orderLogic can call refreshStatus
        // too, one intent may send two status requests.
        refreshStatus(false);
        super.onNewIntent(intent);
    }

    /**
     * Fetches the driver's status and applies it to the toggle, the order counter and the
     * unfinished-order banner; showLoading controls both the show and the dismiss, so an indicator
     * is dismissed only when this call showed it.
     */
    private void refreshStatus(final boolean showLoading) {

        if (showLoading) LoadingHelper.show(this);
        driverRequest.getDriverStatus(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (showLoading) LoadingHelper.dismiss();
                // On network failure only an error dialog appears; isOnline, driverStatus and the
                // views keep their previous values.
                new MaterialDialog(MainActivity.this).
                        btnNum(1).content(MainActivity.this.getString(R.string.neterror))
                        .btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

                if (showLoading) LoadingHelper.dismiss();
                ResponseHelper.netLogic(MainActivity.this, response, entity -> {

                    // 拿到司机当前状态
                    DriverStatus driverStatus = JSONObject.parseObject(entity.getData(), DriverStatus.class);
                    MainActivity.this.driverStatus = driverStatus;
                    // Only the exact string "1" counts as online; any other value, including null,
                    // takes the offline branch.
                    if ("1".equals(driverStatus.getDriver_status())) {    // 在线
                        // 背景变色
                        isOnline = true;// 在线
                        // 接单状态
                        // 刷新位置
                        LocationHolder.getInstance().setNeedUpdateLocation(true);

                        // Example: num "3" shows the counter with 3, while "0", an empty string or
                        // null hides it.
                        if (!TextUtils.isEmpty(driverStatus.getNum())) {
                            if (Integer.parseInt(driverStatus.getNum()) > 0) {
                                order_count.setVisibility(View.VISIBLE);
                                order_count.setText(driverStatus.getNum());
                            } else {
                                order_count.setVisibility(View.GONE);
                            }
                        } else {
                            order_count.setVisibility(View.GONE);
                        }
                        driver_onoff.setText(getResources().getString(R.string.shouche));
                        driver_onoff.setBackground(getResources().getDrawable(R.drawable.rec_radius_black));
                    } else {
                        isOnline = false;
                        // 刷新位置
                        LocationHolder.getInstance().setNeedUpdateLocation(false);

                        order_count.setVisibility(View.GONE);
                        driver_onoff.setText(getResources().getString(R.string.chuche));
                        driver_onoff.setBackground(getResources().getDrawable(R.drawable.gradient_lightblue));
                    }

                    // A separate field from driver_status: "1" means there is an unfinished order,
                    // and the banner then offers it.
                    if ("1".equals(driverStatus.getStatus())) {
                        havainhand_ll.setVisibility(View.VISIBLE);
                        handinmsg.setText("您有未完成的订单，点击进入");
                    } else {
                        havainhand_ll.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Starts the main screen and finishes the caller, so the caller is not left in the back stack.
     */
    public static void startActivity(Activity act) {
        act.startActivity(new Intent(act, MainActivity.class));
        act.finish();
    }

    /**
     * Single handler for all the listed view ids; ButterKnife routes their clicks here and the
     * switch separates them.
     */
    @OnClick({R.id.havainhand, R.id.user_center, R.id.kefu, R.id.driver_onoff, R.id.dwloc, R.id.wallet, R.id.messagemanage, R.id.user_info, R.id.myorder, R.id.appointment_order,
            R.id.logout})
    public void viewClick(View v) {
        switch (v.getId()) {
            // 抽屉 用户信息
            case R.id.user_center:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            // 客服
            case R.id.kefu:
                // Without CALL_PHONE only the permission request is made; with it, ACTION_DIAL
                // opens the dialer with the company number when company info exists, and does
                // nothing otherwise.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    if (DrApp.getInstance().getUserEntity().getCompany_info() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + DrApp.getInstance().getUserEntity().getCompany_info().getComtel());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.dwloc:
                // Asking again leads, once granted, to a new location request through
                // onPermissionsGranted.
                requestLocationPermission();
                break;
            case R.id.havainhand:
                // Without order details from the last status, the banner is hidden and a toast is
                // shown instead of opening navigation.
                if (driverStatus.getOrder_info() != null) {
                    Intent intent = new Intent(this, NavigationActivity.class);
                    intent.putExtra("order", driverStatus.getOrder_info());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("订单信息为空，出错了");
                    havainhand_ll.setVisibility(View.GONE);
                }
                break;
            case R.id.driver_onoff:
                // 开启了 停止接单 所有的操作
                if (isOnline) {
                    goOffline(true);
                } else if (LocationHolder.getInstance().curLatLng() == null) {
                    // No fix yet, so there is no position to go online with.
                    ToastUtils.showShort(LocationHolder.getInstance().getLocalName());
                } else {
                    // The loading indicator is dismissed in both callbacks below.
                    LoadingHelper.show(this);
                    // The request sends the position last stored in LocationHolder.
                    driverRequest.goOnlineDriver(LocationHolder.getInstance().curLatLng().latitude, LocationHolder.getInstance().curLatLng().longitude, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingHelper.dismiss();
                            // On failure the button is reset to its offline look, since the driver
                            // did not go online.
                            driver_onoff.setBackground(getResources().getDrawable(R.drawable.gradient_lightblue));
                            driver_onoff.setText(getResources().getString(R.string.chuche));
                            new MaterialDialog(MainActivity.this).
                                    btnNum(1).content(MainActivity.this.getString(R.string.neterror))
                                    .btnText("确定").show();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            LoadingHelper.dismiss();

                            ResponseHelper.netLogic(MainActivity.this, response, entity -> {
                                driver_onoff.setBackground(getResources().getDrawable(R.drawable.rec_radius_black));
                                driver_onoff.setText(getResources().getString(R.string.shouche));
                                // 刷新位置
                                LocationHolder.getInstance().setNeedUpdateLocation(true);
                                // The count follows the same rule as in refreshStatus; for
                                // example, num "2" shows 2, but a count of 0 leaves the counter as
                                // it was rather than hiding it.
                                JSONObject js = JSONObject.parseObject(entity.getData());
                                if (!TextUtils.isEmpty(js.getString("num"))) {
                                    if (Integer.parseInt(js.getString("num")) > 0) {
                                        order_count.setText(js.getString("num"));
                                        order_count.setVisibility(View.VISIBLE);
                                    }
                                }
                                ToastUtils.showShort(entity.message);
                                TtsController.getInstance().startSpeaking("开始接单啦快去赚钱吧");
                                // This branch runs only while isOnline is false, so the flip sets
                                // it to true.
                                isOnline = !isOnline;
                            });
                        }
                    });
                }
                break;
            case R.id.appointment_order:
                // 我的预约单
                // 跳转到我的订单
                Intent intent = new Intent(this, MyOrderListActivity.class);
                // Both values are passed as strings to select the list of appointment orders.
                intent.putExtra("ordertype", "2");
                intent.putExtra("order_status", String.valueOf(12));
                startActivity(intent);
                break;
            case R.id.user_info:
                // The drawer closes first, and the target screen opens 300 ms later on the main
                // thread's Handler.
                mDrawerLayout.closeDrawers();
                new Handler().postDelayed(this::openUserInfo, 300);
                break;
            case R.id.wallet:
                mDrawerLayout.closeDrawers();
                new Handler().postDelayed(this::openWallet, 300);
                break;
            case R.id.myorder:
                mDrawerLayout.closeDrawers();
                new Handler().postDelayed(this::openMyOrders, 300);
                break;
            case R.id.messagemanage:
                mDrawerLayout.closeDrawers();
                new Handler().postDelayed(this::openMessages, 300);
                break;
            case R.id.logout:
                mDrawerLayout.closeDrawers();
                // The logout request is sent at once, and the local session is cleared 300 ms
                // later whatever the server answers.
                new AccountApi().loginout();
                new Handler().postDelayed(this::logout, 300);
                break;
        }
    }

    final void openUserInfo() {
        UserInfoActivity.startActivity(MainActivity.this);
    }

    final void openWallet() {
        WalletActivity.startActivity(MainActivity.this);
    }

    final void openMessages() {
        Intent intent = new Intent(MainActivity.this, MessageManageActivity.class);
        startActivity(intent);
    }

    final void openMyOrders() {
        Intent intent = new Intent(MainActivity.this, MyOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Clears the distance and location-update flags, the in-memory session in DrApp, and then the
     * saved preferences; commit writes each one synchronously, so a restart sees the driver as
     * logged out. The login screen is started before the other activities are finished, so it is
     * the one that stays.
     */
    final void logout() {
        DistanceState.getInstance().setNeedCalDistance(false);
        LocationHolder.getInstance().setNeedUpdateLocation(false);
        DrApp.getInstance().setToken("");
        DrApp.getInstance().setUserEntity(null);
        DrApp.getInstance().setMid("");
        DrApp.getInstance().setIsadmin("");
        DrApp.prefs.edit().putBoolean("isLogin", false).commit();
        DrApp.prefs.edit().putString("token", "").commit();
        DrApp.prefs.edit().putString("mid", "").commit();
        DrApp.prefs.edit().putString("user", "").commit();
        DrApp.prefs.edit().putString("isadmin", "").commit();

        LoginActivity.startActivity(MainActivity.this);

        AppManagerUtils.getAppManager().finishAllActivityExceptLogin();
    }

    /**
     * Counterpart of the go-online request: on success it switches the button to its offline look,
     * turns off location updates, and shows and speaks the server message.
     */
    private void goOffline(final boolean showLoading) {
        if (showLoading) LoadingHelper.show(this);
        driverRequest.downlineDriver(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                if (showLoading) LoadingHelper.dismiss();
                // On failure the button keeps its online look, since the driver is still online.
                driver_onoff.setBackground(getResources().getDrawable(R.drawable.rec_radius_black));
                driver_onoff.setText(getResources().getString(R.string.shouche));
                new MaterialDialog(MainActivity.this).
                        btnNum(1).content(MainActivity.this.getString(R.string.neterror))
                        .btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (showLoading) LoadingHelper.dismiss();
                ResponseHelper.netLogic(MainActivity.this, response, entity -> {
                    // The only caller runs while isOnline is true, so this flip sets it to false.
                    if (isOnline) {
                        isOnline = false;
                    } else {
                        isOnline = true;
                    }
                    // 刷新位置
                    LocationHolder.getInstance().setNeedUpdateLocation(false);

                    driver_onoff.setBackground(getResources().getDrawable(R.drawable.gradient_lightblue));
                    driver_onoff.setText(getResources().getString(R.string.chuche));
                    ToastUtils.showShort(entity.message);
                    TtsController.getInstance().startSpeaking("停止接单啦享受生活吧");
                });
            }
        });
    }

    void initMap(Bundle savedInstanceState) {
        // 地图相关
        if (textureMapView != null) {
            // The map view must receive onCreate with the saved state before getMap; onResume,
            // onPause, onSaveInstanceState and onDestroy pass the other lifecycle calls on.
            textureMapView.onCreate(savedInstanceState);
            aMap = textureMapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//禁用地图手势旋转功能
        uiSettings.setTiltGesturesEnabled(false);//禁用倾斜手势
        uiSettings.setZoomControlsEnabled(false);//禁用地图缩放控制器

        // 初始化一个高德地图定位样式
        locationStyle = new MyLocationStyle();
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        locationStyle.interval(2000);
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_qiche));
        locationStyle.myLocationType(5);
        // Alpha 0 makes the circle's border and fill invisible, so only the car icon marks the
        // position.
        locationStyle.strokeColor(android.graphics.Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        locationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        locationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);

        // 默认缩放
        MapUtils.animateCamera(aMap, 17.0F);

        // Location permission is requested only after the map has loaded, so the first fix's
        // camera move has a ready map.
        aMap.setOnMapLoadedListener(this::retryLocationPermission);
    }

    final void retryLocationPermission() {
        requestLocationPermission();
    }

  /*通知接收器刷新状态*/

    @Subscribe
    public void onEventMainThread(OrderHolder orderHolder) {
        if (orderHolder != null) {
          /*刷新订单*/
            orderLogic(orderHolder.order);
        }
    }

    /*判断状态信息，UI、语音*/
    public void orderLogic(OrderEntity order) {
        // An empty status does nothing. A non-empty arrive_time triggers a refresh, and status 6
        // speaks the cancellation and refreshes as well, so an order with status "6" and an
        // arrive_time sends two status requests; other statuses need no further action.
        if (!TextUtils.isEmpty(order.getOrder_status())) {
            int status = Integer.parseInt(order.getOrder_status());
            if (!TextUtils.isEmpty(order.getArrive_time())) {
                refreshStatus(false);
            }
            switch (status) {
                case 6:
                    TtsController.getInstance().startSpeaking("您的订单已取消");
                    refreshStatus(false);
                    break;
            }
        }
    }

    @Subscribe
    public void simpleEventLogic(TextBox textBox) {
        // "orderfinish" hides the banner without a request, "getorder" and "ordercancel" reload
        // the status, and any other text is ignored.
        String text = textBox.text;
        if ("orderfinish".equals(text)) {
            havainhand_ll.setVisibility(View.GONE);
        } else if ("getorder".equals(text)) {
            refreshStatus(false);
        } else if ("ordercancel".equals(text)) {
            refreshStatus(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //  在 activity 的 onResume 中调用它
        textureMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //   在 activity 的 onPause中调用它
        textureMapView.onPause();
    }

    /**
     * 在activity的onSaveInstanceState 时调用 mapView.onSaveInstanceState(outState)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides destroying the map view, cancels the timer and its task so no further refreshes
        // run, unregisters from EventBus, and stops and destroys the location client if one was
        // created.
        textureMapView.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTask = null;
        EventBus.getDefault().unregister(this);
        textureMapView = null;
        aMap = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to PermissionHelper together with this activity as its
        // PermissionsCallbacks, which receives onPermissionsGranted and onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a location grant starts a location request; its fixes reach locationListener.
        if (requestCode == REQUEST_CODE_MAIN_LOCATION)
            locationClient = MapUtils.startSingleLocation(MainActivity.this, locationClient, locationListener);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For a location denial the helper is given the settings and cancel labels and a listener
        // that finishes this activity.
        if (requestCode == REQUEST_CODE_MAIN_LOCATION) {
            PermissionHelper.checkDeniedPermissionsNeverAskAgain(this,
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting,
                    android.R.string.cancel,
                    (DialogInterface d, int which) -> finish(), perms);
        }
    }

    private void requestLocationPermission() {
        // Requests only ACCESS_FINE_LOCATION, showing the rationale text and using
        // REQUEST_CODE_MAIN_LOCATION so that the result reaches the location branches above.
        PermissionHelper.requestPermissions(this,
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok,
                R.string.cancel,
                REQUEST_CODE_MAIN_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void requestCallPermission() {
        // Uses REQUEST_CODE_CALL_PHONE, which the grant and deny callbacks do not act on.
        PermissionHelper.requestPermissions(this,
                ResourceUtils.getString(R.string.permission_request_call_phone),
                android.R.string.ok,
                R.string.cancel,
                REQUEST_CODE_CALL_PHONE,
                new String[]{Manifest.permission.CALL_PHONE});
    }
}
