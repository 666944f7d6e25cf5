/*
 * Pairs one car's id, color, brand, plate and type with a list of DriverContact entries for its
 * drivers. All scalar values are strings reached through snake_case accessors such as
 * getCar_color, and nothing checks how many drivers the list holds.
 */
package com.quaralix.zhengqidriver.bean.admin;

import java.util.List;

/**
 * <pre>
 *    车辆及其驾驶员信息
 * </pre>
 */

public class CarWithDriver {
    /**
     * id : 26
     * car_color : 白色
     * car_model : 1//车品牌
     * car_type : 1
     */

    private String id;             //车ID
    private String carColor;       //车颜色
    private String carModel;    //车品牌
    private String plateNumber;//车牌号
    private String carType;//车类型
    /**
     * getDriver returns this exact list rather than a copy, so callers that add or remove entries
     * change the bean itself; it is null until setDriver runs.
     */
    private List<DriverContact> driver; //各个驾驶员的信息（通常一个车只有一个司机，如果需要配备两个司机的则有两个信息）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCar_color() {
        return carColor;
    }

    public void setCar_color(String carColor) {
        this.carColor = carColor;
    }

    public String getCar_model() {
        return carModel;
    }

    public void setCar_model(String carModel) {
        this.carModel = carModel;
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

    public List<DriverContact> getDriver() {
        return driver;
    }

    public void setDriver(List<DriverContact> driver) {
        this.driver = driver;
    }

    /**
     * Holds one driver's phone and name as strings with no checks, so a null phone or name passes
     * straight through to callers.
     */
    public static class DriverContact {

        private String phone;   //司机电话
        private String truename;//司机姓名

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }
    }
}
