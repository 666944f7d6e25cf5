/*
 * Admin home screen. onCreate starts two independent requests: the per-status order counts that
 * drive the badge TextViews, and the company (CarUnit) header. It also registers with EventBus, so
 * any OrderHolder or TextHolder event reloads the counts. viewClick maps each menu item to an
 * activity, most of them AllOrderActivity with order_status and ordertype extras. The logout item
 * sends a server logout before clearing the local session. The EventBus registration made in
 * onCreate is removed in onDestroy; without that, events would keep reaching a destroyed activity.
 */
package com.quaralix.zhengqidriver.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.api.AccountApi;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.admin.CarUnit;
import com.quaralix.zhengqidriver.bean.admin.OrderCounts;
import com.quaralix.zhengqidriver.bean.event.OrderHolder;
import com.quaralix.zhengqidriver.bean.event.TextHolder;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.menu.message.MessageListActivity;
import com.quaralix.zhengqidriver.utils.AppManagerUtils;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminMainActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.adminavator)
    ImageView adminavator;
    /**
     * Created in onCreate before refreshAll, because both loaders and the event handlers use it.
     */
    OrderApi orderApi;
    @BindView(R.id.await_order_count)
    TextView await_order_count;
    @BindView(R.id.companyname)
    TextView companyname;
    /**
     * Null until loadCarUnit's response arrives. The touserinfo tap passes whatever this holds at
     * that moment, so an earlier tap sends a null extra.
     */
    CarUnit carUnit;
    @BindView(R.id.await_fache_count)
    TextView await_fache_count;
    @BindView(R.id.await_offer_count)
    TextView await_offer_count;
    @BindView(R.id.await_returncar_count)
    TextView await_returncar_count;
    @BindView(R.id.confirm_returncar_count)
    TextView confirm_returncar_count;
    @BindView(R.id.await_settlement_count)
    TextView await_settlement_count;
    @BindView(R.id.aawait_dacheorder_count)
    TextView aawait_dacheorder_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_main);
        ButterKnife.bind(this);
        orderApi = new OrderApi();
        refreshAll();
        EventBus.getDefault().register(this);//EventBus
    }

    /**
     * Called only from onCreate. The event handlers reload just the counts, so the header is
     * fetched once per activity instance.
     */
    private void refreshAll() {
        loadIndexCounts();
        loadCarUnit();
    }

    private void loadCarUnit() {
        orderApi.carunit_info(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request, the shared network-error toast is shown and the header
                // views stay as they were.
                ToastUtils.showShort(getResources().getString(R.string.neterror));
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseHelper.netLogic(AdminMainActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse bean) {
                        String data = bean.getData();
                        // The parsed CarUnit is kept in the field for the touserinfo tap, not only
                        // displayed.
                        carUnit = JSONObject.parseObject(data, CarUnit.class);
                        companyname.setText(carUnit.getComname());
                        phone.setText(carUnit.getComtel());
                        ClickUtils.showImageViewToCircleWithoutErrorImg(AdminMainActivity.this, carUnit.getLogo(), R.drawable.admin_avator, adminavator);
                    }
                });
            }
        });
    }

    private void loadIndexCounts() {
        orderApi.adminIndexInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getResources().getString(R.string.neterror));
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseHelper.netLogic(AdminMainActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse bean) {
                        // Each count arrives as a string. Integer.parseInt needs a decimal
                        // integer, and a null or non-numeric value throws NumberFormatException
                        // inside this callback.
                        OrderCounts orderCounts = JSONObject.parseObject(bean.getData(), OrderCounts.class);
                        // A badge is visible only for a count above zero. A receipt_num of "3"
                        // shows await_order_count with text 3, while "0" sets it GONE so it takes
                        // no space.
                        if (Integer.parseInt(orderCounts.getReceipt_num()) > 0) {
                            await_order_count.setVisibility(View.VISIBLE);
                        } else {
                            await_order_count.setVisibility(View.GONE);
                        }
                        if (Integer.parseInt(orderCounts.getDepart_num()) > 0) {
                            await_fache_count.setVisibility(View.VISIBLE);
                        } else {
                            await_fache_count.setVisibility(View.GONE);
                        }
                        if (Integer.parseInt(orderCounts.getOffer_num()) > 0) {
                            await_offer_count.setVisibility(View.VISIBLE);
                        } else {
                            await_offer_count.setVisibility(View.GONE);
                        }
                        if (Integer.parseInt(orderCounts.getReturn_num()) > 0) {
                            await_returncar_count.setVisibility(View.VISIBLE);
                        } else {
                            await_returncar_count.setVisibility(View.GONE);
                        }
                        if (Integer.parseInt(orderCounts.getConfir_num()) > 0) {
                            confirm_returncar_count.setVisibility(View.VISIBLE);
                        } else {
                            confirm_returncar_count.setVisibility(View.GONE);
                        }
                        if (Integer.parseInt(orderCounts.getNopay_num()) > 0) {
                            await_settlement_count.setVisibility(View.VISIBLE);
                        } else {
                            await_settlement_count.setVisibility(View.GONE);
                        }
                        if (Integer.parseInt(orderCounts.getTakecar_num()) > 0) {
                            aawait_dacheorder_count.setVisibility(View.VISIBLE);
                        } else {
                            aawait_dacheorder_count.setVisibility(View.GONE);
                        }

                        // Texts are set from the raw strings after the visibility pass, so a
                        // hidden badge still holds its zero.
                        await_order_count.setText(orderCounts.getReceipt_num());
                        await_fache_count.setText(orderCounts.getDepart_num());
                        await_offer_count.setText(orderCounts.getOffer_num());
                        await_returncar_count.setText(orderCounts.getReturn_num());
                        confirm_returncar_count.setText(orderCounts.getConfir_num());
                        await_settlement_count.setText(orderCounts.getNopay_num());
                        aawait_dacheorder_count.setText(orderCounts.getTakecar_num());

                    }
                });
            }
        });
    }


    /**
     * Each of the 15 ids listed here has exactly one case below, so a new menu item needs both an
     * id in this list and a case.
     */
    @OnClick({R.id.account_info, R.id.allorder, R.id.await_order, R.id.await_fache, R.id.already_settlement, R.id.await_offer, R.id.await_returncar, R.id.confirm_returncar, R.id.await_settlement, R.id.await_taketaxi, R.id.loginout, R.id.touserinfo,R.id.driverinfo_list,R.id.messagelist,R.id.carinfolist})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.allorder://所有的订单
                // Opens AllOrderActivity with neither an order_status nor an ordertype extra.
                startActivity(new Intent(this, AllOrderActivity.class));
                break;
            // The status items all send ordertype "1" and differ only in order_status. The values
            // are 5, 7, 3, 8, 9, 10 and 11 for await_order, await_fache, await_offer,
            // await_returncar, confirm_returncar, await_settlement and already_settlement.
            case R.id.await_fache://待发车
                Intent intent1 = new Intent(AdminMainActivity.this, AllOrderActivity.class);
                intent1.putExtra("order_status", "7");
                intent1.putExtra("ordertype", "1");
                startActivity(intent1);
                break;
            case R.id.account_info://查看账目信息
                startActivity(new Intent(this, AdminAccountInfoActivity.class));
                break;

            case R.id.driverinfo_list://司机管理
                startActivity(new Intent(this, DriverListActivity.class));
                break;

            case R.id.carinfolist://车辆管理
                startActivity(new Intent(this, CarInfoListActivity.class));
                break;

            case R.id.await_order://待接单
                Intent intent = new Intent(AdminMainActivity.this, AllOrderActivity.class);
                intent.putExtra("order_status", "5");
                intent.putExtra("ordertype", "1");
                startActivity(intent);
                break;

            case R.id.already_settlement://已结算
                Intent intent4 = new Intent(AdminMainActivity.this, AllOrderActivity.class);
                intent4.putExtra("order_status", "11");
                intent4.putExtra("ordertype", "1");
                startActivity(intent4);
                break;

            case R.id.await_offer://待报价
                Intent intent2 = new Intent(AdminMainActivity.this, AllOrderActivity.class);
                intent2.putExtra("order_status", "3");
                intent2.putExtra("ordertype", "1");
                startActivity(intent2);
                break;

            case R.id.await_returncar://待回车
                Intent intent3 = new Intent(AdminMainActivity.this, AllOrderActivity.class);
                intent3.putExtra("order_status", "8");
                intent3.putExtra("ordertype", "1");
                startActivity(intent3);
                break;

            case R.id.confirm_returncar://待确认回车
                Intent intent5 = new Intent(AdminMainActivity.this, AllOrderActivity.class);
                intent5.putExtra("order_status", "9");
                intent5.putExtra("ordertype", "1");
                startActivity(intent5);
                break;

            case R.id.messagelist://消息中心
                startActivity(new Intent(this,MessageListActivity.class));
                break;

            case R.id.await_settlement://待结算
                Intent intent6 = new Intent(this, AllOrderActivity.class);
                intent6.putExtra("order_status", "10");
                intent6.putExtra("ordertype", "1");
                startActivity(intent6);

                break;

            case R.id.await_taketaxi://接机单
                startActivity(new Intent(this, AwaitTakeTaxiActivity.class));
                break;

            case R.id.loginout:
                AccountApi accountApi = new AccountApi();
                // loginout reads mid and isadmin from DrApp while it builds the request, so it
                // must run before logout clears them; in the other order the server would get
                // empty values. logout is then posted to run 300 ms later on this thread's
                // Handler, and the request's outcome is not awaited.
                accountApi.loginout();
                //logout
                new Handler().postDelayed(() -> logout(), 300);
                break;

            case R.id.touserinfo:
                Intent intent7 = new Intent(this, AdminUserInfoActivity.class);
                intent7.putExtra("carunit", carUnit);
                startActivity(intent7);
                break;
        }
    }

    /**
     * Clears the in-memory session on DrApp first, then the persisted copies in DrApp.prefs. It
     * then starts LoginActivity and calls finishAllActivityExceptLogin.
     */
    final void logout() {
        DrApp.getInstance().setToken("");
        DrApp.getInstance().setUserEntity(null);
        DrApp.getInstance().setMid("");
        DrApp.getInstance().setIsadmin("");
        // Each key gets its own edit and synchronous commit, so all five values are stored before
        // LoginActivity is started.
        DrApp.prefs.edit().putBoolean("isLogin", false).commit();
        DrApp.prefs.edit().putString("token", "").commit();
        DrApp.prefs.edit().putString("mid", "").commit();
        DrApp.prefs.edit().putString("user", "").commit();
        DrApp.prefs.edit().putString("isadmin", "").commit();

        LoginActivity.startActivity(this);
        AppManagerUtils.getAppManager().finishAllActivityExceptLogin();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Despite the method name, ThreadMode.ASYNC runs this on an EventBus background thread. It
     * only starts a new counts request and ignores the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(OrderHolder holder) {
        loadIndexCounts();
    }

    /**
     * A TextHolder event triggers the same counts reload as an OrderHolder event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(TextHolder holder) {
        loadIndexCounts();
    }
}
