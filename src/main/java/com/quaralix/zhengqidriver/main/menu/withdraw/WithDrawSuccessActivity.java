/*
 * Shows the screen that follows a withdrawal. onCreate binds the views and fills the bank line
 * from the launching intent. viewClick either closes only this screen, or starts MainActivity and
 * asks AppManagerUtils to finish every activity except the main one.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.utils.AppManagerUtils;
import com.quaralix.zhengqidriver.utils.ClickUtils;

/**
 *
 * 类描述：提现成功界面
 *
 */
public class WithDrawSuccessActivity extends BaseActivity {
    @BindView(R.id.bankmsg)
    TextView mBankMsg_tv;
    private String bankMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_success);
        ButterKnife.bind(this);

        bankMsg = getIntent().getStringExtra("bankmsg");
        // When the "bankmsg" extra is missing or empty, the text view keeps whatever text the
        // layout gives it.
        if(!TextUtils.isEmpty(bankMsg)){
            mBankMsg_tv.setText(bankMsg);
        }
    }

    @OnClick(value = {R.id.back_btn,R.id.back_main})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.back_main:
                // A quick second tap skips this branch, so MainActivity is not started twice.
                if(!ClickUtils.isFastDoubleClick()){
                    startActivity(new Intent(this,MainActivity.class));
                    AppManagerUtils.getAppManager().finishAllActivityExceptMain();
                }
                break;
        }
    }

}
