/*
 * Sets up the application process and holds session values shared across screens. onCreate records
 * the singleton, starts library setup on a background thread, initialises push messaging, opens
 * the default preferences, stores the push registration id once, installs CrashHandler, and sets
 * up the HTTP client and Bugly. The getters for user, token, mid and isAdmin read preferences
 * first and fall back to the in-memory field set by the matching setter. They rely on prefs being
 * assigned in onCreate.
 */
package com.quaralix.zhengqidriver.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.quaralix.zhengqidriver.db.DatabaseManager;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.LoginResult;
import com.quaralix.zhengqidriver.utils.DebugLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class DrApp extends Application {

    private static DrApp instance;

    /**
     * Static and assigned in onCreate, so every getter that reads it fails if called before the
     * application is created.
     */
    public static SharedPreferences prefs;

    private LoginResult userEntity;

    private OrderEntity orderEntity;


    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    private int notificationId;


    public OrderEntity getOrderEntity() {

        return orderEntity;
    }

    public void setOrderEntity(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    /**
     * The user is parsed from the JSON in the "user" preference on each call. Only when that
     * preference is empty does the value passed to setUserEntity come back, so a stored value
     * always wins over the setter.
     */
    public LoginResult getUserEntity() {
        String userEntityString = prefs.getString("user", "");
        if (TextUtils.isEmpty(userEntityString))
            return this.userEntity;

        this.userEntity = JSONObject.parseObject(userEntityString, LoginResult.class);
        return this.userEntity;
    }

    public void setUserEntity(LoginResult userEntity) {
        this.userEntity = userEntity;
    }

    /**
     * Same precedence as the user: a non-empty "token" preference replaces the field, and setToken
     * alone does not survive a stored value.
     */
    public String getToken() {
        String tempToken = prefs.getString("token", "");
        if (TextUtils.isEmpty(tempToken))
            return this.token;

        this.token = tempToken;
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    public static DrApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // initLibraries runs alongside the rest of onCreate, and nothing waits for it, so
        // DatabaseManager and the utility init may finish after onCreate returns.
        new Thread(() -> {
            initLibraries();
        }).start();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        String jPushRegistrationId = JPushInterface.getRegistrationID(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The registration id is stored only when none is saved yet and JPush already returned a
        // non-empty id. An empty id now leaves the preference unset for a later launch.
        String zqJPushRegistrationId = prefs.getString("zqjpushid", "");
        if (TextUtils.isEmpty(zqJPushRegistrationId) && !TextUtils.isEmpty(jPushRegistrationId))
            prefs.edit().putString("zqjpushid", jPushRegistrationId).commit();

        // Runs on the main thread, so CrashHandler's init attaches the handler to that thread.
        CrashHandler.getInstance().init(instance);

        /**
         * okhttp
         */
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        OkHttpUtils.initClient(okHttpClient);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    final void initLibraries() {
        DebugLog.tag = "DRIVER_DEBUG_DIANDIAN";
        Utils.init(this);
        DatabaseManager.getInstance().init(this);
    }

    private String mid;
    private String isAdmin;

    public String getMid() {
        String tempMid = prefs.getString("mid", "");
        if (TextUtils.isEmpty(tempMid))
            return this.mid;

        this.mid = tempMid;
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Reads the "isadmin" preference into a local that shadows the field. A non-empty stored value
     * is copied into the field; otherwise the setter's value is returned.
     */
    public String getIsadmin() {
        String isAdmin = prefs.getString("isadmin", "");
        if (TextUtils.isEmpty(isAdmin))
            return this.isAdmin;

        this.isAdmin = isAdmin;
        return this.isAdmin;
    }

    public void setIsadmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
