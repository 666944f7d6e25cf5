/*
 * Parses a JSON response into ApiResponse with fastjson and routes it by code. Code 1 goes to the
 * caller's ResultCallback, -999 sends the user back to login, and any other code shows the server
 * message in a one-button dialog.
 */
package com.quaralix.zhengqidriver.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.utils.AppManagerUtils;
import com.flyco.dialog.widget.MaterialDialog;

public class ResponseHelper {

    public static ApiResponse formatJson(String json){
        return JSONObject.parseObject(json,ApiResponse.class);
    }

    public static void netLogic(final Context context, String result, ResultCallback callback){
        ApiResponse response=formatJson(result);
        if (response!=null){
            // code is a string parsed to int for each comparison; a null response skips every
            // branch without notice.
            if (1==Integer.parseInt(response.code))
            {
                callback.callback(response);
            }else if(-999==Integer.parseInt(response.code))
            {
                ToastUtils.showShort("您的账户已经登录，请重新登录");
                // After 400 ms, login starts and every activity except login is finished; context
                // is cast to Activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.startActivity((Activity) context);
                        AppManagerUtils.getAppManager().finishAllActivityExceptLogin();
                    }
                },400);

            }
            else{
                new MaterialDialog(context).btnNum(1).content(response.message).btnText("确定").show();
            }
        }
    }
}
