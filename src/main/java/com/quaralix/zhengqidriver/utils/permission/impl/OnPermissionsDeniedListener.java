/*
 * Receives the permissions refused in one request, identified by that request's code.
 */
package com.quaralix.zhengqidriver.utils.permission.impl;

import java.util.List;

public interface OnPermissionsDeniedListener {

    void onPermissionsDenied(int requestCode, List<String> perms);
}
