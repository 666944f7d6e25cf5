/*
 * Shows the dispatch menu screen with two buttons. Back closes this screen. The other starts
 * AdminMainActivity and asks the app manager to finish the other activities, guarded against rapid
 * repeat taps.
 */
package com.quaralix.zhengqidriver.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.utils.AppManagerUtils;
import com.quaralix.zhengqidriver.utils.ClickUtils;

/**
 * 派单中心
 */
public class DispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch);
        ButterKnife.bind(this);
    }

    /**
     * Both ids share this handler, and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.back_btn, R.id.back_main})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.back_main:
                //防止快速点击进入多次
                if (!ClickUtils.isFastDoubleClick()) {
                    startActivity(new Intent(DispatchActivity.this, AdminMainActivity.class));
                    //返回管理员主UI，关闭其他界面
                    AppManagerUtils.getAppManager().finishAllActivityExceptMain();
                }
                break;
            default:
                break;
        }
    }
}
