/*
 * Shows a rental order's return details and lets the user accept or refuse the return, then submit
 * a description and time to the server. initData loads the order detail into the header and return
 * fields, sets up the choice group and time picker, and marks the return section as expanded.
 * viewClick handles three taps: folding that section, opening the picker, and submitting.
 * Submission reads the shared state built up so far (orderId, returnType and the displayed time).
 * On success it broadcasts an empty TextHolder on the default EventBus and closes the screen.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.api.TimePickerHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.OrderDetail;
import com.quaralix.zhengqidriver.bean.event.TextHolder;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.quaralix.zhengqidriver.utils.ResourceUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import okhttp3.Call;

public class ConfirmReturnCarActivity extends CommonMessageActivity {

    @BindView(R.id.choice_confirm_returncar)
    RadioGroup mRadioGroup;

    @BindView(R.id.confirm_returncar)
    SuperTextView mConfirmReturnCar;


    @BindView(R.id.confirm_return_wrap)
    LinearLayout mConfirmReturnWrap;
    @BindView(R.id.confirm_realreturntime)
    SuperTextView confirm_realreturntime;// 实际还车时间
    @BindView(R.id.confirm_returnaddress)
    SuperTextView confirm_returnaddress;// 还车地址
    @BindView(R.id.select_time)
    TextView select_time;// 选择时间
    @BindView(R.id.refuse_reason)
    EditText refuse_reason;// 还车描述

    /**
     * Created in initData, so any click handling must run after it.
     */
    private OrderApi orderApi;
    /**
     * Taken from the "order_id" intent extra and used for both the detail request and the submit
     * request; it is null if the extra is missing.
     */
    private String orderId;
    /**
     * "1" for accept and "2" for refuse, kept in step with the radio group by its listener; it
     * starts at "1" until the user picks refuse.
     */
    private String returnType = "1";

    TimePickerView timePicker;// 选择时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_return_car;
    }

    @Override
    protected void initData() {
        setmTitle(getString(R.string.confirm_returncar));
        hideReturnCarModel();
        orderApi = new OrderApi();
        // Must be read before the detail request below, which sends it.
        orderId = getIntent().getStringExtra("order_id");

        // The spinner is dismissed in both onError and onResponse, so it closes whether the
        // request fails or returns.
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
                ResponseHelper.netLogic(ConfirmReturnCarActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        OrderDetail orderDetail = JSONObject.parseObject(apiResponse.getData(), OrderDetail.class);
                        setViewData(orderDetail);

                        // The three fields below hold the server's values. The selected time can
                        // later be replaced by the picker, and it is sent as is on submit.
                        confirm_realreturntime.setRightString(orderDetail.getOrder_info().getReturn_car_time());
                        confirm_returnaddress.setRightString(orderDetail.getOrder_info().getReturn_car_adress());
                        select_time.setText(orderDetail.getOrder_info().getConfir_time());
                    }
                });
            }
        });

        // Any checked id other than choice_refuse counts as accept, so returnType only ever holds
        // "1" or "2".
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.choice_refuse) {
                    returnType = "2";
                } else {
                    returnType = "1";
                }
            }
        });

        timePicker = new TimePickerHelper().initTimePicker(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick replaces the server's time in select_time, e.g. "2024-05-01 09:30"-style
                // text in yyyy-MM-dd HH:mm form, which submit then reads back.
                select_time.setText(ResourceUtils.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        // The tag records whether the return section is expanded. "UP" means expanded, so the
        // first tap on the header collapses it.
        mConfirmReturnCar.setTag("UP");
    }


    @OnClick({R.id.confirm_returncar, R.id.confirm_submit, R.id.select_time_rl})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_returncar:
                // The section state comes from the header's tag, not from the wrap's visibility.
                // The two must be changed together, as both branches do.
                boolean isOpen = "UP".equals(mConfirmReturnCar.getTag());
                if (isOpen) {
                    mConfirmReturnCar.setTag("DOWN");
                    mConfirmReturnCar.setRightIcon(R.drawable.arrow_down);
                    mConfirmReturnWrap.setVisibility(View.GONE);
                } else {
                    mConfirmReturnCar.setTag("UP");
                    mConfirmReturnCar.setRightIcon(R.drawable.arrow_up);
                    mConfirmReturnWrap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.select_time_rl:
                timePicker.show();
                break;
            case R.id.confirm_submit:
                // Ignores a second submit tap in quick succession so the request is not sent
                // twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The time is not checked, so it may be empty or the server's original value if
                // the picker was never used.
                String confirmTime = select_time.getText().toString().trim();
                String reason = refuse_reason.getText().toString().trim();
                // Only the description is required. If it is empty, the request is not sent and no
                // spinner is shown.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort("还车描述不能为空");
                    return;
                }
                LoadingHelper.show(this);
                orderApi.confirReturnCarSubmit(orderId, returnType, confirmTime, reason,
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                LoadingHelper.dismiss();
                                ToastUtils.showShort(getResources().getString(R.string.neterror));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LoadingHelper.dismiss();
                                ResponseHelper.netLogic(ConfirmReturnCarActivity.this, response, new ResultCallback() {
                                    @Override
                                    public void callback(ApiResponse apiResponse) {
                                        ToastUtils.showShort(apiResponse.message);
                                        // Posts a TextHolder with empty text so other screens
                                        // listening on the default bus can react to the finished
                                        // return before this one closes.
                                        EventBus.getDefault().post(new TextHolder(""));
                                        finish();
                                    }
                                });
                            }
                        });
                break;
        }
    }

}
