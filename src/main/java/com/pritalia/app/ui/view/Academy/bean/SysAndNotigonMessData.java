/*
 * Parsed page of messages: a status code, a message and rows of title, content, organisation,
 * message name, creation time and target page, all read-only through getters.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * A page of notices or system messages of one type; processParam is the page a row opens.
 */
public class SysAndNotigonMessData {
    private String code;
    private String message;
    /**
     * Null if the reply has no data key; guard before iterating.
     */
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String content;
        private String applyOrgName;
        private String messageName;
        /**
         * Kept as the text sent; format or parse it before showing or sorting.
         */
        private String createTime;
        private String processParam;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getApplyOrgName() {
            return applyOrgName;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProcessParam() {
            return processParam;
        }
    }
}
