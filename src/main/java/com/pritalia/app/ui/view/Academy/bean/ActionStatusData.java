/*
 * Holds a participate string, an action status string and a checked flag, each with a getter and
 * setter. The flag is read through ischeck() and written through setIscheck.
 */
package com.pritalia.app.ui.view.Academy.bean;

public class ActionStatusData {
    private String participate;
    /**
     * A primitive boolean, so it is false until setIscheck(true) is called.
     */
    private boolean ischeck;
    private String actionStatus;


    public String getParticipate() {
        return participate;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }
}
