/*
 * Holds a wallet summary as six string amounts with plain accessors; nothing here parses, sums or
 * checks them, so callers convert each value and allow for null.
 */
package com.quaralix.zhengqidriver.bean;

public class WalletInfo {

    private String total;
    private String balance;
    private String deposits;
    /**
     * ordertoal is spelled this way in the field and both accessors, so renaming any one alone
     * changes the property name that binding sees.
     */
    private String ordertoal;
    private String unsettled;
    private String already;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDeposits() {
        return deposits;
    }

    public void setDeposits(String deposits) {
        this.deposits = deposits;
    }

    public String getOrdertoal() {
        return ordertoal;
    }

    public void setOrdertoal(String ordertoal) {
        this.ordertoal = ordertoal;
    }

    public String getUnsettled() {
        return unsettled;
    }

    public void setUnsettled(String unsettled) {
        this.unsettled = unsettled;
    }

    public String getAlready() {
        return already;
    }

    public void setAlready(String already) {
        this.already = already;
    }
}
