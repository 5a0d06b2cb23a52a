/*
 * Plain holder of one message: an int id with title, content and date strings, each with a getter
 * and setter that store the value as given, with no trimming, parsing or null check.
 */
package com.pritalia.app.bean;

/**
 * A message of the user's message list.
 */
public class MessageModel {
    private int id;
    private String title;
    private String content;
    private String date;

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
}
