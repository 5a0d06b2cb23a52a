/*
 * Models a contract default response: a code, a message and one Data object with contract amounts,
 * dates, the supplier and a list of per-order entries. Money getters do not return the stored
 * text. They append an empty string, which turns a null into the text "null", and pass the result
 * to JsonUtils.parserdouble. The ratio and acceptance-speed getters use
 * JsonUtils.parserdoublejindu instead. Because setters store raw values and getters return
 * converted text, a value read back can differ from the one set. Data and DefaultContractOrderList
 * are non-static inner classes, so creating one in code needs an enclosing instance, as in
 * outer.new Data().
 */
package com.pritalia.app.ui.view.Academy.bean;

import com.pritalia.app.tools.JsonUtils;

import java.util.List;

public class ContractDefaulInfo {

    /**
     * A single object, unlike the list used by the address-book beans.
     */
    private Data data;
    private String code;
    private String message;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class Data {

        private String id;
        private String contractId;
        private String contractCode;
        private String contractName;
        private String contractType;
        private String totalMoney;
        private String acceptanceMoney;
        private String unacceptedMoney;
        private String rectificationMoney;
        private String defaultMoney;
        private String deliveryDate;
        private String supplierKey;
        private String supplierName;
        /**
         * A primitive int, so it is 0 when unset.
         */
        private int defaultDay;
        private String createDate;
        private String defaultRatio;
        /**
         * Null when absent; the getter returns it as is without an empty-list default.
         */
        private List<DefaultContractOrderList> defaultContractOrderList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractCode() {
            return contractCode;
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        /**
         * A null totalMoney reaches parserdouble as the text "null". What comes back depends on
         * JsonUtils.
         */
        public String getTotalMoney() {
            return JsonUtils.parserdouble(totalMoney + "");
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Converted the same way as getTotalMoney.
         */
        public String getAcceptanceMoney() {
            return JsonUtils.parserdouble(acceptanceMoney + "");
        }

        public void setAcceptanceMoney(String acceptanceMoney) {
            this.acceptanceMoney = acceptanceMoney;
        }

        /**
         * Converted the same way as getTotalMoney.
         */
        public String getUnacceptedMoney() {
            return JsonUtils.parserdouble(unacceptedMoney + "");
        }

        public void setUnacceptedMoney(String unacceptedMoney) {
            this.unacceptedMoney = unacceptedMoney;
        }

        /**
         * Converted the same way as getTotalMoney.
         */
        public String getRectificationMoney() {
            return JsonUtils.parserdouble(rectificationMoney + "");
        }

        public void setRectificationMoney(String rectificationMoney) {
            this.rectificationMoney = rectificationMoney;
        }

        /**
         * Converted the same way as getTotalMoney.
         */
        public String getDefaultMoney() {
            return JsonUtils.parserdouble(defaultMoney + "");
        }

        public void setDefaultMoney(String defaultMoney) {
            this.defaultMoney = defaultMoney;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getSupplierKey() {
            return supplierKey;
        }

        public void setSupplierKey(String supplierKey) {
            this.supplierKey = supplierKey;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public int getDefaultDay() {
            return defaultDay;
        }

        public void setDefaultDay(int defaultDay) {
            this.defaultDay = defaultDay;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Uses parserdoublejindu rather than parserdouble, so the ratio is formatted differently
         * from the money fields.
         */
        public String getDefaultRatio() {
            return JsonUtils.parserdoublejindu(defaultRatio + "");
        }

        public void setDefaultRatio(String defaultRatio) {
            this.defaultRatio = defaultRatio;
        }

        public List<DefaultContractOrderList> getDefaultContractOrderList() {
            return defaultContractOrderList;
        }

        public void setDefaultContractOrderList(List<DefaultContractOrderList> defaultContractOrderList) {
            this.defaultContractOrderList = defaultContractOrderList;
        }

        public class DefaultContractOrderList {

            private String orderName;
            private String orderTotalMoney;
            private String acceptanceDate;
            private String deliveryDate;
            /**
             * Stored as a double but returned as a String, so its setter and getter types differ.
             */
            private double acceptanceSpeed;
            private int defaultDay;
            /**
             * A primitive int read as is, with no conversion.
             */
            private int isDefault;

            public int getDefaultDay() {
                return defaultDay;
            }

            public void setDefaultDay(int defaultDay) {
                this.defaultDay = defaultDay;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getAcceptanceDate() {
                // Only null becomes "-"; an empty string is returned unchanged.
                return acceptanceDate == null ? "-" : acceptanceDate;
            }

            public void setAcceptanceDate(String acceptanceDate) {
                this.acceptanceDate = acceptanceDate;
            }

            public String getOrderTotalMoney() {
                // Converted the same way as the contract-level money fields.
                return JsonUtils.parserdouble(orderTotalMoney + "");
            }

            public void setOrderTotalMoney(String orderTotalMoney) {
                this.orderTotalMoney = orderTotalMoney;
            }

            public String getDeliveryDate() {
                // Only null becomes "-". This getter shadows nothing in Data because it belongs to
                // the order class.
                return deliveryDate == null ? "-" : deliveryDate;
            }

            public void setDeliveryDate(String deliveryDate) {
                this.deliveryDate = deliveryDate;
            }

            public String getAcceptanceSpeed() {
                // The double is first turned into text; for example 0.5 becomes "0.5" before
                // parserdoublejindu formats it. An unset value is 0.0 rather than null.
                return JsonUtils.parserdoublejindu(acceptanceSpeed + "");
            }

            public void setAcceptanceSpeed(double acceptanceSpeed) {
                this.acceptanceSpeed = acceptanceSpeed;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }
        }
    }
}
