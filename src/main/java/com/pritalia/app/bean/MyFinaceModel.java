/*
 * Plain holder of one finance application with no id field, so rows can't be told apart by id.
 * type is an int code, and phone, date and money are strings kept as received.
 */
package com.pritalia.app.bean;

/**
 * One of the user's finance applications: type 1 易融, 2 易贷, 3 易购.
 */
public class MyFinaceModel {
    private int type;
    private String phone;
    private String date;
    private String money;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
