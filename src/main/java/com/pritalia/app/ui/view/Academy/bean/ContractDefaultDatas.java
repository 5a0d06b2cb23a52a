/*
 * Holds a reply with a code, a message and the contracts in default. Money and ratio come back
 * through JsonUtils formatting instead of as stored.
 */
package com.pritalia.app.ui.view.Academy.bean;

import com.pritalia.app.tools.JsonUtils;

import java.util.List;

/**
 * Contracts in default for one year.
 */
public class ContractDefaultDatas {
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

    /** one contract: money in 万元, ratio in percent */
    public static class Data {
        private String contractId;
        private String contractName;
        private String contractCode;
        private String defaultMoney;
        private String defaultDay;
        private String defaultRatio;

        public String getContractId() {
            return contractId;
        }

        public String getContractName() {
            return contractName;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getDefaultMoney() {
            // Concatenating with "" turns a null field into the text "null" before formatting.
            return JsonUtils.parserdouble(defaultMoney + "");
        }

        public String getDefaultDay() {
            return defaultDay;
        }

        public String getDefaultRatio() {
            // The ratio goes through a different JsonUtils method than the money.
            return JsonUtils.parserdoublejindu(defaultRatio + "");
        }
    }
}
