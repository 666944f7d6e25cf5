/*
 * Holds a short driver record of id, real name, phone and status, all as strings with plain
 * get/set accessors and no validation.
 */
package com.quaralix.zhengqidriver.bean.admin;

/**
 * <pre>
 *
 *  描述： 司机简介的实体
 *
 * </pre>
 */

public class DriverBrief {

    /**
     * mid : 7
     * status : 1
     */

    private String mid;
    private String truename;
    private String phone;
    /**
     * Status is text, so code comparing it with a code such as "1" from the example must use
     * equals rather than ==.
     */
    private String status;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
