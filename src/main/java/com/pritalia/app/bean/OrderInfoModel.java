/*
 * Holds one order's delivery and payment details as a plain mutable bean; nothing is computed
 * here, so any total of price, freight and count is left to callers.
 */
package com.pritalia.app.bean;

/**
 * The detail of one order: delivery and price.
 */
public class OrderInfoModel {
    private String express;
    /**
     * The tracking number stays text, so leading zeros and letters are kept.
     */
    private String express_number;
    /**
     * Freight is an int while price below is text, so a total needs price parsed before adding; an
     * unset freight reads as 0.
     */
    private int freight;
    private String consignee;
    private String phone;
    private String address;
    private String price;
    /**
     * An unset count reads as 0, the same as an order of nothing.
     */
    private int count;
    private String pay;

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

}
