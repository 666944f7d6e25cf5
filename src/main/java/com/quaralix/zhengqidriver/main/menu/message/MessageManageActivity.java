/*
 * Hub screen whose three click targets all go through viewClick: back closes it, the message entry
 * opens MessageListActivity, and the problem entry fetches common problems and shows the first one
 * in WebViewActivity. Only the message entry is guarded by ClickUtils.isFastDoubleClick. When the
 * problem request fails, the loading indicator is dismissed and a one-button error dialog is
 * shown.
 */
package com.quaralix.zhengqidriver.main.menu.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.NoticeList;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.quaralix.zhengqidriver.webview.WebViewActivity;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MessageManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manager);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.rl_messagelist, R.id.problem})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_messagelist:
                if (!ClickUtils.isFastDoubleClick())
                    startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.problem:
                // A new DriverApi is made for each tap; the loading indicator shown here is
                // dismissed in both callbacks.
                DriverApi api = new DriverApi();
                LoadingHelper.show(this);
                api.commonproblem(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingHelper.dismiss();
                        new MaterialDialog(MessageManageActivity.this).btnNum(1)
                                .content(getString(R.string.neterror)).btnText("确定").show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingHelper.dismiss();
                        ResponseHelper.netLogic(MessageManageActivity.this, response, apiResponse -> {
                            parseProblems(apiResponse);
                        });
                    }

                    // Only the first entry of the parsed NoticeList is shown; a null or empty
                    // array, or a null first entry, gives a network-error toast instead of opening
                    // the web view.
                    final void parseProblems(ApiResponse responseEntity) {
                        NoticeList problems = JSONObject.parseObject(responseEntity.getData(), NoticeList.class);
                        if (problems.getArr() != null && !problems.getArr().isEmpty()
                                && problems.getArr().get(0) != null) {
                            WebViewActivity.loadBaseData(MessageManageActivity.this,
                                    problems.getArr().get(0).getContent(), getString(R.string.commonproblem));
                        } else {
                            ToastUtils.showShort(getString(R.string.neterror));
                        }
                    }
                });
                break;
        }
    }
}
