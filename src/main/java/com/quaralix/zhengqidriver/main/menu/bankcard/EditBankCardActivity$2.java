package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.MaterialDialog;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Fills the edit form from the existing card in update mode.
 */
class EditBankCardActivity$2 extends StringCallback {
    final EditBankCardActivity activity;

    EditBankCardActivity$2(EditBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The form keeps the holder name set in onCreate and stays otherwise empty, and the user
        // is told of the failure.
        new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText("确定").show();
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response, int id) {
        ResponseHelper.netLogic(this.activity, response, EditBankCardFirstCallback.lambdaFactory$(this));
    }

    /**
     * Overwrites every field, including the profile holder name and anything typed before the
     * response arrives.
     */
    final void fillCardInfo(ApiResponse result) {
        CardInfo cardInfo = JSONObject.parseObject(result.getData(), CardInfo.class);
        this.activity.chikaren_tv.setText(cardInfo.getOpeningname());
        this.activity.cardno_et.setText(cardInfo.getCard());
        this.activity.bankname_tv.setText(cardInfo.getCardname());
        this.activity.phone_et.setText(cardInfo.getPhone());
        this.activity.kaihubankname_et.setText(cardInfo.getOpenbank());
    }
}
