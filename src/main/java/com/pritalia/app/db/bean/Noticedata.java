package com.pritalia.app.db.bean;

/**
 * The service notice: show "3" while the service is stopped, with the notice's text.
 */
public class Noticedata {
    private int code;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String show;
        private String content;

        public String getShow() {
            return show;
        }

        public String getContent() {
            return content;
        }
    }
}
