/*
 * Holds per-state order counts, one string per key in the class comment, exposed through accessors
 * such as getOffer_num so that accessor-based mapping uses the same snake_case names. The counts
 * are not numbers here: a caller adding them up or showing one as a badge must parse each string
 * and handle null when a key is absent.
 */
package com.quaralix.zhengqidriver.bean.admin;

/**
 * <pre>
 *     订单数量
 *
 *     offer_num 报价
 *     receipt_num 已接单
 *     depart_num 已出发
 *     return_num 已到达
 *     confir_num 已确认
 *     nopay_num 待付款
 *     takecar_num 行程数量
 * </pre>
 */

public class OrderCounts {

    /**
     * offer_num : 1
     * receipt_num : 1
     * depart_num : 1
     * return_num : 1
     * confir_num : 1
     * nopay_num : 1
     * takecar_num : 1
     */

    private String offerNum;
    private String receiptNum;
    private String departNum;
    private String returnNum;
    private String confirNum;
    private String nopayNum;
    private String takecarNum;

    /**
     * Each getter returns the stored string as is; parsing "1" gives 1, while a null from an
     * absent key makes Integer.parseInt throw a NumberFormatException.
     */
    public String getOffer_num() {
        return offerNum;
    }

    public void setOffer_num(String offerNum) {
        this.offerNum = offerNum;
    }

    public String getReceipt_num() {
        return receiptNum;
    }

    public void setReceipt_num(String receiptNum) {
        this.receiptNum = receiptNum;
    }

    public String getDepart_num() {
        return departNum;
    }

    public void setDepart_num(String departNum) {
        this.departNum = departNum;
    }

    public String getReturn_num() {
        return returnNum;
    }

    public void setReturn_num(String returnNum) {
        this.returnNum = returnNum;
    }

    public String getConfir_num() {
        return confirNum;
    }

    public void setConfir_num(String confirNum) {
        this.confirNum = confirNum;
    }

    public String getNopay_num() {
        return nopayNum;
    }

    public void setNopay_num(String nopayNum) {
        this.nopayNum = nopayNum;
    }

    public String getTakecar_num() {
        return takecarNum;
    }

    public void setTakecar_num(String takecarNum) {
        this.takecarNum = takecarNum;
    }
}
