package com.pritalia.app.bean;

/**
 * A backer of a crowd project.
 */
public class BackerModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
