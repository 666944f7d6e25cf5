/*
 * A screen where the user photographs their face and submits it for comparison. Tapping the camera
 * icon, or the photo frame once a photo exists, checks storage and camera permissions and, when
 * all of them are granted, opens the camera. onActivityResult stores the returned path in
 * photoPath and enables submit. Submit uploads the image through DriverApi, keeps the response
 * data as faceToken and then calls submitFaceContrast, which shows the server's message and closes
 * the screen on success. photoPath, faceToken and permissionRequester are the state shared across
 * these callbacks.
 */
package com.quaralix.zhengqidriver.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.quaralix.zhengqidriver.utils.permission.PermissionHelper;
import com.quaralix.zhengqidriver.utils.permission.PermissionRequester;
import com.quaralix.zhengqidriver.utils.permission.checker.PermissionChecks;
import com.quaralix.zhengqidriver.utils.permission.impl.PermissionsCallbacks;
import com.wildma.pictureselector.PictureSelectUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FaceRecognitionActivity extends BaseActivity implements PermissionsCallbacks {
    @BindView(R.id.submitdata)
    Button mSubmitData;
    @BindView(R.id.camera_takephoto)
    ImageView mTakePhoto;
    @BindView(R.id.takephoto_content)
    ImageView mTakePhotoContent;

    /**
     * Null until the first camera result, then replaced by every onActivityResult; submit is
     * enabled only while it is non-empty.
     */
    private String photoPath;
    private DriverApi faceApi;
    /**
     * Three permissions are requested; the granted handlers compare the granted list's size with
     * this array's length, so all three are needed.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Replaced on each camera or retake click and consulted in onRequestPermissionsResult to run
     * the matching handler.
     */
    private PermissionRequester permissionRequester;
    /**
     * The data string of the upload response, passed as the only input to the face comparison
     * request.
     */
    private String faceToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facerecognition);
        ButterKnife.bind(this);
        // Submit stays disabled until onActivityResult delivers a non-empty photo path.
        mSubmitData.setEnabled(false);
        faceApi = new DriverApi();
    }

    @OnClick({R.id.back_btn, R.id.camera_takephoto, R.id.takephoto_fl, R.id.submitdata})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.camera_takephoto://拍照
                // Opens the camera only after the permission check; the denied handler shows a
                // toast.
                permissionRequester = PermissionChecks.checkNeededPermission(this, permissions,
                        this::onTakePhotoPermissionGranted, FaceRecognitionActivity::onTakePhotoPermissionDenied);
                break;
            case R.id.takephoto_fl://重新拍照
                // A tap on the frame before any photo exists does nothing; after a photo it runs
                // the same permission check and camera launch.
                if (!TextUtils.isEmpty(photoPath)) {
                    permissionRequester = PermissionChecks.checkNeededPermission(this, permissions,
                            this::onCameraPermissionGranted, FaceRecognitionActivity::onCameraPermissionDenied);
                }
                break;
            case R.id.submitdata://提交
                // Dismissed at the start of submitFaceContrast, or when the upload fails.
                LoadingHelper.show(this);
                // Submit is enabled only when photoPath is non-empty, so a path is always
                // available here.
                faceApi.uploadimg(this,photoPath, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LoadingHelper.dismiss();
                        ToastUtils.showShort(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("zy", "上传图片接口" + response);
                        // The callback receives the parsed ApiResponse; its data becomes the
                        // token, and the comparison request is made only after the upload has
                        // answered.
                        ResponseHelper.netLogic(FaceRecognitionActivity.this, response, new ResultCallback() {
                            @Override
                            public void callback(ApiResponse apiResponse) {
                                faceToken = apiResponse.getData();
                                submitFaceContrast();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Example: with three permissions requested and two granted, perms.size() is 2, which is not
     * 3, so a toast appears and the camera does not open.
     */
    final void onCameraPermissionGranted(int requestCode, List perms) {
        if (perms.size() == permissions.length)
            PictureSelectUtils.getByCamera(FaceRecognitionActivity.this);
        else {
            ToastUtils.showShort("已拒绝权限，请在权限管理中打开需要的权限");
        }
    }

    /**
     * Static because it only shows a toast; it is passed as a method reference.
     */
    static void onCameraPermissionDenied(int requestCode, List perms) {
        ToastUtils.showShort("已拒绝权限，请在权限管理中打开需要的权限");
    }

    /**
     * Same logic as the retake handler; the first-photo path has its own handler, which the
     * recreation fallback in onRequestPermissionsResult also uses.
     */
    final void onTakePhotoPermissionGranted(int requestCode, List perms) {
        if (perms.size() == permissions.length)
            PictureSelectUtils.getByCamera(FaceRecognitionActivity.this);
        else {
            ToastUtils.showShort("已拒绝权限，请在权限管理中打开需要的权限");
        }
    }

    static void onTakePhotoPermissionDenied(int requestCode, List perms) {
        ToastUtils.showShort("已拒绝权限，请在权限管理中打开需要的权限");
    }

    private void submitFaceContrast() {
        // The loading indicator closes before the comparison request, so none is shown while the
        // comparison runs.
        LoadingHelper.dismiss();
        faceApi.faceContrast(faceToken, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("zy", "人脸识别接口返回" + response);
                ResponseHelper.netLogic(FaceRecognitionActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        ToastUtils.showShort(apiResponse.getMessage());
                        // The screen closes only after the comparison response has been accepted.
                        FaceRecognitionActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result passes through here. An empty path disables submit, restores
        // its blue style and shows the camera icon again, so a new photo can be taken.
        photoPath = PictureSelectUtils.onActivityResult(FaceRecognitionActivity.this, requestCode, resultCode,
                data, false,
                400, 250, 8, 5);
        if (!TextUtils.isEmpty(photoPath)) {
            mSubmitData.setEnabled(true);
            // The lighter background marks submit as enabled; the else branch restores the
            // disabled look.
            mSubmitData.setBackgroundResource(R.drawable.icon_lightblue_radius);
            Glide.with(this).load(photoPath).into(mTakePhotoContent);
            // The camera icon stays hidden while there is a photo; retaking goes through the frame
            // instead.
            mTakePhoto.setVisibility(View.GONE);
        } else {
            mSubmitData.setEnabled(false);
            mSubmitData.setBackgroundResource(R.drawable.icon_blue_radius);
            mTakePhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty; permission results are acted on through permissionRequester in
     * onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives this activity as its callbacks object.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Runs the granted or denied handler passed when the request started. A screen recreated
        // while the request was showing (e.g. rotated) has no requester, so it makes one with the
        // same handlers.
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester(requestCode, this.permissions,
                    this::onTakePhotoPermissionGranted, FaceRecognitionActivity::onTakePhotoPermissionDenied);
        }
        // Here the parameter permissions hides the field, which is why the fallback uses
        // this.permissions while this call passes the system's array.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // The requester and the permission array are dropped before super.onDestroy().
        if (permissionRequester != null) {
            permissionRequester = null;
        }
        permissions = null;
        super.onDestroy();
    }
}
