/*
 * Lists the driver's orders page by page in a pull-to-refresh list. pageIndex and orderList are
 * shared state: pull-down resets the page to 1, pull-up advances it, and loadOrders fetches that
 * page and either replaces or extends orderList, which the adapter shows directly. EventBus
 * messages for a status-6 order, or the text events "getorder" and "ordercancel", also reload from
 * page 1. Tapping a row opens OrderActivity only for status-5 orders that have an arrival time.
 */
package com.quaralix.zhengqidriver.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.event.OrderHolder;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.main.adapter.OrderAdapter;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    private DriverApi driverApi;
    /**
     * The same list object is handed to OrderAdapter, so changes made here appear after
     * notifyDataSetChanged without passing in a new list.
     */
    ArrayList<OrderEntity> orderList;
    public OrderAdapter adapter;
    /**
     * One-based number of the last page requested.
     */
    int pageIndex = 1;

    /**
     * Both start as empty strings but are replaced by the intent extras, which are null when
     * absent.
     */
    private String orderType="";
    private String orderStatus="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);
        // The list must exist before initRecyclerView wraps it in the adapter, and the adapter
        // must exist before loadOrders, whose reply calls notifyDataSetChanged.
        orderList = new ArrayList<>();
        driverApi = new DriverApi();
        if(getIntent()!=null){
            orderType = getIntent().getStringExtra("ordertype");
            orderStatus = getIntent().getStringExtra("order_status");
        }
        initRecyclerView();
        loadOrders();
        // Registered here and unregistered in onDestroy, so events stop reaching this screen once
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    private void loadOrders() {
        LoadingHelper.show(this);
        // The reply is applied as the page it asked for, even if a refresh reset pageIndex meanwhile.
        final int page = pageIndex;
        driverApi.driverOrderList(page,orderType,orderStatus,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                // A failed load-more is taken back, so the next one asks for the same page.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                    pageIndex = page - 1;
                }
                new MaterialDialog(MyOrderListActivity.this).btnNum(1)
                        .content(getString(R.string.neterror))
                        .btnText("确定")
                        .show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // The page number picks which spinner to stop: page 1 came from a refresh or a
                // reload, and any later page came from load-more.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                }
                ResponseHelper.netLogic(MyOrderListActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse net) {
                        String data = net.getData();
                        // Page 1 replaces the list and later pages append to it; for example,
                        // reloading after two pages of 10 rows leaves only the new first page's
                        // rows.
                        if (page == 1 && orderList != null && orderList.size() > 0) {
                            orderList.clear();
                        }
                        List<OrderEntity> list = JSONObject.parseArray(data, OrderEntity.class);
                        orderList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(orderList);
        mRecyclerView.setAdapter(adapter);
        View viewEmpty = View.inflate(this, R.layout.layout_emptyview, null);
        viewEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(viewEmpty);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 this asks for page 3; if that request fails,
                // loadOrders puts pageIndex back to 2.
                pageIndex += 1;
                loadOrders();

            }
        });
        // The adapter reports a row position, which indexes orderList directly.
        adapter.setClickCallBack(position -> openOrderDetail(position));
    }

    void  openOrderDetail(int position){
        OrderEntity entity = orderList.get(position);
        // The status is parsed only when an arrival time is present, and both conditions must
        // hold; otherwise the tap does nothing.
        if(!TextUtils.isEmpty(entity.getArrive_time())&&(Integer.parseInt(entity.getOrder_status()))==5){
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("order",entity);
            intent.putExtra("appoinment",1);
            startActivity(intent);
        }
    }

    /**
     * The annotation sets no thread mode, so EventBus calls this on whichever thread posts the
     * OrderHolder.
     */
    @Subscribe
    public void onEventMainThread(OrderHolder holder) {
        if(holder!=null){
            OrderEntity order = holder.order;
            orderLogic(order);
        }
    }

    /**
     * 订单逻辑
     */
    public void orderLogic(OrderEntity orderEntity) {

        if (!TextUtils.isEmpty(orderEntity.getOrder_status())) {
            switch (Integer.parseInt(orderEntity.getOrder_status())) {
                // Only status 6 triggers a reload from page 1; other statuses and an empty status
                // are ignored.
                case 6:
                    pageIndex = 1;
                    loadOrders();
                    break;
                default: break;
            }
        }
    }

    /**
     * 简单事件的逻辑
     */
    @Subscribe()
    public void simpleEventLogic(TextBox textBox){
        // A null text matches neither case and is ignored.
        String msg = textBox.text;
        // Exact, case-sensitive match. "getorder" and "ordercancel" both reload from page 1.
        if("getorder".equals(msg)){
            pageIndex = 1;
            loadOrders();
        }else if("ordercancel".equals(msg)){
            pageIndex = 1;
            loadOrders();
        }

    }

    @OnClick(value = {R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default: break;

        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops further event delivery to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
