/*
 * Holds a page of overdue procurement plans with a code and a message. planState and isRecommend
 * are ints, while the remaining fields, including the overdue days, are strings.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * A page of overdue procurement plans of one year.
 */
public class OverdueListBean {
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

    /** planState 1 in progress, 2 done, 3 cancelled; isRecommend 0 or 1 */
    public static class Data {
        private String planCode;
        /**
         * An int, so a plan whose state was never set reads 0, which is none of the documented
         * states 1, 2 or 3.
         */
        private int planState;
        private String planName;
        /**
         * The plan type is a free string; the class gives no fixed set of values for it.
         */
        private String planType;
        private String implementCompanyName;
        private String implementUserName;
        private String applyOrgName;
        private String applyUserName;
        private String createTime;
        /**
         * An int here, unlike the string isRecommend in MessageData's process variables.
         */
        private int isRecommend;
        /**
         * Overdue days come as a string and need parsing before comparing or sorting.
         */
        private String overdueDays;

        public String getPlanCode() {
            return planCode;
        }

        public int getPlanState() {
            return planState;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanType() {
            return planType;
        }

        public String getImplementCompanyName() {
            return implementCompanyName;
        }

        public String getImplementUserName() {
            return implementUserName;
        }

        public String getApplyOrgName() {
            return applyOrgName;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getOverdueDays() {
            return overdueDays;
        }
    }
}
