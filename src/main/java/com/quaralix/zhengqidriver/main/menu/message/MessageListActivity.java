/*
 * Shows a pull-to-refresh list of messages fetched through DriverApi and opens a tapped message's
 * content in WebViewActivity. onCreate builds one list and hands that same list to MessageAdapter,
 * then starts the first load. Each load, whether from startup or a pull, replaces the list's
 * contents with the parsed page and tells the adapter to redraw. Tapping a row takes the message
 * id at that position in the shared list and requests its details. A network failure ends the
 * refresh animation and shows a one-button error dialog.
 */
package com.quaralix.zhengqidriver.main.menu.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.Announcement;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.MessagePage;
import com.quaralix.zhengqidriver.main.adapter.MessageAdapter;
import com.quaralix.zhengqidriver.webview.WebViewActivity;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Shared with MessageAdapter by reference, so loads change this list in place and never assign
     * a new one.
     */
    List<MessagePage.MessageItem> messages;
    MessageAdapter adapter;
    DriverApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // Must exist before setupRecyclerView because the adapter captures this exact list; api is
        // created afterwards and is only used by loadMessages and by row clicks.
        messages = new ArrayList<>();
        setupRecyclerView();
        api = new DriverApi();
        loadMessages();
    }

    /**
     * Serves both the first load and every pull-to-refresh; the loading indicator shown here is
     * dismissed in either callback.
     */
    private void loadMessages() {
        LoadingHelper.show(this);
        api.messagelist(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                // Ends the pull-to-refresh animation on failure too, so a failed pull does not
                // leave the header spinning.
                mRecyclerView.setRefreshComplete();
                new MaterialDialog(MessageListActivity.this).btnNum(1)
                        .content(getString(R.string.neterror)).btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                mRecyclerView.setRefreshComplete();
                ResponseHelper.netLogic(MessageListActivity.this, response, apiResponse -> {
                    parseMessages(apiResponse);
                });
            }

            // Parses the data as a MessagePage and swaps its items into the shared list; clearing
            // first means a refresh that returns 5 items after an earlier 5 leaves 5 rows, not 10.
            final void parseMessages(ApiResponse response) {
                final String data = response.getData();
                if (messages != null && messages.size() > 0)
                    messages.clear();
                messages.addAll(JSONArray.parseObject(data, MessagePage.class).getData());
                // Needed because the adapter reads this same list; without it the RecyclerView
                // keeps drawing the old rows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MessageAdapter(messages);
        mRecyclerView.setAdapter(adapter);
        // Empty-state layout, stretched to fill the list area and registered as the list's empty
        // view.
        final View view = View.inflate(this, R.layout.layout_emptyview, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(view);
        // Only pull-to-refresh is on, which is why onLoadMore below is empty; each refresh reloads
        // the whole list.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setClickCallBack(new MessageAdapter.MessageClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // position indexes the shared list, so it matches the visible rows because the
                // list is only changed together with notifyDataSetChanged.
                api.messagedetails(messages.get(position).getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingHelper.dismiss();
                        new MaterialDialog(MessageListActivity.this).btnNum(1)
                                .content(getString(R.string.neterror)).btnText("确定").show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ResponseHelper.netLogic(MessageListActivity.this, response, apiResponse -> {
                            parseDetail(apiResponse);
                        });
                    }

                    // Parses the detail as an Announcement and opens its content in
                    // WebViewActivity under the message-details title.
                    final void parseDetail(ApiResponse responseEntity) {
                        Announcement message = JSONObject.parseObject(responseEntity.getData(), Announcement.class);
                        WebViewActivity.loadBaseData(MessageListActivity.this, message.getContent(), getString(R.string.messagedetails));
                    }
                });
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void viewClick(View v) {
        // Only the back button is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
