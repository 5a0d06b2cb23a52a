/*
 * Holds a reply's code, message and a list of Data rows, one per exchange, each with the good's
 * picture, name, quantity, per-unit points, total points and time.
 */
package com.pritalia.app.db.bean;

import java.util.List;

/**
 * academyService/pointsRedemptionRecords/appPage: the user's exchange records.
 */
public class RecordsGoods {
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
     * Only getters exist, so these fields are set by reflection.
     */
    public static class Data {
        private String goodsPicPath;
        private String goodsName;
        /**
         * The total is stored as sent, not computed here, so it need not equal quantity times the
         * unit points below.
         */
        private int pointsRedemptionTotalValue;
        private int exchangeQuantity;
        private int pointsRedemptionValue;
        private String createTime;

        public String getGoodsPicPath() {
            return goodsPicPath;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getPointsRedemptionTotalValue() {
            return pointsRedemptionTotalValue;
        }

        public int getExchangeQuantity() {
            return exchangeQuantity;
        }

        public int getPointsRedemptionValue() {
            return pointsRedemptionValue;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
