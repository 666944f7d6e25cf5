/*
 * Lists the driver's bank cards so one can be picked for a withdrawal and returned to the activity
 * that opened this one. Cards are fetched into a list that the adapter also holds, so each load
 * replaces the list's contents and then notifies the adapter. Pull-to-refresh, the initial create
 * and a "bankcard" TextBox event posted on EventBus all trigger the same reload. Tapping a card
 * sends its name, number and id back with result code 1001 and closes the screen.
 */
package com.quaralix.zhengqidriver.main.menu.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.androidkun.PullToRefreshRecyclerView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.BankCardApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.main.adapter.ChoiceBankAdapter;
import com.quaralix.zhengqidriver.main.menu.bankcard.EditBankCardActivity;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoiceBankCardActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    ChoiceBankAdapter adapter;
    /**
     * The same list object is given to the adapter, so it is changed in place and never
     * reassigned.
     */
    List<CardInfo> bankList;
    private BankCardApi bankCardApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_bank_card);
        ButterKnife.bind(this);
        // Must exist before initRecyclerView, which passes it to the adapter; the order of these
        // calls relies on that.
        bankList = new ArrayList<>();
        initRecyclerView();
        bankCardApi = new BankCardApi();
        loadCards();
        // Registered for the lifetime of the activity and unregistered in onDestroy, so events
        // arriving while it is alive reload the list.
        EventBus.getDefault().register(this);
    }

    /**
     * Used both for the first load and for pull-to-refresh; the refresh spinner is ended on both
     * paths so a failed pull does not stay stuck.
     */
    private void loadCards() {
        LoadingHelper.show(this);
        bankCardApi.cardlist(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                mRecyclerView.setRefreshComplete();
                new MaterialDialog(ChoiceBankCardActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(final String response, int id) {
                LoadingHelper.dismiss();
                mRecyclerView.setRefreshComplete();
                ResponseHelper.netLogic(ChoiceBankCardActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        String data = apiResponse.getData();
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter keeps a reference to this exact list; an empty reply leaves the
                        // list empty and shows the empty view.
                        if (bankList != null && bankList.size() > 0) {
                            bankList.clear();
                        }
                        bankList.addAll(JSONArray.parseArray(data, CardInfo.class));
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
        adapter = new ChoiceBankAdapter(this, bankList);
        mRecyclerView.setAdapter(adapter);
        View emptyView = View.inflate(this, R.layout.layout_emptyview, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);
        // Only pull-to-refresh is on, so onLoadMore below is never expected to run.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(new com.androidkun.callback.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadCards();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The tapped position indexes bankList directly, which matches the adapter because both
        // use the same list.
        adapter.setClickCallBack(new ChoiceBankAdapter.ChoiceBankClickCallBack() {
            @Override
            public void onItemClick(int position) {
                CardInfo cardInfo = bankList.get(position);
                Intent intent = new Intent();
                //银行卡名称
                intent.putExtra("bankname", cardInfo.getCardname());
                //银行卡号
                intent.putExtra("cardno", cardInfo.getCard());
                //银行卡id
                intent.putExtra("cardid", cardInfo.getId());
                // 1001 is the result code ApplyWithDrawActivity checks, together with its request
                // code 1000, before reading these three extras.
                setResult(1001, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.addBankCard})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.addBankCard:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(ChoiceBankCardActivity.this, EditBankCardActivity.class);
                // Opens the card editor with bankcardtype 1; the list here is refreshed later by
                // the "bankcard" event rather than by a result.
                intent.putExtra("bankcardtype", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only a TextBox whose text equals "bankcard" triggers a reload; any other text is ignored,
     * and a null text fails the equals check without throwing.
     */
    @Subscribe
    public void onEventMainThread(TextBox textBox) {
        if ("bankcard".equals(textBox.text)) {
            loadCards();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further event reaches this activity while it
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
