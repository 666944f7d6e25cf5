/*
 * Wraps the driver-side HTTP endpoints for finance, messages, online status, trip orders, version
 * check, image upload and identity checks. Each method builds a GET or POST through OkHttpUtils
 * and, where the endpoint needs them, adds mid and token from the DrApp singleton. The raw
 * response goes to the caller's StringCallback. The trip methods cover the order lifecycle: going
 * online, taking or cancelling an order, passenger boarding, coordinate uploads and the final
 * payment request. commonproblem and checkApp send no mid or token.
 */
package com.quaralix.zhengqidriver.api;

import android.content.Context;
import android.text.TextUtils;

import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.utils.AppInfoUtils;
import com.quaralix.zhengqidriver.utils.ImageCompressor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

public class DriverApi {

	
	
	/*
	*司 机 财 务 明细 加载页面
	* */
	public void driver_finance_income(StringCallback callback) {
		// GET with only the session params; the finance detail returns as the raw string.
		OkHttpUtils.get()
				.url("https://server.example/api/driver_finance_income")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.build()
				.execute(callback);
	}

	/*
	*消息列表
	*type 管理员为1，否则为2
	* */
	public void messagelist(StringCallback callback) {

	  	// type stays empty when getIsadmin() is null or empty, so the server then receives an
	  	// empty type. "1" maps to 1, and any other value, such as "0", maps to 2.
	  	String type = "";
		if (!TextUtils.isEmpty(DrApp.getInstance().getIsadmin())){
			if (DrApp.getInstance().getIsadmin().equals("1")){
				type="1";
			}else{
				type="2";
			}
		}

		OkHttpUtils.get()
				.url("https://server.example/api/message_list")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("type", type)
				.build()
				.execute(callback);
	}



	
	/*
	*消息详情
	*id 消息id
	* */
	public void messagedetails(String id, StringCallback callback) {
		OkHttpUtils.get()
				.url("https://server.example/api/message_details")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("id",id)
				.build()
				.execute(callback);
	}
	
	/*
	*司 机 财 务 管 理 司机数据 
	*page 页数
	* */
	public void driver_finance_driver_list(int page, StringCallback callback) {
		// page is converted with String.valueOf, so page 3 is sent as "3".
		OkHttpUtils.post()
				.url("https://server.example/api/driver_finance_driver_list")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("page",String.valueOf(page))
				.build()
				.execute(callback);
	}
	
	
	
	/*
	*获取帮助中心各种问题
	* */
	public void commonproblem(StringCallback callback) {
		// Sends no params at all, neither mid nor token.
		OkHttpUtils.post()
				.url("https://server.example/api/common/getCommonProblemList")
				.build()
				.execute(callback);
	}
	
	
	
	/*
 *司机订单列表 加载页面
 *page 页数
 * */
	public void driverOrderList(int page,String pay_type, String order_status, StringCallback callback) {
		// Null filters become empty strings, so both keys are always sent with a value.
		if (TextUtils.isEmpty(order_status))
			order_status="";
		if (TextUtils.isEmpty(pay_type))
			pay_type="";
		// pay_type is sent under the key order_type.
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/driverOrderList")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("page",String.valueOf(page))
				.addParams("order_type",pay_type)
				.addParams("order_status",order_status)
				.build()
				.execute(callback);
	}


	/*
*司机上线
*lat 纬度
*lng 经度

* */
	public void goOnlineDriver(double lat,double lng, StringCallback callback) {
		// The method takes lat before lng, but each value goes under its own key as a decimal
		// string.
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/goOnlineDriver")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("longitude",String.valueOf(lng))
				.addParams("latitude",String.valueOf(lat))
				.build()
				.execute(callback);
	}


	/*
	 *获取司机状态
	 * */
	public void getDriverStatus(StringCallback callback) {
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/getDriverStatus")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.build()
				.execute(callback);
	}

	/*
	 *司机下线
	 * */
	public void downlineDriver(StringCallback callback) {
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/downlineDriver")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.build()
				.execute(callback);
	}

	/*
	*司机计费经纬度上传缓存
	* * @param longitude 经度
	 * @param latitude 维度
	 * @param money 金额
	 * @param order_id 订单id
	 * @param direction 方向
	* */
	public void driverCoordinate(String longitude,String latitude,String money,String order_id,String direction, StringCallback callback) {

		// All values arrive as preformatted strings and are forwarded unchanged, so money and
		// direction travel with this point for the given order_id.
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/driverCoordinate")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("longitude",longitude)
				.addParams("latitude",latitude)
				.addParams("money",money)
				.addParams("order_id",order_id)
				.addParams("direction",direction)
				.build()
				.execute(callback);
	}


