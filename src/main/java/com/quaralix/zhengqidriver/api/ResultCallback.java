/*
 * Receives the ApiResponse after ResponseHelper.netLogic sees code 1.
 */
package com.quaralix.zhengqidriver.api;

import com.quaralix.zhengqidriver.bean.ApiResponse;

public interface ResultCallback {
    void callback(ApiResponse response);
}
