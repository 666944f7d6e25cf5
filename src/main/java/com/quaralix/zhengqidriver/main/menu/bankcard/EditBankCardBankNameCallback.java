/*
 * Adapts ResultCallback to EditBankCardActivity.BankLookupCallback, passing each ApiResponse
 * straight to fillBankName.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to fillBankName. Instances come only from create,
 * because the constructor is private.
 */
final class EditBankCardBankNameCallback implements ResultCallback {
    /**
     * Stored as given; a null target fails only when callback runs.
     */
    private final EditBankCardActivity.BankLookupCallback target;

    private EditBankCardBankNameCallback(EditBankCardActivity.BankLookupCallback bankLookupCallback) {
        this.target = bankLookupCallback;
    }

    /**
     * Returns a new wrapper per call.
     */
    public static ResultCallback create(EditBankCardActivity.BankLookupCallback bankLookupCallback) {
        return new EditBankCardBankNameCallback(bankLookupCallback);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.fillBankName(apiResponse);
    }
}
