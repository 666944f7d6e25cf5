/*
 * Shows the detail screen for an order that is waiting for settlement. Like the return-car screen,
 * it loads the rental detail for the intent's "order_id" and renders it through
 * CommonMessageActivity.setViewData. It keeps every section visible, including the return-car
 * section with its actual days and total price.
 */
package com.quaralix.zhengqidriver.admin.common;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.OrderDetail;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AwaitSettlementActivity extends CommonMessageActivity {

    private String orderId;
    OrderApi orderApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_await_settlement;
    }

    @Override
    protected void initData() {
        setmTitle(getString(R.string.await_settlement));
        orderId = getIntent().getStringExtra("order_id");
        // The loading indicator is shown before the request starts and is dismissed first in both
        // onError and onResponse.
        LoadingHelper.show(this);
        orderApi = new OrderApi();
        orderApi.orderRentDetail(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                e.printStackTrace();
                // A network failure only prints the stack trace and shows a short toast, and no
                // fields are filled.
                ToastUtils.showShort(AwaitSettlementActivity.this.getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                ResponseHelper.netLogic(AwaitSettlementActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        // ResponseHelper.netLogic receives the raw response, and this callback
                        // parses the payload into OrderDetail.
                        OrderDetail orderDetail = JSONObject.parseObject(apiResponse.getData(), OrderDetail.class);
                        setViewData(orderDetail);
                    }
                });
            }
        });
    }
}
