/*
 * Plain holder of one repair request: id, tag, type and status ints with title and date strings.
 * progressList is a single string rather than a list, so any splitting into steps happens outside
 * this class. The class fixes no codes for tag, type or status and stores whatever the setters
 * get.
 */
package com.pritalia.app.bean;

/**
 * A repair request of the user's maintenance list.
 */
public class MyMaintainModel {
    private int id;
    private String title;
    private String date;
    private int tag;
    private String progressList;
    private int type;
    private int status;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getProgressList() {
        return progressList;
    }

    public void setProgressList(String progressList) {
        this.progressList = progressList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
