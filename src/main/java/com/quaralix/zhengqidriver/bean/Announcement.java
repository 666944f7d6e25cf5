/*
 * Holds one announcement's content text, null until set.
 */
package com.quaralix.zhengqidriver.bean;

public class Announcement {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
