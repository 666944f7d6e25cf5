/*
 * Lists orders for the admin in a pull-to-refresh list, filtered by the order type and status from
 * the launching intent. Refresh resets pageNo to 1 and load-more increments it, and both call
 * loadOrders. loadOrders uses the offer list API for status "3" and the admin order list API
 * otherwise. The two static callbacks share the activity's pageNo, orders and adapter: page 1
 * replaces the rows, later pages append, and a failed later page rolls pageNo back. A tapped row
 * opens a screen chosen by the order's type and status.
 */
package com.quaralix.zhengqidriver.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.PullToRefreshRecyclerView;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.admin.adapter.AllOrderAdapter;
import com.quaralix.zhengqidriver.admin.common.AlreadySettlementActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitDepartActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitOfferActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitOrderActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitReturnCarActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitSettlementActivity;
import com.quaralix.zhengqidriver.admin.common.ConfirmReturnCarActivity;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.event.TextHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.order_title)
    TextView mTitle;

    AllOrderAdapter adapter;
    OrderApi api;
    /**
     * The callbacks read this when the response arrives, not when the request was sent, to decide
     * between replacing and appending rows.
     */
    int pageNo = 1;
    /**
     * Both filters are overwritten from the intent in onCreate; a missing extra leaves them null,
     * which updateTitle treats as no match and shows the all-orders title.
     */
    String orderType = "";
    String orderStatus ="";
    /**
     * Passed to the adapter at creation and changed only in place by the callbacks, which then
     * call notifyDataSetChanged; openOrder indexes into it with the adapter's position.
     */
    List<OrderEntity> orders;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; while registered, each TextHolder event reloads page
        // 1.
        EventBus.getDefault().register(this);
        orders = new ArrayList<>();
        // The list must exist before initRecyclerView, which hands it to the adapter.
        initRecyclerView();
        orderType = getIntent().getStringExtra("ordertype");
        orderStatus = getIntent().getStringExtra("order_status");
        api = new OrderApi();
        loadOrders();
        updateTitle();
    }

    /**
     * Compares the status string against the same codes that openOrder checks; any other value,
     * including null, gets the all-orders string resource.
     */
    private void updateTitle() {
        if("11".equals(orderStatus))
            mTitle.setText("已结算");
        else if("5".equals(orderStatus))
            mTitle.setText("待接单");
        else if("8".equals(orderStatus))
            mTitle.setText("待还车");
        else if("3".equals(orderStatus))
            mTitle.setText("待报价");
        else if("10".equals(orderStatus))
            mTitle.setText("待结算");
        else if("9".equals(orderStatus))
            mTitle.setText("确认还车");
        else if("7".equals(orderStatus))
            mTitle.setText("待发车");
        else {
            mTitle.setText(getResources().getString(R.string.allorder));
        }
    }

    private void loadOrders() {
        // Status "3" loads the offer list instead of the admin order list
        if("3".equals(orderStatus)){
            // Both branches show the loading dialog, and each callback dismisses it in both
            // onError and onResponse. The offer list call passes "1" as its second argument and
            // does not use orderType.
            LoadingHelper.show(this);
            api.offerOrderList(pageNo, "1", new OfferListCallback(this));
        }else{
            LoadingHelper.show(this);
            api.getAdminOrderList(pageNo, orderType, orderStatus, new AdminOrderListCallback(this));
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new AllOrderAdapter(orders);
        mRecyclerView.setAdapter(adapter);
        // Shown by the list when it has no rows; sized to fill its parent.
        View emptyView = View.inflate(this, R.layout.layout_emptyview,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        // Refresh starts again at page 1 and load-more asks for the next page, so both depend on
        // the callbacks to stop the matching indicator.
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                pageNo += 1;
                loadOrders();
            }
        });
        // position is used directly as an index into orders.
        adapter.setClickCallBack((view, position) -> {
            openOrder(position);
        });
    }

    /**
     * Orders of type "1" go to one of seven screens picked by status, each given order_id as an
     * extra; a type-1 order with any other status opens nothing. Every other type, including null,
     * opens TakeTaxiDetailsActivity. For example, type "1" with status "10" opens
     * AwaitSettlementActivity.
     */
    final void openOrder(int position){
        OrderEntity order = orders.get(position);
        String order_status = order.getOrder_status();
        if("1".equals(order.getOrder_type())){
            if("11".equals(order_status)){
                Intent intent = new Intent(this, AlreadySettlementActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }else if ("5".equals(order_status)) {
                Intent intent = new Intent(this, AwaitOrderActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }else if ("8".equals(order_status)) {
                Intent intent = new Intent(this, AwaitReturnCarActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }else if ("3".equals(order_status)) {
                Intent intent = new Intent(this, AwaitOfferActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }else if ("10".equals(order_status)) {
                Intent intent = new Intent(this, AwaitSettlementActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }else if ("9".equals(order_status)) {
                Intent intent = new Intent(this, ConfirmReturnCarActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }else if ("7".equals(order_status)) {
                Intent intent = new Intent(this, AwaitDepartActivity.class);
                intent.putExtra("order_id",order.getOrder_id());
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(this, TakeTaxiDetailsActivity.class);
            intent.putExtra("order_id",order.getOrder_id());
            startActivity(intent);
        }
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Any TextHolder reloads the list from page 1 with the current filters.
     */
    @Subscribe
    public void onEventMainThread(TextHolder event){
        pageNo = 1;
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later events from reloading an activity that
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Being static, it reaches the activity only through its activity field; it follows the offer
     * list request.
     */
    static class OfferListCallback extends StringCallback {
        final AllOrderActivity activity;

        OfferListCallback(AllOrderActivity activity) {
            this.activity = activity;
        }

        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            LoadingHelper.dismiss();
            // A failed load-more is taken back, so the next one asks for the same page.
            if (this.activity.pageNo == 1) {
                // A failed refresh leaves the rows already shown in place.
                this.activity.mRecyclerView.setRefreshComplete();
            } else {
                this.activity.mRecyclerView.setLoadMoreComplete();
                this.activity.pageNo--;
            }
            ToastUtils.showShort(this.activity.getResources().getString(R.string.neterror));
        }

        public void onResponse(String response, int id) {
            LoadingHelper.dismiss();
            // The refresh or load-more indicator stops before parsing, so it ends even when
            // netLogic does not accept the response.
            if (this.activity.pageNo == 1) {
                this.activity.mRecyclerView.setRefreshComplete();
            } else {
                this.activity.mRecyclerView.setLoadMoreComplete();
            }

            ResponseHelper
                    .netLogic(this.activity, response, this::handleOrderList);
        }

        /**
         * Page 1 clears the list first and later pages append. For example, if page 1 holds 10
         * rows, a load-more with 10 more gives 20; a refresh then clears them and refills with
         * page 1's rows. An empty page 1 leaves the list empty, so the empty view shows.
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

    /**
     * Follows the admin order list request; its steps match OfferListCallback one for one.
     */
    static class AdminOrderListCallback extends StringCallback {
        final AllOrderActivity activity;

        AdminOrderListCallback(AllOrderActivity activity) {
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
            if (this.activity.pageNo == 1) {
                this.activity.mRecyclerView.setRefreshComplete();
            } else {
                this.activity.mRecyclerView.setLoadMoreComplete();
            }

            ResponseHelper
                    .netLogic(this.activity, response, this::handleOrderList);
        }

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
}
