/*
 * Holds a reply's code, message and a list of Data rows, each naming a points source with a count,
 * a time and a score.
 */
package com.pritalia.app.db.bean;

import java.util.List;

/**
 * academyService/pointsRedemptionRecords/dateTimeComePage: one day's points earned.
 */
public class RevenueInfo {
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
        private String integralName;
        private int comeNumber;
        private String createTime;
        /**
         * Stored as sent; nothing here multiplies comeNumber by it or checks its sign.
         */
        private int integralScore;

        public String getIntegralName() {
            return integralName;
        }

        public int getComeNumber() {
            return comeNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIntegralScore() {
            return integralScore;
        }
    }
}
