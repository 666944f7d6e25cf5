/*
 * Runs one form for both adding and updating a bank card, chosen by the "bankcardtype" extra. A
 * value of 1, which is also the default when the extra is absent, gives the add title and button.
 * Any other value gives the update title and button and loads the card named by "cardid" to
 * prefill the form. When the card number field loses focus holding a number that
 * ValidateUtils.checkBankCard accepts, a lookup fills in the bank name. A submit click reads the
 * five trimmed fields, checks them with BankCardApi.verification and sends an add or update
 * request; each result appears in a dialog and is posted on the EventBus.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.BankInfo;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.quaralix.zhengqidriver.utils.ValidateUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EditBankCardActivity extends BaseActivity {

    @BindView(R.id.mytitle)
    TextView mTitle;
    @BindView(R.id.submit_add)
    Button mAddBtn;
    @BindView(R.id.submit_update)
    Button mUpdateBtn;
    @BindView(R.id.chikaren)
    TextView chikaren_tv;
    @BindView(R.id.cardno)
    EditText cardno_et;
    @BindView(R.id.bankname)
    TextView bankname_tv;
    @BindView(R.id.phone)
    EditText phone_et;
    @BindView(R.id.kaihubankname)
    EditText kaihubankname_et;
    /**
     * 1 means add; every other value means update.
     */
    private int cardType;
    /**
     * Set only in update mode. In add mode it stays null, and only the update request sends it.
     */
    private String cardId;
    BankCardApi bankCardApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_card);
        ButterKnife.bind(this);

        cardType = getIntent().getIntExtra("bankcardtype", 1);

        bankCardApi = new BankCardApi();

        // The holder name starts as the logged-in user's true name. In update mode fillCardInfo
        // later overwrites it with the card's own holder name, because the load is started only
        // after this line.
        chikaren_tv.setText(DrApp.getInstance().getUserEntity().getUserinfo().getTruename());

        // For example, the details screen passes 2, so this test fails. The else branch then shows
        // the update button, hides the add one and starts loading the card.
        if (1 == cardType) {
            mTitle.setText(getResources().getString(R.string.add_bankcard));
            mAddBtn.setVisibility(View.VISIBLE);
            mUpdateBtn.setVisibility(View.GONE);
        } else {
            mTitle.setText(getResources().getString(R.string.update_bankcard));
            mAddBtn.setVisibility(View.GONE);
            mUpdateBtn.setVisibility(View.VISIBLE);
            cardId = getIntent().getStringExtra("cardid");
            // No loading indicator is shown for this request, and this class's LoadCardCallback
            // never dismisses one.
            loadBankCard(cardId);
        }

        // The lookup fires only when focus is lost and the trimmed number is non-empty and passes
        // checkBankCard. An empty or rejected number leaves the bank name as it was.
        cardno_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String cardno = cardno_et.getText().toString().trim();
                    if (!TextUtils.isEmpty(cardno)) {
                        if (ValidateUtils.checkBankCard(cardno)) {
                            loadDriverBankInfo(cardno);
                        }
                    }
                }
            }
        });

    }

    private void loadBankCard(String cardId) {
        bankCardApi.getBankInfo(cardId, new LoadCardCallback(this));
    }


    /**
     * 卡号失去焦点，开始检测银行卡
     */
    private void loadDriverBankInfo(String cardno) {
        // The response goes through BankLookupCallback, which only ever sets the bank name field.
        bankCardApi.driverBankInfo(cardno, new BankLookupCallback(this));
    }

    @OnClick({R.id.back_btn, R.id.submit_add, R.id.submit_update})
    public void viewClick(View view) {
        // All five values are read before the switch, so each submit branch sends exactly what the
        // form showed at the moment of the click.
        final String name = chikaren_tv.getText().toString().trim();
        final String cardno = cardno_et.getText().toString().trim();
        final String bankname = bankname_tv.getText().toString().trim();
        final String phone = phone_et.getText().toString().trim();
        final String openbankname = kaihubankname_et.getText().toString().trim();

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_add:
                // The double-click guard and verification both must pass. The loading indicator is
                // shown only when a request is actually sent, and AddCardCallback dismisses it.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (bankCardApi.verification(name, cardno, bankname, phone, openbankname)) {
                        LoadingHelper.show(this);
                        bankCardApi.addbankcard(name, cardno, bankname, phone, openbankname, new AddCardCallback(this));
                    }
                }
                break;
            // Reachable only in update mode, because onCreate hides this button otherwise. The
            // request carries cardId along with the five form values.
            case R.id.submit_update:
                if (!ClickUtils.isFastDoubleClick()) {
                    if (bankCardApi.verification(name, cardno, bankname, phone, openbankname)) {
                        LoadingHelper.show(this);
                        bankCardApi.updatebankcard(name, cardno, bankname, phone, openbankname, cardId, new UpdateCardCallback(this));
                    }
                }
                break;
            default:
        }
    }

    /**
     * Loads the existing card to prefill the form in update mode.
     */
    static class LoadCardCallback extends StringCallback {
        final EditBankCardActivity activity;

        LoadCardCallback(EditBankCardActivity activity) {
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
            ResponseHelper.netLogic(this.activity, response, EditBankCardFillFormCallback.create(this));
        }

        /**
         * Writes the parsed CardInfo into every form field, replacing the holder name set in
         * onCreate. Setting the card number here does not start the bank lookup, because only a
         * focus change does.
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

    static class BankLookupCallback extends StringCallback {
        final EditBankCardActivity activity;

        BankLookupCallback(EditBankCardActivity activity) {
            this.activity = activity;
        }

        /**
         * A failed bank lookup is only logged. No dialog is shown, and the bank name field keeps
         * its previous text.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            ResponseHelper.netLogic(this.activity, response, EditBankCardBankNameCallback.create(this));
        }

        /**
         * Sets only the bank name and leaves the typed card number as it is.
         */
        final void fillBankName(ApiResponse result) {
            BankInfo bankInfo = JSONObject.parseObject(result.getData(), BankInfo.class);
            this.activity.bankname_tv.setText(bankInfo.getBankName());
        }
    }

    static class AddCardCallback extends StringCallback {
        final EditBankCardActivity activity;

        AddCardCallback(EditBankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LoadingHelper.dismiss();
            new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText("确定").show();
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            // Dismissed before netLogic runs, so the indicator is gone whatever the response
            // holds.
            LoadingHelper.dismiss();
            ResponseHelper.netLogic(this.activity, response, EditBankCardAddResultCallback.create(this));
        }

        /**
         * Shows the server's message in a one-button dialog and posts a TextBox tagged "bankcard"
         * to the default EventBus. Nothing here finishes the activity.
         */
        final void showAddResult(ApiResponse result) {
            new MaterialDialog(this.activity).btnNum(1)
                    .content(result.message)
                    .btnText("确定").show();
            EventBus.getDefault().post(new TextBox("bankcard"));
        }
    }

    static class UpdateCardCallback extends StringCallback {
        final EditBankCardActivity activity;

        UpdateCardCallback(EditBankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LoadingHelper.dismiss();
            new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText("确定").show();
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            LoadingHelper.dismiss();
            ResponseHelper.netLogic(this.activity, response, EditBankCardUpdateResultCallback.create(this));
        }

        /**
         * Mirrors showAddResult for the update request, posting the same "bankcard" event.
         */
        final void showUpdateResult(ApiResponse result) {
            new MaterialDialog(this.activity).btnNum(1)
                    .content(result.message)
                    .btnText("确定").show();
            EventBus.getDefault().post(new TextBox("bankcard"));
        }
    }
}
