/*
 * Robolectric tests for work the app does outside its main screens. They cover start-up setup of
 * the push id, crash handler and database; storing and sending the push registration id; waking
 * the screen when the push connection drops; the version check with its optional or forced APK
 * download; and the crash log. The version tests rebuild the host from an edited copy of the stub
 * server seed, so the server advertises a newer version. Most tests start the app with host.launch
 * and then wait on screens, texts or intents the host records.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.app.CrashHandler;
import com.quaralix.zhengqidriver.db.DatabaseManager;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.selfview.ApkProgressDialog;
import com.quaralix.zhengqidriver.start.launch.LaunchActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

/** App start, push registration id, push connection, version update, crash log. */
public class BackgroundWorkTest extends AppTest {
    /**
     * MIME type that the install intent must carry for the downloaded package.
     */
    private static final String APK = "application/vnd.android.package-archive";
    /**
     * Holds the edited seed files written by serverOffers; each one is removed after its test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartSetsUpPushIdCrashHandlerAndDatabase() {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        // Start-up is checked only once the login screen shows. By then the registration id must
        // be non-empty and copied into zqjpushid, the crash handler must be the main thread's
        // uncaught handler, and the database must open with an empty CalDisEntity table.
        assertFalse(JPushInterface.getRegistrationID(app()).isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app()), prefs().getString("zqjpushid", ""));
        assertSame(CrashHandler.getInstance(), Thread.currentThread().getUncaughtExceptionHandler());
        assertEquals(0, DatabaseManager.getInstance().getDaoSession().getCalDisEntityDao().count());
    }

    @Test
    public void pushRegistrationIdIsStoredAndSentAtLogin() throws Exception {
        login(DRIVER);
        String cid = null;
        // Scans every recorded request for the login form and takes its cid field. If no login was
        // sent, cid stays null and the assertion against the stored id fails.
        for (Request r : host.sent) {
            if (r.url().encodedPath().equals("/api/account/login")) {
                FormBody body = (FormBody) r.body();
                for (int i = 0; i < body.size(); i++) if (body.name(i).equals("cid")) cid = body.value(i);
            }
        }
        assertEquals(prefs().getString("zqjpushid", ""), cid);
        // A later REGISTRATION broadcast carrying a different id must overwrite the stored one
        // once the host lets work run.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "170976fa8a2b3c4d5e6"));
        host.pass(200);
        assertEquals("170976fa8a2b3c4d5e6", prefs().getString("zqjpushid", ""));
    }

    @Test
    public void lostPushConnectionWakesTheScreenWhenItIsOff() {
        // The screen is reported as off, so only the connection-lost case has a reason to take a
        // wake lock.
        shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Intent connection = new Intent("cn.jpush.android.intent.CONNECTION").setPackage(app().getPackageName())
                .addCategory(app().getPackageName());
        // A change to connected must not take any wake lock. The same intent is then reused with
        // the extra flipped to false.
        app().sendBroadcast(connection.putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        host.pass(100);
        assertNull(ShadowPowerManager.getLatestWakeLock());
        app().sendBroadcast(connection.putExtra("cn.jpush.android.CONNECTION_CHANGE", false));
        host.pass(100);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** A fresh host whose server offers another app version. */
    private void serverOffers(String version, int force) throws Exception {
        // The current host is stopped before a new one is built over the edited seed, so only one
        // stub server runs at a time.
        host.stop();
        JSONObject seed = JSONObject.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        // Only version and force on entry "0" of app_version change. The shared seed file itself
        // is read but never rewritten.
        seed.getJSONObject("app_version").getJSONObject("0").fluentPut("version", version).put("force", force);
        File file = tmp.newFile();
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        host = new Host(file);
    }

