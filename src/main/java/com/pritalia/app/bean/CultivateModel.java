/*
 * Plain holder of one course: int id and status with title, url and startdate strings. startdate
 * is kept as received, not parsed, and status is an int for which this class fixes no codes or
 * checks.
 */
package com.pritalia.app.bean;

/**
 * A training course. JSONHelper fills it by name, so the fields are named as the server's keys.
 */
public class CultivateModel {
    private int id;
    private String title;
    private String url;
    private String startdate;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
