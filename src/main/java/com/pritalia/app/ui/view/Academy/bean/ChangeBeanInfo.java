package com.pritalia.app.ui.view.Academy.bean;

/**
 * Reply of academyService/goodsExchangeHistory/add: code 0 ok.
 */
public class ChangeBeanInfo {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }
}
