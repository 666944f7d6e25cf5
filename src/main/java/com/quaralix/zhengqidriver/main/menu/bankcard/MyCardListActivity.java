/*
 * Shows the user's bank cards in a pull-to-refresh list, fetched from the server through
 * BankCardApi and parsed into CardInfo objects. onCreate binds the views, builds one shared
 * cardList and hands that same instance to the adapter, then starts the first load. loadCards is
 * the one reload path: a pull-down, an answer to a confirmed delete and a "bankcard" TextBox event
 * all go through it. CardListCallback refills cardList in place and notifies the adapter. Tapping
 * a row opens the card's details, a long press asks to delete it, and the add button opens the
 * card editor.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.app.Activity;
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
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.BankCardApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.CardInfo;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.main.adapter.BankCardAdapter;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCardListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    List<CardInfo> cardList;
    BankCardAdapter adapter;
    private BankCardApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_list);
        ButterKnife.bind(this);
        // The list must exist before setupRecyclerView, because the adapter is built around this
        // exact instance; fillCards later clears and refills it in place rather than replacing it,
        // so the adapter keeps seeing the current cards.
        cardList = new ArrayList<>();
        setupRecyclerView();
        api = new BankCardApi();
        loadCards();
        // onDestroy unregisters, so TextBox events reach this activity only while it is alive.
        EventBus.getDefault().register(this);
    }

    private void loadCards() {
        // CardListCallback dismisses this indicator on both the error and the response path.
        LoadingHelper.show(this);
        // A new callback object is made for each load; it holds this activity and reaches into its
        // fields directly.
        api.cardlist(new CardListCallback(this));
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BankCardAdapter(this,cardList);
        mRecyclerView.setAdapter(adapter);

        View emptyView = View.inflate(this, R.layout.layout_emptyview, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRecyclerView.setEmptyView(emptyView);
        // Only pull-down refresh is used; onLoadMore below is empty because each load fetches the
        // whole list.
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

        adapter.setClickCallBack(new BankCardAdapter.BankCardClickCallBack() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyCardListActivity.this,BankCardDetailsActivity.class);
                // The clicked position indexes cardList directly, so it relies on the adapter's
                // rows matching the list's order.
                intent.putExtra("cardid",cardList.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setLongclickCallBack(new BankCardAdapter.BankCardLongClickCallBack() {
            @Override
            public void onItemLongClick(int position) {
                confirmDelete(position);
            }
        });
    }

    /**
     * 是否确定删除
     */
    final void confirmDelete(int position) {
        // The card is read when the dialog opens, so confirming deletes that card even if a reload
        // changes the list before the user answers.
        CardInfo cardInfo = cardList.get(position);
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.isTitleShow(false).content("是否确定删除此银行卡").btnText("确定","取消").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The list stays as shown until the server answers; when it confirms the delete,
                // loadCards rebuilds it from the server's data.
                api.deleteBankCard(cardInfo.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingHelper.dismiss();
                        new MaterialDialog(MyCardListActivity.this).btnNum(1).content(getString(R.string.neterror)).btnText("确定").show();
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        ResponseHelper.netLogic(MyCardListActivity.this,response, new ResultCallback() {
                            @Override
                            public void callback(ApiResponse apiResponse) {
                                new MaterialDialog(MyCardListActivity.this).btnNum(1).content(apiResponse.message).btnText("确定").show();
                                loadCards();
                            }
                        });
                    }
                });
                // The confirm dialog closes as soon as the request is sent, not when the server
                // answers.
                dialog.dismiss();
            }
        },new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity,MyCardListActivity.class));
    }

    @OnClick({R.id.addBankCard,R.id.back_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.addBankCard:
                // A rapid repeat tap skips the launch, so only one editor screen opens.
                if (!ClickUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(MyCardListActivity.this,EditBankCardActivity.class);
                    intent.putExtra("bankcardtype",1);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(TextBox txb) {
        // Comparing from the literal side means a TextBox with a null text is ignored, as is any
        // text other than "bankcard".
        if ("bankcard".equals(txb.text)) {
            loadCards();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A static nested class, so it holds the activity only through the explicit field and reads
     * mRecyclerView, cardList and adapter from it.
     */
    static class CardListCallback extends StringCallback {
        final MyCardListActivity activity;

        CardListCallback(MyCardListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LoadingHelper.dismiss();
            // Ends the pull-down animation whether or not this load was started by a pull, so the
            // list never stays stuck in the refreshing state.
            this.activity.mRecyclerView.setRefreshComplete();
            new MaterialDialog(this.activity).btnNum(1).content(this.activity.getString(R.string.neterror)).btnText("确定").show();
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            LoadingHelper.dismiss();
            this.activity.mRecyclerView.setRefreshComplete();
            ResponseHelper.netLogic(this.activity, response, new ResultCallback() {
                @Override
                public void callback(ApiResponse apiResponse) {
                    CardListCallback.this.fillCards(apiResponse);
                }
            });
        }

        final void fillCards(ApiResponse apiResponse) {
            String data = apiResponse.getData();
            // Clearing is skipped when the list is already empty, which leaves the same result:
            // for example, three old cards are cleared, the server returns two, and the list ends
            // with those two.
            if (this.activity.cardList != null && this.activity.cardList.size() > 0) {
                this.activity.cardList.clear();
            }
            List<CardInfo> cardInfoList = JSONObject.parseArray(data, CardInfo.class);
            this.activity.cardList.addAll(cardInfoList);
            // One full notify after the replace, since rows can be added, removed or changed at
            // once.
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
