/*
 * Handles the withdrawal flow. verification checks the balance and the requested amount locally;
 * at the first rule that fails it shows a one-button dialog and returns false. The request methods
 * post the send-code, withdrawal and history calls with the session token and mid from DrApp.
 */
package com.quaralix.zhengqidriver.api;

import android.content.Context;
import android.text.TextUtils;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.app.DrApp;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class WithdrawApi {


    /**
     * Rules are checked in order, comparing as floats: balance present, balance at least 100,
     * amount present, amount a plain decimal of at least 100, amount not above balance.
     * allReceiptCount must parse as a float. The regex accepts forms like 120, 120., 120.5 and .5,
     * with no sign or exponent, and it runs before parseFloat, so a non-matching amount never
     * reaches parseFloat. For example, with a balance of 250, 120 passes, 50 or 1e2 fail the
     * withdrawrule check, and 300 fails the last rule.
     */
    public boolean verification(String allReceiptCount, String amount, Context context) {
        if (TextUtils.isEmpty(allReceiptCount)) {
            new MaterialDialog(context).btnNum(1).content(context.getString(R.string.balancenotenough)).btnText("确定").show();
            return false;
        } else if (Float.parseFloat(allReceiptCount) < 100) {
            new MaterialDialog(context).btnNum(1).content(context.getString(R.string.balancenotenough)).btnText("确定").show();
            return false;
        } else if (TextUtils.isEmpty(amount)) {
            new MaterialDialog(context).btnNum(1).content(context.getString(R.string.withdrawnotempty)).btnText("确定").show();
            return false;
        } else if (!amount.matches("\\d+\\.?\\d*|\\.\\d+") || Float.parseFloat(amount) < 100) {
            new MaterialDialog(context).btnNum(1).content(context.getString(R.string.withdrawrule)).btnText("确定").show();
            return false;
        } else if (Float.parseFloat(allReceiptCount) < Float.parseFloat(amount)) {
            new MaterialDialog(context).btnNum(1).content(context.getString(R.string.withdrawrule2)).btnText("确定").show();
            return false;
        }
        return true;
    }

    public void sendCode(String phone, StringCallback callback) {
        String url = "https://service.example/api/member_verif_code";
        OkHttpUtils.post().url(url).addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("phone", phone)
                .build().execute(callback);
    }

    /**
     * comid comes from the stored user entity, so a user entity with userinfo must be set before
     * this is called.
     */
    public void applywithdraw(String cardid, String amount, StringCallback callback) {
        OkHttpUtils.post().url("https://service.example/api/driver_forward")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("cardid", cardid)
                .addParams("amount", amount)
                .addParams("comid", DrApp.getInstance().getUserEntity().getUserinfo().getMcompid())
                .build().execute(callback);
    }

    public void withdrawlist(int page, StringCallback callback) {
        OkHttpUtils.post().url("https://service.example/api/driver_deposits_list")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("page", String.valueOf(page))
                .build().execute(callback);
    }
}
