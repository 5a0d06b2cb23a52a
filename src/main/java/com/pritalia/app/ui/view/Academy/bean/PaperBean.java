/*
 * Holds one paper's question list as parsed from a reply, and also serves as the answering state
 * of the screen that shows it. Server fields are read-only. The answered flags, each option's
 * chosen flag, an option's value and the per-blank list have setters, so the client records
 * progress on the same objects it displays.
 */
package com.pritalia.app.ui.view.Academy.bean;

import com.pritalia.app.db.bean.BlankTextBean;

import java.util.List;

/**
 * The questions of a paper (exam or quiz). type: "0" single choice, "1" multiple choice, "2"
 * true/false, "3" fill in the blanks (one rightAnswer per blank). ischos/ischous and the blank
 * list are the answering state kept on the client.
 */
public class PaperBean {
    private String code;
    private String message;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String title;
        /**
         * Compared as text, so the type codes are strings such as "0", not ints.
         */
        private String type;
        /**
         * The question's score, kept as the text sent.
         */
        private String fraction;
        private String founder;
        private String founderOrgName;
        private String answerAnalysis;
        private List<QuestionOption> questionOption;
        private List<Answer> rightAnswer;
        /**
         * Has the same Answer shape as rightAnswer, so the two lists can be matched by key. It
         * stays null if the reply omits it.
         */
        private List<Answer> userAnswer;
        /** answered */
        private boolean ischos;
        /** the blanks were laid out once */
        private boolean ischous;
        /**
         * Starts null unless the reply carries this key; the client sets it through
         * setBlankresultlist.
         */
        private List<BlankTextBean> blankresultlist;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getFraction() {
            return fraction;
        }

        public String getFounder() {
            return founder;
        }

        public String getFounderOrgName() {
            return founderOrgName;
        }

        public String getAnswerAnalysis() {
            return answerAnalysis;
        }

        public List<QuestionOption> getQuestionOption() {
            return questionOption;
        }

        public List<Answer> getRightAnswer() {
            return rightAnswer;
        }

        public List<Answer> getUserAnswer() {
            return userAnswer;
        }

        public boolean ischos() {
            return ischos;
        }

        /**
         * Plain setter; nothing here clears the flag, so a reused Data keeps its answered state.
         */
        public void setIschos(boolean ischos) {
            this.ischos = ischos;
        }

        public boolean ischous() {
            return ischous;
        }

        public void setIschous(boolean ischous) {
            this.ischous = ischous;
        }

        public List<BlankTextBean> getBlankresultlist() {
            return blankresultlist;
        }

        public void setBlankresultlist(List<BlankTextBean> blankresultlist) {
            this.blankresultlist = blankresultlist;
        }

        /** an option: key is its letter, value its text (for a blank, what was filled in) */
        public static class QuestionOption {
            private String key;
            private String value;
            /**
             * Public, with a setter but no getter, so readers access the field directly. It is
             * false until set.
             */
            public boolean ischos;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            /**
             * Lets the client overwrite the server's text, for example with what the user typed
             * into a blank.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public void setIschos(boolean ischos) {
                this.ischos = ischos;
            }

            /** the letter shown on the option's check box */
            public String getOptinon() {
                return key;
            }
        }

        public static class Answer {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
