/*
 * A wallet menu with no data of its own. After binding, each row opens another screen through
 * viewClick and the back button closes this one. Every navigation case checks
 * ClickUtils.isFastDoubleClick first, so a quick repeat tap does not open two copies of a screen.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.main.menu.bankcard.MyCardListActivity;
import com.quaralix.zhengqidriver.main.menu.withdraw.ApplyWithDrawActivity;
import com.quaralix.zhengqidriver.main.menu.withdraw.WithDrawRecordActivity;
import com.quaralix.zhengqidriver.utils.ClickUtils;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // There are no bound fields, but binding is still needed to attach the @OnClick listeners.
        ButterKnife.bind(this);
    }

    /**
     * Static launcher that opens this screen with a plain intent and no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity,WalletActivity.class));
    }

    @OnClick({R.id.back_btn, R.id.account_info, R.id.bankcardlist,
              R.id.applywithdraw, R.id.withdraw_record, R.id.bill_record})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.account_info://账户信息
                if(!ClickUtils.isFastDoubleClick()){
                    // Account info and bank cards are opened through their own static launchers;
                    // the other three screens use a plain intent built here.
                    AccountInfoActivity.startActivity(this);
                }
                break;
            case R.id.bankcardlist://银行卡管理
                if(!ClickUtils.isFastDoubleClick()){
                    MyCardListActivity.startActivity(this);
                }
                break;
            case R.id.applywithdraw://申请提现
                if(!ClickUtils.isFastDoubleClick()){
                    startActivity(new Intent(this, ApplyWithDrawActivity.class));
                }
                break;
            case R.id.withdraw_record://提现记录
                if(!ClickUtils.isFastDoubleClick()){
                    startActivity(new Intent(this, WithDrawRecordActivity.class));
                }
                break;
            case R.id.bill_record://账单记录
                if(!ClickUtils.isFastDoubleClick()){
                    startActivity(new Intent(this, BillRecordActivity.class));
                }
                break;
        }
    }
}
