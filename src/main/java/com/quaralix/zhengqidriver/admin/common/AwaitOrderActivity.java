/*
 * Accepts a rental order by submitting an acceptance price and a description. initData hides the
 * return-car section, loads the order detail into the shared views through setViewData, and keeps
 * a loading indicator up until that request ends. viewClick checks both inputs and posts them with
 * the order id through OrderApi.receiptSubmit. On success it shows the server message, posts an
 * empty TextHolder on the default EventBus and finishes.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.OrderDetail;
import com.quaralix.zhengqidriver.bean.event.TextHolder;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AwaitOrderActivity extends CommonMessageActivity{

    @BindView(R.id.order_price)
    EditText order_price;

    @BindView(R.id.order_desc)
    EditText order_desc;

    /**
     * Comes from the "order_id" Intent extra and feeds both the detail request and the acceptance
     * call; it is null when absent.
     */
    private String orderId;

    OrderApi orderApi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_await_order;
    }

    @Override
    protected void initData() {
        setmTitle(getString(R.string.await_order));
        orderApi=new OrderApi();
        orderId = getIntent().getStringExtra("order_id");
        // Dismissed by whichever of the two detail callbacks runs.
        LoadingHelper.show(this);
        hideReturnCarModel();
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
                ResponseHelper.netLogic(AwaitOrderActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        OrderDetail orderDetail= JSONObject.parseObject(apiResponse.getData(),OrderDetail.class);
                        setViewData(orderDetail);
                    }
                });
            }
        });
    }

    @OnClick({R.id.confirm_submit})
    public void viewClick(View view){
        // Trimming happens before the checks, so input made only of spaces counts as empty.
        String order_price_str=order_price.getText().toString().trim();
        String order_desc_str=order_desc.getText().toString().trim();

        switch (view.getId()) {
            case R.id.confirm_submit:
                // The price is validated first and the description second; each failure shows a
                // single toast and leaves the switch without a request. The price is sent as
                // entered text, with no number parsing.
                if (TextUtils.isEmpty(order_price_str)) {
                    ToastUtils.showShort("接单价格不能为空");
                    break;
                }
                if (TextUtils.isEmpty(order_desc_str)) {
                    ToastUtils.showShort("描述不能为空");
                    break;
                }
                // A repeat tap in quick succession is ignored, which keeps a second acceptance
                // from being sent while one is loading.
                if (! ClickUtils.isFastDoubleClick()){
                    LoadingHelper.show(this);
                    orderApi.receiptSubmit(order_price_str, order_desc_str, orderId, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            LoadingHelper.dismiss();
                            ToastUtils.showShort(getResources().getString(R.string.neterror));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LoadingHelper.dismiss();
                            ResponseHelper.netLogic(AwaitOrderActivity.this, response, new ResultCallback() {
                                @Override
                                public void callback(ApiResponse apiResponse) {
                                    ToastUtils.showShort(apiResponse.message);
                                    // Notifies other subscribers through an empty TextHolder, then
                                    // closes this screen.
                                    EventBus.getDefault().post(new TextHolder(""));
                                    finish();
                                }
                            });
                        }
                    });
                }
                break;

        }
    }

}
