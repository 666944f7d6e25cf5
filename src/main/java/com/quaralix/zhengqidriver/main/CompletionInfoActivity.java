/*
 * Collects four photos from a picture picker, uploads them, and submits the returned image URLs as
 * the driver's extra information. Each photo slot has a preview and a camera overlay that open the
 * picker with the slot's request code, 2001 to 2004. onActivityResult stores the chosen path,
 * shows it, and enables submit once all four paths are set. Submitting uploads the four files in
 * parallel; each successful upload stores its URL and calls submitIfReady, which sends the final
 * request once all four URLs are present and then moves on to face recognition.
 */
package com.quaralix.zhengqidriver.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.wildma.pictureselector.PictureSelector;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 描述：完善信息界面
 */

public class CompletionInfoActivity extends BaseActivity {

    @BindView(R.id.source_idcard)
    ImageView mSourceIdCard;
    @BindView(R.id.camera_iccard)
    ImageView mCameraIdCard;
    @BindView(R.id.source_renlian)
    ImageView mSourceRenLian;
    @BindView(R.id.camera_renlian)
    ImageView mCameraRenLian;
    @BindView(R.id.source_jiashizheng)
    ImageView mSourceJiaShiZheng;
    @BindView(R.id.camera_jiashizheng)
    ImageView mCameraJiaShiZheng;
    @BindView(R.id.source_xingshizheng)
    ImageView mSourceXingShiZheng;
    @BindView(R.id.camera_xingshizheng)
    ImageView mCameraXingShiZheng;
    @BindView(R.id.submitdata)
    Button mSubmitData;
    /**
     * Both the image uploads and the final extraInformation request go through this one instance.
     */
    private DriverApi uploadService;
    /**
     * The paths are local files from the picker. The URLs are set only from successful upload
     * responses of the current submit.
     */
    private String idCardPath, renLianPath, jiaShiZhengPath, xingShiZhengPath;
    private String idCardUrl, renLianUrl, jiaShiZhengUrl, xingShiZhengUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comletion_info);
        ButterKnife.bind(this);
        // Submit starts disabled and is enabled only from onActivityResult, once allImagesSelected
        // holds.
        mSubmitData.setEnabled(false);
        uploadService = new DriverApi();
    }

    @OnClick({R.id.back_btn, R.id.source_idcard, R.id.camera_iccard, R.id.source_renlian, R.id.camera_renlian, R.id.source_jiashizheng, R.id.camera_jiashizheng, R.id.source_xingshizheng, R.id.camera_xingshizheng, R.id.submitdata})
    public void viewClick(View view) {
        // Each slot's preview and camera views use the same request code (idCard 2001, renLian
        // 2002, jiaShiZheng 2003, xingShiZheng 2004), so onActivityResult treats a result the same
        // way whichever view opened the picker.
        switch (view.getId()) {
            case R.id.source_idcard:
                // A tap on the preview opens the picker only after a photo has been chosen for the
                // slot; before that, only the camera view opens it.
                if (!TextUtils.isEmpty(idCardPath)) {
                    PictureSelector.create(this, 2001).selectPicture();
                }
                break;
            case R.id.camera_iccard:
                PictureSelector.create(this, 2001).selectPicture();
                break;
            case R.id.source_renlian:
                if (!TextUtils.isEmpty(renLianPath)) {
                    PictureSelector.create(this, 2002).selectPicture();
                }
                break;
            case R.id.camera_renlian:
                PictureSelector.create(this, 2002).selectPicture();
                break;
            case R.id.source_jiashizheng:
                if (!TextUtils.isEmpty(jiaShiZhengPath)) {
                    PictureSelector.create(this, 2003).selectPicture();
                }
                break;
            case R.id.camera_jiashizheng:
                PictureSelector.create(this, 2003).selectPicture();
                break;
            case R.id.source_xingshizheng:
                if (!TextUtils.isEmpty(xingShiZhengPath)) {
                    PictureSelector.create(this, 2004).selectPicture();
                }
                break;
            case R.id.camera_xingshizheng:
                PictureSelector.create(this, 2004).selectPicture();
                break;
            case R.id.submitdata:
                // All four uploads start together and finish in any order. Each success calls
                // submitIfReady, and only the last to arrive passes its check, since the URLs of
                // an earlier attempt are cleared here.
                idCardUrl = renLianUrl = jiaShiZhengUrl = xingShiZhengUrl = null;
                // The loading dialog is dismissed by the first failed upload or by submitIfReady;
                // a failure does not cancel the other uploads still in flight.
                LoadingHelper.show(this);
                uploadIdCard();
                uploadRenLian();
                uploadJiaShiZheng();
                uploadXingShiZheng();
                break;
            case R.id.back_btn:
                finish();
                break;

        }
    }

    /*
     * 上传身份证照片
     * */
    private void uploadIdCard() {
        // On failure the dialog closes and idCardUrl stays null, so submitIfReady cannot proceed
        // for this attempt; the user must submit again, which re-uploads all four files.
        uploadService.uploadimg(this, idCardPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LoadingHelper.dismiss();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                // Each raw response is logged before netLogic decides whether to invoke the
                // callback with the uploaded URL as its data.
                LogUtils.i("zy", "上传图片接口返回" + response);
                ResponseHelper.netLogic(CompletionInfoActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse result) {
                        idCardUrl = result.getData();
                        submitIfReady();
                    }
                });
            }
        });
    }

    /*
     * 上传人脸照片
     * */
    private void uploadRenLian() {
        // Same flow as uploadIdCard, uploading renLianPath and filling renLianUrl.
        uploadService.uploadimg(this, renLianPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LoadingHelper.dismiss();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("zy", "上传图片接口返回" + response);
                ResponseHelper.netLogic(CompletionInfoActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse result) {
                        renLianUrl = result.getData();
                        submitIfReady();
                    }
                });
            }
        });
    }

    /*
    * 上传驾驶证照片
    * */
    private void uploadJiaShiZheng() {
        // Same flow as uploadIdCard, uploading jiaShiZhengPath and filling jiaShiZhengUrl.
        uploadService.uploadimg(this, jiaShiZhengPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LoadingHelper.dismiss();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("zy", "上传图片接口返回" + response);
                ResponseHelper.netLogic(CompletionInfoActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse result) {
                        jiaShiZhengUrl = result.getData();
                        submitIfReady();
                    }
                });
            }
        });
    }

    /*
    * 上传行驶证照片
    * */
    private void uploadXingShiZheng() {
        // Same flow as uploadIdCard, uploading xingShiZhengPath and filling xingShiZhengUrl.
        uploadService.uploadimg(this, xingShiZhengPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LoadingHelper.dismiss();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("zy", "上传图片接口返回" + response);
                ResponseHelper.netLogic(CompletionInfoActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse result) {
                        xingShiZhengUrl = result.getData();
                        submitIfReady();
                    }
                });
            }
        });
    }

    /**
     * 检查是否可以提交
     */
    private void submitIfReady() {
        // All four URLs are needed. For example, after three of four responses one URL is still
        // empty and nothing happens. The loading dialog is dismissed here or on a failed upload.
        if (!TextUtils.isEmpty(idCardUrl) && !TextUtils.isEmpty(renLianUrl) && !TextUtils.isEmpty(jiaShiZhengUrl) && !TextUtils.isEmpty(xingShiZhengUrl)) {
            // The dialog closes before the final request, so extraInformation runs without a
            // loading indicator. Its network failure only shows a toast, and retrying means
            // pressing submit, which uploads all four photos again.
            LoadingHelper.dismiss();
            uploadService.extraInformation(idCardUrl, renLianUrl, jiaShiZhengUrl, xingShiZhengUrl, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    ToastUtils.showShort(getResources().getString(R.string.neterror));
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i("zy", "完善信息返回接口" + response);
                    ResponseHelper.netLogic(CompletionInfoActivity.this, response, new ResultCallback() {
                        @Override
                        public void callback(ApiResponse result) {
                            // On success the next screen is face recognition, and finish removes
                            // this screen so back does not return to it.
                            Intent intent = new Intent(CompletionInfoActivity.this, FaceRecognitionActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code only; resultCode is not checked, and a null data
        // intent is treated as a cancel.
        switch (requestCode) {
            case 2001: {
                // A result replaces the slot's path with the image_Path extra, previews it with
                // Glide and hides the camera overlay. Submit is enabled only if all four paths are
                // now set; otherwise its state is left as it was.
                if (data != null) {
                    idCardPath = data.getStringExtra("image_Path");
                    Glide.with(this).load(idCardPath).into(mSourceIdCard);
                    mCameraIdCard.setVisibility(View.GONE);
                    //检查是否全部都已经选择照片
                    if (allImagesSelected()) {
                        mSubmitData.setEnabled(true);
                        mSubmitData.setBackgroundResource(R.drawable.icon_lightblue_radius);
                    }
                } else {
                    // On cancel, a slot that already has a photo keeps it and nothing changes; an
                    // empty slot shows its overlay again and submit is disabled with the
                    // icon_blue_radius background instead of icon_lightblue_radius.
                    if (TextUtils.isEmpty(idCardPath)) {
                        mCameraIdCard.setVisibility(View.VISIBLE);
                        mSubmitData.setEnabled(false);
                        mSubmitData.setBackgroundResource(R.drawable.icon_blue_radius);
                    }
                }
            }
            break;
            // Codes 2002 to 2004 repeat the 2001 handling for renLianPath, jiaShiZhengPath and
            // xingShiZhengPath with their own preview and overlay views.
            case 2002: {
                if (data != null) {
                    renLianPath = data.getStringExtra("image_Path");
                    Glide.with(this).load(renLianPath).into(mSourceRenLian);
                    mCameraRenLian.setVisibility(View.GONE);
                    if (allImagesSelected()) {
                        mSubmitData.setEnabled(true);
                        mSubmitData.setBackgroundResource(R.drawable.icon_lightblue_radius);
                    }
                } else {
                    if (TextUtils.isEmpty(renLianPath)) {
                        mCameraRenLian.setVisibility(View.VISIBLE);
                        mSubmitData.setEnabled(false);
                        mSubmitData.setBackgroundResource(R.drawable.icon_blue_radius);
                    }
                }
            }
            break;
            case 2003: {
                if (data != null) {
                    jiaShiZhengPath = data.getStringExtra("image_Path");
                    Glide.with(this).load(jiaShiZhengPath).into(mSourceJiaShiZheng);
                    mCameraJiaShiZheng.setVisibility(View.GONE);
                    if (allImagesSelected()) {
                        mSubmitData.setEnabled(true);
                        mSubmitData.setBackgroundResource(R.drawable.icon_lightblue_radius);
                    }
                } else {
                    if (TextUtils.isEmpty(jiaShiZhengPath)) {
                        mCameraJiaShiZheng.setVisibility(View.VISIBLE);
                        mSubmitData.setEnabled(false);
                        mSubmitData.setBackgroundResource(R.drawable.icon_blue_radius);
                    }
                }
            }
            break;
            case 2004: {
                if (data != null) {
                    xingShiZhengPath = data.getStringExtra("image_Path");
                    Glide.with(this).load(xingShiZhengPath).into(mSourceXingShiZheng);
                    mCameraXingShiZheng.setVisibility(View.GONE);
                    if (allImagesSelected()) {
                        mSubmitData.setEnabled(true);
                        mSubmitData.setBackgroundResource(R.drawable.icon_lightblue_radius);
                    }
                } else {
                    if (TextUtils.isEmpty(xingShiZhengPath)) {
                        mCameraXingShiZheng.setVisibility(View.VISIBLE);
                        mSubmitData.setEnabled(false);
                        mSubmitData.setBackgroundResource(R.drawable.icon_blue_radius);
                    }
                }
            }
            break;
        }
    }

    /**
     * True only when all four local paths are non-empty; this gates the submit button, while
     * submitIfReady checks the uploaded URLs instead.
     */
    private boolean allImagesSelected() {
        return !TextUtils.isEmpty(idCardPath) && !TextUtils.isEmpty(renLianPath) && !TextUtils.isEmpty(jiaShiZhengPath) && !TextUtils.isEmpty(xingShiZhengPath);
    }

}
