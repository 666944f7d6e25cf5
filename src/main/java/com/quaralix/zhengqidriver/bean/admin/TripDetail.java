/*
 * Holds a finished or ongoing trip's figures for display: distance, duration, money, positions,
 * car details and passenger details. Every field is a String, including numbers such as distance,
 * sumtime, score and order_status, and the accessors carry the snake_case key names except for
 * single-word ones. Nothing is computed here, so unit conversion and formatting are left to
 * callers.
 */
package com.quaralix.zhengqidriver.bean.admin;

/**
 * <pre>
 *
 *   行程订单详细信息
 *
 * </pre>
 */

public class TripDetail {

    /**
     * distance : 11072                    行程距离单位米
     * latitude : 30.698670339684504       起始位置latitude
     * pay_money : 50                      应付款
     * end_trip_latitude : 30.916865539549 行程结束位置latitude
     * end_trip :                           包车结束位置
     * order_status : 101                  订单状态  行程完成101 到达106   取消107       已确认102。
     * score : 0
     * sumtime : 11080                      行程消耗总时间秒
     * start_trip :                         包车第一个位置（可能只有一个位置或者没有位置）
     * car_num :                            车牌号
     * actual_money : 50                    实付款
     * end_trip_longitude : 103.84903800000001   行程结束位置经度
     * userlogo :                           车辆图片
     * longitude : 103.84397547395834             起始位置经度
     * car_model : 轮廓七座商务车                  车品牌名称
     * create_time :                        创建时间
     * userphone :
     * status_name : 待付款                     //订单状态
     * car_color : 白色                         //车颜色
     * avatar :                             乘坐人头像图片
     * phone :
     * name :                               乘坐人姓名
     */

    private String distance;
    /**
     * Start coordinates are text; the example's 30.698670339684504 and 103.84397547395834 must be
     * parsed before they can serve as a map position.
     */
    private String latitude;
    /**
     * pay_money and actual_money are separate strings; both read 50 in the example, and nothing
     * here checks that they agree.
     */
    private String payMoney;
    private String endTripLatitude;
    private String endTrip;
    /**
     * Held as text, unlike the int status in OrderDetail.OrderInfo, so a check for a completed
     * trip compares with "101" using equals, not ==.
     */
    private String orderStatus;
    /**
     * Text, "0" in the example, while OrderDetail.OrderInfo stores score as an int.
     */
    private String score;
    /**
     * Seconds as text; the example's 11080 splits into 3 h (10800 s), 4 min (240 s) and 40 s.
     */
    private String sumtime;
    private String startTrip;
    private String carNum;
    private String actualMoney;
    /**
     * Pairs with end_trip_latitude; the example longitude 103.84903800000001 shows that values
     * arrive unrounded.
     */
    private String endTripLongitude;
    private String userlogo;
    private String longitude;
    private String carModel;
    private String createTime;
    /**
     * userphone and phone are separate fields with no link in this class.
     */
    private String userphone;
    private String statusName;
    private String carColor;
    private String avatar;
    private String phone;
    private String name;
    /**
     * order_id, order_sn and username are not among the example keys; they stay null unless
     * supplied.
     */
    private String orderId;
    private String orderSn;
    private String username;

    /**
     * Returns the stored text unchanged, or null if it was never set, which a caller must check
     * before parsing.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPay_money() {
        return payMoney;
    }

    public void setPay_money(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getEnd_trip_latitude() {
        return endTripLatitude;
    }

    public void setEnd_trip_latitude(String endTripLatitude) {
        this.endTripLatitude = endTripLatitude;
    }

    public String getEnd_trip() {
        return endTrip;
    }

    public void setEnd_trip(String endTrip) {
        this.endTrip = endTrip;
    }

    public String getOrder_status() {
        return orderStatus;
    }

    public void setOrder_status(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSumtime() {
        return sumtime;
    }

    public void setSumtime(String sumtime) {
        this.sumtime = sumtime;
    }

    public String getStart_trip() {
        return startTrip;
    }

    public void setStart_trip(String startTrip) {
        this.startTrip = startTrip;
    }

    public String getCar_num() {
        return carNum;
    }

    public void setCar_num(String carNum) {
        this.carNum = carNum;
    }

    public String getActual_money() {
        return actualMoney;
    }

    public void setActual_money(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getEnd_trip_longitude() {
        return endTripLongitude;
    }

    public void setEnd_trip_longitude(String endTripLongitude) {
        this.endTripLongitude = endTripLongitude;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCar_model() {
        return carModel;
    }

    public void setCar_model(String carModel) {
        this.carModel = carModel;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getStatus_name() {
        return statusName;
    }

    public void setStatus_name(String statusName) {
        this.statusName = statusName;
    }

    public String getCar_color() {
        return carColor;
    }

    public void setCar_color(String carColor) {
        this.carColor = carColor;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String orderId) {
        this.orderId = orderId;
    }

    public String getOrder_sn() {
        return orderSn;
    }

    public void setOrder_sn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
