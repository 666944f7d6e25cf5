/*
 * Loads one vehicle by the id passed in the "carid" extra and shows its name, its type and its
 * first driver. onCreate binds the views and creates orderApi before the single request. On
 * success the parsed CarWithDriver fills the four text views; on failure only a toast is shown.
 */
package com.quaralix.zhengqidriver.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.CarWithDriver;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 车辆详情查看
 */
public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.carname)
    TextView carname;

    @BindView(R.id.car_type)
    TextView car_type;

    @BindView(R.id.driver_name)
    TextView driver_name;

    @BindView(R.id.phone)
    TextView phone;

    /**
     * Holds null if the extra is absent. It is passed to the API unchanged.
     */
    String carId;

    OrderApi orderApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        orderApi = new OrderApi();
        // This key matches the one CarInfoListActivity puts into the intent.
        carId = getIntent().getStringExtra("carid");
        loadVehicleDetails();
    }

    private void loadVehicleDetails() {
        // No loading dialog is shown for this request, so neither callback has one to dismiss.
        orderApi.orderAdminVehicleDetails(carId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseHelper.netLogic(CarInfoActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse response) {
                        String data = response.getData();
                        CarWithDriver cwd = JSONObject.parseObject(data, CarWithDriver.class);
                        // Plate, color and model are joined with no separator. A null part is
                        // printed as the text "null" by string concatenation.
                        carname.setText(cwd.getPlate_number() + cwd.getCar_color() + cwd.getCar_model());
                        car_type.setText(cwd.getCar_type());
                        // Only the first driver is shown. With a null or empty driver list, the
                        // two driver fields keep whatever text the layout set.
                        if (cwd.getDriver() != null && cwd.getDriver().size() > 0) {
                            driver_name.setText(cwd.getDriver().get(0).getTruename());
                            phone.setText(cwd.getDriver().get(0).getPhone());
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