	/*
*司机承接订单详情
* */
	public void driver_info(String order_id, StringCallback callback) {
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/driver_info")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.build()
				.execute(callback);
	}


/*
*取消订单
*order_id 订单id
*cancel_reason 取消原因
* */
	public void cancelTakeOrder(String order_id,String cancel_reason,String cancel_type, StringCallback callback) {
		// cancel_reason and cancel_type are forwarded as given, alongside order_id.
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/cancleTakeOrder")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.addParams("cancel_reason",cancel_reason)
				.addParams("cancel_type",cancel_type)
				.build()
				.execute(callback);
	}

/*
*乘客上车
*order_id 订单id
*latitude 纬度
*longitude 经度
* */
	public void getOnCar(String order_id,double latitude,double longitude, StringCallback callback) {

		// The boarding position is sent as String.valueOf text, so a latitude of 30.5 becomes
		// "30.5".
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/getOnCar")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.addParams("latitude",String.valueOf(latitude))
				.addParams("longitude",String.valueOf(longitude))
				.build()
				.execute(callback);
	}


/*
*获取价格
*order_id 订单号
* */
	public void getPrice(String order_id,String longitude, StringCallback callback) {
		// The longitude argument is sent under the key long.
		OkHttpUtils.post()
				.url("https://server.example/api/always_price")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id", order_id)
				.addParams("long", longitude)
				.build()
				.execute(callback);
	}

/*
*结束行程支付
*order_id 订单id
*distance 距离
*paymoney 价格
*longitude 经度
*latitude 纬度

* */
	public void endOrderPay(String order_id,String distance,String paymoney,String longitude,String latitude, StringCallback callback) {

		// distance and paymoney are already strings, and this method does no rounding or unit
		// conversion on them.
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/endOrderPay")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.addParams("distance",distance)
				.addParams("paymoney",paymoney)
				.addParams("longitude",longitude)
				.addParams("latitude",latitude)
				.build()
				.execute(callback);
	}

/*
*推送司机订单
* */
	public void jpushDriverOrder(String order_id, StringCallback callback) {


		OkHttpUtils.post()
				.url("https://server.example/api/order-take/jpushDriverOrder")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.build()
				.execute(callback);
	}


	/*
	*接受预约订单
	* * @param order_id
	 * @param callback
	* */
	public void bespokeOrder(String order_id, StringCallback callback) {

		// Accepts a reserved order by id, sending only the session params and order_id.
		OkHttpUtils.post()
				.url("https://server.example/api/order-take/bespokeOrder")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.build()
				.execute(callback);
	}

	/*
*获取等待中的订单订单id
* */
	public void getWaitDriver(String order_id, StringCallback callback) {

		OkHttpUtils.post()
				.url("https://server.example/api/order-take/getWaitDriver")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("order_id",order_id)
				.build()
				.execute(callback);
	}




	/*
*检测更新
* */


	public void checkApp(Context context, StringCallback callback) {
		// The version field carries AppInfoUtils.versionName(context), and type is fixed at "0".
		OkHttpUtils.post()
				.url("https://server.example/api/version_index")
				.addParams("type", "0")
				.addParams("version", AppInfoUtils.versionName(context))
				.build()
				.execute(callback);
	}


// 文件上传
public void uploadimg(Context context, String path, StringCallback callback) {

	// The image at path is compressed by ImageCompressor first, and the File it returns is the one
	// uploaded.
	File file = ImageCompressor.compress(context,path);

	// The file goes under the form field file with its own name, and upimg is fixed at "1".
	OkHttpUtils.post()
			.addFile("file", file.getName(), file)
			.url("https://server.example/api/common/uploadimg")
			.addParams("token", DrApp.getInstance().getToken())
			.addParams("mid", DrApp.getInstance().getMid())
			.addParams("upimg", "1")
			.build()
			.execute(callback);
}



//上传司机有效框架信息
	public void extraInformation(String idimg,String userimg,String drivingCardimg,String vehicleCardimg, StringCallback callback) {

		// Parameter names and form keys differ: drivingCardimg is sent as dcardimg and
		// vehicleCardimg as rcardimg.
		OkHttpUtils.post()
				.url("https://server.example/api/user/extraInformation")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("idimg",idimg)
				.addParams("userimg",userimg)
				.addParams("dcardimg",drivingCardimg)
				.addParams("rcardimg",vehicleCardimg)
				.build()
				.execute(callback);
	}





	public void faceContrast(String img, StringCallback callback) {

		// The single image is sent under the key img1, with the session params.
		OkHttpUtils.post()
				.url("https://server.example/api/user/faceContrast")
				.addParams("token", DrApp.getInstance().getToken())
				.addParams("mid", DrApp.getInstance().getMid())
				.addParams("img1",img)
				.build()
				.execute(callback);
	}




}
