package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to fillBankName. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
final class EditBankCardSecondCallback implements ResultCallback {
    private final EditBankCardActivity$3 target;

    private EditBankCardSecondCallback(EditBankCardActivity$3 editBankCardActivity$3) {
        this.target = editBankCardActivity$3;
    }

    public static ResultCallback lambdaFactory$(EditBankCardActivity$3 editBankCardActivity$3) {
        return new EditBankCardSecondCallback(editBankCardActivity$3);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.fillBankName(apiResponse);
    }
}
