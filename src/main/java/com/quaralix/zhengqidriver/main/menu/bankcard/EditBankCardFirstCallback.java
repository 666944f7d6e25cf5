package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to fillCardInfo. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
final class EditBankCardFirstCallback implements ResultCallback {
    private final EditBankCardActivity$2 target;

    private EditBankCardFirstCallback(EditBankCardActivity$2 editBankCardActivity$2) {
        this.target = editBankCardActivity$2;
    }

    public static ResultCallback lambdaFactory$(EditBankCardActivity$2 editBankCardActivity$2) {
        return new EditBankCardFirstCallback(editBankCardActivity$2);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.fillCardInfo(apiResponse);
    }
}
