/*
 * Holds a page of orders not created in time, with a code and a message. Every order field,
 * amounts and counts included, is kept as a raw string with no formatting.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * A page of orders not created in time, of one year.
 */
public class OverdueNotCreateList {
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

    /** one order */
    public static class Data {
        private String orderName;
        private String overdueDays;
        /**
         * Goods count is text; parse it before any arithmetic.
         */
        private String goodsCount;
        /**
         * Returned as stored, unlike ContractDefaultDatas, whose money passes through JsonUtils
         * formatting.
         */
        private String orderTotalAmount;
        private String orderNo;
        private String bidName;
        private String supplierName;
        private String createTime;
        /**
         * Delivery date and creation time are plain strings, in whatever format the reply uses.
         */
        private String deliverDate;

        public String getOrderName() {
            return orderName;
        }

        public String getOverdueDays() {
            return overdueDays;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getBidName() {
            return bidName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeliverDate() {
            return deliverDate;
        }
    }
}
