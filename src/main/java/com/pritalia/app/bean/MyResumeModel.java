/*
 * Holds one résumé's id, name and experience as a plain mutable bean. Each getter returns what its
 * setter last stored, and fields never set stay 0 or null.
 */
package com.pritalia.app.bean;

/**
 * A résumé sent to one of the enterprise's job postings.
 */
public class MyResumeModel {
    private int id;
    private String name;
    private String experience;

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

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
}
