package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * academyService/userBrowse/findBrowseHistory: the reading list of a paper, status 0 unread;
 * relationType "1" is a video, else an article.
 */
public class BrowseBean {
    private String code;
    private String message;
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
        private String id;
        private String title;
        private int status;
        private String relationType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getRelationType() {
            return relationType;
        }
    }
}
