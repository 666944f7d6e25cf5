/*
 * Shows the driver's wallet figures. On creation it binds the layout's views, shows a loading
 * indicator and asks AccountApi.driver_userinfo for the data. The callback hides the indicator on
 * both paths: a network error opens a one-button dialog, while a response goes through
 * ResponseHelper.netLogic, which passes the parsed ApiResponse to fillAccountInfo to fill six
 * SuperTextView rows. The back button and the two settlement rows are routed through viewClick.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.AccountApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.WalletInfo;
import com.quaralix.zhengqidriver.main.order.MyOrderListActivity;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 账户信息
 */
public class AccountInfoActivity extends BaseActivity {
    /**
     * These six rows are assigned by the view binder when ButterKnife.bind runs, and their text is
     * set only in fillAccountInfo.
     */
    @BindView(R.id.total)
    SuperTextView mTotal;
    @BindView(R.id.balance)
    SuperTextView mBalance;
    @BindView(R.id.deposits)
    SuperTextView mDeposits;
    @BindView(R.id.ordertoal)
    SuperTextView mOrderTotal;
    @BindView(R.id.wait_settlement)
    SuperTextView mWaitSettlement;
    @BindView(R.id.has_settlement)
    SuperTextView mHasSettlement;

    private AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Binding has to follow setContentView so the views exist, and has to come before
        // loadAccountInfo because the callback writes into the bound fields.
        ButterKnife.bind(this);
        accountApi = new AccountApi();
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        // Each show is matched by one dismiss, since both onError and onResponse dismiss before
        // doing anything else.
        LoadingHelper.show(this);
        accountApi.driver_userinfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                new MaterialDialog(AccountInfoActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // fillAccountInfo runs only when netLogic invokes the lambda with the parsed
                // response.
                ResponseHelper.netLogic(AccountInfoActivity.this, response, apiResponse -> fillAccountInfo(apiResponse));
            }

            private void fillAccountInfo(ApiResponse apiResponse) {
                // The data string is parsed as JSON into WalletInfo. Each value is joined with a
                // unit, so a total of 12.5 shows as "12.5元"; the order count uses "次" instead.
                WalletInfo walletInfo = JSONObject.parseObject(apiResponse.getData(), WalletInfo.class);
                mTotal.setRightString(walletInfo.getTotal() + "元");
                mBalance.setRightString(walletInfo.getBalance() + "元");
                mDeposits.setRightString(walletInfo.getDeposits() + "元");
                mOrderTotal.setRightString(walletInfo.getOrdertoal() + "次");
                mWaitSettlement.setRightString(walletInfo.getUnsettled() + "元");
                mHasSettlement.setRightString(walletInfo.getAlready() + "元");
            }
        });
    }

    /**
     * Static launcher that opens this screen with a plain intent and no extras, as WalletActivity
     * does.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountInfoActivity.class));
    }

    @OnClick({R.id.back_btn, R.id.wait_settlement, R.id.has_settlement})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.wait_settlement:
                // isFastDoubleClick stops a quick repeat tap from opening the list twice. Both
                // settlement rows open MyOrderListActivity with the same intent and no extras.
                if (!ClickUtils.isFastDoubleClick()) {
                    startActivity(new Intent(this, MyOrderListActivity.class));
                }
                break;
            case R.id.has_settlement:
                if (!ClickUtils.isFastDoubleClick()) {
                    startActivity(new Intent(this, MyOrderListActivity.class));
                }
                break;
        }
    }
}
