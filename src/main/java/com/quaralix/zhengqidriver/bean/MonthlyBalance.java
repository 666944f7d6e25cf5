/*
 * Holds one month label and its balance, both kept as unparsed strings, with plain getters and
 * setters.
 */
package com.quaralix.zhengqidriver.bean;

public class MonthlyBalance {

    private String monthly;
    private String balance;

    public String getMonthly() {
        return monthly;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
