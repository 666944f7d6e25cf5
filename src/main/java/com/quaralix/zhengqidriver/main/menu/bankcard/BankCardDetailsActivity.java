package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.BankCardApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.utils.ClickUtils;

public class BankCardDetailsActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.cardno)
    TextView mCarNo;
    @BindView(R.id.bankname)
    TextView mBankName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.openbankname)
    TextView mOpenBankName;
    private String cardId;
    BankCardApi bankCardApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_details);
        ButterKnife.bind(this);
        // cardId is null if the launching intent has no "cardid". It is passed unchecked both to
        // the detail request and to the edit screen.
        cardId = getIntent().getStringExtra("cardid");
        bankCardApi = new BankCardApi();
        loadBankCard(cardId);
    }

    private void loadBankCard(String cardId) {
        // BankCardDetailsActivity$1 dismisses this indicator on both error and response, so it is
        // not dismissed here.
        LoadingHelper.show(this);
        bankCardApi.getBankInfo(cardId, new BankCardDetailsActivity$1(this));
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
                    // Any bankcardtype other than 1 opens the edit screen in update mode. Value 2
                    // also makes it load this cardId.
                    intent.putExtra("bankcardtype", 2);
                    intent.putExtra("cardid", cardId);
                    startActivity(intent);
                }
                break;
            default:
        }
    }
}
