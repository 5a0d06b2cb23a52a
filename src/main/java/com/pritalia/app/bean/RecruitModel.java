/*
 * Holds one job posting as a plain mutable bean: text fields for position, company, place, pay,
 * work type, schooling, experience, requirements, duties and start date, plus the ints id, type
 * and recruitCount. No field is derived from another, and fields never set stay null or 0.
 */
package com.pritalia.app.bean;

/**
 * A job posting of the recruit lists.
 */
public class RecruitModel {
    private int id;
    private String position;
    private String company;
    private String address;
    /**
     * Pay stays text, so a range or currency in it is kept as written; sorting by pay needs
     * parsing first.
     */
    private String wage;
    private String type_of_work;
    private String diplomas;
    private String experience;
    private String jobClaim;
    private String jobContent;
    /**
     * The start date is text as received, with no parsing here.
     */
    private String startDate;
    /**
     * An unset type reads as 0, so 0 cannot be told apart from a missing value.
     */
    private int type;
    /**
     * Likewise reads as 0 when never set.
     */
    private int recruitCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getType_of_work() {
        return type_of_work;
    }

    public void setType_of_work(String type_of_work) {
        this.type_of_work = type_of_work;
    }

    public String getDiplomas() {
        return diplomas;
    }

    public void setDiplomas(String diplomas) {
        this.diplomas = diplomas;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getJobClaim() {
        return jobClaim;
    }

    public void setJobClaim(String jobClaim) {
        this.jobClaim = jobClaim;
    }

    public String getJobContent() {
        return jobContent;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRecruitCount() {
        return recruitCount;
    }

    public void setRecruitCount(int recruitCount) {
        this.recruitCount = recruitCount;
    }
}
