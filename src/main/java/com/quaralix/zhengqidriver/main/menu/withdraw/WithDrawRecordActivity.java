/*
 * Shows the driver's withdrawal history as a paged list with pull-to-refresh and load-more. The
 * pageNo field is shared by both gestures and by both network callbacks: refresh sets it to 1,
 * load-more increments it, and the callbacks read it to decide which spinner to stop and whether
 * to replace or append. Records are parsed from a page object and added to a list that the adapter
 * also holds, followed by a notify.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.api.WithdrawApi;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.WithdrawPage;
import com.quaralix.zhengqidriver.main.adapter.WithDrawRecordAdapter;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提现记录
 */

public class WithDrawRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    WithDrawRecordAdapter adapter;
    List<WithdrawPage.WithdrawRecord> records;
    private WithdrawApi withdrawApi;
    /**
     * Starts at 1 for the first load; it is changed only by the refresh and load-more listeners
     * and by the error rollback.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_record);
        ButterKnife.bind(this);
        withdrawApi = new WithdrawApi();
        records = new ArrayList<>();
        initRecyclerView();
        // Runs after initRecyclerView so the adapter already exists when the first response calls
        // notifyDataSetChanged.
        loadRecords();
    }

    private void loadRecords() {
        LoadingHelper.show(this);
        withdrawApi.withdrawlist(pageNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page keeps pageNo at 1, since there is nothing to roll back.
                LoadingHelper.dismiss();
                // A failed load-more is taken back, so the next one asks for the same page.
                if (pageNo == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                    pageNo--;
                }
                new MaterialDialog(WithDrawRecordActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(final String response, int id) {
                LoadingHelper.dismiss();
                // The page number decides which spinner to stop: page 1 came from create or
                // refresh, and any higher page came from load-more.
                if (pageNo == 1) {
                    mRecyclerView.setRefreshComplete();
                } else {
                    mRecyclerView.setLoadMoreComplete();
                }
                ResponseHelper.netLogic(WithDrawRecordActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        String data = apiResponse.getData();
                        // Only page 1 replaces the list; later pages are appended, so after pages
                        // 1 and 2 the list holds both in order.
                        if (pageNo == 1 && records != null && records.size() > 0) {
                            records.clear();
                        }
                        // The list is filled in place because the adapter holds the same list; an
                        // empty page adds nothing and leaves earlier rows as they are.
                        records.addAll(JSONObject.parseObject(data, WithdrawPage.class).getData());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new WithDrawRecordAdapter(this, records);
        mRecyclerView.setAdapter(adapter);
        View emptyView = View.inflate(this, R.layout.layout_emptyview, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);
        // Unlike the card picker, both gestures are on here and they share the single pageNo
        // counter.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response clear the old rows before adding the new first
                // page.
                pageNo = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so going from page 2 asks for page 3; if that
                // fails, onError sets it back to 2 and the next load-more asks for page 3 again.
                pageNo = pageNo + 1;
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
