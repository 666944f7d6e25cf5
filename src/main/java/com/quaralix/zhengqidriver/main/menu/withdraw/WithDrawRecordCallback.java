package com.quaralix.zhengqidriver.main.menu.withdraw;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Hands each ApiResponse unchanged to owner.applyRecords; instances come only from create(), as
 * the constructor is private.
 */
final class WithDrawRecordCallback implements ResultCallback {
    private final WithDrawRecordActivity$1 owner;

    private WithDrawRecordCallback(WithDrawRecordActivity$1 owner) {
        this.owner = owner;
    }

    public static ResultCallback create(WithDrawRecordActivity$1 owner) {
        return new WithDrawRecordCallback(owner);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        owner.applyRecords(apiResponse);
    }
}
