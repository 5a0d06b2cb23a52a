/*
 * Holds one teaching video's details as a plain mutable bean. Because it is Serializable and has
 * only int and String fields, a whole instance can be written into a Bundle and read back.
 */
package com.pritalia.app.bean;

import java.io.Serializable;

/**
 * A teaching video of the teaching grid and its player screen; passed in a Bundle.
 */
public class TeachingModel implements Serializable {
    private int id;
    private String title;
    private String teacher;
    /**
     * The video address is kept as given; no check is made that it is a valid URL.
     */
    private String url;
    /**
     * The start date is text as received.
     */
    private String startDate;
    /**
     * The only int besides id; it reads as 0 when never set.
     */
    private int teach_number;
    private String avatar;
    /**
     * Text as received, with no length limit here.
     */
    private String comment;
    /**
     * Kept as text, so a numeric use needs parsing first.
     */
    private String people;
    private String explain;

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

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTeach_number() {
        return teach_number;
    }

    public void setTeach_number(int teach_number) {
        this.teach_number = teach_number;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
