/*
 * Dispatches a rental order: the user picks vehicles (with drivers when the order requires them)
 * and a departure time, then submits. initData registers on the default EventBus, hides two
 * sections of the shared layout, loads the order detail, and wires the list and time picker.
 * Choices made in the vehicle dialog arrive as ItemSelection events in selectCar. vehicleList
 * holds the vehicles still on offer and selectedVehicles the chosen ones; selecting or deleting
 * moves an entry's target from one list to the other. Submitting needs at least one selection and
 * a picked time.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.admin.adapter.CarDriverAdapter;
import com.quaralix.zhengqidriver.api.LoadingHelper;
import com.quaralix.zhengqidriver.api.OrderApi;
import com.quaralix.zhengqidriver.api.ResponseHelper;
import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.api.TimePickerHelper;
import com.quaralix.zhengqidriver.bean.ApiResponse;
import com.quaralix.zhengqidriver.bean.ItemSelection;
import com.quaralix.zhengqidriver.bean.admin.CarDispatch;
import com.quaralix.zhengqidriver.bean.admin.OrderDetail;
import com.quaralix.zhengqidriver.bean.event.TextHolder;
import com.quaralix.zhengqidriver.selfview.CarSelectDialog;
import com.quaralix.zhengqidriver.utils.ClickUtils;
import com.quaralix.zhengqidriver.utils.ResourceUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AwaitDepartActivity extends CommonMessageActivity{

    @BindView(R.id.select_time)
    TextView select_time;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * Shows selectedVehicles. Every change to that list is followed by notifyDataSetChanged and a
     * resize of the ListView to fit its rows.
     */
    CarDriverAdapter vehicleAdapter;

    private String orderId;

    OrderApi orderApi;

    /**
     * True only when the order's is_driver equals 1. It stays false until the detail response
     * arrives, and it decides whether the adapter and the vehicle dialog deal with drivers.
     */
    private boolean needDriver;

    /**
     * Holds the same is_driver value as decimal text (for example 1 becomes "1") and is sent
     * unchanged with the depart submission.
     */
    private String driverFlag;

    TimePickerView timePicker;

    // the vehicle list is loaded from the server only on the first selection
    private boolean needFetchVehicles=true,timeSelected;

    /**
     * The adapter's backing list, so it must be changed in place rather than replaced, or the
     * ListView would stop reflecting it.
     */
    List<ItemSelection> selectedVehicles;

    /**
     * The vehicles still available to choose. The first successful fetch fills it, selectCar
     * removes a chosen target, and a confirmed deletion puts one back.
     */
    List<CarDispatch> vehicleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_await_depart;
    }

    @Override
    protected void initData() {
        setmTitle(getString(R.string.await_fache));
        // Registered before any dialog can post a selection and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        hideDepartModel();
        hideReturnCarModel();
        orderId = getIntent().getStringExtra("order_id");
        // Dismissed by whichever detail callback in initViews runs first.
        LoadingHelper.show(this);
        orderApi=new OrderApi();
        vehicleList=new ArrayList<>();
        selectedVehicles=new ArrayList<>();
        vehicleAdapter=new CarDriverAdapter(this,selectedVehicles);
        listView.setAdapter(vehicleAdapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                final MaterialDialog dialog = new MaterialDialog(AwaitDepartActivity.this);
                dialog.content("确认删除这个选择吗？")
                        .btnText("取消", "确定")
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // position is the long-pressed row. Its target returns to
                                // vehicleList so the dialog can offer it again, and the selection
                                // leaves the shown list before it is redrawn and resized.
                                ItemSelection selection=selectedVehicles.get(position);
                                vehicleList.add(selection.target);
                                selectedVehicles.remove(selection);
                                vehicleAdapter.notifyDataSetChanged();
                                ClickUtils.setListViewHeightBasedOnChildren(listView);
                                dialog.dismiss();
                            }
                        });
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // The chosen time is written into select_time with the pattern yyyy-MM-dd HH:mm, and that
        // text is exactly what submission sends. timeSelected records that a time was picked,
        // because the label's initial text is not a valid choice.
        timePicker=new TimePickerHelper().initTimePicker(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                select_time.setText(ResourceUtils.dateToString(date,"yyyy-MM-dd HH:mm"));
                timeSelected=true;
            }
        });
        initViews();
    }

    /**
     * On success the detail fills the shared views, then sets needDriver and driverFlag from
     * is_driver and passes needDriver on to the adapter.
     */
    private void initViews() {
        orderApi.orderRentDetail(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingHelper.dismiss();
                e.printStackTrace();
                ToastUtils.showShort(getResources().getString(R.string.neterror));
            }

            @Override
            public void onResponse(String response, int id) {
                LoadingHelper.dismiss();
                ResponseHelper.netLogic(AwaitDepartActivity.this, response, new ResultCallback() {
                    @Override
                    public void callback(ApiResponse apiResponse) {
                        OrderDetail orderDetail= JSONObject.parseObject(apiResponse.getData(),OrderDetail.class);
                        setViewData(orderDetail);
                        needDriver=orderDetail.getOrder_info().getIs_driver()==1;
                        driverFlag=""+orderDetail.getOrder_info().getIs_driver();
                        vehicleAdapter.setNeedDriver(needDriver);
                    }
                });
            }
        });
    }

    /**
     * All three clickable views route here, and the view id selects the action.
     */
    @OnClick({R.id.select_car_rl,R.id.select_time_rl,R.id.confirm_submit})
    public void viewClick(View view){
        switch (view.getId()) {
            case R.id.select_car_rl://车辆

                    if (! ClickUtils.isFastDoubleClick()){
                        // needFetchVehicles is cleared only inside the success callback, so a
                        // failed fetch is tried again on the next tap.
                        if (needFetchVehicles){
                            LoadingHelper.show(this);
                            orderApi.vehicle_info(orderId, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    LoadingHelper.dismiss();
                                    ToastUtils.showShort(getResources().getString(R.string.neterror));
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LoadingHelper.dismiss();
                                    ResponseHelper.netLogic(AwaitDepartActivity.this, response, new ResultCallback() {
                                        @Override
                                        public void callback(ApiResponse apiResponse) {
                                            needFetchVehicles=false;
                                            // The server's vehicle list is appended to the
                                            // available list, and the dialog is opened only after
                                            // the list is filled.
                                            vehicleList.addAll(JSONObject.parseArray(apiResponse.getData(),CarDispatch.class));
                                            showVehicleDialog(vehicleList,needDriver);
                                        }
                                    });
                                }
                            });
                        }else{
                            showVehicleDialog(vehicleList,needDriver);
                        }
                    }
                break;
            case R.id.select_time_rl://选择时间
                timePicker.show();
                break;
            case R.id.confirm_submit://确定提交
                // Checks run in order, selections first and then the time; each break leaves the
                // switch without sending a request.
                if (selectedVehicles==null||selectedVehicles.size()==0) {
                    ToastUtils.showShort("请先选择车辆");
                    break;
                }
                if (! timeSelected){
                    ToastUtils.showShort("请选择时间");
                    break;
                }
                if (! ClickUtils.isFastDoubleClick()){
                    LoadingHelper.show(this);
                    // Sends the order id, driverFlag, the formatted time text and the chosen
                    // selections.
                    orderApi.orderDepartSubmit(orderId, driverFlag, select_time.getText().toString(),
                            selectedVehicles,
                            new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    LoadingHelper.dismiss();
                                    ToastUtils.showShort(getResources().getString(R.string.neterror));
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LoadingHelper.dismiss();
                                    ResponseHelper.netLogic(AwaitDepartActivity.this, response, new ResultCallback() {
                                        @Override
                                        public void callback(ApiResponse apiResponse) {
                                            // On success it shows the server's message and posts
                                            // an empty TextHolder on the default EventBus for
                                            // subscribers elsewhere, then closes.
                                            ToastUtils.showShort(apiResponse.message);
                                            EventBus.getDefault().post(new TextHolder(""));
                                            finish();
                                        }
                                    });
                                }
                            });
                }
                break;

        }
    }


    /**
     * The dialog receives the vehicleList object itself, not a copy, so later removals in
     * selectCar change the same list it was built from. Because outside taps and the back key are
     * both disabled, it closes only through its own controls.
     */
    private void showVehicleDialog(List<CarDispatch> vehicleList, boolean needDriver){
        CarSelectDialog carSelectDialog=new CarSelectDialog(this,vehicleList,needDriver);
        carSelectDialog.onCreateView();
        carSelectDialog.setUiBeforShow();
        carSelectDialog.setCanceledOnTouchOutside(false);//上下左右点击空白处时，不消失掉
        carSelectDialog.setCancelable(false);//点击返回键的时候，不消失掉
        carSelectDialog.show();
    }

    /**
     * Receives ItemSelection events posted on the default EventBus. With no thread mode given, it
     * runs on the posting thread. The target is removed from the available list so the dialog
     * cannot offer it twice.
     */
    @Subscribe
    public void selectCar(ItemSelection itemSelection){
        selectedVehicles.add(itemSelection);
        vehicleAdapter.notifyDataSetChanged();
        ClickUtils.setListViewHeightBasedOnChildren(listView);
        vehicleList.remove(itemSelection.target);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initData; unregistering first keeps events from reaching
        // an activity that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
