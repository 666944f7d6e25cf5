package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Handles the update-card request. Both outcomes dismiss the loading indicator before anything
 * else.
 */
class EditBankCardActivity$5 extends StringCallback {
    final EditBankCardActivity activity;

    EditBankCardActivity$5(EditBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingHelper.dismiss();
        // A network failure shows the fixed neterror text in a single-button dialog. Nothing is
        // posted.
        new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText("确定").show();
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response, int id) {
        LoadingHelper.dismiss();
        ResponseHelper.netLogic(this.activity, response, EditBankCardFourthCallback.lambdaFactory$(this));
    }

    /**
     * Shows the server message as given. It then posts the same TextBox("bankcard") event as an
     * add, so subscribers cannot tell the two apart.
     */
    final void showUpdateResult(ApiResponse result) {
        new MaterialDialog(this.activity).btnNum(1)
                .content(result.message)
                .btnText("确定").show();
        EventBus.getDefault().post(new TextBox("bankcard"));
    }
}
