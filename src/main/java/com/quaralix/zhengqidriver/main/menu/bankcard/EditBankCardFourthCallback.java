package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to showUpdateResult. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
final class EditBankCardFourthCallback implements ResultCallback {
    private final EditBankCardActivity$5 target;

    private EditBankCardFourthCallback(EditBankCardActivity$5 editBankCardActivity$5) {
        this.target = editBankCardActivity$5;
    }

    public static ResultCallback lambdaFactory$(EditBankCardActivity$5 editBankCardActivity$5) {
        return new EditBankCardFourthCallback(editBankCardActivity$5);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.showUpdateResult(apiResponse);
    }
}
