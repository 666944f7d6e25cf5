/*
 * Shows the fare of a finished trip and lets the driver leave by sliding. onCreate reads the order
 * id, starts an asynchronous detail request and attaches the slide listener. The reply later fills
 * the money, route and distance views. The request and the slide are independent of each other, so
 * a slide before the reply arrives still closes the screen.
 */
package com.quaralix.zhengqidriver.main.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.TripDetail;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.selfview.slideview.SlideView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ConfirmCostActivity extends BaseActivity {
    @BindView(R.id.sv_controller)
    SlideView slideView;
    @BindView(R.id.order_money)
    TextView mOrderMoney_tv;
    @BindView(R.id.order_details)
    TextView mOrderDesc_tv;
    @BindView(R.id.order_start)
    TextView mStart_tv;
    @BindView(R.id.order_end)
    TextView mEnd_tv;

    private OrderApi orderApi;
    /**
     * Null when the intent has no "order_id" extra; the value is passed to takeOrderDetail as it
     * is.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_cost);
        ButterKnife.bind(this);
        if (getIntent() != null)
            orderId = getIntent().getStringExtra("order_id");
        orderApi = new OrderApi();
        loadOrderDetail();
        slideView.setOnSlideCompleteListener(slideView -> {
            // finish only schedules the close, so this activity is still a usable context for
            // starting MainActivity on the next line.
            finish();
            MainActivity.startActivity(ConfirmCostActivity.this);
        });
    }

    //获取订单详情
    private void loadOrderDetail() {
        LoadingHelper.show(ConfirmCostActivity.this);
        orderApi.takeOrderDetail(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the loading overlay before anything else, so it does not
                // stay up after either a reply or a failure.
                LoadingHelper.dismiss();
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                ResponseHelper.netLogic(ConfirmCostActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse net) {
                        TripDetail tripDetail = JSONObject.parseObject(net.getData(), TripDetail.class);
                        // For example, actual money 25, distance 12 and time 30 read as "25元" here
                        // and "全程:12千米,大约30分钟" below.
                        mOrderMoney_tv.setText(tripDetail.getActual_money() + "元");
                        mStart_tv.setText(tripDetail.getStart_trip());
                        mEnd_tv.setText(tripDetail.getEnd_trip());
                        mOrderDesc_tv.setText("全程:" + tripDetail.getDistance()+"千米"+",大约"+tripDetail.getSumtime()+"分钟");

                    }
                });
            }
        });
    }
}
