package com.pritalia.app.ui.view.Academy.bean;

/**
 * One choice in a filter grid: its label (checkStatus, or title in the top menu) and whether it
 * is checked.
 */
public class CheckStatusData {
    private String checkStatus;
    private String title;
    private boolean ischeck;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
