/*
 * Shows a paged, pull-to-refresh list of orders and opens a map dispatch screen for the tapped
 * one. onCreate binds the views, creates the orders list, hands it to the adapter and starts the
 * first load. Pull-to-refresh sets page to 1 and load-more adds 1 before each call to loadOrders.
 * The network callbacks read page when they run, both to pick which spinner to stop and to decide
 * whether the list is replaced or extended, so page and orders are the state every step shares.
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
import com.quaralix.zhengqidriver.admin.adapter.AwaitTakeTaxiAdapter;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 待服务订单
 */
public class AwaitTakeTaxiActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    AwaitTakeTaxiAdapter adapter;

    OrderApi orderApi;

    /**
     * 1-based page number of the pending or last request. Refresh resets it, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;

    private ArrayList<OrderEntity> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_await_take_taxi);
        ButterKnife.bind(this);

        // The list must exist before setupRecyclerView passes it to the adapter, and orderApi must
        // be set before loadOrders calls through it.
        orders = new ArrayList<>();
        setupRecyclerView();
        orderApi = new OrderApi();
        loadOrders();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AwaitTakeTaxiAdapter(orders);
        mRecyclerView.setAdapter(adapter);

        View emptyView = View.inflate(this, R.layout.layout_emptyview, null);
        // MATCH_PARENT on both axes makes the empty placeholder fill the list area instead of
        // wrapping its content.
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
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                loadOrders();
            }
        });

        // The position the adapter reports is used directly as an index into orders.
        adapter.setClickCallBack(position -> openOrderMap(position));
    }

    final void openOrderMap(int position) {
        OrderEntity orderEntity = orders.get(position);
        Intent intent = new Intent(this, DispatchWithMapActivity.class);
        // This putExtra overload compiles only because OrderEntity is Serializable or Parcelable.
        // The whole entity travels under the "order" key.
        intent.putExtra("order", orderEntity);
        startActivity(intent);
    }

    private void loadOrders() {
        LoadingHelper.show(this);
        // The current page is sent along with the fixed "2" argument. A loading dialog stays up
        // until one of the two callbacks dismisses it.
        orderApi.offerOrderList(page, "2", new StringCallback() {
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
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // page is read when the response arrives. A value of 1 means this answered a
                // refresh or the first load; any other value means a load-more.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                }

                ResponseHelper.netLogic(AwaitTakeTaxiActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse response) {
                        String data = response.getData();

                        // On page 1 the old rows are dropped first, so a refresh replaces the
                        // list. For example, with 20 rows from pages 1 and 2, a refresh returning
                        // 10 rows leaves 10. Later pages are appended after the existing rows.
                        if (page == 1 && orders != null && orders.size() > 0) {
                            orders.clear();
                        }
                        List<OrderEntity> orderEntities = JSONObject.parseArray(data, OrderEntity.class);
                        orders.addAll(orderEntities);
                        // The whole list is redrawn, not only the appended range.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Receives clicks from the binder's listener. Only the back button is wired to it, and it
     * closes this screen.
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
