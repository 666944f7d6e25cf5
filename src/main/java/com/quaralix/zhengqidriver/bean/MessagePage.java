/*
 * Wraps a list of MessageItem entries, each holding an id, title, content and creation time as
 * Strings.
 */
package com.quaralix.zhengqidriver.bean;

import java.util.List;

public class MessagePage {

    /**
     * Null until setData; an empty list and a missing one are different states for callers.
     */
    private List<MessageItem> data;

    public List<MessageItem> getData() {
        return data;
    }

    public void setData(List<MessageItem> data) {
        this.data = data;
    }

    public static class MessageItem {

        private String id;
        private String title;
        private String content;
        /**
         * Kept as text, so ordering by it is by string comparison unless it is parsed first.
         */
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
