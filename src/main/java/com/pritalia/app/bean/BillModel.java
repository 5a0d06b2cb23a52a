/*
 * Plain holder of one bill: an int id plus title, money and date kept as strings, so the amount
 * and date are shown as received with no number or date parsing. BilllistAdapter reads the three
 * strings into a row.
 */
package com.pritalia.app.bean;

/**
 * A bill row of the user's bill list.
 */
public class BillModel {
    private int id;
    private String title;
    private String money;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
