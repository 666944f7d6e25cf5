/*
 * Shows a paged list of account records in a pull-to-refresh RecyclerView. page holds the page to
 * request: pull-to-refresh resets it to 1 and load-more raises it before loadRecords asks
 * DriverApi for that page. The callback ends the matching refresh or load-more animation according
 * to page. fillRecords clears the list on page 1 and then appends the parsed rows, so later pages
 * pile up below earlier ones. records is the list object shared with BillRecordAdapter, so it is
 * changed in place and never replaced.
 */
package com.quaralix.zhengqidriver.main.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.BillPage;
import com.quaralix.zhengqidriver.main.adapter.BillRecordAdapter;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.util.ArrayList;

/**
 * 账户明细
 */
public class BillRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    private DriverApi financeApi;
    BillRecordAdapter adapter;
    /**
     * The same list object the adapter renders. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    ArrayList records;
    /**
     * 1-based number of the page being requested. The callbacks also read it to choose which
     * completion call to make.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record);
        ButterKnife.bind(this);
        // The list must exist before setupRecyclerView, because the adapter is built around this
        // instance.
        records = new ArrayList();
        setupRecyclerView();
        financeApi = new DriverApi();
        // The first load uses page 1, so its response ends the refresh state rather than
        // load-more.
        loadRecords();
    }

    private void loadRecords() {
        LoadingHelper.show(this);
        financeApi.driver_finance_driver_list(page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                // A failed load-more is taken back, so the next one asks for the same page.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                    // For example, after page 2 has loaded, load-more raises page to 3; a failure
                    // brings it back to 2, so the next onLoadMore asks for 3 again.
                    page--;
                }
                new MaterialDialog(BillRecordActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // A page of 1 means the initial load or a pull-to-refresh; any other value means a
                // load-more.
                if (page == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                }
                // fillRecords runs only when netLogic invokes the lambda with the parsed response.
                ResponseHelper.netLogic(BillRecordActivity.this, response, apiResponse -> fillRecords(apiResponse));
            }

            private void fillRecords(ApiResponse apiResponse) {
                String data = apiResponse.getData();
                // On page 1 the old rows are removed first so a refresh replaces the list instead
                // of appending to it. On later pages the rows are appended.
                if(page==1 && records!=null && records.size()>0)records.clear();
                // records is a raw ArrayList, so the rows from BillPage.getData are added
                // without any type check.
                records.addAll(JSONObject.parseObject(data,BillPage.class).getData());
                // A full notify is used because a whole page is added at once and, on refresh, the
                // old rows are gone.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BillRecordAdapter(records);
        mRecyclerView.setAdapter(adapter);
        // The empty view fills the list area and is handed to PullToRefreshRecyclerView to show
        // when the list has no rows.
        View emptyView = View.inflate(this, R.layout.layout_emptyview, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the callbacks treat this as a refresh and
                // fillRecords clears the old rows.
                page = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the API call and both callbacks see the page being
                // loaded.
                page++;
                loadRecords();
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
