package com.quaralix.zhengqidriver.main.menu;

import com.quaralix.zhengqidriver.api.ResultCallback;

/**
 * Adapts ResultCallback to UserInfoActivity$1. Every response is passed to its fillUserInfo
 * without being checked first.
 */
final class UserInfoResultCallback implements ResultCallback {
    private final UserInfoActivity$1 activity;

    private UserInfoResultCallback(UserInfoActivity$1 activity) {
        this.activity = activity;
    }

    public static ResultCallback lambdaFactory$(UserInfoActivity$1 activity) {
        return new UserInfoResultCallback(activity);
    }

    @Override
    public void callback(com.quaralix.zhengqidriver.bean.ApiResponse response) {
        this.activity.fillUserInfo(response);
    }
}
