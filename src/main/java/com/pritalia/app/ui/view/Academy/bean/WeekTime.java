/*
 * The outer class has no members and only namespaces Data. Data is a mutable day record with
 * setters that the client fills and reads back.
 */
package com.pritalia.app.ui.view.Academy.bean;

/**
 * One day of the week strip on the points details screen.
 */
public class WeekTime {

    public static class Data {
        /**
         * Primitive flag, false until setIstoday(true) is called.
         */
        private boolean istoday;
        /**
         * Date, weekday and month are kept as whatever strings the builder sets.
         */
        private String date;
        private String week;
        private String mounth;

        public boolean istoday() {
            return istoday;
        }

        public void setIstoday(boolean istoday) {
            this.istoday = istoday;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getMounth() {
            return mounth;
        }

        public void setMounth(String mounth) {
            this.mounth = mounth;
        }
    }
}
