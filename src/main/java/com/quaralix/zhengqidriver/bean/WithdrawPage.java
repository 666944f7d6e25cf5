/*
 * Wraps one page of withdrawal records; each record keeps its five values as unparsed strings.
 */
package com.quaralix.zhengqidriver.bean;

import java.util.List;

public class WithdrawPage {

    /**
     * Null until set; getData returns this same list reference, so changes made through it show up
     * in the page.
     */
    private List<WithdrawRecord> data;

    public List<WithdrawRecord> getData() {
        return data;
    }

    public void setData(List<WithdrawRecord> data) {
        this.data = data;
    }

    /**
     * Static nested so records can be built without an enclosing page. status is raw text; no
     * meanings for its values are defined here.
     */
    public static class WithdrawRecord {

        private String amount;
        private String status;
        private String card;
        private String ctime;
        private String desc;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
