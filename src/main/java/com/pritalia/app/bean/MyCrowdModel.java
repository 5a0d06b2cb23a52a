/*
 * Plain holder of one published project as listed for its owner: id and status ints with
 * projectname, company and date strings. status is stored as given, so a value other than 1, 2 or
 * 3 passes through unchanged, and any screen mapping it to text has to handle that case itself.
 */
package com.pritalia.app.bean;

/**
 * A crowdfunding or crowdsourcing project the user published; status 1 running, 2 completed/ended, 3 cancelled.
 */
public class MyCrowdModel {
    private int id;
    private int status;
    private String projectname;
    private String company;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
