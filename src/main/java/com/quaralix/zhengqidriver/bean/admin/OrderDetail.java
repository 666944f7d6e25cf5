/*
 * Models a full order as one response: a single ApproveInfo and OrderInfo plus lists of
 * ReturnCarInfo, VehicleInfo, DepartInfo and untyped offer entries. Each outer accessor uses the
 * snake_case key from the example, such as getOrder_info, so accessor-based mapping lines up with
 * order_info, approve_info and the other keys. The nested classes are plain holders too. Numeric
 * codes and ids are int, which read as 0 when a key is missing, while times, amounts and
 * coordinates are strings that callers must parse. List getters return the stored list itself, and
 * each list is null until its setter runs.
 */
package com.quaralix.zhengqidriver.bean.admin;

import java.util.List;

/**
 * <pre>
 *     描述：订单详情
 * </pre>
 */

public class OrderDetail {

    /**
     * approve_info : {"update_time":"","state":1,"approve_reason":"","state_name":"","approve_user_name":""}
     * order_info : {"pay_money":"","username":"","actual_money":"","receipt_time":"","pay_time":"","depart_time":"","order_status":1,"teant_start_time":"","vehicle_num":1,"create_time":"","invoice_status":1,"order_sn":"","drive_money":"","latitude":"","receipt_money":"","teant_type":1,"comid_str":"","company_id":0,"start_trip":"","is_delete":1,"start_latitude":"","order_id":2,"start_longitude":"","teant_end_time":"","confir_time":"","return_car_time":"","return_longitude":"","return_latitude":"","end_address":"","use_type":1,"arrive_time":"","cancel_time":"","is_road_toll":1,"organization_id":0,"is_board_lodging":0,"teant_user_name":"","order_type":1,"organization":[]}
     * return_car_info : [{"return_latitude":"","update_time":"","return_car_adress":"","organization_id":0,"return_car_reason":"到达目的地","confir_time":"","return_car_time":"","return_id":17,"return_car_status":2,"order_id":2,"return_longitude":""}]
     * depart_info : []
     * offer_info : []
     * vehicle_info : [{"vehicle_type":1,"order_id":2,"vehicle_id":14,"vehicle_money":"1000","vehicle_num":1}]
     */

    private ApproveInfo approveInfo;
    private OrderInfo orderInfo;
    /**
     * In the example this list holds one return record for order 2, whose order_id matches the
     * order_id in order_info, though nothing in this class enforces that link.
     */
    private List<ReturnCarInfo> returnCarInfo;
    /**
     * One entry per vehicle line of the order; the example shows vehicle_num 1 at vehicle_money
     * "1000", with the amount kept as a string.
     */
    private List<VehicleInfo> vehicleInfo;
    /**
     * Empty in the example; each DepartInfo carries a car's plate and type together with a
     * driver's name and phone for this order.
     */
    private List<DepartInfo> departInfo;
    /**
     * Elements are typed only as Object, so their structure depends on whatever fills the list,
     * and callers must inspect or cast each one.
     */
    private List<Object> offerInfo;

    /**
     * Named in snake_case so the bean property is approve_info; renaming this accessor changes the
     * name a property-based mapper looks for.
     */
    public ApproveInfo getApprove_info() {
        return approveInfo;
    }

    public void setApprove_info(ApproveInfo approveInfo) {
        this.approveInfo = approveInfo;
    }

    public OrderInfo getOrder_info() {
        return orderInfo;
    }

