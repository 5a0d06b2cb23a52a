package com.pritalia.app.bean;


/**
 * A crowdfunding or crowdsourcing project (status 1 running, 2 ended).
 */
public class CrowdModel {
    private int id;
    private int status;
    private String title;
    private String progress;
    private String content;
    private String date;
    private String promulgator;
    private int type;
    private String nowmoney;
    private String goalmoney;
    private String timeremaining;
    private String backernumber;
    private String submitAbout;
    private int submitcount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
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

    public String getPromulgator() {
        return promulgator;
    }

    public void setPromulgator(String promulgator) {
        this.promulgator = promulgator;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNowmoney() {
        return nowmoney;
    }

    public void setNowmoney(String nowmoney) {
        this.nowmoney = nowmoney;
    }

    public String getGoalmoney() {
        return goalmoney;
    }

    public void setGoalmoney(String goalmoney) {
        this.goalmoney = goalmoney;
    }

    public String getTimeremaining() {
        return timeremaining;
    }

    public void setTimeremaining(String timeremaining) {
        this.timeremaining = timeremaining;
    }

    public String getBackernumber() {
        return backernumber;
    }

    public void setBackernumber(String backernumber) {
        this.backernumber = backernumber;
    }

    public String getSubmitAbout() {
        return submitAbout;
    }

    public void setSubmitAbout(String submitAbout) {
        this.submitAbout = submitAbout;
    }

    public int getSubmitcount() {
        return submitcount;
    }

    public void setSubmitcount(int submitcount) {
        this.submitcount = submitcount;
    }

}
