/*
 * Wraps the order-management HTTP endpoints: driver and vehicle lists, order lists and details,
 * quotes, acceptance, car return and dispatch. Every method posts through OkHttpUtils with mid and
 * token from the DrApp singleton plus its own fields, and passes the raw response to the caller's
 * StringCallback. orderDepartSubmit is the one method that reshapes its input, turning a list of
 * selections into comma-joined vehicle ids and driver mids.
 */
package com.quaralix.zhengqidriver.api;

import android.text.TextUtils;

import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.bean.ItemSelection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class OrderApi {


    /*
*订单管理-司机列表页面

* */
    public void adminIndexInfo(StringCallback callback) {
        // No paging here: only the session params are sent.
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/adminIndexInfo")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .build()
                .execute(callback);
    }


    /*
*修改公车信息-所属企业

* */
    public void car_info(StringCallback callback) {
        OkHttpUtils.post()
                .url("https://server.example/api/car_info")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .build()
                .execute(callback);
    }

    /*
*修改公车信息-所属部门

* */
    public void carunit_info(StringCallback callback) {
        // car_info and carunit_info send the same session params and differ only by endpoint.
        OkHttpUtils.post()
                .url("https://server.example/api/carunit_info")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .build()
                .execute(callback);
    }


    /*
*订单管理-获取司机列表

* */
    public void getDriverList(int page, StringCallback callback) {
        // page goes as a decimal string via String.valueOf, so page 1 is sent as "1".
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/getDriverList")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("page", String.valueOf(page))
                .build()
                .execute(callback);
    }



    /*
*订单管理-全部司机-司机车辆列表

* */
    public void orderAdminVehicleInfo(int page, StringCallback callback) {
        // Same paging form as getDriverList, so page 2 is sent as "2".
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/orderAdminVehicleInfo")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("page", String.valueOf(page))
                .build()
                .execute(callback);
    }



    /*
*订单管理-全部司机-司机车辆详情

* */
    public void orderAdminVehicleDetails(String id, StringCallback callback) {
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // passing null.
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/orderAdminVehicleDetail")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("id",""+id)
                .build()
                .execute(callback);
    }


    /*
*订单管理-订单列表-各订单列表

* */
    public void getAdminOrderList(int page, String order_type, String order_status, StringCallback callback) {
        // Null or empty filters are normalised to empty strings, so both order_type and
        // order_status are always sent.
        if (TextUtils.isEmpty(order_type)){
            order_type="";
        }
        if (TextUtils.isEmpty(order_status)){
            order_status="";
        }
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/getAdminOrderList")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("page", String.valueOf(page))
                .addParams("order_type",order_type)
                .addParams("order_status",order_status)
                .build()
                .execute(callback);
    }



    /*
*订单管理-订单列表-订单详情

* */
    public void orderRentDetail(String order_id, StringCallback callback) {
        // order_id is concatenated with an empty string, so a null id is sent as the text "null".
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/orderRentDetail")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",""+order_id)
                .build()
                .execute(callback);
    }


    /*
*订单管理-订单列表-订单详情-用车点单

* */
    public void takeOrderDetail(String order_id, StringCallback callback) {
        OkHttpUtils.post()
                .url("https://server.example/api/order-take/takeOrderDetail")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",""+order_id)
                .build()
                .execute(callback);
    }

    /*
*订单管理-报价订单

* */
    public void offerSubmitMoney(String offer_money, String offer_info, String order_id, StringCallback callback) {
        // offer_money and offer_info are sent as the caller's strings, with no parsing or range
        // check here.
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/offerSubmitMoney")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",""+order_id)
                .addParams("offer_money",offer_money)
                .addParams("offer_info",offer_info)
                .build()
                .execute(callback);
    }


    /*
*订单管理-验收订单-提交

* */
    public void receiptSubmit(String receipt_money, String receipt_info, String order_id, StringCallback callback) {
        // receipt_money and receipt_info are forwarded unchanged, in the same way as in
        // offerSubmitMoney.
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/receiptSubmit")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",""+order_id)
                .addParams("receipt_money",receipt_money)
                .addParams("receipt_info",receipt_info)
                .build()
                .execute(callback);
    }


    /*
*订单管理-报价订单列表

* */
    public void offerOrderList(int page,String typ, StringCallback callback) {
        // typ is sent under the key order_type, and page is sent by string concatenation, so 2
        // becomes "2".
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/offerOrderList")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("page", ""+page)
                .addParams("order_type", typ)
                .build()
                .execute(callback);
    }


    /*
*订单管理-验收订单-验收车辆

* */
    public void confirReturnCarSubmit(String order_id, String return_car_status, String confir_time, String return_car_reason, StringCallback callback) {
        // confir_time and return_car_status are forwarded exactly as the caller built them.
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/confirReturnCarSubmit")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",order_id)
                .addParams("return_car_status",return_car_status)
                .addParams("confir_time",confir_time)
                .addParams("return_car_reason",return_car_reason)
                .build()
                .execute(callback);
    }


    /*
*订单管理-订单详情

* */
    public void vehicle_info(String order_id, StringCallback callback) {
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/vehicle_info")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",order_id)
                .build()
                .execute(callback);
    }

    /*
*订单管理-在线出车-提交
* list 车辆id 用,隔开
* drivers 司机mid 用,隔开
* */
    public void orderDepartSubmit(String order_id,String is_adrive,String arrive_time,List<ItemSelection> gotoWorks, StringCallback callback) {
        // Builds two comma-joined strings in one pass over gotoWorks. Every entry's target id goes
        // into list, and a mid goes into drivers only when targetItem exists.
        String list="";
        String drivers="";
        for (int i=0;i<gotoWorks.size();i++){
            ItemSelection itemSelection= gotoWorks.get(i);
            // target is read without a null check, so every entry must carry one; targetItem may
            // be null.
            list+= itemSelection.target.getId()+",";
            if (itemSelection.targetItem!=null){
                drivers+=itemSelection.targetItem.getMid()+",";
            }
        }

        // Strips the trailing comma. For example, ids 7 and 9 where only the first has a driver
        // with mid 12 give list "7,9" and drivers "12". The two strings can differ in count, and
        // an empty gotoWorks leaves both empty.
        if (!TextUtils.isEmpty(list)){
            list=list.substring(0,list.length()-1).trim();
        }
        if (!TextUtils.isEmpty(drivers)){
            drivers=drivers.substring(0,drivers.length()-1).trim();
        }
        // is_adrive is sent under the key is_driver.
        OkHttpUtils.post()
                .url("https://server.example/api/order-rent/orderDepartSubmit")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",order_id)
                .addParams("is_driver",is_adrive)
                .addParams("list",list)
                .addParams("drivers",drivers)
                .addParams("arrive_time",arrive_time)
                .build()
                .execute(callback);
    }



    /*
*订单管理-报价订单列表-选择报价接单
* */
    public void orderTakeReceipt(String order_id, StringCallback callback) {
        // Sends only the session params and order_id to accept the chosen quote.
        OkHttpUtils.post()
                .url("https://server.example/api/order-take/orderTakeReceipt")
                .addParams("token", DrApp.getInstance().getToken())
                .addParams("mid", DrApp.getInstance().getMid())
                .addParams("order_id",order_id)
                .build()
                .execute(callback);
    }

}
