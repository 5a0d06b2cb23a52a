/*
 * Holds only an id and the content string, with plain getters and setters and no checking or
 * conversion of the markup.
 */
package com.pritalia.app.bean;

/**
 * The advisory service's text, shown as HTML.
 */
public class AdvisoryModel {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
