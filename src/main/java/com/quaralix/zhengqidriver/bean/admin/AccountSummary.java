/*
 * Holds an account's income, balance and per-service receipt figures as plain strings, one field
 * per key listed in the class comment, each with a getter and setter and no logic between them.
 * Every amount stays text, so a caller that sums or compares them must parse each one and handle
 * null or blank values first. The accessors here use camelCase names, unlike the snake_case
 * accessors of the other admin beans, so accessor-based mapping exposes properties such as
 * entingSum and payToal rather than the snake_case keys.
 */
package com.quaralix.zhengqidriver.bean.admin;

/**
 * <pre>
 *  综合收支信息实体
 *
 * </pre>
 */

public class AccountSummary {

    /**
     * total 总收入
     * balances 余额
     * renting_sum 接单总收入   网约车（旧）
     * renting_pay 接单应收款   网约车（旧）
     * renting_pay_already 接单实收款 网约车（旧）
     * pay_toal 支出总收入 网约车（旧）
     * takecar_sum 接单总收入  （普通包车）
     * take_pay 接单应收款  （普通包车）
     * take_pay_already 实收款（普通包车）
     * pay_alraedy_toal 已付金额（普通包车）
     */

    private String total;
    private String balances;
    /**
     * Reached through getEntingSum and setEntingSum exactly as spelled, so renaming the field or
     * either accessor changes the property name that accessor-based mapping looks for.
     */
    private String entingSum;
    private String rentingPay;
    private String rentingPayAlready;
    private String payToal;
    private String takecarSum;
    private String takePay;
    private String takePayAlready;
    private String payAlreadyToal;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalances() {
        return balances;
    }

    public void setBalances(String balances) {
        this.balances = balances;
    }

    public String getEntingSum() {
        return entingSum;
    }

    public void setEntingSum(String entingSum) {
        this.entingSum = entingSum;
    }

    public String getRentingPay() {
        return rentingPay;
    }

    public void setRentingPay(String rentingPay) {
        this.rentingPay = rentingPay;
    }

    public String getRentingPayAlready() {
        return rentingPayAlready;
    }

    public void setRentingPayAlready(String rentingPayAlready) {
        this.rentingPayAlready = rentingPayAlready;
    }

    public String getPayToal() {
        return payToal;
    }

    public void setPayToal(String payToal) {
        this.payToal = payToal;
    }

    public String getTakecarSum() {
        return takecarSum;
    }

    public void setTakecarSum(String takecarSum) {
        this.takecarSum = takecarSum;
    }

    public String getTakePay() {
        return takePay;
    }

    public void setTakePay(String takePay) {
        this.takePay = takePay;
    }

    public String getTakePayAlready() {
        return takePayAlready;
    }

    public void setTakePayAlready(String takePayAlready) {
        this.takePayAlready = takePayAlready;
    }

    public String getPayAlreadyToal() {
        return payAlreadyToal;
    }

    public void setPayAlreadyToal(String payAlreadyToal) {
        this.payAlreadyToal = payAlreadyToal;
    }
}
