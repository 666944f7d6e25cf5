/*
 * Shows the detail screen for an order that is waiting for its car to be returned. It nests its
 * own layout in CommonMessageActivity's shared frame and hides the return-car section. It then
 * fetches the rental detail for the order id passed in the intent and hands the parsed OrderDetail
 * to setViewData.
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

public class AwaitReturnCarActivity extends CommonMessageActivity {
    OrderApi orderApi;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_await_return_car;
    }

    @Override
    protected void initData() {
        setmTitle(getString(R.string.await_returncar));
        hideReturnCarModel();
        orderApi = new OrderApi();
        // The id comes from the "order_id" intent extra, and whatever that gives, null included,
        // is passed to the request unchanged.
        orderId = getIntent().getStringExtra("order_id");
        LoadingHelper.show(this);
        orderApi.orderRentDetail(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading indicator is dismissed first on both the error path and the success
                // path.
                LoadingHelper.dismiss();
                e.printStackTrace();
                ToastUtils.showShort(AwaitReturnCarActivity.this.getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                ResponseHelper.netLogic(AwaitReturnCarActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        // The response's data payload is parsed with fastjson into OrderDetail and
                        // rendered through the shared base-class setters.
                        OrderDetail orderDetail = JSONObject.parseObject(apiResponse.getData(), OrderDetail.class);
                        setViewData(orderDetail);
                    }
                });
            }
        });
    }
}
