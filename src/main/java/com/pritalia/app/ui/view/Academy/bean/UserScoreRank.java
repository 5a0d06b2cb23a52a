/*
 * A plain holder for a response that pairs a code and message with a nested Data object of score
 * and rank figures. It has no logic of its own: every accessor reads or writes one field, and
 * setters store values as given without checks. A caller builds a UserScoreRank, attaches a Data
 * through setData, and reads the figures back through the getters.
 */
package com.pritalia.app.ui.view.Academy.bean;

public class UserScoreRank {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so getData returns null for a freshly built instance.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data is tied to an enclosing UserScoreRank and is created
     * as outer.new Data(); with no constructor, every field starts at 0 or 0.0.
     */
    public class Data {

        /**
         * The int score fields cannot tell an unset value from a real zero, since both read back
         * as 0.
         */
        private int userTotalScore;
        private int userYearScore;
        private int exchangeTotalScore;
        private int exchangeScore;
        private int learningScore;
        private int exchangedScore;
        /**
         * Progress values are doubles stored exactly as set; nothing here limits them to 0..1 or
         * 0..100, so the caller decides the scale.
         */
        private double exchangeProgress;
        private double exchangeScoreProgress;
        /**
         * Ranks are plain ints with no ordering or bounds enforced, and 0 may mean either unset or
         * a real rank.
         */
        private int companyRank;
        private double companyRankProgress;
        private int deptRank;
        private double deptRankProgress;

        public int getUserTotalScore() {
            return userTotalScore;
        }

        public void setUserTotalScore(int userTotalScore) {
            this.userTotalScore = userTotalScore;
        }

        public int getUserYearScore() {
            return userYearScore;
        }

        public void setUserYearScore(int userYearScore) {
            this.userYearScore = userYearScore;
        }

        public int getExchangeTotalScore() {
            return exchangeTotalScore;
        }

        public void setExchangeTotalScore(int exchangeTotalScore) {
            this.exchangeTotalScore = exchangeTotalScore;
        }

        public int getExchangeScore() {
            return exchangeScore;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public int getExchangedScore() {
            return exchangedScore;
        }

        public void setExchangedScore(int exchangedScore) {
            this.exchangedScore = exchangedScore;
        }

        /**
         * This pair reads and writes the field exchangeScoreProgress even though its name says
         * "Exchanged"; no accessor is named after the field itself.
         */
        public double getExchangedScoreProgress() {
            return exchangeScoreProgress;
        }

        public void setExchangedScoreProgress(double exchangeScoreProgress) {
            this.exchangeScoreProgress = exchangeScoreProgress;
        }

        public int getLearningScore() {
            return learningScore;
        }

        public void setLearningScore(int learningScore) {
            this.learningScore = learningScore;
        }

        public double getExchangeProgress() {
            return exchangeProgress;
        }

        public void setExchangeProgress(double exchangeProgress) {
            this.exchangeProgress = exchangeProgress;
        }

        public int getCompanyRank() {
            return companyRank;
        }

        public void setCompanyRank(int companyRank) {
            this.companyRank = companyRank;
        }

        public double getCompanyRankProgress() {
            return companyRankProgress;
        }

        public void setCompanyRankProgress(double companyRankProgress) {
            this.companyRankProgress = companyRankProgress;
        }

        public int getDeptRank() {
            return deptRank;
        }

        public void setDeptRank(int deptRank) {
            this.deptRank = deptRank;
        }

        public double getDeptRankProgress() {
            return deptRankProgress;
        }

        public void setDeptRankProgress(double deptRankProgress) {
            this.deptRankProgress = deptRankProgress;
        }
    }
}
