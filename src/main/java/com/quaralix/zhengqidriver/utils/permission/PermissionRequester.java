/*
 * Represents one permission request, bound to a request code and two listeners. request() either
 * reports an immediate grant or asks the system, and returns this requester. The caller keeps it
 * and forwards the activity's permission result to onRequestPermissionsResult, which answers only
 * for its own code.
 */
package com.quaralix.zhengqidriver.utils.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsDeniedListener;
import com.quaralix.zhengqidriver.utils.permission.impl.OnPermissionsGrantedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequester {
    private final int requestCode;
    private final String[] perms;
    private final OnPermissionsGrantedListener grantedListener;
    private final OnPermissionsDeniedListener deniedListener;

    public PermissionRequester(int requestCode, String[] perms, OnPermissionsGrantedListener grantedListener,
                               OnPermissionsDeniedListener deniedListener) {
        this.requestCode = requestCode;
        this.perms = perms;
        this.grantedListener = grantedListener;
        this.deniedListener = deniedListener;
    }

    public PermissionRequester request(Activity activity) {
        // Permissions that are already held go straight to the grant listener with the full list,
        // and no system result follows.
        if (PermissionHelper.hasPermissions(activity, perms)) {
            grantedListener.onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object host) {
        // Results carrying any other code belong to other requests and are ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        PermissionHelper.split(permissions, grantResults, granted, denied);
        // A partial grant calls both listeners, granted first, each with only its own permissions.
        // Empty result arrays call neither.
        if (!granted.isEmpty()) {
            grantedListener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            deniedListener.onPermissionsDenied(requestCode, denied);
        }
    }
}
