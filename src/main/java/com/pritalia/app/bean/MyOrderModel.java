/*
 * Serializable, so a whole order can be passed between screens in an Intent. price is a string and
 * count an int, so a line total needs parsing first, e.g. price "12.50" with count 3 gives 37.50.
 * is_pay, is_comment and is_delete are ints with underscore names, so their accessors read
 * getIs_pay and the like, and nothing here limits them to 0 or 1.
 */
package com.pritalia.app.bean;

import java.io.Serializable;

/**
 * An order of the user's order lists (type is the list it came from: 0 all, 1 unpaid, 2 to comment, 3 cancelled).
 */
public class MyOrderModel implements Serializable {
    private int id;
    private String name;
    private String url;
    private String price;
    private int count;
    private int type;
    private int is_pay;
    private int is_comment;
    private int is_delete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * Prints every field except url, e.g. id 7, name Pen, price 12.50, count 3, type 1 and all
     * flags 0 as MyOrderModel{id=7, name=Pen, price=12.50, count=3, type=1, is_pay=0,
     * is_comment=0, is_delete=0}.
     */
    @Override
    public String toString() {
        return "MyOrderModel{id=" + id + ", name=" + name + ", price=" + price + ", count=" + count + ", type=" + type
                + ", is_pay=" + is_pay + ", is_comment=" + is_comment + ", is_delete=" + is_delete + "}";
    }

}
