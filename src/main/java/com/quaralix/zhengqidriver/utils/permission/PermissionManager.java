/*
 * Makes the needed-permission check available as PermissionManager.PermissionChecks and forwards
 * it unchanged to checker.PermissionChecks. The nested class has the same simple name as that
 * class, hence the fully qualified call. The returned requester is the one the host must feed with
 * its permission results.
 */
package com.quaralix.zhengqidriver.utils.permission;

import android.app.Activity;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsDeniedListener;
import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsGrantedListener;

public class PermissionManager {

    public static class PermissionChecks {

        public static PermissionRequester checkNeededPermission(Activity host, String[] perms,
                                                                OnPermissionsGrantedListener granted,
                                                                OnPermissionsDeniedListener denied) {
            return com.quaralix.zhengqidriver.utils.permission.checker.PermissionChecks
                    .checkNeededPermission(host, perms, granted, denied);
        }
    }
}
