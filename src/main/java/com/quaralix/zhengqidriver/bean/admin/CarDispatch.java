/*
 * Describes a car available for dispatch together with the drivers attached to it, kept as a list
 * of the nested DriverItem beans. Scalar fields are strings exposed through snake_case accessors
 * such as getCar_status. The driver list is reached through getDervers and setDervers, so
 * accessor-based mapping names that property dervers rather than drivers.
 */
package com.quaralix.zhengqidriver.bean.admin;

import java.util.List;

/**
 * 调度车辆的实体
 */

public class CarDispatch {

    /**
     * id : 13
     * car_status : 2
     * car_name : 轮廓七座商务车
     */

    private String id;
    private String carStatus;
    private String carName;
    private String plateNumber;
    private String carType;
    /**
     * getDervers hands back this same list object, so edits made by a caller show up in the bean;
     * it is null until setDervers runs.
     */
    private List<DriverItem> drivers; //司机数据

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCar_status() {
        return carStatus;
    }

    public void setCar_status(String carStatus) {
        this.carStatus = carStatus;
    }

    public String getCar_name() {
        return carName;
    }

    public void setCar_name(String carName) {
        this.carName = carName;
    }

    public String getPlate_number() {
        return plateNumber;
    }

    public void setPlate_number(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCar_type() {
        return carType;
    }

    public void setCar_type(String carType) {
        this.carType = carType;
    }

    public List<DriverItem> getDervers() {
        return drivers;
    }

    public void setDervers(List<DriverItem> drivers) {
        this.drivers = drivers;
    }

    /**
     * 车辆的各个司机 信息
     */
    public static class DriverItem {
        /**
         * mid : 1
         */

        private String phone;
        /**
         * Exposed as drivers_name through its accessors, while phone and mid keep their plain
         * names.
         */
        private String driversName;
        private String mid;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDrivers_name() {
            return driversName;
        }

        public void setDrivers_name(String driversName) {
            this.driversName = driversName;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }
}
