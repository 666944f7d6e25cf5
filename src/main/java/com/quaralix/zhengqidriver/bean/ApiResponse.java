/*
 * Holds a response's code, message and data, with data kept as a String rather than a typed
 * object.
 */
package com.quaralix.zhengqidriver.bean;

public class ApiResponse {

    public String code;
    public String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
