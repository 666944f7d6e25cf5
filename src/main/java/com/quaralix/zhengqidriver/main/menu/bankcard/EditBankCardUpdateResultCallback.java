/*
 * Adapts ResultCallback to EditBankCardActivity.UpdateCardCallback, passing each ApiResponse
 * straight to showUpdateResult.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to showUpdateResult. Instances come only from create,
 * because the constructor is private.
 */
final class EditBankCardUpdateResultCallback implements ResultCallback {
    /**
     * Stored as given; a null target fails only when callback runs.
     */
    private final EditBankCardActivity.UpdateCardCallback target;

    private EditBankCardUpdateResultCallback(EditBankCardActivity.UpdateCardCallback updateCardCallback) {
        this.target = updateCardCallback;
    }

    /**
     * Returns a new wrapper per call.
     */
    public static ResultCallback create(EditBankCardActivity.UpdateCardCallback updateCardCallback) {
        return new EditBankCardUpdateResultCallback(updateCardCallback);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.showUpdateResult(apiResponse);
    }
}
