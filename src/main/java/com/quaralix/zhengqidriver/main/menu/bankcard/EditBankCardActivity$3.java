package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.BankInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Looks up the bank for a card number entered in the form, once it passes validation.
 */
class EditBankCardActivity$3 extends StringCallback {
    final EditBankCardActivity activity;

    EditBankCardActivity$3(EditBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response, int id) {
        ResponseHelper.netLogic(this.activity, response, EditBankCardSecondCallback.lambdaFactory$(this));
    }

    /**
     * Sets only the bank name and replaces whatever the loaded card or an earlier lookup put
     * there.
     */
    final void fillBankName(ApiResponse result) {
        BankInfo bankInfo = JSONObject.parseObject(result.getData(), BankInfo.class);
        this.activity.bankname_tv.setText(bankInfo.getBankName());
    }
}
