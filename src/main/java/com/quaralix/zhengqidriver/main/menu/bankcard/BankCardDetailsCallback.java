package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to fillDetails. Instances come only from create,
 * because the constructor is private.
 */
final class BankCardDetailsCallback implements ResultCallback {
    private final BankCardDetailsActivity.LoadCardCallback target;

    private BankCardDetailsCallback(BankCardDetailsActivity.LoadCardCallback loadCardCallback) {
        this.target = loadCardCallback;
    }

    public static ResultCallback create(BankCardDetailsActivity.LoadCardCallback loadCardCallback) {
        return new BankCardDetailsCallback(loadCardCallback);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.fillDetails(apiResponse);
    }
}
