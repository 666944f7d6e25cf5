/*
 * Holds a single bank name, null until set.
 */
package com.quaralix.zhengqidriver.bean;

public class BankInfo {

    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
