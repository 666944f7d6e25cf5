/*
 * Launch screen: it asks for runtime permissions, and only when all of them are granted does it
 * start location tracking and check the app version. If the server reports the same version, no
 * URL or an error, it waits 2 s and routes to the admin main, main or login screen. Otherwise it
 * starts and binds VersionUpdateService, which downloads at once for a forced update or after the
 * user confirms in a dialog. Install-permission results come back through PermissionsCallbacks
 * with request code 1123 and reopen the installer through downloadBinder.
 */
package com.quaralix.zhengqidriver.start.launch;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.admin.AdminMainActivity;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.AppVersion;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.service.VersionUpdateService;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationService;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.Utils;
import com.quaralix.zhengqidriver.utils.AppInfoUtils;
import com.quaralix.zhengqidriver.utils.permission.PermissionHelper;
import com.quaralix.zhengqidriver.utils.permission.PermissionManager;
import com.quaralix.zhengqidriver.utils.permission.PermissionRequester;
import com.quaralix.zhengqidriver.utils.permission.impl.PermissionsCallbacks;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 启动界面
 */
public class LaunchActivity extends BaseActivity implements PermissionsCallbacks {

    DriverApi versionChecker;
    private PermissionRequester permissionRequest;  // 动态权限申请器
    private VersionUpdateService.DownloadBinder downloadBinder;   //下载器
    /**
     * Set when request 1123 is denied; onResume then retries the installer after the user comes
     * back from settings.
     */
    boolean installPermissionDenied;
    private boolean serviceBound;   //标准服务是否绑定
    private String downloadUrl; //下载地址

