/*
 * Holds a responder's id and name, with a contact name and phone, as a plain mutable bean; fields
 * never set read back as 0 or null.
 */
package com.pritalia.app.bean;

/**
 * One who answered a tender or a crowdfunding/crowdsourcing item: name and contact.
 */
public class MyTanderModel {
    private int id;
    private String name;
    /**
     * Contact name and phone are free text with no check here, so null or empty values pass
     * through as given.
     */
    private String linkname;
    private String linkphone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkname() {
        return linkname;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }
}
