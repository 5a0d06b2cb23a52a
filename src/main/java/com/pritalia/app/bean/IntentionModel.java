/*
 * Plain holder of one intention form with unchecked getters and setters. id identifies the form
 * while cid is a separate int for the item it refers to, so the two must not be swapped. status
 * and date are strings kept as received, and type is an int whose values the class does not check.
 */
package com.pritalia.app.bean;

/**
 * One of the user's intention forms (运营生产 type 1, 专业技能 type 2): the item cid, title, status, date.
 */
public class IntentionModel {
    private int id;
    private int type;
    private int cid;
    private String title;
    private String status;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
