/*
 * Carries one news item's fields as a plain mutable bean; each getter returns what its setter last
 * stored, and nothing is derived or checked.
 */
package com.pritalia.app.bean;

/**
 * A news item of the news lists and its detail.
 */
public class NewModel {
    private int id;
    private String title;
    private String explain;
    private String content;
    /**
     * The date stays text as received, so ordering items by date needs it parsed first; comparing
     * the strings only works if their format sorts.
     */
    private String date;
    private String author;
    /**
     * Kept as given; no check is made that it is a valid address.
     */
    private String url;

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

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
