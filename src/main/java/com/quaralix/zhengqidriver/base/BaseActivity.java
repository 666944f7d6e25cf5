/*
 * Keeps the AppManagerUtils activity registry in step with the lifecycle of every activity
 * extending this class, adding each one on creation and removing it on destruction.
 */
package com.quaralix.zhengqidriver.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quaralix.zhengqidriver.utils.AppManagerUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManagerUtils.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManagerUtils.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
