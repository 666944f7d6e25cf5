package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.MaterialDialog;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads one card's details into the activity's five text views. It holds the activity until the
 * request finishes.
 */
class BankCardDetailsActivity$1 extends StringCallback {
    final BankCardDetailsActivity activity;

    BankCardDetailsActivity$1(BankCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The fields keep whatever text the layout gave them, and the user is told of the failure.
        LoadingHelper.dismiss();
        new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText("确定").show();
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response, int id) {
        LoadingHelper.dismiss();
        // The indicator is dismissed before netLogic, so it closes whatever netLogic then does
        // with the response.
        ResponseHelper.netLogic(this.activity, response, BankCardDetailsCallback.lambdaFactory$(this));
    }

    final void fillDetails(ApiResponse result) {
        // Each field is copied as given, with no format or null handling.
        CardInfo cardInfo = JSONObject.parseObject(result.getData(), CardInfo.class);
        this.activity.mName.setText(cardInfo.getOpeningname());
        this.activity.mCarNo.setText(cardInfo.getCard());
        this.activity.mBankName.setText(cardInfo.getCardname());
        this.activity.mPhone.setText(cardInfo.getPhone());
        this.activity.mOpenBankName.setText(cardInfo.getOpenbank());
    }
}
