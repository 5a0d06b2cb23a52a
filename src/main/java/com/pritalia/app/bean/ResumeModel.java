/*
 * Holds the user's own résumé as a plain mutable bean: contact details, schooling, experience,
 * work and education histories, and an avatar reference; nothing is checked or derived here.
 */
package com.pritalia.app.bean;

/**
 * The user's résumé.
 */
public class ResumeModel {
    private int id;
    private String name;
    private String diplomas;
    /**
     * experience and workExperience are separate fields; setting one leaves the other untouched.
     */
    private String experience;
    private String phone;
    /**
     * Email and phone are stored as given, with no format check, so null or empty values pass
     * through.
     */
    private String email;
    private String workExperience;
    private String education;
    /**
     * The avatar is kept as a text reference, not image data.
     */
    private String avatar;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
