/*
 * Shows the driver's profile. onCreate binds the views and calls loadUserInfo, which shows a
 * loading indicator and asks AccountApi.member_index for the data. An error hides the indicator
 * and opens a one-button dialog. A response hides it and goes through ResponseHelper.netLogic into
 * fillUserInfo, which parses a UserProfile and writes its name, sex, phone, car model and plate
 * number into the rows. It also passes the avatar to a ClickUtils helper for the header image.
 * Only the back button is clickable.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.AccountApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.UserProfile;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    SuperTextView mName;
    @BindView(R.id.sex)
    SuperTextView mSex;
    @BindView(R.id.mobile)
    SuperTextView mMobile;
    @BindView(R.id.carmodel)
    SuperTextView mCarModel;
    @BindView(R.id.carno)
    SuperTextView mCarNo;
    /**
     * The header image is filled only through the ClickUtils call in fillUserInfo.
     */
    @BindView(R.id.iv_header)
    ImageView mIv_header;
    private AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before loadUserInfo, because fillUserInfo writes into the bound
        // fields.
        ButterKnife.bind(this);
        accountApi = new AccountApi();
        loadUserInfo();
    }

    private void loadUserInfo() {
        LoadingHelper.show(this);
        accountApi.member_index(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                new MaterialDialog(UserInfoActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // fillUserInfo runs only when netLogic invokes this lambda with the parsed
                // response.
                ResponseHelper.netLogic(UserInfoActivity.this, response, apiResponse -> {
                    fillUserInfo(apiResponse);
                });
            }

            private void fillUserInfo(ApiResponse apiResponse) {
                UserProfile userProfile = JSONObject.parseObject(apiResponse.getData(),UserProfile.class);
                mName.setRightString(userProfile.getTruename());
                mSex.setRightString(userProfile.getSex());
                mMobile.setRightString(userProfile.getPhone());
                // Car model and plate number come from the nested object returned by
                // getGetdriverInfo, not from the profile itself.
                mCarModel.setRightString(userProfile.getGetdriverInfo().getCar_model());
                mCarNo.setRightString(userProfile.getGetdriverInfo().getPlate_number());
                // The avatar value from the profile goes directly to the ClickUtils helper, along
                // with this activity and the header ImageView.
                ClickUtils.showImageViewToCircleWithoutCache(UserInfoActivity.this,userProfile.getAvatar(),mIv_header);
            }
        });
    }

    /**
     * Static launcher that opens this screen with a plain intent and no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
