/*
 * Wraps a list of Announcement items in one field, arr; the list stays null until set.
 */
package com.quaralix.zhengqidriver.bean;

import java.util.List;

public class NoticeList {

    private List<Announcement> arr;

    public List<Announcement> getArr() {
        return arr;
    }

    public void setArr(List<Announcement> arr) {
        this.arr = arr;
    }
}
