/*
 * Starts LocationService with an explicit intent; a call while the service is already running
 * reaches the existing instance.
 */
package com.quaralix.zhengqidriver.thirdparty.amaplocation;

import android.content.Context;
import android.content.Intent;

public class Utils {

    public static void startLocationService(Context context) {
        context.startService(new Intent(context, LocationService.class));
    }
}
