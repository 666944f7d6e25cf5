/*
 * Implemented by a PermissionHelper host. For a single result both methods may be called, with
 * granted first.
 */
package com.quaralix.zhengqidriver.utils.permission.impl;

import java.util.List;

public interface PermissionsCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
