/*
 * Base screen that shows one order's detail in three collapsible sections: rental info, departure
 * records and return-car info. onCreate sets up the shared frame, nests the subclass layout from
 * getLayoutId inside it, binds the views and prepares the departure list. It then calls initData,
 * where subclasses fetch the order and call setViewData. setViewData fills the header, rental,
 * departure and return sections in that order, and the departure step reads the needDriver flag
 * that the header step sets. Section headers toggle visibility through view tags, and subclasses
 * may hide whole sections.
 */
package com.quaralix.zhengqidriver.admin.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.admin.adapter.OrderDepartAdapter;
import com.quaralix.zhengqidriver.base.BaseActivity;
import com.quaralix.zhengqidriver.bean.admin.OrderDetail;
import com.quaralix.zhengqidriver.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonMessageActivity extends BaseActivity {

    @BindView(R.id.rentcontrol)
    SuperTextView mRentControl;
    @BindView(R.id.departcontrol)
    SuperTextView mDepartControl;
    @BindView(R.id.rent_wrap)
    LinearLayout mRentWrap;
    @BindView(R.id.depart_wrap)
    LinearLayout mDepartWrap;
    @BindView(R.id.returncar)
    SuperTextView mReturnCar;
    @BindView(R.id.return_wrap)
    LinearLayout mReturnWrap;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.departlist)
    ListView departlist;
    @BindView(R.id.usedcartime)
    SuperTextView usedcartime;
    @BindView(R.id.returncartime)
    SuperTextView returncartime;
    @BindView(R.id.usecartotal)
    SuperTextView usecartotal;
    @BindView(R.id.startaddress)
    SuperTextView startaddress;
    @BindView(R.id.endaddress)
    SuperTextView endaddress;
    @BindView(R.id.rentpeople)
    SuperTextView rentpeople;
    @BindView(R.id.usecarpeople)
    SuperTextView usecarpeople;
    @BindView(R.id.rent_phone)
    SuperTextView rent_phone;
    @BindView(R.id.carmodel_ll)
    LinearLayout carmodel_ll;
    @BindView(R.id.rent_driver)
    SuperTextView rent_driver;
    @BindView(R.id.rent_oilfee)
    SuperTextView rent_oilfee;
    @BindView(R.id.rent_roadtoll)
    SuperTextView rent_roadtoll;
    @BindView(R.id.rent_applytime)
    SuperTextView rent_applytime;
    @BindView(R.id.rent_remarks_details)
    TextView rent_remarks_details;
    @BindView(R.id.return_realreturntime)
    SuperTextView return_realreturntime;
    @BindView(R.id.return_returnaddress)
    SuperTextView return_returnaddress;
    @BindView(R.id.return_allusetime)
    SuperTextView return_allusetime;
    @BindView(R.id.return_hjprice)
    SuperTextView return_hjprice;
    /**
     * Set from the order's is_driver flag in setViewDataOrderHead and handed to the departure
     * adapter; it stays false until an order is shown.
     */
    private boolean needDriver;

    /**
     * The same list instance is shared with departAdapter, so it is cleared and refilled rather
     * than replaced.
     */
    private List<OrderDetail.DepartInfo> departItems;
    OrderDepartAdapter departAdapter;
    RelativeLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_message);
        contentLayout = findViewById(R.id.rl_content);
        // Inflate the subclass layout into the shared content container
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        if (view != null) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The subclass view is attached before ButterKnife.bind(this), so views from both
            // layouts are in the activity's tree when the required lookups run; a view not found
            // there makes the binding throw.
            contentLayout.addView(view);
            ButterKnife.bind(view);
        }

        ButterKnife.bind(this);
        // initViews must run before initData because it creates departItems and departAdapter,
        // which setViewData uses once a subclass's request returns, and it sets the starting UP
        // tags.
        initViews();
        initData();
    }
    private void initViews() {
        // Every section starts expanded, matching the UP tag that myClick reads to decide whether
        // to collapse it.
        mRentControl.setTag("UP");
        mDepartControl.setTag("UP");
        mReturnCar.setTag("UP");
        departItems = new ArrayList<>();
        departAdapter = new OrderDepartAdapter(this, departItems);
        departlist.setAdapter(departAdapter);
        // Sizes the list from its rows, of which there are none yet; the call is repeated after
        // each data load.
        ClickUtils.setListViewHeightBasedOnChildren(departlist);
    }

    // Each section header toggles its section between expanded ("UP") and collapsed ("DOWN")
    @OnClick({R.id.rentcontrol, R.id.departcontrol, R.id.returncar,R.id.back_btn})
    public void myClick(View view) {
        // Clicking a header twice returns it to its starting state; any tag other than "UP", null
        // included, is treated as collapsed and expands the section.
        switch (view.getId()) {
            case R.id.rentcontrol:
                String rentTag = (String) mRentControl.getTag();
                if("UP".equals(rentTag)){
                    mRentControl.setTag("DOWN");
                    mRentControl.setRightIcon(R.drawable.arrow_down);
                    mRentWrap.setVisibility(View.GONE);
                }else{
                    mRentControl.setTag("UP");
                    mRentControl.setRightIcon(R.drawable.arrow_up);
                    mRentWrap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.departcontrol:
                String departTag = (String) mDepartControl.getTag();
                if("UP".equals(departTag)){
                    mDepartControl.setTag("DOWN");
                    mDepartControl.setRightIcon(R.drawable.arrow_down);
                    mDepartWrap.setVisibility(View.GONE);
                }else{
                    mDepartControl.setTag("UP");
                    mDepartControl.setRightIcon(R.drawable.arrow_up);
                    mDepartWrap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.returncar:
                String returnTag = (String) mReturnCar.getTag();
                if("UP".equals(returnTag)){
                    mReturnCar.setTag("DOWN");
                    mReturnCar.setRightIcon(R.drawable.arrow_down);
                    mReturnWrap.setVisibility(View.GONE);
                }else{
                    mReturnCar.setTag("UP");
                    mReturnCar.setRightIcon(R.drawable.arrow_up);
                    mReturnWrap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Layout resource inflated into rl_content; each subclass supplies its own.
     */
    protected abstract int getLayoutId();

    /**
     * Called once at the end of onCreate, after the views are bound and the departure list is
     * ready.
     */
    protected  abstract void  initData();

    
    public void setmTitle(String title) {
        mTitle.setText(title);
    }
    
    /**
     * Hides both the header and its content, so the user cannot toggle the section back.
     */
    public void hideDepartModel() {
        mDepartControl.setVisibility(View.GONE);
        mDepartWrap.setVisibility(View.GONE);
    }

    public void hideReturnCarModel() {
        mReturnCar.setVisibility(View.GONE);
        mReturnWrap.setVisibility(View.GONE);
    }
    
    /**
     * The header step runs before the departure step because it sets needDriver, which
     * setViewDataDepart passes to the adapter; getOrder_info must not return null, since every
     * step reads it.
     */
    public void setViewData(OrderDetail orderDetail){
        setViewDataOrderHead(orderDetail.getOrder_info());
        setViewDataOrderRent(orderDetail.getOrder_info(),orderDetail.getVehicle_info());
        setViewDataDepart(orderDetail.getOrder_info().getArrive_time(),orderDetail.getDepart_info());
        setReturnCarInfo(orderDetail.getOrder_info(),orderDetail.getReturn_car_info());
    }

    private void setReturnCarInfo(OrderDetail.OrderInfo orderInfo, List<OrderDetail.ReturnCarInfo> returnCarInfoList) {
        // Only the first return record is shown, and with none, the time and address rows keep
        // whatever they held.
        if(returnCarInfoList !=null && returnCarInfoList.size()>0){
            OrderDetail.ReturnCarInfo returnCarInfo = returnCarInfoList.get(0);
            return_realreturntime.setRightString(returnCarInfo.getReturn_car_time());
            return_returnaddress.setRightString(returnCarInfo.getReturn_car_adress());
        }

        // The actual day count and amount are always shown with unit suffixes; for example,
        // actual_today 3 and actual_money 450 give "3天" and "450元".
        return_allusetime.setRightString(orderInfo.getActual_today()+"天");
        return_hjprice.setRightString(orderInfo.getActual_money()+"元");
    }

    public void setViewDataDepart(String arrivetime,List<OrderDetail.DepartInfo> list){
        if(departItems != null ){
            departItems.clear();
        }
        // Refills the list the adapter already holds, so notifyDataSetChanged is enough to redraw
        // it; the arrive time and driver flag are set on the adapter first so the new rows use
        // them.
        departItems.addAll(list);
        departAdapter.setArrivetime(arrivetime);
        departAdapter.setNeedDriver(needDriver);
        departAdapter.notifyDataSetChanged();
        ClickUtils.setListViewHeightBasedOnChildren(departlist);
    }

    public void setViewDataOrderHead(OrderDetail.OrderInfo orderInfo) {
        usedcartime.setRightString(orderInfo.getTeant_start_time());
        returncartime.setRightString(orderInfo.getTeant_end_time());
        usecartotal.setRightString(orderInfo.getTeant_today() + "天");
        startaddress.setRightString(orderInfo.getStart_trip());
        endaddress.setRightString(orderInfo.getEnd_trip());
        // Only the value 1 counts as needing a driver, and any other value gives false.
        needDriver = orderInfo.getIs_driver()==1;
    }
    public void setViewDataOrderRent(OrderDetail.OrderInfo orderInfo ,List<OrderDetail.VehicleInfo> vehicleInfoList) {
        rentpeople.setRightString(orderInfo.getTeant_user_name());
        usecarpeople.setRightString(orderInfo.getUsername());
        rent_phone.setRightString(orderInfo.getPhone());
        // Each yes/no flag picks the first label only when it equals 1; 0 or any other value gives
        // the second label.
        rent_driver.setRightString(orderInfo.getIs_driver() == 1  ? "需要" : "不需要");
        rent_oilfee.setRightString(orderInfo.getIs_oil_fee() == 1 ? "包" : "不包");
        rent_roadtoll.setRightString(orderInfo.getIs_road_toll() == 1 ? "包" : "不包");
        rent_applytime.setRightString(orderInfo.getCreate_time());
        rent_remarks_details.setText(getTeantTypeText(orderInfo.getTeant_type()));

        if (vehicleInfoList!=null && vehicleInfoList.size() > 0) {
            for(int i =0;i<vehicleInfoList.size();i++){
                OrderDetail.VehicleInfo vehicleInfo  = vehicleInfoList.get(i);
                // One full-width row, 50dp tall, is built per vehicle entry, showing type name,
                // count and the 辆 suffix; for example, type name "X" with count 2 reads "X2辆".
                // Rows are appended to carmodel_ll without removing earlier ones.
                SuperTextView carModelView = (SuperTextView) View.inflate(this, R.layout.layout_carmodel, null);
                carModelView.setRightString(vehicleInfo.getVehicle_type_name()+vehicleInfo.getVehicle_num()+"辆");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ClickUtils.dp2px(this,50.0F));
                carModelView.setLayoutParams(layoutParams);
                carmodel_ll.addView(carModelView);
            }
        }
    }

    /**
     * Maps tenant type codes 1 to 5 to fixed labels; any other code leaves the initial empty text.
     */
    private String getTeantTypeText(int type) {
        String teantTypeText = "";
        switch (type){
            case 1:
                teantTypeText="出差";
                break;
            case 2:
                teantTypeText="公务";
                break;
            case 3:
                teantTypeText="接人";
                break;
            case 4:
                teantTypeText="回家";
                break;
            case 5:
                teantTypeText="其他";
                break;
        }
        return teantTypeText;
    }

}
