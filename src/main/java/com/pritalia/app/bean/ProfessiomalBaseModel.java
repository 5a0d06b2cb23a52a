/*
 * Holds one node of a category tree as a plain mutable bean: its own id, a parent reference, and
 * display fields for title, image, content and phone.
 */
package com.pritalia.app.bean;

/**
 * A category or item of the operation/production and professional skill trees.
 */
public class ProfessiomalBaseModel {
    private int id;
    private String action;
    /**
     * The parent is text while id is an int, so linking a child to its parent means comparing
     * String.valueOf(id) with this value, or parsing it.
     */
    private String parent;
    private String title;
    private String img;
    private String content;
    /**
     * Stored as given, with no format check, so null or empty values pass through.
     */
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
