/*
 * Lets the driver withdraw money from their balance to a chosen bank card. On start it fetches the
 * current balance into the shared balance field, and it keeps the confirm button disabled while
 * the amount box is empty. ChoiceBankCardActivity is opened for a result, and its reply fills in
 * the card name, number and id used by the request. Confirming needs a passing verification and a
 * chosen card before the withdraw call is sent. After a successful reply the balance is reloaded
 * and, one second later, WithDrawSuccessActivity is opened with a short card label.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.api.WithdrawApi;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.MonthlyBalance;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 申请提现
 */
public class ApplyWithDrawActivity extends BaseActivity {
    @BindView(R.id.withdrawmoney)
    EditText mWithDrawMoney_et;
    @BindView(R.id.confirmwithdraw)
    Button mConfirmWithDraw;
    @BindView(R.id.choice_card)
    View mChoice_card;
    @BindView(R.id.balance)
    TextView balance_tv;
    @BindView(R.id.bankname)
    TextView bankname;
    @BindView(R.id.bankcardno)
    TextView bankcardno;
    //银行卡id
    private String bankCardId;
    //银行卡名称
    private String bankName;
    //银行卡号
    private String bankCardNo;
    //提现成功对应的下一个页面的银行卡信息
    String bankMsg;
    WithdrawApi withdrawApi;
    /**
     * Starts empty and stays empty until loadBalance succeeds; "all withdraw" copies it into the
     * amount box, and verification receives it unchanged.
     */
    public String balance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_with_draw);
        ButterKnife.bind(this);
        withdrawApi = new WithdrawApi();
        // The balance label is written twice: initViews shows the bare prefix while balance is
        // still empty, and loadBalance's callback later overwrites it with the amount and unit.
        loadBalance();
        initViews();
    }

    /**
     * Not private, so the confirm path can call it again after a withdrawal to refresh the figure.
     * A network error only shows a dialog and leaves the old balance in place; the JSON handling
     * runs only inside ResponseHelper.netLogic's callback.
     */
    final void loadBalance() {
        new DriverApi().driver_finance_income(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                new MaterialDialog(ApplyWithDrawActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(final String response, int id) {
                ResponseHelper.netLogic(ApplyWithDrawActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        MonthlyBalance balancebean = JSONObject.parseObject(apiResponse.getData(), MonthlyBalance.class);
                        balance = balancebean.getBalance();
                        balance_tv.setText("提现余额" + balance + "元");
                    }
                });
            }
        });
    }

    private void initViews() {
        // Starts disabled because the watcher below only reacts to edits, so an untouched empty
        // box would otherwise leave the button active.
        mConfirmWithDraw.setEnabled(false);
        mWithDrawMoney_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit re-decides both the enabled state and the background, so the two
                // always match: any text gives the light-blue enabled look, and an empty box gives
                // the blue disabled look.
                if (!TextUtils.isEmpty(charSequence)) {
                    mConfirmWithDraw.setEnabled(true);
                    mConfirmWithDraw.setBackground(getResources().getDrawable(R.drawable.icon_lightblue_radius));
                } else {
                    mConfirmWithDraw.setEnabled(false);
                    mConfirmWithDraw.setBackground(getResources().getDrawable(R.drawable.icon_blue_radius));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputMoney = editable.toString();
                // Guards charAt(0), which would throw on an empty string.
                if(!TextUtils.isEmpty(inputMoney)){
                    char firstChar = inputMoney.charAt(0);
                    // A leading dot such as "." is rejected by clearing the whole box; that
                    // setText fires this watcher again with empty text, which disables the button.
                    if(firstChar == '.'){
                        //第一位是点  去掉
                        mWithDrawMoney_et.setText("");
                        return;
                    }
                }
            }
        });
        balance_tv.setText("提现余额" + balance);
    }

    @OnClick({R.id.back_btn, R.id.confirmwithdraw, R.id.all_withdraw, R.id.choice_card})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.choice_card:
                // Fast repeated taps are dropped so only one card picker opens.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(ApplyWithDrawActivity.this, ChoiceBankCardActivity.class);
                // Request code 1000 is matched in onActivityResult together with result code 1001
                // from the picker.
                startActivityForResult(intent, 1000);
                break;
            case R.id.all_withdraw:
                // Copies the last loaded balance into the box; if the balance has not arrived yet
                // this sets empty text, which keeps the button disabled.
                mWithDrawMoney_et.setText(balance);
                break;
            case R.id.confirmwithdraw:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String money = mWithDrawMoney_et.getText().toString().trim();
                // A false result stops here and sends nothing; verification receives this activity
                // as its third argument.
                boolean verification = withdrawApi.verification(balance, money, this);
                if (!verification) {
                    return;
                }
                // The card check runs after verification, so a valid amount with no chosen card
                // shows the choose-card dialog instead of sending.
                if (TextUtils.isEmpty(bankCardId)) {
                    new MaterialDialog(ApplyWithDrawActivity.this).btnNum(1).content(getString(R.string.choicebankcard_msg)).btnText("确定").show();
                } else {
                    LoadingHelper.show(ApplyWithDrawActivity.this);
                    // The loading indicator is dismissed on both the error and the response path
                    // before anything else happens.
                    withdrawApi.applywithdraw(bankCardId, money, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LoadingHelper.dismiss();
                            new MaterialDialog(ApplyWithDrawActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(final String response, int id) {
                            LoadingHelper.dismiss();
                            ResponseHelper.netLogic(ApplyWithDrawActivity.this, response, new ResultCallback() {
                                @Override
                                public void callback(ApiResponse apiResponse) {
                                    // On success the balance is reloaded for this screen, the
                                    // server's message is toasted, and the page change waits 1000
                                    // ms so the toast can be seen.
                                    loadBalance();
                                    ToastUtils.showShort(apiResponse.message);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //延时跳转页面
                                            Intent intent = new Intent(ApplyWithDrawActivity.this, WithDrawSuccessActivity.class);
                                            //银行卡和卡号(末四位)
                                            intent.putExtra("bankmsg", bankMsg);
                                            startActivity(intent);
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, including a cancelled picker, leaves the current card fields unchanged.
        if (requestCode == 1000 && resultCode == 1001) {
            bankName = data.getStringExtra("bankname");
            bankname.setText(bankName);
            bankCardNo = data.getStringExtra("cardno");
            bankcardno.setText(bankCardNo);
            bankCardId = data.getStringExtra("cardid");
            // Builds the label from the name, two spaces and the last four digits; a card number
            // ending in 7890 gives the name followed by "  (7890)".
            bankMsg = bankName + "  (" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")";
        }

    }
}
