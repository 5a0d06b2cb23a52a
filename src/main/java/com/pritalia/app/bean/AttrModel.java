/*
 * Serializable so that lists of it can travel inside a Serializable model such as the attrs of
 * GoodsModel; key and value are stored as given.
 */
package com.pritalia.app.bean;

import java.io.Serializable;

/**
 * One key/value attribute of a form (FormInfoView rows).
 */
public class AttrModel implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
