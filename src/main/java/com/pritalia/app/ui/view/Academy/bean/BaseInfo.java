package com.pritalia.app.ui.view.Academy.bean;

/**
 * A bare reply: code 0 ok (2: not enough points), success the text to show, msg a value (e.g. the
 * best quiz score).
 */
public class BaseInfo {
    private int code;
    private String success;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
