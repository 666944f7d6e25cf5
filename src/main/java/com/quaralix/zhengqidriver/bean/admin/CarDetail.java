/*
 * Carries one car's identifiers and attributes as strings, read and written only through the
 * accessors below. Most accessors are spelled in snake_case, such as getCar_type, so
 * accessor-based bean mapping sees properties named car_type, plate_number and car_color, matching
 * the example keys, while getId, getComid and getModel give plain id, comid and model. No value is
 * checked or converted: car_type and car_status arrive as text such as "6" or "1" and must be
 * parsed before any numeric use.
 */
package com.quaralix.zhengqidriver.bean.admin;

public class CarDetail {

    /**
     * id : 12
     * comid : 80
     * car_type : 6
     * car_type_name : 转让车辆
     * model : 2
     * car_model : 2
     * car_color : gray
     * car_status : 1
     */

    private String id;
    private String comid;
    private String carType;
    private String carTypeName;
    private String model;
    /**
     * Not among the example keys above but exposed as plate_number through its accessors; it stays
     * null when no value is provided.
     */
    private String plateNumber;
    private String carModel;
    private String carColor;
    private String carStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getCar_type() {
        return carType;
    }

    public void setCar_type(String carType) {
        this.carType = carType;
    }

    public String getCar_type_name() {
        return carTypeName;
    }

    public void setCar_type_name(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlate_number() {
        return plateNumber;
    }

    public void setPlate_number(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCar_model() {
        return carModel;
    }

    public void setCar_model(String carModel) {
        this.carModel = carModel;
    }

    public String getCar_color() {
        return carColor;
    }

    public void setCar_color(String carColor) {
        this.carColor = carColor;
    }

    public String getCar_status() {
        return carStatus;
    }

    public void setCar_status(String carStatus) {
        this.carStatus = carStatus;
    }
}
