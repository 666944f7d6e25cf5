/*
 * Creates a PermissionRequester for the given permissions under one fixed request code and starts
 * it right away.
 */
package com.quaralix.zhengqidriver.utils.permission.checker;

import android.app.Activity;

import com.quaralix.zhengqidriver.utils.permission.PermissionRequester;
import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsDeniedListener;
import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsGrantedListener;

public class PermissionChecks {
    /**
     * Every requester built here uses this code, and onRequestPermissionsResult matches on nothing
     * else. So if two such requests are pending at once, each requester also handles the other's
     * result.
     */
    private static final int REQUEST_CODE_NEEDED = 1130;

    public static PermissionRequester checkNeededPermission(Activity host, String[] perms,
                                                            OnPermissionsGrantedListener granted,
                                                            OnPermissionsDeniedListener denied) {
        return new PermissionRequester(REQUEST_CODE_NEEDED, perms, granted, denied).request(host);
    }
}
