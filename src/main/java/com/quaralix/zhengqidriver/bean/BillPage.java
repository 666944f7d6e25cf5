/*
 * Wraps one page of bill records as a list of BillRecord, each a flat holder of String fields.
 */
package com.quaralix.zhengqidriver.bean;

import java.util.List;

public class BillPage {

    /**
     * Null until setData, so callers must check it before iterating.
     */
    private List<BillRecord> data;

    public List<BillRecord> getData() {
        return data;
    }

    public void setData(List<BillRecord> data) {
        this.data = data;
    }

    /**
     * Every field, the amount included, is a String, so a value like "12.50" stays text here and
     * needs parsing before any arithmetic or sorting.
     */
    public static class BillRecord {

        private String flow;
        private String ctime;
        private String type;
        private String amount;
        private String desc;

        public String getFlow() {
            return flow;
        }

        public void setFlow(String flow) {
            this.flow = flow;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
