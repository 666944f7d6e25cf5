/*
 * Shows a settled rental order. On start it reads the order id from the launching Intent and
 * requests the order detail through OrderApi. On success it fills the shared order views through
 * setViewData, then the pay-time and pay-money rows. A loading indicator covers the request until
 * either callback runs, and a network failure only logs the exception and shows a toast.
 */
package com.quaralix.zhengqidriver.admin.common;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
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

public class AlreadySettlementActivity extends CommonMessageActivity{

    @BindView(R.id.pay_time)
    SuperTextView pay_time;

    @BindView(R.id.pay_money)
    SuperTextView pay_money;

    /**
     * Taken from the "order_id" Intent extra and passed unchanged to the detail request; it is
     * null when the extra is absent.
     */
    private String orderId;
    OrderApi orderApi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_settlement;
    }

    @Override
    protected void initData() {
        setmTitle(getString(R.string.already_settlement));
        orderApi=new OrderApi();
        orderId = getIntent().getStringExtra("order_id");
        LoadingHelper.show(this);
        orderApi.orderRentDetail(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                ResponseHelper.netLogic(AlreadySettlementActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        // The data payload is parsed with fastjson into OrderDetail, and both
                        // payment rows read its order_info. The money row appends the yuan sign,
                        // so a pay_money of 150 is shown as 150元.
                        OrderDetail orderDetail= JSONObject.parseObject(apiResponse.getData(),OrderDetail.class);
                        setViewData(orderDetail);
                        pay_time.setRightString(orderDetail.getOrder_info().getPay_time());
                        pay_money.setRightString(orderDetail.getOrder_info().getPay_money()+"元");
                    }
                });
            }
        });
    }
}
