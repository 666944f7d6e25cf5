package com.quaralix.zhengqidriver.main.menu.bankcard;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Handles the card list response and writes the result into the activity's list and adapter.
 */
class MyCardListActivity$1 extends StringCallback {
    final MyCardListActivity activity;

    MyCardListActivity$1(MyCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LoadingHelper.dismiss();
        this.activity.mRecyclerView.setRefreshComplete();
        new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText(new String[]{"确定"}).show();
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response, int id) {
        // The indicator and the refresh state end before parsing, whatever the result is.
        LoadingHelper.dismiss();
        this.activity.mRecyclerView.setRefreshComplete();
        ResponseHelper.netLogic(this.activity, response, new ResultCallback() {
            @Override
            public void callback(ApiResponse apiResponse) {
                MyCardListActivity$1.this.fillCards(apiResponse);
            }
        });
    }

    final void fillCards(ApiResponse apiResponse) {
        String data = apiResponse.getData();
        // The list is cleared in place rather than replaced, because the adapter holds a reference
        // to this same list object.
        if (this.activity.cardList != null && this.activity.cardList.size() > 0) {
            this.activity.cardList.clear();
        }
        // The data field must be a JSON array of CardInfo objects.
        List<CardInfo> cardInfoList = JSONObject.parseArray(data, CardInfo.class);
        this.activity.cardList.addAll(cardInfoList);
        this.activity.adapter.notifyDataSetChanged();
    }
}
