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

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.BankCardApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.quaralix.zhengqidriver.utils.ValidateUtils;

/**
 * One screen both adds and updates a card. bankcardtype 1, the default, means add. Any other value
 * means update, which picks the title and the visible submit button and loads the existing card.
 */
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
    private int cardType;
    private String cardId;
    BankCardApi bankCardApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_card);
        ButterKnife.bind(this);

        cardType = getIntent().getIntExtra("bankcardtype", 1);

        bankCardApi = new BankCardApi();

        // The holder name comes from the logged-in user. In update mode the loaded card's opening
        // name later overwrites it.
        chikaren_tv.setText(DrApp.getInstance().getUserEntity().getUserinfo().getTruename());

        if (1 == cardType) {
            mTitle.setText(getResources().getString(R.string.add_bankcard));
            mAddBtn.setVisibility(View.VISIBLE);
            mUpdateBtn.setVisibility(View.GONE);
        } else {
            mTitle.setText(getResources().getString(R.string.update_bankcard));
            mAddBtn.setVisibility(View.GONE);
            mUpdateBtn.setVisibility(View.VISIBLE);
            // cardId is read only in update mode, so in add mode it stays null. Only submit_update
            // uses it.
            cardId = getIntent().getStringExtra("cardid");
            loadBankCard(cardId);
        }

        cardno_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The bank lookup runs only when the card field loses focus, the trimmed number is
                // non-empty and ValidateUtils.checkBankCard accepts it.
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

    /**
     * No loading indicator is shown for this request, and errors are only logged.
     */
    private void loadBankCard(String cardId) {
        bankCardApi.getBankInfo(cardId, new EditBankCardActivity$2(this));
    }


    /**
     * 卡号失去焦点，开始检测银行卡
     */
    private void loadDriverBankInfo(String cardno) {
        bankCardApi.driverBankInfo(cardno, new EditBankCardActivity$3(this));
    }

    @OnClick({R.id.back_btn, R.id.submit_add, R.id.submit_update})
    public void viewClick(View view) {
        // All five fields are trimmed on every click, even back, because both submit branches use
        // the same values.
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
                // shown only when a request is actually sent, and EditBankCardActivity$4 dismisses
                // it.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (bankCardApi.verification(name, cardno, bankname, phone, openbankname)) {
                        LoadingHelper.show(this);
                        bankCardApi.addbankcard(name, cardno, bankname, phone, openbankname, new EditBankCardActivity$4(this));
                    }
                }
                break;
            case R.id.submit_update:
                if (!ClickUtils.isFastDoubleClick()) {
                    if (bankCardApi.verification(name, cardno, bankname, phone, openbankname)) {
                        LoadingHelper.show(this);
                        // cardId identifies the card being updated. It is non-null only if the
                        // intent carried "cardid".
                        bankCardApi.updatebankcard(name, cardno, bankname, phone, openbankname, cardId, new EditBankCardActivity$5(this));
                    }
                }
                break;
            default:
        }
    }
}
