/*
 * Parsed reply holding one Data whose only field, the exchangeable points, is kept as the text
 * sent.
 */
package com.pritalia.app.ui.view.Academy.bean;

/**
 * academyService/userInfo/findByUserInfo: the user's points account.
 */
public class UserInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String exchangeScore;

        public String getExchangeScore() {
            return exchangeScore;
        }
    }
}
