/*
 * Base class for the app's Robolectric tests. Each test gets a new Host before it runs, and that
 * host is stopped afterwards, so no server or screen state carries over between tests. Subclasses
 * share the two phone numbers, the default preferences the app writes to, and a login helper that
 * drives the real login screen.
 */
package com.quaralix.zhengqidriver;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quaralix.zhengqidriver.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each test: a fresh stub server, the app started from its launcher by the host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    public static final String DRIVER = "13800000001";
    public static final String ADMIN = "13900000001";
    /**
     * Each test gets a fresh value in startHost. A subclass may swap it for another instance
     * mid-test, and stopHost then stops whichever host is current.
     */
    protected Host host;

    @Before
    public void startHost() throws Exception {
        host = new Host();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** From the launcher through the login screen, as the user does. */
    protected void login(String phone) throws Exception {
        host.launch();
        host.waitForActivity(LoginActivity.class, 20000);
        host.type("login_phone", phone);
        host.tap("getCode");
        // The code is read from the host only after getCode has been tapped. The login counts as
        // done once the top screen is no longer LoginActivity.
        host.type("code", host.smsCode(phone));
        host.tap("gtlogin");
        host.waitFor(() -> !(host.top() instanceof LoginActivity), 20000);
    }
}
