package com.pritalia.app.widget.treestatusView;

/**
 * One step of a TreeStatusView: its title, date and status (TreeStatusView.STATUS_NOW or
 * STATUS_OLD).
 */
public class TreeStatusModel {
    private String title;
    private String date;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
