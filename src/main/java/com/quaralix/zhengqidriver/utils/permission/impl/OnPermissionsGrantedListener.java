/*
 * Receives the permissions granted in one request, identified by that request's code.
 */
package com.quaralix.zhengqidriver.utils.permission.impl;

import java.util.List;

public interface OnPermissionsGrantedListener {

    void onPermissionsGranted(int requestCode, List<String> perms);
}
