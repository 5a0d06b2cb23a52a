/*
 * Parsed ranking reply: a code, a message and one Data holding the user's total score, two ranks
 * and the list of ranked users. All are read through getters only and filled by a reflective JSON
 * parser.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * academyService/userAdmy/finByUserCountScoreRank: my score and ranks (company, department) and
 * the ranking list.
 */
public class RanKBean {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Scores and ranks are strings as sent; parse them before doing arithmetic or comparing.
         */
        private String userTotalScore;
        private String rank;
        private String dRank;
        /**
         * Kept in the order the reply lists them; nothing here sorts it.
         */
        private List<UserList> userList;

        public String getUserTotalScore() {
            return userTotalScore;
        }

        public String getRank() {
            return rank;
        }

        public String getdRank() {
            return dRank;
        }

        public List<UserList> getUserList() {
            return userList;
        }

        public static class UserList {
            private String userName;
            private String userTotalScore;
            private String photo;

            public String getUserName() {
                return userName;
            }

            public String getUserTotalScore() {
                return userTotalScore;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
