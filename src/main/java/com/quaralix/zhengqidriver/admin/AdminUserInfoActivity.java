/*
 * Shows a car unit's details on a read-only screen. onCreate takes a parcelable CarUnit from the
 * launching intent under the key "carunit". Only when none was passed does it fetch one from the
 * server through OrderApi. Either path ends in showCarUnit, which copies six text values into the
 * right side of the labelled rows and loads the logo into the header image. The only bound click,
 * back_btn, closes the screen.
 */
package com.quaralix.zhengqidriver.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.CarUnit;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AdminUserInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    SuperTextView name;
    @BindView(R.id.address)
    SuperTextView address;
    @BindView(R.id.details)
    SuperTextView details;
    @BindView(R.id.contact)
    SuperTextView contact;
    @BindView(R.id.phone)
    SuperTextView phone;
    @BindView(R.id.telephone)
    SuperTextView telephone;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    /**
     * Set either from the intent or from the parsed server response; it is the unit currently
     * shown.
     */
    CarUnit carUnit;

    OrderApi api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_info);
        // Binding has to come before showCarUnit, since that method writes into the bound views.
        ButterKnife.bind(this);
        carUnit = getIntent().getParcelableExtra("carunit");
        api = new OrderApi();
        if(carUnit == null){
            loadCarUnit();
        }else{
            showCarUnit(carUnit);
        }
    }

    private void loadCarUnit(){
        // On a network failure the rows stay empty; the only results are a toast and a stack
        // trace.
        api.carunit_info(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getResources().getString(R.string.neterror));
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
               // ResponseHelper.netLogic decides whether the response counts as a success; the
               // callback then parses the data string as a single CarUnit and shows it.
               ResponseHelper.netLogic(AdminUserInfoActivity.this, response, new ResultCallback() {
                   @Override
                   public void callback(ApiResponse response) {
                       String data = response.getData();
                       carUnit = JSONObject.parseObject(data,CarUnit.class);
                       showCarUnit(carUnit);
                   }
               });
            }
        });
    }

    private void showCarUnit(CarUnit carUnit){
        name.setRightString(carUnit.getComname());
        address.setRightString(carUnit.getAddress());
        details.setRightString(carUnit.getDaddress());
        contact.setRightString(carUnit.getContacts());
        phone.setRightString(carUnit.getPhone());
        telephone.setRightString(carUnit.getComtel());
        // Loads the logo into iv_header through ClickUtils, with default_man as the drawable
        // passed alongside it.
        ClickUtils.showImageViewToCircleWithoutErrorImg(this,carUnit.getLogo(),R.drawable.default_man,iv_header);
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
