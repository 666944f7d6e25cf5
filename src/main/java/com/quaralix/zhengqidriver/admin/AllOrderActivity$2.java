package com.quaralix.zhengqidriver.admin;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Handles the admin order-list reply for every status filter except "3".
 */
class AllOrderActivity$2 extends StringCallback {
	final AllOrderActivity activity;

	AllOrderActivity$2(AllOrderActivity activity) {
		this.activity = activity;
	}

	public void onError(Call call, Exception e, int id) {
		LoadingHelper.dismiss();
		// A failed load-more is taken back, so the next one asks for the same page.
		if (this.activity.pageNo == 1) {
			this.activity.mRecyclerView.setRefreshComplete();
		} else {
			this.activity.mRecyclerView.setLoadMoreComplete();
			this.activity.pageNo--;
		}
		ToastUtils.showShort(this.activity.getResources().getString(R.string.neterror));
		e.printStackTrace();
	}

	public void onResponse(String response, int id) {
		LoadingHelper.dismiss();
		// pageNo picks which indicator to stop: page 1 ends a refresh and later pages end a
		// load-more. Both are stopped before netLogic judges the reply.
		if (this.activity.pageNo == 1) {
			this.activity.mRecyclerView.setRefreshComplete();
		} else {
			this.activity.mRecyclerView.setLoadMoreComplete();
		}

		ResponseHelper
				.netLogic(this.activity, response, this::handleOrderList);
	}

	/**
	 * Page 1 replaces the list and later pages append to it. The data string is parsed as an array
	 * of OrderEntity.
	 */
	final void handleOrderList(ApiResponse response) {
		String data = response.getData();
		if (this.activity.pageNo == 1 && this.activity.orders != null && this.activity.orders.size() > 0) {
			this.activity.orders.clear();
		}

		List<OrderEntity> entities = JSONObject.parseArray(data, OrderEntity.class);
		this.activity.orders.addAll(entities);
		this.activity.adapter.notifyDataSetChanged();
	}
}
