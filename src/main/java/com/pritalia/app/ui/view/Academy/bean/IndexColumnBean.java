/*
 * Holds the learning columns as a two-level tree. Each column lists its sub-columns, and the
 * Children class has no list of its own, so the tree ends there.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * academyService/videoColumn/findColumnList: the learning columns, each with its sub-columns.
 */
public class IndexColumnBean {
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
        private String columnName;
        private List<Children> children;

        public String getId() {
            return id;
        }

        public String getColumnName() {
            return columnName;
        }

        /**
         * Null when the column's entry never received a children list; callers iterating it must
         * check for that.
         */
        public List<Children> getChildren() {
            return children;
        }

        public static class Children {
            private String id;
            private String columnName;

            public String getId() {
                return id;
            }

            public String getColumnName() {
                return columnName;
            }
        }
    }
}
