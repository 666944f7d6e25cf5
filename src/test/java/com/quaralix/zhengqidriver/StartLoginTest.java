/*
 * Checks the app's first minutes against the stub server. The areas are: the splash and what it
 * starts, the SMS code button with its countdown and error recovery, driver and admin login and
 * what they store, the agreement page, and being thrown back to login after the same phone logs in
 * elsewhere. Each test drives the inherited host as a user would. It reads the outcome from the
 * activity stack, toasts, visible texts, the server's request log and the app's shared
 * preferences.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.admin.AdminMainActivity;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.start.launch.LaunchActivity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationService;
import com.quaralix.zhengqidriver.webview.WebViewActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Launch, SMS code, login, agreement, logged in elsewhere. */
public class StartLoginTest extends AppTest {
    /**
     * The toast text the splash shows when permissions are refused; it is compared as a whole
     * string.
     */
    private static final String REFUSED = "已拒绝权限，请在权限管理中打开需要的权限";

    @Test
    public void launchStartsTrackingChecksVersionThenOpensLogin() {
        host.launch();
        // The version check is seen only through the server's request log, and it may take up to
        // 10 s. The app must still be on the splash and must have started LocationService before
        // it moves on to login.
        assertTrue(host.waitFor(() -> host.serverLog.stream().anyMatch(l -> l.contains("/api/version_index")), 10000));
        assertTrue(host.top() instanceof LaunchActivity);
        assertTrue(host.services.stream().anyMatch(s -> s instanceof LocationService));
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // Location tracking is rescheduled by a repeating alarm every 120000 ms, that is two
        // minutes. The alarm's pending intent must target LocationService by class name.
        assertEquals(120000, alarm.getIntervalMs());
        assertEquals(LocationService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        host.waitForActivity(LoginActivity.class, 10000);
    }

    @Test
    public void refusedPermissionsKeepTheSplashScreen() {
        // With permissions refused, nothing further may start: no service, no version request, and
        // the splash stays on top.
        host.grantPermissions = false;
        host.launch();
        host.pass(3000);
        assertEquals(REFUSED, host.toast());
        assertTrue(host.top() instanceof LaunchActivity);
        assertTrue(host.services.isEmpty());
        assertFalse(host.serverLog.stream().anyMatch(l -> l.contains("/api/version_index")));
    }

    @Test
    public void launchWithStoredAdminLoginOpensAdminMain() throws Exception {
        login(ADMIN);
        assertTrue(host.top() instanceof AdminMainActivity);
        assertEquals("1", prefs().getString("isadmin", ""));
        // Finishes every activity from the top down, which mimics closing the app while the stored
        // admin login stays in preferences. pump lets the finishes run before the relaunch.
        for (int i = host.stack.size() - 1; i >= 0; i--) host.stack.get(i).get().finish();
        host.pump();
        host.launch();
        host.waitForActivity(AdminMainActivity.class, 10000);
        host.pass(300);
        // Only AdminMainActivity may remain, so the splash must have finished itself after routing
        // to it.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void smsCodeIsSentAndButtonCountsDown() throws Exception {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        host.type("login_phone", DRIVER);
        host.tap("getCode");
        assertTrue(host.waitForText("验证码已发送", 10000));
        // Two ticks in a row, 59 and then 58, show that the countdown really advances. The button
        // stays disabled while it runs.
        assertTrue(host.waitForText("59秒倒计时", 5000));
        assertTrue(host.waitForText("58秒倒计时", 5000));
        assertFalse(host.find("getCode").isEnabled());
    }

    @Test
    public void smsCodeRefusesBadPhonesAndRecoversFromErrors() throws Exception {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        host.tap("getCode");
        assertEquals("手机号不能为空", host.toast());
        // Ten digits, one short of a mobile number, must fail the format check before any request
        // is sent.
        host.type("login_phone", "1380000000");
        host.tap("getCode");
        assertEquals("手机号格式不正确", host.toast());
        sendCode(DRIVER);
        // An unregistered number gets the server's message. The button must return to 获取验证码 and be
        // enabled again, rather than counting down.
        host.type("login_phone", "13700000000");
        host.tap("getCode");
        assertTrue(host.waitForText("该手机号未注册", 10000));
        assertTrue(host.texts().contains("获取验证码"));
        assertTrue(host.find("getCode").isEnabled());
        host.tap("确定");
        sendCode(DRIVER);
        // With the server down, the request fails. The app shows its network error, and the button
        // offers 重新获取 and is enabled.
        host.stopServer();
        host.tap("getCode");
        assertTrue(host.waitForText("网络错误，请稍后重试", 10000));
        assertTrue(host.texts().contains("重新获取"));
        assertTrue(host.find("getCode").isEnabled());
    }

    /** Sends a code; replies after it meet a countdown already running (no new tick thread to race them). */
    private void sendCode(String phone) {
        host.type("login_phone", phone);
        host.tap("getCode");
        assertTrue(host.waitForText("验证码已发送", 10000));
        // Closes the sent-code message with its 确定 button, so later taps reach the login screen.
        host.tap("确定");
    }

    @Test
    public void driverLogsInWithPhoneAndCode() throws Exception {
        login(DRIVER);
        host.waitForActivity(MainActivity.class, 10000);
        assertTrue(prefs().getBoolean("isLogin", false));
        // A driver login stores mid 2 and isadmin 0 from the stub account. It also stores the
        // whole user JSON, whose userinfo.phone must equal the phone that logged in.
        assertEquals("2", prefs().getString("mid", ""));
        assertEquals("0", prefs().getString("isadmin", ""));
        assertEquals(DRIVER, JSONObject.parseObject(prefs().getString("user", "")).getJSONObject("userinfo").getString("phone"));
        // The main screen must show 350.00 from the server's data within 10 s. The splash and
        // login screens must be gone.
        assertTrue(host.waitForText("350.00", 10000));
        assertEquals(1, host.stack.size());
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        sendCode(DRIVER);
        // Builds a code that is surely wrong: the sent code plus one, modulo a million, padded to
        // six digits. For example, 123456 becomes 123457 and 999999 becomes 000000.
        host.type("code", String.format("%06d", (Integer.parseInt(host.smsCode(DRIVER)) + 1) % 1000000));
        host.tap("gtlogin");
        assertTrue(host.waitForText("验证码错误或已过期", 10000));
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void agreementOpensWebPage() {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        host.tap("agreement");
        WebViewActivity web = host.waitForActivity(WebViewActivity.class, 5000);
        assertTrue(host.texts().contains("协议"));
        // The URL is checked through Robolectric's WebView shadow, which records the last URL
        // loaded.
        assertEquals("https://app.example/api/version_agreement", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void loginOnAnotherDeviceSendsThisOneBackToLogin() throws Exception {
        login(DRIVER);
        host.waitForActivity(MainActivity.class, 10000);
        // A second HTTP client logs the same phone in directly, as another device would. It uses a
        // fresh code, so the server now holds a newer login than this device's.
        OkHttpClient other = new OkHttpClient();
        other.newCall(new Request.Builder().url(host.server.resolve("/api/account/sendMsg"))
                .post(new FormBody.Builder().add("mobile", DRIVER).build()).build()).execute().close();
        other.newCall(new Request.Builder().url(host.server.resolve("/api/account/login"))
                .post(new FormBody.Builder().add("mobile", DRIVER).add("code", host.smsCode(DRIVER)).build()).build()).execute().close();
        // Any request that needs the login now gets the logged-elsewhere reply, and tapping the
        // appointment orders makes one. The app must show the message and end on login with a
        // single activity left.
        host.tap("appointment_order");
        assertTrue(host.waitForText("您的账户已经登录，请重新登录", 10000));
        host.waitForActivity(LoginActivity.class, 5000);
        host.pass(500);
        assertEquals(1, host.stack.size());
    }
}
