/*
 * Holds a response made of a code, a message and a list of Data rows, each carrying one record's
 * contract, supplier, money, date and progress values. Setters store values exactly as given, and
 * some getters reshape them on the way out. Five of the six money getters pass their stored text
 * through JsonUtils.parserdouble, and the progress getter turns its double into text first. The
 * two date getters replace null with "-". No getter reads any field but its own, so nothing is
 * computed across fields.
 */
package com.pritalia.app.ui.view.Academy.bean;

import com.pritalia.app.tools.JsonUtils;

import java.util.List;

/**
 * 逾期看板-数据源
 */

public class OrderDefaultDatas {

        private String code;
        private String message;
        /**
         * Stays null until setData runs; getData returns the same list reference that was stored,
         * so changes made through either side are shared.
         */
        private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    /**
     * Non-static inner class: each Data keeps a hidden reference to an enclosing
     * OrderDefaultDatas, so code outside an outer instance must create it as outer.new Data(),
     * unlike the static DataBean classes elsewhere in this package.
     */
    public class Data {


        /**
         * A single String, not a list; its getter returns it as stored, and any structure inside
         * it is left to the caller.
         */
        private String defaultContractOrderList;

        private String orderName;
        private String orderMark;
        /**
         * Stored untouched; the conversion runs in getOrderTotalMoney on every read and is never
         * cached back into this field.
         */
        private String orderTotalMoney;//订单总金额
        /**
         * Held as a double but exposed as a String by its getter, so this property is written as a
         * number and read as text.
         */
        private double acceptanceSpeed;//验收进度



        private String id;
        private String contractId;//合同ID
        private String contractCode;//合同编号
        private String contractName;//合同名称
        private String contractType;//合同类型
        /**
         * defaultRatio and defaultDay are ints, which default to 0 when never set, so a missing
         * ratio or day count reads as 0 rather than as absent.
         */
        private int defaultRatio;
        private String supplierKey;//供应商Key
        private String supplierName;//供应商名字

        /**
         * Unlike the other money fields, totalMoney comes back from its getter unchanged, without
         * passing through JsonUtils.parserdouble.
         */
        private String totalMoney;//合同总金额
        private String acceptanceMoney;//验收金额
        private String unacceptedMoney;//未验收金额
        private String rectificationMoney;//整改金额
        private String defaultMoney;//逾期金额
        private String deliveryDate;//交货日期  如果没有则为-
        private String acceptanceDate;//验收日期  如果没有则为-
        private int defaultDay;//逾期天数
        private String createDate;//创建时间

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderMark() {
            return orderMark;
        }

        public void setOrderMark(String orderMark) {
            this.orderMark = orderMark;
        }

        /**
         * Runs the conversion on each call, so repeated reads repeat the work and the raw text is
         * never handed to callers.
         */
        public String getOrderTotalMoney() {
            return JsonUtils.parserdouble(orderTotalMoney);
        }

        public void setOrderTotalMoney(String orderTotalMoney) {
            this.orderTotalMoney = orderTotalMoney;
        }

        /**
         * Substitutes "-" only for null: an unset date reads as "-", while an empty string ""
         * comes back empty, so blank and absent dates look different on screen.
         */
        public String getAcceptanceDate() {
            if (acceptanceDate == null){
                return "-";
            }else {
                return acceptanceDate;
            }
        }

        public void setAcceptanceDate(String acceptanceDate) {
            this.acceptanceDate = acceptanceDate;
        }

        /**
         * Converts the double to text by string concatenation before formatting: 75.5 becomes
         * "75.5" and 0 becomes "0.0" in Double.toString form, and that text is what
         * JsonUtils.parserdouble receives.
         */
        public String getAcceptanceSpeed() {
            return JsonUtils.parserdouble(acceptanceSpeed + "");
        }

        public void setAcceptanceSpeed(double acceptanceSpeed) {
            this.acceptanceSpeed = acceptanceSpeed;
        }

        public int getDefaultRatio() {
            return defaultRatio;
        }

        public void setDefaultRatio(int defaultRatio) {
            this.defaultRatio = defaultRatio;
        }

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
         * Returns the raw text, so callers see whatever form the source used, not the reformatted
         * form that the other amounts get.
         */
        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * This and the next three amount getters follow one pattern: on each read the stored
         * string goes straight into JsonUtils.parserdouble, and a field that was never set is
         * passed in as null.
         */
        public String getAcceptanceMoney() {
            return JsonUtils.parserdouble(acceptanceMoney);
        }

        public void setAcceptanceMoney(String acceptanceMoney) {
            this.acceptanceMoney = acceptanceMoney;
        }

        public String getUnacceptedMoney() {
            return JsonUtils.parserdouble(unacceptedMoney);
        }

        public void setUnacceptedMoney(String  unacceptedMoney) {
            this.unacceptedMoney = unacceptedMoney;
        }

        public String getRectificationMoney() {
            return JsonUtils.parserdouble(rectificationMoney);
        }

        public void setRectificationMoney(String rectificationMoney) {
            this.rectificationMoney = rectificationMoney;
        }

        public String getDefaultMoney() {
            return JsonUtils.parserdouble(defaultMoney);
        }

        public void setDefaultMoney(String defaultMoney) {
            this.defaultMoney = defaultMoney;
        }

        /**
         * Same null-to-"-" rule as getAcceptanceDate; setting the field back to null later brings
         * the "-" back.
         */
        public String getDeliveryDate() {
            if (deliveryDate == null){
                return "-";
            }else {
                return deliveryDate;
            }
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

        public String getDefaultContractOrderList() {
            return defaultContractOrderList;
        }

        public void setDefaultContractOrderList(String defaultContractOrderList) {
            this.defaultContractOrderList = defaultContractOrderList;
        }
    }

}
