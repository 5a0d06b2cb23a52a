/*
 * Maps a response whose data is a list of dictionary items with code, name, audit fields and a
 * delete flag.
 */
package com.pritalia.app.model.bean;

import java.util.List;

public class GiftRulesBean {
    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String dictCode;
        /**
         * Parsed as double, unlike the String id and dictCode fields.
         */
        public double itemCode;
        public String itemName;
        public Object itemDesc;
        public String founder;
        public String createTime;
        public String modifier;
        public String updateTime;
        public int isDelete;
    }
}