    private void assertApkHandedToInstaller() throws Exception {
        // Waits until the last outgoing intent is a VIEW. It then checks that the package is named
        // through the file provider, that the saved file matches the server's app.apk byte for
        // byte, that the notification channel exists, and that the app stays on LaunchActivity.
        assertTrue(host.waitFor(() -> !host.external.isEmpty() && Intent.ACTION_VIEW.equals(host.external.get(host.external.size() - 1).getAction()), 20000));
        Intent install = host.external.get(host.external.size() - 1);
        assertEquals(APK, install.getType());
        assertEquals("content://com.quaralix.zhengqidriver.fileprovider/apk/zqyc.apk", install.getData().toString());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/app.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ZQYC/Apk/zqyc.apk").toPath()));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("quaralix"));
        assertTrue(host.top() instanceof LaunchActivity);
    }

    @Test
    public void newVersionDialogUpdatesOnRequest() throws Exception {
        serverOffers("2.0", 0);
        host.launch();
        // With force 0 the app asks first and downloads only after the update button is tapped.
        assertTrue(host.waitForText("发现新的app版本，请及时更新", 20000));
        host.tap("马上更新");
        assertApkHandedToInstaller();
    }

    @Test
    public void forcedVersionDownloadsAtOnceAndSkippingGoesOn() throws Exception {
        // With force 1 the download starts with no prompt. A second host with force 0 then shows
        // the prompt, and declining lets start-up go on to the login screen.
        serverOffers("2.0", 1);
        host.launch();
        assertApkHandedToInstaller();
        assertFalse(host.texts().contains("发现新的app版本，请及时更新"));
        serverOffers("2.0", 0);
        host.launch();
        assertTrue(host.waitForText("发现新的app版本，请及时更新", 20000));
        host.tap("暂不更新");
        host.waitForActivity(LoginActivity.class, 10000);
    }

    /** The screen the newest update-progress dialog was shown over. */
    private static Activity progressDialogScreen() {
        Context c = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ApkProgressDialog) c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    @Test
    public void laterDownloadShowsProgressOverItsOwnScreen() throws Exception {
        serverOffers("2.0", 1);
        host.launch();
        assertApkHandedToInstaller();
        // Backing out and launching again starts a second download. The recorded intents are
        // cleared so the helper sees only the new install intent, and the new dialog must belong
        // to the new LaunchActivity rather than the earlier one.
        host.back();
        host.external.clear();
        Activity again = host.launch();
        assertApkHandedToInstaller();
        assertSame(again, progressDialogScreen());
    }

    @Test
    public void failedDownloadClosesProgressAndNotification() throws Exception {
        serverOffers("2.0", 0);
        host.launch();
        assertTrue(host.waitForText("发现新的app版本，请及时更新", 20000));
        // The server is stopped after the prompt appears, so the download request made after the
        // tap fails.
        host.stopServer();
        host.tap("马上更新");
        // After the failure the error text shows, no dialog is left open and notification 0 is
        // gone; host.describe supplies the failure message.
        assertTrue(host.describe(), host.waitForText("网络错误，请稍后重试", 10000));
        assertNull(host.describe(), host.dialog());
        assertNull(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
    }

    /**
     * Throws on the main looper and lets the host run it with uncaught exceptions allowed, so the
     * installed crash handler receives it.
     */
    private void crash(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException(message);
        });
        host.passUncaught(100);
    }

    @Test
    public void mainThreadCrashShowsToastAndKeepsNewestLog() throws Exception {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        crash("first crash");
        // The first crash shows the error toast, leaves no screen on top and kills the process.
        assertTrue(host.waitForText("程序出错啦！", 5000));
        assertNull(host.top());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        crash("second crash");
        // After a second crash only one log file remains, named 1C followed by digits and .txt. It
        // holds the version name and the second message but not the first.
        File[] logs = new File(Environment.getExternalStorageDirectory(), "ZhengQi/Driver/crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("1C\\d+\\.txt"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName = 1.0") && log.contains("IllegalStateException: second crash"));
        assertFalse(log.contains("first crash"));
    }
}
