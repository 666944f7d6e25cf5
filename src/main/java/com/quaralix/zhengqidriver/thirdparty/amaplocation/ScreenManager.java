/*
 * Screen power helpers reached through one shared instance. isScreenOn asks PowerManager whether
 * the device is interactive, and wakeUpScreen lights the screen with a short wake lock that
 * releases itself.
 */
package com.quaralix.zhengqidriver.thirdparty.amaplocation;

import android.content.Context;
import android.os.PowerManager;

public class ScreenManager {
    private static final ScreenManager instance = new ScreenManager();
    /**
     * Time in milliseconds that each wake lock is held before it releases itself.
     */
    private static final long WAKE_TIME = 3000;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        return instance;
    }

    public boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    /**
     * SCREEN_BRIGHT_WAKE_LOCK is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, not just keep it on.
        // A new lock is created on every call.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "driver:wakeup");
        // The timed acquire releases the lock after 3000 ms, so no release() call is needed.
        wakeLock.acquire(WAKE_TIME);
    }
}
