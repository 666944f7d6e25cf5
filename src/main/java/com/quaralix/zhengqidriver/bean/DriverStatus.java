/*
 * Groups a driver's status strings and a count with an embedded OrderEntity.
 */
package com.quaralix.zhengqidriver.bean;

public class DriverStatus {

    private String driver_status;
    private String num;
    private String status;
    /**
     * Nested OrderEntity that stays null when never set, so readers must check it before use.
     */
    private OrderEntity order_info;

    public String getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(String driver_status) {
        this.driver_status = driver_status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderEntity getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderEntity order_info) {
        this.order_info = order_info;
    }
}
