package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Forwards the ResultCallback result to showAddResult. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
final class EditBankCardThirdCallback implements ResultCallback {
    private final EditBankCardActivity$4 target;

    private EditBankCardThirdCallback(EditBankCardActivity$4 editBankCardActivity$4) {
        this.target = editBankCardActivity$4;
    }

    public static ResultCallback lambdaFactory$(EditBankCardActivity$4 editBankCardActivity$4) {
        return new EditBankCardThirdCallback(editBankCardActivity$4);
    }

    @Override
    public void callback(ApiResponse apiResponse) {
        this.target.showAddResult(apiResponse);
    }
}
