/*
 * onCreate reads the "order" and "appoinment" extras, switches the title and button text for a
 * reservation, and shows the map fragment. switchFrag keeps both fragments added and only hides
 * and shows them, tracking the visible one in curFrag. takeOrder sends the request chosen by
 * appointment; when ResponseHelper.netLogic hands back a result, it posts a "getorder" TextBox on
 * EventBus before closing or fetching driver_info. A loading dialog wraps each request and is
 * dismissed on both error and response.
 */
package com.quaralix.zhengqidriver.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.DriverApi;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.event.TextBox;
import com.quaralix.zhengqidriver.main.fragment.AwaitMapFragment;
import com.quaralix.zhengqidriver.main.fragment.AwaitReceiptFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * A new (pushed) or reserved order: the map and details fragments (each switches to the other), and the button that takes it.
 * A pushed order is taken with jpushDriverOrder and goes on to NavigationActivity; a reservation
 * ("appoinment" 1) is accepted with bespokeOrder and the screen closes.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Public; null when the intent lacks an "order" extra, in which case takeOrder fails at
     * getOrder_id.
     */
    public OrderEntity order;
    /**
     * Only 1 selects the reservation path; the default 0 and any other value take the pushed-order
     * path.
     */
    private int appointment;
    private DriverApi driverApi;
    private Fragment mapFrag, receiptFrag, curFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        order = getIntent().getParcelableExtra("order");
        // The key is spelled "appoinment"; a sender using any other spelling gets the default 0.
        appointment = getIntent().getIntExtra("appoinment", 0);
        driverApi = new DriverApi();
        TextView title = findViewById(R.id.order_title);
        TextView takeBtn = findViewById(R.id.take_order);
        if (appointment == 1) {
            title.setText("预约订单");
            takeBtn.setText("接受预约");
        }
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        takeBtn.setOnClickListener(v -> takeOrder());
        // The map is shown first; showAwaitReceiptFrag switches to the details later.
        showMapFrag();
    }

    public void showMapFrag() {
        // Each fragment is created once and reused, so switching back keeps its state.
        if (mapFrag == null) mapFrag = AwaitMapFragment.newInstance();
        switchFrag(mapFrag);
    }

    public void showAwaitReceiptFrag() {
        if (receiptFrag == null) receiptFrag = AwaitReceiptFragment.newInstance();
        switchFrag(receiptFrag);
    }

    private void switchFrag(Fragment target) {
        // Skips an empty transaction when the target is already visible.
        if (target == curFrag) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (curFrag != null) ft.hide(curFrag);
        // Adding only on first show keeps one instance in the container; adding an already added
        // fragment again would throw.
        if (target.isAdded()) ft.show(target);
        else ft.add(R.id.order_content, target);
        // commit runs later, but curFrag is set at once, so a quick second call already sees the
        // new target.
        ft.commit();
        curFrag = target;
    }

    private void takeOrder() {
        // Shown before the request and dismissed in both callbacks, so every outcome closes it.
        LoadingHelper.show(this);
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                // The lambda runs only when ResponseHelper.netLogic passes a result to it.
                ResponseHelper.netLogic(OrderActivity.this, response, result -> {
                    ToastUtils.showShort(result.message);
                    // Posted before either branch, so "getorder" listeners hear of every taken
                    // order, reserved or pushed.
                    EventBus.getDefault().post(new TextBox("getorder"));
                    if (appointment == 1) finish();
                    else openNavigation();
                });
            }
        };
        // One callback serves both requests; appointment only picks which DriverApi call is made.
        if (appointment == 1) driverApi.bespokeOrder(order.getOrder_id(), callback);
        else driverApi.jpushDriverOrder(order.getOrder_id(), callback);
    }

    // The taken order, as the server now holds it, goes to NavigationActivity.
    private void openNavigation() {
        // A second loading dialog, shown after the first was dismissed in onResponse.
        LoadingHelper.show(this);
        driverApi.driver_info(order.getOrder_id(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                ResponseHelper.netLogic(OrderActivity.this, response, result -> {
                    Intent intent = new Intent(OrderActivity.this, NavigationActivity.class);
                    // parseObject builds an OrderEntity from the data string through its
                    // no-argument constructor and setters, and it travels as a Parcelable.
                    intent.putExtra("order", JSONObject.parseObject(result.getData(), OrderEntity.class));
                    startActivity(intent);
                    // Finishing after startActivity removes this screen, so leaving navigation
                    // does not return to it.
                    finish();
                });
            }
        });
    }
}
