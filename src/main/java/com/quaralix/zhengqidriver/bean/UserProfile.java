/*
 * Holds a user's name, sex, phone and avatar as strings, plus a nested DriverInfo with car model
 * and plate number.
 */
package com.quaralix.zhengqidriver.bean;

public class UserProfile {

    private String truename;
    private String sex;
    private String phone;
    private String avatar;
    /**
     * Because the field itself is named getdriverInfo, its accessors become getGetdriverInfo and
     * setGetdriverInfo, and a mapper binding by property name sees getdriverInfo.
     */
    private DriverInfo getdriverInfo;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public DriverInfo getGetdriverInfo() {
        return getdriverInfo;
    }

    public void setGetdriverInfo(DriverInfo getdriverInfo) {
        this.getdriverInfo = getdriverInfo;
    }

    /**
     * Static nested, so a DriverInfo can be created without a UserProfile, as a mapper building it
     * on its own needs.
     */
    public static class DriverInfo {

        private String car_model;
        private String plate_number;

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }
    }
}