    /**
     * handlePermissionsGranted compares the granted count with this array's length, so adding an
     * entry here makes it required.
     */
    private String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET};

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name,IBinder service) {
            // Same-process bind, so the IBinder is the service's DownloadBinder object itself.
            downloadBinder = (VersionUpdateService.DownloadBinder) service;
            serviceBound = true;
            // With no URL there is nothing to download, so the connection is released at once.
            if (downloadUrl != null && !"".equals(downloadUrl)) {
                downloadBinder.start(LaunchActivity.this, downloadUrl);
            } else {
                unbindService(serviceConnection);   //解绑服务
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        versionChecker = new DriverApi();
        requestPermissions();
    }

    @Override
    protected void onResume() {
        //重新返回授权界面
        if (installPermissionDenied) {
            // downloadBinder is set here because this flag becomes true only after request 1123,
            // which is made during an install through the bound service.
            downloadBinder.getPermissionInstall();
        }
        super.onResume();
    }

    /**
     * 检查版本
     */
    private void checkVersion(){
        versionChecker.checkApp(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed version check does not block the user; routing goes ahead as normal.
                navigateToNextScreen();
            }

            @Override
            public void onResponse( String response, int id) {
                // The payload is taken from ResponseHelper.formatJson(response).getData() and
                // mapped onto AppVersion.
                final AppVersion version = JSONObject.parseObject(ResponseHelper.formatJson(response).getData(), AppVersion.class);
                // Any string difference counts as a new version: "1.2" against "1.2.0" starts the
                // update path.
                if (!AppInfoUtils.versionName(LaunchActivity.this).equals(version.getVersion())){
                    //版本号不一致
                    if (!TextUtils.isEmpty(version.getVersion_url())){
                        // Only a force value of 1 downloads without asking; every other value
                        // shows the optional dialog.
                        if (version.getForce() == 1){
                            //强制更新
                            downloadUrl = version.getVersion_url();
                            //启动下载服务,绑定服务
                            Intent intent = new Intent(LaunchActivity.this, VersionUpdateService.class);
                            // Started as well as bound, so the download keeps running after
                            // unbindService until stopService or stopSelf.
                            startService(intent);
                            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                        }else {
                            //不是强制更新，提示-->跳转主页
                            final MaterialDialog dialog = new MaterialDialog(LaunchActivity.this);
                            dialog.content("发现新的app版本，请及时更新")
                                    .btnText("暂不更新","马上更新")
                                    .autoDismiss(false)
                                    .show();
                            // The dialog cannot be cancelled by touching outside it or pressing
                            // back, so one of the two buttons must be chosen.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The first button, "暂不更新", skips the update and routes on.
                                    dialog.dismiss();
                                    navigateToNextScreen();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    //马上更新
                                    downloadUrl = version.getVersion_url();
                                    //启动下载服务,绑定服务
                                    Intent intent = new Intent(LaunchActivity.this, VersionUpdateService.class);
                                    startService(intent);
                                    bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                                }
                            });
                        }
                    }else {
                        //没有下载地址-->跳转主页
                        navigateToNextScreen();
                    }
                }else {
                    //版本号一致-->跳转主页
                    navigateToNextScreen();
                }
            }
        });
    }

    /**
     * 开启定位服务
     */
    private void startLocationTracking(){
        Utils.startLocationService(this);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, LocationService.class), 0);
        // Cancelling first with an equal PendingIntent removes an alarm left by an earlier launch
        // before the new one is set.
        alarmManager.cancel(pendingIntent);
        // Fires first 2 min from now and then every 2 min (2*60*1000 = 120000 ms), waking the
        // device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis()+2*60*1000, 2*60*1000, pendingIntent);
    }

    // Permission
    void requestPermissions() {
        // The two lambdas route the results to the granted and denied handlers; the returned
        // requester also needs onRequestPermissionsResult forwarded to it.
        permissionRequest = PermissionManager.PermissionChecks.checkNeededPermission(
                this,
                requiredPermissions,
                (requestCode, permissions) -> {
                    //权限允许拿到
                    handlePermissionsGranted(requestCode, permissions);
                },
                (requestCode, permissions) -> {
                    //权限被拒绝
                    handlePermissionsDenied(requestCode, permissions);
                });
    }

    final void handlePermissionsGranted(int requestCode, List permissions) {

        for (Object permission : permissions) {
            LogUtils.i("允许：" + permission);
        }
        // Proceeds only when all four were granted; with 3 of 4 it shows a toast and stays on this
        // screen.
        if(permissions.size()==requiredPermissions.length) {
            startLocationTracking();    //开启 LocationService 定位服务
            checkVersion();
        }else {
            ToastUtils.showShort("已拒绝权限，请在权限管理中打开需要的权限");
        }
    }

    /**
     * Only logs and shows a toast; there is no navigation, so the user stays here.
     */
    static void handlePermissionsDenied(int requestCode, List permissions) {
        for (Object permission : permissions) {
            LogUtils.i("拒绝：" + permission);
        }
        ToastUtils.showShort("已拒绝权限，请在权限管理中打开需要的权限");
    }

    private void navigateToNextScreen() {

        // Every route waits 2000 ms on the main thread before leaving the launch screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (DrApp.prefs.getBoolean("isLogin", false)) {
                    //已经登陆了，跳转到主界面
                    String admin = DrApp.prefs.getString("isadmin", "0");
                    // The stored flag is the string "1" for admin; any other value, including the
                    // default "0", goes to MainActivity.
                    if ("1".equals(admin)) {
                        Intent intent = new Intent(LaunchActivity.this, AdminMainActivity.class);
                        startActivity(intent);
                        LaunchActivity.this.finish();
                    } else {
                        // This branch does not finish the launch activity here.
                        MainActivity.startActivity(LaunchActivity.this);
                    }
                } else {
                    //未登陆，跳转到登陆界面
                    LoginActivity.startActivity(LaunchActivity.this);
                    LaunchActivity.this.finish();
                }
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给权限处理器
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        //加载详细授权界面的返回事情
        if (requestCode == 1123) {
            // After a grant, the installer is opened through the binder, which is bound by this
            // point.
            downloadBinder.getPermissionInstall();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        //加载详细授权界面的返回事情
        if (requestCode == 1123) {
            installPermissionDenied = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (permissionRequest != null) {
            permissionRequest = null;
        }
        requiredPermissions=null;
        // Unbinding only when bound avoids an IllegalArgumentException for a connection that is
        // not registered.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        // The started service is stopped only when the download is flagged cancelled, which
        // happens after cancel, completion or an I/O failure; otherwise it keeps running after
        // this activity is gone.
        if (downloadBinder != null && downloadBinder.isCanceled()) {
            Intent intent = new Intent(this, VersionUpdateService.class);
            stopService(intent);
        }
        super.onDestroy();
    }
}
