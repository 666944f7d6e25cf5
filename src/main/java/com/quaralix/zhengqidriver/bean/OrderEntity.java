/*
 * Carries one order's details as strings and lets them pass between Android components inside a
 * Parcel, as OrderActivity reads it from the "order" extra and hands a parsed copy on to
 * NavigationActivity. writeToParcel and the Parcel constructor list the twenty-two fields in the
 * same order, and the two lists must always change together: a field added or moved on one side
 * only shifts every later value into the wrong field. CREATOR is how Android rebuilds single
 * instances and arrays. The no-argument constructor and setters serve code that fills fields one
 * by one.
 */
package com.quaralix.zhengqidriver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEntity implements Parcelable {

    /**
     * Every field is a String, numbers, coordinates and times included, so nothing is parsed here
     * and callers must handle null or unparsable text themselves.
     */
    private String order_id;
    private String order_sn;
    private String order_type;
    private String order_type_name;
    private String order_status;
    private String order_status_name;
    private String is_receiptType;
    private String arrive_time;
    private String create_time;
    private String start_trip;
    private String end_trip;
    /**
     * Kept as text; parse before any arithmetic, and expect null when the sender left the value
     * out.
     */
    private String latitude;
    private String longitude;
    private String end_trip_latitude;
    private String end_trip_longitude;
    private String phone;
    private String avatar;
    /**
     * teant_start_time and teant_end_time keep this spelling in field and accessors alike;
     * renaming one side alone changes the property name a mapper binds to.
     */
    private String teant_start_time;
    private String teant_end_time;
    private String actual_today;
    /**
     * Last in both parcel lists, so a new field goes after it on both the write side and the read
     * side.
     */
    private String drive_money;
    private String distance;

    /**
     * Leaves every field null; fastjson in OrderActivity fills an instance this way from the
     * driver_info data before it is parcelled on.
     */
    public OrderEntity() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them; a null written there comes back
     * null here, so missing values survive the trip.
     */
    protected OrderEntity(Parcel in) {
        order_id = in.readString();
        order_sn = in.readString();
        order_type = in.readString();
        order_type_name = in.readString();
        order_status = in.readString();
        order_status_name = in.readString();
        is_receiptType = in.readString();
        arrive_time = in.readString();
        create_time = in.readString();
        start_trip = in.readString();
        end_trip = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        end_trip_latitude = in.readString();
        end_trip_longitude = in.readString();
        phone = in.readString();
        avatar = in.readString();
        teant_start_time = in.readString();
        teant_end_time = in.readString();
        actual_today = in.readString();
        drive_money = in.readString();
        distance = in.readString();
    }

    /**
     * Android finds this by name when rebuilding the object, for example in
     * getParcelableExtra("order"), so it must stay public, static and called CREATOR.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            // Allocates only; every slot starts null.
            return new OrderEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format: the constructor reads the same fields in the same
        // order. The flags value is unused because nothing written here depends on it.
        dest.writeString(order_id);
        dest.writeString(order_sn);
        dest.writeString(order_type);
        dest.writeString(order_type_name);
        dest.writeString(order_status);
        dest.writeString(order_status_name);
        dest.writeString(is_receiptType);
        dest.writeString(arrive_time);
        dest.writeString(create_time);
        dest.writeString(start_trip);
        dest.writeString(end_trip);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(end_trip_latitude);
        dest.writeString(end_trip_longitude);
        dest.writeString(phone);
        dest.writeString(avatar);
        dest.writeString(teant_start_time);
        dest.writeString(teant_end_time);
        dest.writeString(actual_today);
        dest.writeString(drive_money);
        dest.writeString(distance);
    }

    /**
     * OrderActivity sends this value as the order key for bespokeOrder, jpushDriverOrder and
     * driver_info.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getIs_receiptType() {
        return is_receiptType;
    }

    public void setIs_receiptType(String is_receiptType) {
        this.is_receiptType = is_receiptType;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStart_trip() {
        return start_trip;
    }

    public void setStart_trip(String start_trip) {
        this.start_trip = start_trip;
    }

    public String getEnd_trip() {
        return end_trip;
    }

    public void setEnd_trip(String end_trip) {
        this.end_trip = end_trip;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getEnd_trip_latitude() {
        return end_trip_latitude;
    }

    public void setEnd_trip_latitude(String end_trip_latitude) {
        this.end_trip_latitude = end_trip_latitude;
    }

    public String getEnd_trip_longitude() {
        return end_trip_longitude;
    }

    public void setEnd_trip_longitude(String end_trip_longitude) {
        this.end_trip_longitude = end_trip_longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeant_start_time() {
        return teant_start_time;
    }

    public void setTeant_start_time(String teant_start_time) {
        this.teant_start_time = teant_start_time;
    }

    public String getTeant_end_time() {
        return teant_end_time;
    }

    public void setTeant_end_time(String teant_end_time) {
        this.teant_end_time = teant_end_time;
    }

    public String getActual_today() {
        return actual_today;
    }

    public void setActual_today(String actual_today) {
        this.actual_today = actual_today;
    }

    public String getDrive_money() {
        return drive_money;
    }

    public void setDrive_money(String drive_money) {
        this.drive_money = drive_money;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
