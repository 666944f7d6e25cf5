/*
 * Adapts ResultCallback to EditBankCardActivity.AddCardCallback, passing each ApiResponse straight
 * to showAddResult.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to showAddResult. Instances come only from create,
 * because the constructor is private.
 */
final class EditBankCardAddResultCallback implements ResultCallback {
    /**
     * Stored as given; a null target fails only when callback runs.
     */
    private final EditBankCardActivity.AddCardCallback target;

    private EditBankCardAddResultCallback(EditBankCardActivity.AddCardCallback addCardCallback) {
        this.target = addCardCallback;
    }

    /**
     * Returns a new wrapper per call.
     */
    public static ResultCallback create(EditBankCardActivity.AddCardCallback addCardCallback) {
        return new EditBankCardAddResultCallback(addCardCallback);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.showAddResult(apiResponse);
    }
}
