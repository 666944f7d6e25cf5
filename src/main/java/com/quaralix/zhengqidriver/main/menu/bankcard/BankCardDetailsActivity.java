/*
 * Shows one saved bank card read-only. onCreate takes the card id from the "cardid" extra, shows a
 * loading indicator and requests the card through BankCardApi.getBankInfo with a LoadCardCallback.
 * That callback dismisses the indicator, then either reports a network error in a one-button
 * dialog or hands the response to ResponseHelper.netLogic. fillDetails copies the parsed CardInfo
 * into the five text views. The edit button reopens the same card in EditBankCardActivity in
 * update mode.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.MaterialDialog;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.BankCardApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BankCardDetailsActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.cardno)
    TextView mCardNo;
    @BindView(R.id.bankname)
    TextView mBankName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.openbankname)
    TextView mOpenBankName;
    /**
     * Kept after onCreate so the edit button can pass the same id on to the edit screen.
     */
    private String cardId;
    BankCardApi bankCardApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_details);
        // Must run before the request is sent, since the callback writes to these text views and
        // they stay null until bound.
        ButterKnife.bind(this);
        cardId = getIntent().getStringExtra("cardid");
        bankCardApi = new BankCardApi();
        loadBankCard(cardId);
    }

    private void loadBankCard(String cardId) {
        // LoadCardCallback dismisses this indicator on both error and response, so it is
        // not dismissed here.
        LoadingHelper.show(this);
        bankCardApi.getBankInfo(cardId, new LoadCardCallback(this));
    }

    @OnClick({R.id.back_btn, R.id.edit_bankcard})
    public void viewClick(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.edit_bankcard:
                if (!ClickUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, EditBankCardActivity.class);
                    // EditBankCardActivity treats any value other than 1 as update mode. With 2 it
                    // shows the update button and reloads this card by the id below.
                    intent.putExtra("bankcardtype", 2);
                    intent.putExtra("cardid", cardId);
                    startActivity(intent);
                }
                break;
            default:
        }
    }

    /**
     * Static, so it reaches the activity only through the explicit field below; each request gets
     * its own instance.
     */
    static class LoadCardCallback extends StringCallback {
        final BankCardDetailsActivity activity;

        LoadCardCallback(BankCardDetailsActivity activity) {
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
            // netLogic receives the activity, the raw response string and a handler created around
            // this callback.
            ResponseHelper.netLogic(this.activity, response, BankCardDetailsCallback.create(this));
        }

        /**
         * Parses the data string of the ApiResponse into CardInfo with fastjson and copies
         * getOpeningname, getCard, getCardname, getPhone and getOpenbank into the matching views,
         * in that order.
         */
        final void fillDetails(ApiResponse result) {
            CardInfo cardInfo = JSONObject.parseObject(result.getData(), CardInfo.class);
            this.activity.mName.setText(cardInfo.getOpeningname());
            this.activity.mCardNo.setText(cardInfo.getCard());
            this.activity.mBankName.setText(cardInfo.getCardname());
            this.activity.mPhone.setText(cardInfo.getPhone());
            this.activity.mOpenBankName.setText(cardInfo.getOpenbank());
        }
    }
}
