/*
 * Shows a paged, pull-to-refresh list of vehicles and opens the detail screen for the tapped one.
 * onCreate creates the vehicles list and orderApi before setupRecyclerView, so the adapter
 * receives the list, then starts the first load. Refresh resets page to 1 and load-more adds 1
 * before each call to loadVehicles. The callbacks read page when they run, both to stop the
 * matching spinner and to replace or extend the list.
 */
package com.quaralix.zhengqidriver.admin;

import android.content.Intent;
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
import com.quaralix.zhengqidriver.admin.adapter.CarInfoAdapter;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.admin.CarDetail;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车辆列表查看
 */
public class CarInfoListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    CarInfoAdapter adapter;

    ArrayList<CarDetail> vehicles;

    private OrderApi orderApi;

    /**
     * 1-based page of the pending or last request. Only the refresh and load-more listeners and a
     * failed load-more change it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_list);
        ButterKnife.bind(this);

        vehicles = new ArrayList<>();
        orderApi = new OrderApi();

        setupRecyclerView();

        loadVehicles();
    }

    private void loadVehicles() {
        LoadingHelper.show(this);
        // A loading dialog stays up from here until either callback dismisses it.
        orderApi.orderAdminVehicleInfo(page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                // A failed load-more is taken back, so the next one asks for the same page.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                    page--;
                }
                ToastUtils.showShort(getResources().getString(R.string.neterror));
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // Page 1 marks a refresh or the first load; any other value marks a load-more.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                }
                ResponseHelper.netLogic(CarInfoListActivity.this, response, apiResponse -> {
                    String data = apiResponse.getData();
                    // Example: after two pages of 15 rows, a refresh clears all 30 and shows the
                    // new first page. A load-more for page 3 appends after row 30.
                    if (page == 1 && vehicles != null && vehicles.size() > 0) {
                        vehicles.clear();
                    }
                    // The lambda is the ResultCallback handed to netLogic, so rows are added only
                    // when netLogic invokes it.
                    List<CarDetail> carDetails = JSONObject.parseArray(data, CarDetail.class);
                    vehicles.addAll(carDetails);
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CarInfoAdapter(vehicles);
        mRecyclerView.setAdapter(adapter);
        View emptyView = View.inflate(this, R.layout.layout_emptyview, null);
        // Full-size layout params let the empty placeholder fill the list area.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadVehicles();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                loadVehicles();
            }
        });

        adapter.setClickCallBack(pos -> openVehicleDetail(pos));
    }

    final void openVehicleDetail(int pos) {
        Intent intent = new Intent(this, CarInfoActivity.class);
        // Only the vehicle id is passed, under the "carid" key that CarInfoActivity reads. The
        // detail screen fetches everything else itself.
        intent.putExtra("carid", vehicles.get(pos).getId());
        startActivity(intent);
    }

    /**
     * Only the back button is wired to this handler, and it closes the screen.
     */
    @OnClick({R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
