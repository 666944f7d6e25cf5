package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to fillDetails. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
final class BankCardDetailsCallback implements ResultCallback {
    private final BankCardDetailsActivity$1 target;

    private BankCardDetailsCallback(BankCardDetailsActivity$1 bankCardDetailsActivity$1) {
        this.target = bankCardDetailsActivity$1;
    }

    public static ResultCallback lambdaFactory$(BankCardDetailsActivity$1 bankCardDetailsActivity$1) {
        return new BankCardDetailsCallback(bankCardDetailsActivity$1);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.fillDetails(apiResponse);
    }
}
