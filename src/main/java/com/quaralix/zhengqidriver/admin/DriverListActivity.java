/*
 * Shows a paged list of drivers in a pull-to-refresh RecyclerView. The drivers list is the same
 * object handed to DriverInfoAdapter, so loadDrivers changes it in place and notifies the adapter.
 * A pull-to-refresh sets pageIndex to 1 and a load-more increments it, then loadDrivers requests
 * that page. Page 1 replaces the list, and later pages are appended to it.
 */
package com.quaralix.zhengqidriver.admin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.PullToRefreshRecyclerView;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.DriverBrief;
import com.quaralix.zhengqidriver.main.adapter.DriverInfoAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DriverListActivity extends BaseActivity{

    /**
     * Shared with the adapter, so it is only cleared and filled, never reassigned.
     */
    private ArrayList<DriverBrief> drivers;

    /**
     * Pages start at 1; a value of 1 marks a refresh in the callbacks.
     */
    private int pageIndex = 1;
    @BindView(R.id.recyclerview) PullToRefreshRecyclerView mRecyclerView;
    DriverInfoAdapter adapter;
	OrderApi driverApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        ButterKnife.bind(this);
        // Created before initRecyclerView because the adapter is built on this list.
        drivers = new ArrayList<>();
        initRecyclerView();
		driverApi = new OrderApi();
		loadDrivers();
    }

    private void loadDrivers(){
	    // Dismissed again in both onError and onResponse.
	    LoadingHelper.show(DriverListActivity.this);
	    // The reply is applied as the page it asked for, even if a refresh reset pageIndex meanwhile.
	    final int page = pageIndex;
	    driverApi.getDriverList(page, new StringCallback() {
		    @Override
		    public void onError(Call call, Exception e, int id) {
			    LoadingHelper.dismiss();
			    // A failed load-more is taken back, so the next one asks for the same page.
			    if (page == 1)
				    mRecyclerView.setRefreshComplete();
			    else {
				    mRecyclerView.setLoadMoreComplete();
				    pageIndex = page - 1;
			    }
			    e.printStackTrace();
			    ToastUtils.showShort(DriverListActivity.this.getResources().getString(R.string.neterror));
		    }

		    @Override
		    public void onResponse(String response, int id) {
			    LoadingHelper.dismiss();
			    // The page value decides which indicator to stop: the refresh one for page 1, the
			    // load-more one otherwise.
			    if (page == 1)
				    mRecyclerView.setRefreshComplete();
			    else
				    mRecyclerView.setLoadMoreComplete();

			    ResponseHelper.netLogic(DriverListActivity.this, response, new ResultCallback() {
				    @Override
				    public void callback(ApiResponse apiResponse) {
					    String driversStr = apiResponse.getData();

					    // A refresh clears the list first, so 20 shown drivers and a reply of 10
					    // leave 10; later pages add to what is there.
					    if (page == 1 && drivers != null && drivers.size() > 0)
						    drivers.clear();

					    // The data string is parsed as a JSON array of DriverBrief.
					    List<DriverBrief> tempDrivers = JSONObject.parseArray(driversStr, DriverBrief.class);
					    drivers.addAll(tempDrivers);
					    adapter.notifyDataSetChanged();
				    }
			    });
		    }
	    });
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DriverInfoAdapter(drivers);
        mRecyclerView.setAdapter(adapter);
        // A full-size empty view is given to the list.
        final View emptyView = View.inflate(DriverListActivity.this, R.layout.layout_emptyview, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1, so the reply replaces the list.
                pageIndex = 1;
                loadDrivers();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before loading it, for example from 2 to 3.
                pageIndex++;
                loadDrivers();
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View view){
        switch (view.getId()){
            case  R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
