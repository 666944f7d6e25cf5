/*
 * Wraps the driver's bank-card HTTP endpoints: a local field check, plus add, list, detail, update
 * and unbind requests sent through OkHttpUtils. Every request carries mid and token read from the
 * DrApp singleton at call time, and add and update also send driver_id (the same mid) and
 * vehicle_id from the stored user info. No response is parsed here; each method passes the raw
 * response string to the caller's StringCallback. verification is separate from the senders, so
 * add and update do not check their own fields.
 */
package com.quaralix.zhengqidriver.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class BankCardApi {

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one short toast
     * for it and returning false. For example, an empty card and an empty phone together report
     * only the card. TextUtils.isEmpty treats null and "" alike, and true comes back only when all
     * five checks pass.
     */
    public boolean verification(String openingname, String card, String cardname, String phone, String openbank) {
        boolean isOk = false;
        if (TextUtils.isEmpty(openingname)) {
            ToastUtils.showShort("持卡人不能为空");
        } else if (TextUtils.isEmpty(card)) {
            ToastUtils.showShort("卡号不能为空");
        } else if (TextUtils.isEmpty(cardname)) {
            ToastUtils.showShort("银行名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
        } else if (!ValidateUtils.isMobileNO(phone)) {
            ToastUtils.showShort("手机号格式不正确");
        } else if (TextUtils.isEmpty(openbank)) {
            ToastUtils.showShort("开户行不能为空");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 司机绑定银行卡
     */
    public void addbankcard(String openingname, String card, String cardname, String phone, String openbank, StringCallback callback) {
        // vehicle_id is read through getUserEntity().getUserinfo(), so the user entity must
        // already be loaded before this call; driver_id repeats mid.
        OkHttpUtils.post()
                .url("https://server.example/api/driver_cards")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("driver_id", DrApp.getInstance().getMid())
                .addParams("vehicle_id", DrApp.getInstance().getUserEntity().getUserinfo().getMcompid())
                .addParams("openingname", openingname)
                .addParams("card", card)
                .addParams("cardname", cardname)
                .addParams("phone", phone)
                .addParams("openbank", openbank)
                .build()
                .execute(callback);
    }


    /*
*司机获取银行卡列表 加载页
* */
    public void cardlist(StringCallback callback) {
        // GET with only the session params; the card list returns as the raw string.
        OkHttpUtils.get()
                .url("https://server.example/api/driver_cardlist")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("token", DrApp.getInstance().getToken())

                .build()
                .execute(callback);
    }


    /*
*司机收到银行卡信息
*carid 银行卡id
* */
    public void getBankInfo(String carId, StringCallback callback) {

        // carId goes under the key carid and identifies the card record, not its account number.
        OkHttpUtils.post()
                .url("https://server.example/api/driver_bank_infos")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("carid", carId)
                .build()
                .execute(callback);
    }


    /*
   *司机获取银行卡信息
   *card 账号
   * */
    public void driverBankInfo(String card, StringCallback callback) {

        // Unlike getBankInfo, this looks a card up by its account number under the key card.
        OkHttpUtils.post()
                .url("https://server.example/api/driver_back_info")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("card", card)
                .build()
                .execute(callback);
    }

    /*
 *司机修改银行卡
 *card 账号
 * */
    public void updatebankcard(String openingname, String card, String cardname, String phone, String openbank, String carid, StringCallback callback) {
        // Sends the same fields as addbankcard plus carid, which selects the existing card record
        // to overwrite.
        OkHttpUtils.post()
                .url("https://server.example/api/driver_bank_update")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("driver_id", DrApp.getInstance().getMid())
                .addParams("vehicle_id", DrApp.getInstance().getUserEntity().getUserinfo().getMcompid())
                .addParams("openingname", openingname)
                .addParams("card", card)
                .addParams("cardname", cardname)
                .addParams("carid", carid)
                .addParams("phone", phone)
                .addParams("openbank", openbank)
                .build()
                .execute(callback);
    }

    /*
*司机解除绑定的银行卡
carid 银行卡id
* */
    public void deleteBankCard(String carid, StringCallback callback) {
        // Unbinding needs only the session params and carid.
        OkHttpUtils.post()
                .url("https://server.example/api/driver_bank_delete")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("carid", carid)
                .build()
                .execute(callback);
    }
}