    public void setOrder_info(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns the live list, or null when return_car_info was never set, so callers iterating it
     * must check for null first.
     */
    public List<ReturnCarInfo> getReturn_car_info() {
        return returnCarInfo;
    }

    public void setReturn_car_info(List<ReturnCarInfo> returnCarInfo) {
        this.returnCarInfo = returnCarInfo;
    }

    public List<VehicleInfo> getVehicle_info() {
        return vehicleInfo;
    }

    public void setVehicle_info(List<VehicleInfo> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public List<DepartInfo> getDepart_info() {
        return departInfo;
    }

    public void setDepart_info(List<DepartInfo> departInfo) {
        this.departInfo = departInfo;
    }

    public List<Object> getOffer_info() {
        return offerInfo;
    }

    /**
     * Stores the given list as is; later changes the caller makes to that list are visible through
     * getOffer_info.
     */
    public void setOffer_info(List<Object> offerInfo) {
        this.offerInfo = offerInfo;
    }

    /**
     * Approval state of the order: state is an int code, while state_name carries text for display
     * and the reason and approver are free strings.
     */
    public static class ApproveInfo {
        /**
         * update_time :
         * state : 1
         * approve_reason :
         * state_name :
         * approve_user_name :
         */

        private String updateTime;
        /**
         * An int, so a missing state reads as 0; the example value is 1.
         */
        private int state;
        private String approveReason;
        private String stateName;
        private String approveUserName;

        public String getUpdate_time() {
            return updateTime;
        }

        public void setUpdate_time(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getApprove_reason() {
            return approveReason;
        }

        public void setApprove_reason(String approveReason) {
            this.approveReason = approveReason;
        }

        /**
         * The state name is text kept apart from the numeric state, and nothing here keeps the two
         * consistent.
         */
        public String getState_name() {
            return stateName;
        }

        public void setState_name(String stateName) {
            this.stateName = stateName;
        }

        public String getApprove_user_name() {
            return approveUserName;
        }

        public void setApprove_user_name(String approveUserName) {
            this.approveUserName = approveUserName;
        }
    }

    /**
     * Core order record with money, time, location and flag fields. Flags such as is_road_toll,
     * is_oil_fee and is_board_lodging are ints rather than booleans, so a caller tests them
     * against specific codes instead of true or false.
     */
    public static class OrderInfo {
        /**
         * pay_money :
         * username :
         * actual_money :
         * receipt_time :
         * pay_time :
         * depart_time :
         * order_status : 1
         * teant_start_time :
         * vehicle_num : 1
         * create_time :
         * invoice_status : 1
         * order_sn :
         * drive_money :
         * latitude :
         * receipt_money :
         * teant_type : 1
         * comid_str :
         * company_id : 0
         * start_trip :
         * is_delete : 1
         * start_latitude :
         * order_id : 2
         * start_longitude :
         * teant_end_time :
         * confir_time :
         * return_car_time :
         * return_longitude :
         * return_latitude :
         * end_address :
         * use_type : 1
         * arrive_time :
         * cancel_time :
         * is_road_toll : 1
         * organization_id : 0
         * is_board_lodging : 0
         * teant_user_name :
         * order_type : 1
         * organization : []
         */

        private String payMoney;        //应收款
        private String actualMoney;    //实收款
        /**
         * Times such as receipt_time, depart_time and create_time stay as raw strings in whatever
         * format they were supplied; no parsing happens in this class.
         */
        private String receiptTime;   //接单时间
        private String departTime;     //出发时间
        private String teantStartTime; //包车开始时间
        private String createTime; //订单创建时间
        private String orderSn;   //订单号
        private String driveMoney;//司机提成
        /**
         * Coordinates are split across latitude/longitude, start_latitude/start_longitude,
         * return_latitude/return_longitude and the end pairs, each stored as text, so map code
         * must convert both halves of a pair the same way.
         */
        private String latitude;//订单发起地 纬度
        private String receiptMoney;
        private int teantType;    //普通包车
        /**
         * A string named comid_str, kept separately from the int company_id; no code here relates
         * the two.
         */
        private String comidStr;
        private int companyId; //订单的公司id
        private String startTrip;   //行程开始始时间
        /**
         * A flag held as int; the example carries 1, and an absent key leaves 0.
         */
        private int isDelete;
        private String startLatitude;//行程起始地纬度
        /**
         * The int order id; ReturnCarInfo, VehicleInfo and DepartInfo each carry the same kind of
         * value as their own order_id.
         */
        private int orderId;
        private String startLongitude;
        private String teantEndTime; //包车结束时间
        private String confirTime;  //确认到达时间（司机点击  到达返回位置）
        private String returnCarTime;    //返回行程时间（司机点击 返回行程）
        private String returnLongitude;
        private String returnLatitude;
        private String endAddress;  //订单结束地址
        private int useType;        //包车类型
        private String arriveTime;  //到达结束地时间
        private String cancelTime;    //取消时间
        /**
         * An int flag; when the key is absent it stays 0, which cannot be told apart from an
         * explicit 0.
         */
        private int isRoadToll;   //是否有路桥费
        private int organizationId; //组织架构id
        private int isBoardLodging;   //是否有驾驶员食宿费
        private String teantUserName;
        /**
         * A code held as int, 1 in the example; this class defines no constants for its values.
         */
        private int orderType;
        /**
         * Typed List<Object> and empty in the example; getOrganization returns the stored list,
         * not a copy.
         */
        private List<Object> organization;
        /**
         * Not among the example keys; as an int it reads 0 until setTeant_mid is called.
         */
        private int teantMid;
        private String phone;
        /**
         * Kept as a single string; any structure inside it is left to the caller.
         */
        private String receiptInfo;
        private int score; //评星
        /**
         * An int flag like the other is_ fields, exposed as is_driver through its accessors.
         */
        private int isDriver;
        private int cancelType;
        /**
         * Both username and teant_user_name are plain strings, and the class does not relate one
         * to the other.
         */
        private String username;
        private String endTripLatitude; //行程中结束位置纬度
        private String statusName;
        private String companyName; //公司名字
        /**
         * actual_today and teant_today are strings whose format this class leaves open; like the
         * other strings they are null when the key is absent.
         */
        private String actualToday;
        private String endLongitude; //行程中结束位置经度
        private String endLatitude;
        private int isOilFee; //是否有油费
        private String longitude;
        private String teantToday;
        private int isOffer;
        /**
         * Paired with end_trip_latitude; both stay null unless they were supplied.
         */
        private String endTripLongitude;
        private String startAddress;    //行程出发地址
        private String returnCarAdress;    //返回行程的目的地（司机点过  返回行程之后  出现）
        private String endTrip;     //行程中 上i次到达的位置
        private String payTime;
        /**
         * The order status is an int here, while TripDetail keeps its order_status as a string, so
         * code moving a status between the two must convert it.
         */
        private int orderStatus;
        /**
         * Total vehicle count as an int; the example's single VehicleInfo entry also has
         * vehicle_num 1.
         */
        private int vehicleNum;
        /**
         * An int code, 1 in the example, read as 0 when missing.
         */
        private int invoiceStatus;

        /**
         * The accessors follow a different order from the fields above; each getter returns its
         * field unchanged and each setter overwrites it with no check.
         */
        public String getReturn_latitude() {
            return returnLatitude;
        }

        public void setReturn_latitude(String returnLatitude) {
            this.returnLatitude = returnLatitude;
        }

        public int getTeant_mid() {
            return teantMid;
        }

        public void setTeant_mid(int teantMid) {
            this.teantMid = teantMid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReceipt_info() {
            return receiptInfo;
        }

        public void setReceipt_info(String receiptInfo) {
            this.receiptInfo = receiptInfo;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIs_driver() {
            return isDriver;
        }

        public void setIs_driver(int isDriver) {
            this.isDriver = isDriver;
        }

        public int getCancel_type() {
            return cancelType;
        }

        public void setCancel_type(int cancelType) {
            this.cancelType = cancelType;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEnd_trip_latitude() {
            return endTripLatitude;
        }

        public void setEnd_trip_latitude(String endTripLatitude) {
            this.endTripLatitude = endTripLatitude;
        }

        public String getStatus_name() {
            return statusName;
        }

        public void setStatus_name(String statusName) {
            this.statusName = statusName;
        }

        public String getCompany_name() {
            return companyName;
        }

        public void setCompany_name(String companyName) {
            this.companyName = companyName;
        }

        public String getActual_today() {
            return actualToday;
        }

        public void setActual_today(String actualToday) {
            this.actualToday = actualToday;
        }

        public String getEnd_longitude() {
            return endLongitude;
        }

        public void setEnd_longitude(String endLongitude) {
            this.endLongitude = endLongitude;
        }

        public String getEnd_latitude() {
            return endLatitude;
        }

        public void setEnd_latitude(String endLatitude) {
            this.endLatitude = endLatitude;
        }

        public int getIs_oil_fee() {
            return isOilFee;
        }

        public void setIs_oil_fee(int isOilFee) {
            this.isOilFee = isOilFee;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTeant_today() {
            return teantToday;
        }

        public void setTeant_today(String teantToday) {
            this.teantToday = teantToday;
        }

        public int getIs_offer() {
            return isOffer;
        }

        public void setIs_offer(int isOffer) {
            this.isOffer = isOffer;
        }

        public String getEnd_trip_longitude() {
            return endTripLongitude;
        }

        public void setEnd_trip_longitude(String endTripLongitude) {
            this.endTripLongitude = endTripLongitude;
        }

        public String getStart_address() {
            return startAddress;
        }

        public void setStart_address(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getReturn_car_adress() {
            return returnCarAdress;
        }

        public void setReturn_car_adress(String returnCarAdress) {
            this.returnCarAdress = returnCarAdress;
        }

        public String getEnd_trip() {
            return endTrip;
        }

        public void setEnd_trip(String endTrip) {
            this.endTrip = endTrip;
        }

        public String getPay_time() {
            return payTime;
        }

        public void setPay_time(String payTime) {
            this.payTime = payTime;
        }

        public int getOrder_status() {
            return orderStatus;
        }

        public void setOrder_status(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getVehicle_num() {
            return vehicleNum;
        }

        public void setVehicle_num(int vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public int getInvoice_status() {
            return invoiceStatus;
        }

        public void setInvoice_status(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        /**
         * Returns the raw text exactly as stored, so formatting it as currency is left to the
         * caller.
         */
        public String getPay_money() {
            return payMoney;
        }

        public void setPay_money(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getActual_money() {
            return actualMoney;
        }

        public void setActual_money(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public String getReceipt_time() {
            return receiptTime;
        }

        public void setReceipt_time(String receiptTime) {
            this.receiptTime = receiptTime;
        }

        public String getDepart_time() {
            return departTime;
        }

        public void setDepart_time(String departTime) {
            this.departTime = departTime;
        }

        public String getTeant_start_time() {
            return teantStartTime;
        }

        public void setTeant_start_time(String teantStartTime) {
            this.teantStartTime = teantStartTime;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String createTime) {
            this.createTime = createTime;
        }

        public String getOrder_sn() {
            return orderSn;
        }

        public void setOrder_sn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getDrive_money() {
            return driveMoney;
        }

        public void setDrive_money(String driveMoney) {
            this.driveMoney = driveMoney;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getReceipt_money() {
            return receiptMoney;
        }

        public void setReceipt_money(String receiptMoney) {
            this.receiptMoney = receiptMoney;
        }

        public int getTeant_type() {
            return teantType;
        }

        public void setTeant_type(int teantType) {
            this.teantType = teantType;
        }

        public String getComid_str() {
            return comidStr;
        }

        public void setComid_str(String comidStr) {
            this.comidStr = comidStr;
        }

        public int getCompany_id() {
            return companyId;
        }

        public void setCompany_id(int companyId) {
            this.companyId = companyId;
        }

        public String getStart_trip() {
            return startTrip;
        }

        public void setStart_trip(String startTrip) {
            this.startTrip = startTrip;
        }

        public int getIs_delete() {
            return isDelete;
        }

        public void setIs_delete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getStart_latitude() {
            return startLatitude;
        }

        public void setStart_latitude(String startLatitude) {
            this.startLatitude = startLatitude;
        }

        public int getOrder_id() {
            return orderId;
        }

        public void setOrder_id(int orderId) {
            this.orderId = orderId;
        }

        public String getStart_longitude() {
            return startLongitude;
        }

        public void setStart_longitude(String startLongitude) {
            this.startLongitude = startLongitude;
        }

        public String getTeant_end_time() {
            return teantEndTime;
        }

        public void setTeant_end_time(String teantEndTime) {
            this.teantEndTime = teantEndTime;
        }

        public String getConfir_time() {
            return confirTime;
        }

        public void setConfir_time(String confirTime) {
            this.confirTime = confirTime;
        }

        public String getReturn_car_time() {
            return returnCarTime;
        }

        public void setReturn_car_time(String returnCarTime) {
            this.returnCarTime = returnCarTime;
        }

        public String getReturn_longitude() {
            return returnLongitude;
        }

        public void setReturn_longitude(String returnLongitude) {
            this.returnLongitude = returnLongitude;
        }

        public String getEnd_address() {
            return endAddress;
        }

        public void setEnd_address(String endAddress) {
            this.endAddress = endAddress;
        }

        public int getUse_type() {
            return useType;
        }

        public void setUse_type(int useType) {
            this.useType = useType;
        }

        public String getArrive_time() {
            return arriveTime;
        }

        public void setArrive_time(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getCancel_time() {
            return cancelTime;
        }

        public void setCancel_time(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public int getIs_road_toll() {
            return isRoadToll;
        }

        public void setIs_road_toll(int isRoadToll) {
            this.isRoadToll = isRoadToll;
        }

        /**
         * Returns 0 both when the order really has organization 0, as in the example, and when the
         * key was absent.
         */
        public int getOrganization_id() {
            return organizationId;
        }

        public void setOrganization_id(int organizationId) {
            this.organizationId = organizationId;
        }

        public int getIs_board_lodging() {
            return isBoardLodging;
        }

        public void setIs_board_lodging(int isBoardLodging) {
            this.isBoardLodging = isBoardLodging;
        }

        public String getTeant_user_name() {
            return teantUserName;
        }

        public void setTeant_user_name(String teantUserName) {
            this.teantUserName = teantUserName;
        }

        public int getOrder_type() {
            return orderType;
        }

        public void setOrder_type(int orderType) {
            this.orderType = orderType;
        }

        public List<Object> getOrganization() {
            return organization;
        }

        public void setOrganization(List<Object> organization) {
            this.organization = organization;
        }
    }

    /**
     * One return record for the order: return_id identifies the record and order_id ties it back
     * to the order, both as ints.
     */
    public static class ReturnCarInfo {
        /**
         * return_latitude :
         * update_time :
         * return_car_adress :
         * organization_id : 0
         * return_car_reason : 到达目的地
         * confir_time :
         * return_car_time :
         * return_id : 17
         * return_car_status : 2
         * order_id : 2
         * return_longitude :
         */

        private String returnLatitude;
        /**
         * Times and coordinates here are strings, like their counterparts in OrderInfo, so the
         * same parsing applies to both.
         */
        private String updateTime;
        private String returnCarAdress;
        private int organizationId;
        private String returnCarReason; //还车理由
        private String confirTime;
        private String returnCarTime;   //还车时间
        /**
         * 17 in the example; an absent key gives 0, which is indistinguishable from a real 0.
         */
        private int returnId;
        /**
         * An int code, 2 in the example; this class attaches no meaning to it.
         */
        private int returnCarStatus;
        private int orderId;
        private String returnLongitude;

        public String getReturn_latitude() {
            return returnLatitude;
        }

        public void setReturn_latitude(String returnLatitude) {
            this.returnLatitude = returnLatitude;
        }

        public String getUpdate_time() {
            return updateTime;
        }

        public void setUpdate_time(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getReturn_car_adress() {
            return returnCarAdress;
        }

        public void setReturn_car_adress(String returnCarAdress) {
            this.returnCarAdress = returnCarAdress;
        }

        public int getOrganization_id() {
            return organizationId;
        }

        public void setOrganization_id(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getReturn_car_reason() {
            return returnCarReason;
        }

        public void setReturn_car_reason(String returnCarReason) {
            this.returnCarReason = returnCarReason;
        }

        public String getConfir_time() {
            return confirTime;
        }

        public void setConfir_time(String confirTime) {
            this.confirTime = confirTime;
        }

        public String getReturn_car_time() {
            return returnCarTime;
        }

        public void setReturn_car_time(String returnCarTime) {
            this.returnCarTime = returnCarTime;
        }

        public int getReturn_id() {
            return returnId;
        }

        public void setReturn_id(int returnId) {
            this.returnId = returnId;
        }

        public int getReturn_car_status() {
            return returnCarStatus;
        }

        public void setReturn_car_status(int returnCarStatus) {
            this.returnCarStatus = returnCarStatus;
        }

        public int getOrder_id() {
            return orderId;
        }

        public void setOrder_id(int orderId) {
            this.orderId = orderId;
        }

        public String getReturn_longitude() {
            return returnLongitude;
        }

        public void setReturn_longitude(String returnLongitude) {
            this.returnLongitude = returnLongitude;
        }
    }

    /**
     * One line of the vehicle booking: type code, vehicle id, count and price.
     */
    public static class VehicleInfo {
        /**
         * vehicle_type : 1
         * order_id : 2
         * vehicle_id : 14
         * vehicle_money : 1000
         * vehicle_num : 1
         */

        private int vehicleType;
        private int orderId;
        private int vehicleId;
        /**
         * The price is kept as a string ("1000" in the example) while vehicle_num is an int, so
         * any arithmetic combining the two needs a parse first.
         */
        private String vehicleMoney;
        private int vehicleNum;
        /**
         * Not among the example keys; a display name next to the numeric vehicle_type, null until
         * set.
         */
        private String vehicleTypeName;

        public String getVehicle_type_name() {
            return vehicleTypeName;
        }

        public void setVehicle_type_name(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public int getVehicle_type() {
            return vehicleType;
        }

        public void setVehicle_type(int vehicleType) {
            this.vehicleType = vehicleType;
        }

        public int getOrder_id() {
            return orderId;
        }

        public void setOrder_id(int orderId) {
            this.orderId = orderId;
        }

        /**
         * An int here, whereas CarDetail and CarDispatch keep their ids as strings, so matching
         * them needs a conversion on one side.
         */
        public int getVehicle_id() {
            return vehicleId;
        }

        public void setVehicle_id(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicle_money() {
            return vehicleMoney;
        }

        public void setVehicle_money(String vehicleMoney) {
            this.vehicleMoney = vehicleMoney;
        }

        public int getVehicle_num() {
            return vehicleNum;
        }

        public void setVehicle_num(int vehicleNum) {
            this.vehicleNum = vehicleNum;
        }
    }

    /**
     * Describes one car and its driver attached to an order; in the example depart_vehicle and
     * plate_number hold the same text.
     */
    public static class DepartInfo {
        /**
         * "depart_id": 79,
         * "organization_id": 1,
         * "receiptType": 1,
         * "cars_id": 27,
         * "depart_mid": 55,
         * "car_age": "1",
         * "car_color": "1",
         * "depart_vehicle": "车牌号",
         * "order_id": 78,
         * "plate_number": "车牌号",
         * "car_type": 1,
         * "distance": 0,
         * "car_model": "6",
         * "depart_name": "司机的名字";
         * "depart_phone": "手机号";
         * "car_type_name": "普通车辆";
         */

        private int departId;
        /**
         * Its accessors are getReceiptType and setReceiptType in camelCase, so accessor-based
         * mapping uses receiptType, which matches the example key, unlike the snake_case names
         * elsewhere in this class.
         */
        private int receiptType;
        private int carsId;
        private int departMid;
        private String departVehicle;
        private int orderId;
        private String plateNumber;
        private int carType;
        /**
         * An int, 0 in the example; this class states no unit for it.
         */
        private int distance;
        private String carColor;
        private int organizationId;
        private String carModel;
        private String carTypeName;
        /**
         * car_age and car_color arrive as strings ("1" in the example) even though they look like
         * codes, while car_type is an int.
         */
        private String carAge;
        private String departName;
        private String departPhone;

        public String getDepart_name() {
            return departName;
        }

        public void setDepart_name(String departName) {
            this.departName = departName;
        }

        public String getDepart_phone() {
            return departPhone;
        }

        public void setDepart_phone(String departPhone) {
            this.departPhone = departPhone;
        }

        public int getDepart_id() {
            return departId;
        }

        public void setDepart_id(int departId) {
            this.departId = departId;
        }

        public int getReceiptType() {
            return receiptType;
        }

        public void setReceiptType(int receiptType) {
            this.receiptType = receiptType;
        }

        /**
         * cars_id is an int (27 in the example); comparing it with the string id of CarWithDriver
         * means converting one side.
         */
        public int getCars_id() {
            return carsId;
        }

        public void setCars_id(int carsId) {
            this.carsId = carsId;
        }

        /**
         * depart_mid is an int, while DriverBrief and CarDispatch.DriverItem keep mid as a string.
         */
        public int getDepart_mid() {
            return departMid;
        }

        public void setDepart_mid(int departMid) {
            this.departMid = departMid;
        }

        public String getDepart_vehicle() {
            return departVehicle;
        }

        public void setDepart_vehicle(String departVehicle) {
            this.departVehicle = departVehicle;
        }

        public int getOrder_id() {
            return orderId;
        }

        public void setOrder_id(int orderId) {
            this.orderId = orderId;
        }

        public String getPlate_number() {
            return plateNumber;
        }

        public void setPlate_number(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        /**
         * Returns an int here, whereas CarDetail and CarDispatch return car_type as a string.
         */
        public int getCar_type() {
            return carType;
        }

        public void setCar_type(int carType) {
            this.carType = carType;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getCar_color() {
            return carColor;
        }

        public void setCar_color(String carColor) {
            this.carColor = carColor;
        }

        public int getOrganization_id() {
            return organizationId;
        }

        public void setOrganization_id(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getCar_model() {
            return carModel;
        }

        public void setCar_model(String carModel) {
            this.carModel = carModel;
        }

        public String getCar_type_name() {
            return carTypeName;
        }

        public void setCar_type_name(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getCar_age() {
            return carAge;
        }

        public void setCar_age(String carAge) {
            this.carAge = carAge;
        }
    }
}
