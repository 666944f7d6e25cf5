/*
 * Adapts ResultCallback to EditBankCardActivity.LoadCardCallback, passing each ApiResponse
 * straight to fillCardInfo.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to fillCardInfo. Instances come only from create,
 * because the constructor is private.
 */
final class EditBankCardFillFormCallback implements ResultCallback {
    /**
     * Stored as given; a null target fails only when callback runs.
     */
    private final EditBankCardActivity.LoadCardCallback target;

    private EditBankCardFillFormCallback(EditBankCardActivity.LoadCardCallback loadCardCallback) {
        this.target = loadCardCallback;
    }

    /**
     * Returns a new wrapper per call.
     */
    public static ResultCallback create(EditBankCardActivity.LoadCardCallback loadCardCallback) {
        return new EditBankCardFillFormCallback(loadCardCallback);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.fillCardInfo(apiResponse);
    }
}
