/*
 * Phone-number login screen: the driver enters a mobile number, requests an SMS code, then logs in
 * with the number, the code and the push registration ID. Requesting a code starts a background
 * CountdownThread that posts one message per second to countdownHandler, which runs on the main
 * thread and drives the code button's label and enabled state. canSendCode and countdownCancelled
 * are the flags shared by that thread, the handler and the network callbacks. A successful login
 * stores the token, user and admin flag both in the DrApp instance and in its preferences, then
 * opens either the admin or the driver home screen.
 */
package com.quaralix.zhengqidriver.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.AccountApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.admin.AdminMainActivity;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.LoginResult;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.zhengqidriver.utils.AppManagerUtils;
import com.quaralix.zhengqidriver.utils.ResourceUtils;
import com.quaralix.zhengqidriver.utils.ValidateUtils;
import com.quaralix.zhengqidriver.utils.statusbar.StatusBarUtil;
import com.quaralix.zhengqidriver.webview.WebViewActivity;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 描述：登录界面
 */

public class LoginActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.getCode)
    Button mGetCode;
    @BindView(R.id.gtlogin)
    Button mGtLogin;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.login_phone)
    AppCompatEditText mLogin_Et;
    @BindView(R.id.code)
    AppCompatEditText mCode_Et;
    private AccountApi authService;
    /**
     * True when no countdown is running; cleared when a countdown starts and set again when it
     * reaches zero or a send fails, so a second tap cannot start a second thread.
     */
    private boolean canSendCode = true;

    private Handler countdownHandler;
    /**
     * Read by the thread before each tick to stop posting updates; a new countdown must reset it
     * to false before starting.
     */
    private boolean countdownCancelled;
    private CountdownThread countdownThread;
    /**
     * Registration ID sent with the login request; it stays empty if neither JPush nor the
     * preferences have one.
     */
    private String pushId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucent(this);
        authService = new AccountApi();
        // Created on the main thread without a Looper argument, so it uses the main looper and
        // handleMessage may touch the views. arg1 is the seconds left: 59 shows a 59-second label
        // with the button disabled, while 0 re-enables it with a retry label and allows a new
        // countdown.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int secondsLeft = msg.arg1;
                if (secondsLeft > 0) {
                    mGetCode.setEnabled(false);
                    mGetCode.setText(secondsLeft + "秒倒计时");
                } else {
                    canSendCode = true;
                    mGetCode.setEnabled(true);
                    mGetCode.setText("重新获取");
                }
            }
        };
        initPushId();
    }

    /*
    * 获取极光推送id
    * */
    private void initPushId() {
        // When JPush has no ID yet, the one saved earlier under the same preference key is used
        // instead.
        pushId = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(pushId)) {
            pushId = DrApp.prefs.getString("zqjpushid", "");
        } else {
            //保存 pushId
            String prefPushId = DrApp.prefs.getString("zqjpushid", "");
            // Only the first non-empty ID is saved; a later, different ID from JPush is used for
            // this login but does not replace the stored one.
            if (TextUtils.isEmpty(prefPushId)) {
                DrApp.prefs.edit().putString("zqjpushid", pushId).commit();
            }
        }
    }

    /**
     * Also used by the -999 case below; overridePendingTransition must follow startActivity for
     * the zoom transition to apply.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
    }

    @OnClick({R.id.getCode, R.id.gtlogin, R.id.agreement})
    public void viewClick(View view) {
        String phone = mLogin_Et.getText().toString();
        String code = mCode_Et.getText().toString();
        switch (view.getId()) {
            case R.id.getCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.verification_phone));
                    return;
                } else if (!ValidateUtils.isMobileNO(phone)) {
                    ToastUtils.showShort(getString(R.string.verification_phone2));
                    return;
                }
                // The countdown starts before the request returns, so the button locks at once;
                // the cancel flag must be cleared before start, or the new thread would post
                // nothing.
                if (canSendCode) {
                    canSendCode = false;
                    countdownThread = null;
                    countdownThread = new CountdownThread();
                    countdownCancelled = false;
                    countdownThread.start();
                }
                // The request is sent whether or not a new countdown was started here; while a
                // countdown runs, the handler keeps the button disabled.
                authService.sendCode(phone, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure stops the countdown and re-enables the button at once
                        // instead of waiting out the remaining seconds.
                        countdownCancelled = true;
                        canSendCode = true;
                        mGetCode.setEnabled(true);
                        mGetCode.setText("重新获取");
                        new MaterialDialog(LoginActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // When formatJson gives null nothing happens and the countdown keeps
                        // running.
                        ApiResponse result = ResponseHelper.formatJson(response);
                        if (result != null) {
                            // Code 1 shows the server message and leaves the countdown running.
                            if (1 == Integer.parseInt(result.code)) {
                                new MaterialDialog(LoginActivity.this).btnNum(1).content(result.message).btnText("确定").show();
                            } else if (-999 == Integer.parseInt(result.code)) {
                                ToastUtils.showShort("您的账户已经登录，请重新登录");
                                //如果异地登录了，则进入登录界面，并结束掉当前类外的其他界面
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginActivity.startActivity(LoginActivity.this);
                                        AppManagerUtils.getAppManager().finishAllActivityExceptLogin();
                                    }
                                }, 400);
                            } else {
                                // Any other code shows the message and stops the countdown,
                                // resetting the button to its initial label rather than the retry
                                // one.
                                new MaterialDialog(LoginActivity.this).btnNum(1).content(result.message).btnText("确定").show();
                                countdownCancelled = true;
                                canSendCode = true;
                                mGetCode.setEnabled(true);
                                mGetCode.setText("获取验证码");
                            }
                        }
                    }
                });
                break;
            case R.id.gtlogin:
                // The code field is not checked; its text is sent as entered, even when empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.verification_phone));
                    return;
                } else if (!ValidateUtils.isMobileNO(phone)) {
                    ToastUtils.showShort(getString(R.string.verification_phone2));
                    return;
                }
                // The keyboard is hidden and a loading dialog shown; both callbacks dismiss it
                // before anything else.
                ResourceUtils.hideSoftInput(LoginActivity.this);
                LoadingHelper.show(LoginActivity.this);
                authService.login(phone, code, pushId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingHelper.dismiss();
                        new MaterialDialog(LoginActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingHelper.dismiss();
                        ResponseHelper.netLogic(LoginActivity.this, response, new ResultCallback() {
                            @Override
                            public void callback(ApiResponse result) {
                                // getUserinfo() is dereferenced twice below, so the login data
                                // must contain a userinfo object.
                                LoginResult loginResult = JSONObject.parseObject(result.getData(), LoginResult.class);
                                DrApp.getInstance().setToken(loginResult.getToken());
                                DrApp.getInstance().setUserEntity(loginResult);
                                DrApp.getInstance().setMid(loginResult.getUserinfo().getMid());
                                DrApp.getInstance().setIsadmin(loginResult.getIsadmin());
                                // Each preference is written with its own synchronous commit; the
                                // raw data string is saved under user alongside the fields taken
                                // from it.
                                DrApp.prefs.edit().putBoolean("isLogin", true).commit();
                                DrApp.prefs.edit().putString("token", loginResult.getToken()).commit();
                                DrApp.prefs.edit().putString("mid", loginResult.getUserinfo().getMid()).commit();
                                DrApp.prefs.edit().putString("user", result.getData()).commit();
                                DrApp.prefs.edit().putString("isadmin", loginResult.getIsadmin()).commit();
                                // isadmin is compared as the string 1: admins get the admin screen
                                // with location updates turned off, all others the driver main
                                // screen. The login screen is not finished here.
                                if ("1".equals(loginResult.getIsadmin())) {
                                    LocationHolder.getInstance().setNeedUpdateLocation(false);
                                    Intent intent = new Intent(LoginActivity.this, AdminMainActivity.class);
                                    startActivity(intent);
                                } else {
                                    MainActivity.startActivity(LoginActivity.this);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.agreement:
                WebViewActivity.loadUrl(this, "https://app.example/api/version_agreement", "协议");
                break;

        }
    }

    /**
     * Counts from 59 down to 0, posting each value and then sleeping one second, so 0 arrives
     * about 59 seconds after the first post. Once countdownCancelled is set, the remaining
     * iterations skip both post and sleep, so the thread ends almost at once. An interrupt only
     * cuts one sleep short; the loop continues.
     */
    private class CountdownThread extends Thread {
        @Override
        public void run() {
            for (int i = 59; i >= 0; i--) {
                if (!countdownCancelled) {
                    try {
                        Message msg = countdownHandler.obtainMessage();
                        msg.arg1 = i;
                        countdownHandler.sendMessage(msg);
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag stops further posts, and removing queued messages keeps handleMessage from
        // touching views after the activity is gone.
        countdownCancelled = true;
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
