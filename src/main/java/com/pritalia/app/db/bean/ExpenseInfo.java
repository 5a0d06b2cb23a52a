/*
 * Holds a reply's code, message and a list of Data rows, each with a good's name, quantity, time
 * and points total.
 */
package com.pritalia.app.db.bean;

import java.util.List;

/**
 * academyService/pointsRedemptionRecords/dateTimePage: one day's points spent.
 */
public class ExpenseInfo {
    /**
     * code is text here, so a check against a success value compares strings.
     */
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

    /**
     * Only getters exist, so these private fields get values only through reflection.
     */
    public static class Data {
        private String goodsName;
        private int exchangeQuantity;
        private String createTime;
        private int pointsRedemptionTotalValue;

        public String getGoodsName() {
            return goodsName;
        }

        public int getExchangeQuantity() {
            return exchangeQuantity;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPointsRedemptionTotalValue() {
            return pointsRedemptionTotalValue;
        }
    }
}
