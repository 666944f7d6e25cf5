/*
 * Shows an admin account summary. onCreate binds the views, issues one OrderApi.car_info request
 * and hands the raw response to ResponseHelper.netLogic. When that yields an ApiResponse, its data
 * is parsed into an AccountSummary and each figure is written into its row. viewClick turns taps
 * on the settlement rows into AllOrderActivity launches whose extras choose which orders are
 * listed, and back_btn closes the screen. ButterKnife.bind must run after setContentView so the
 * bound fields exist before the response callback writes to them.
 */
package com.quaralix.zhengqidriver.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.AccountSummary;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AdminAccountInfoActivity extends BaseActivity {


    /**
     * Created in onCreate and used once, for the summary request.
     */
    private OrderApi accountApi;
    @BindView(R.id.total)
    SuperTextView total;
    @BindView(R.id.balances)
    SuperTextView balances;
    @BindView(R.id.hsdjs_payToal)
    TextView hsdjs_payToal;
    @BindView(R.id.payAlreadyToal)
    TextView payAlreadyToal;
    @BindView(R.id.entingSum)
    SuperTextView entingSum;
    @BindView(R.id.wait_settlement)
    SuperTextView wait_settlement;
    @BindView(R.id.has_settlement)
    SuperTextView has_settlement;
    @BindView(R.id.takecarSum)
    SuperTextView takecarSum;
    @BindView(R.id.takePay)
    SuperTextView takePay;
    @BindView(R.id.takePayAlready)
    SuperTextView takePayAlready;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_account_info);
        ButterKnife.bind(this);
        accountApi = new OrderApi();

        // A failed request is only printed to the log, so the rows keep their layout text; there
        // is no retry or toast on this screen.
        accountApi.car_info(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseHelper.netLogic(AdminAccountInfoActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse bean) {
                        // bean.getData() holds the summary as JSON text, which fastjson maps onto
                        // AccountSummary by property name.
                        AccountSummary accountSummary = JSONObject.parseObject(bean.getData(), AccountSummary.class);
                        // Money figures get the 元 suffix by string concatenation, so a value of
                        // 1280.5 shows as 1280.5元. The two plain TextViews use setText because
                        // they are not SuperTextViews.
                        total.setRightString(accountSummary.getTotal() + "元");
                        balances.setRightString(accountSummary.getBalances() + "元");
                        hsdjs_payToal.setText(accountSummary.getPayToal() + "元");
                        payAlreadyToal.setText(accountSummary.getPayAlreadyToal() + "元");
                        // entingSum and takecarSum are shown exactly as returned, with no 元
                        // suffix.
                        entingSum.setRightString(accountSummary.getEntingSum());
                        wait_settlement.setRightString(accountSummary.getRentingPay() + "元");
                        has_settlement.setRightString(accountSummary.getRentingPayAlready() + "元");
                        takecarSum.setRightString(accountSummary.getTakecarSum());
                        takePay.setRightString(accountSummary.getTakePay() + "元");
                        takePayAlready.setRightString(accountSummary.getTakePayAlready() + "元");
                    }
                });
            }
        });
    }



    /**
     * One handler serves all five clickable views, and the switch on the view id picks the action.
     */
    @OnClick({R.id.wait_settlement, R.id.hjdjs_rl, R.id.hjyjs_rl, R.id.takePay,R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.wait_settlement:
                // A tap that ClickUtils judges to follow too quickly is dropped, so a fast double
                // tap opens one order list instead of two.
                if (ClickUtils.isFastDoubleClick())
                    return;
                Intent intent = new Intent(this, AllOrderActivity.class);
                // ordertype and order_status travel as strings for AllOrderActivity. This row
                // sends ordertype 1 with status 10, and the takePay row sends ordertype 2 with the
                // same status.
                intent.putExtra("ordertype", "1");
                intent.putExtra("order_status", "10");
                startActivity(intent);
                break;

            case R.id.hjdjs_rl:
                if (ClickUtils.isFastDoubleClick())
                    return;
                // Unlike wait_settlement, this row and hjyjs_rl send no ordertype extra, only a
                // status: 10 here and 11 for hjyjs_rl.
                Intent intent2 = new Intent(this, AllOrderActivity.class);
                intent2.putExtra("order_status", "10");
                startActivity(intent2);
                break;

            case R.id.hjyjs_rl:
                if (ClickUtils.isFastDoubleClick())
                    return;
                Intent intent3 = new Intent(this, AllOrderActivity.class);
                intent3.putExtra("order_status", "11");
                startActivity(intent3);
                break;

            case R.id.takePay:
                if (ClickUtils.isFastDoubleClick())
                    return;
                Intent intent4 = new Intent(this, AllOrderActivity.class);
                intent4.putExtra("ordertype", "2");
                intent4.putExtra("order_status", "10");
                startActivity(intent4);
                break;

            // Back closes the screen without the fast-click check.
            case R.id.back_btn:
                finish();
                break;

        }
    }
}
