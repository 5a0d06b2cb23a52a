/*
 * Carries one parsed server reply: a status code, a message and a list of per-contract rows, all
 * read through getters only. There are no setters or constructors, so the private fields suit a
 * reflective JSON parser such as Gson, and field names must match the reply's keys exactly.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * A page of contracts not signed in time, of one year.
 */
public class OverdueNotSignData {
    private String code;
    private String message;
    /**
     * Stays null when the reply has no data key, so guard before iterating.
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

    /** one contract; signingState 1 is signed */
    public static class Data {
        private int signingState;
        private String contractCode;
        private String contractName;
        /**
         * Money, dates and overdue days are kept as the strings sent. Parse them before comparing
         * or summing, since as text "9" sorts after "10".
         */
        private String totalMoney;
        private String contractHanlerOrgname;
        private String contractHanlerUserName;
        private String supplierName;
        private String startDate;
        private String endDate;
        private String contractType;
        private String overdueDays;

        public int getSigningState() {
            return signingState;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getContractName() {
            return contractName;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getContractHanlerOrgname() {
            return contractHanlerOrgname;
        }

        public String getContractHanlerUserName() {
            return contractHanlerUserName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getContractType() {
            return contractType;
        }

        public String getOverdueDays() {
            return overdueDays;
        }
    }
}
