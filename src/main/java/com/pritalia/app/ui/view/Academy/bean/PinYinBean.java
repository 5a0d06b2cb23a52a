/*
 * Holds a code, a message and a bare list of strings.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * 首字母查询联系人
 */

public class PinYinBean {
    public String code;
    public String message;
    public List<String>data;
}
