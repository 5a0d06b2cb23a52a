/*
 * Holds an order number and an integer is_pay value, set and read through plain accessors with no
 * checks or derived values.
 */
package com.pritalia.app.bean;

/**
 * 描述  创建订单集合
 **/
public class CreateOrderModel {
    /**
     * 订单编号
     */
    private String order_number;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    private int is_pay;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
