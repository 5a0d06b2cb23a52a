/*
 * Plain holder of one comment: an int id and avatar, content, date and name strings, each with an
 * unchecked getter and setter. The date is a string, so it is shown as given rather than parsed or
 * formatted here.
 */
package com.pritalia.app.bean;

/**
 * A comment of the teaching comments list.
 */
public class CommentModel {
    private int id;
    private String avatar;
    private String content;
    private String date;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
