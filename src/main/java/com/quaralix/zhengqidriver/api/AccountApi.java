/*
 * Builds the account requests with OkHttpUtils and runs them asynchronously, passing each response
 * to the caller's StringCallback. token, mid and isadmin are read from DrApp at the moment each
 * request is built.
 */
package com.quaralix.zhengqidriver.api;

import com.quaralix.zhengqidriver.app.DrApp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AccountApi {

    /**
     * The phone number is sent twice, once as openid and once as mobile.
     */
    public void sendCode(String phone, StringCallback callback) {
        OkHttpUtils.post().url("https://service.example/api/account/sendMsg")
                .addParams("openid", phone)
                .addParams("mobile", phone)
                .build().execute(callback);
    }

    /**
     * Sends the same openid and mobile pair as sendCode, plus the received code, the caller's cid
     * and a fixed platform value of android.
     */
    public void login(String phone, String code, String cid, StringCallback callback) {
        OkHttpUtils.post().url("https://service.example/api/account/login")
                .addParams("openid", phone)
                .addParams("mobile", phone)
                .addParams("code", code)
                .addParams("cid", cid)
                .addParams("platform", "android")
                .build().execute(callback);
    }

    /**
     * As a GET request, token and mid go in the query string. An empty token from a logged-out
     * session is still sent.
     */
    public void member_index(StringCallback callback) {
        OkHttpUtils.get().url("https://service.example/api/member_index")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .build().execute(callback);
    }

    public void driver_userinfo(StringCallback callback) {
        OkHttpUtils.get().url("https://service.example/api/driver_user_info")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .build().execute(callback);
    }

    /**
     * Takes no caller callback: the response is discarded and errors are only printed, so the
     * caller cannot learn whether the server ended the session.
     */
    public void loginout() {
        OkHttpUtils.post().url("https://service.example/api/loginout")
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("isadmin", DrApp.getInstance().getIsadmin())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }
}
