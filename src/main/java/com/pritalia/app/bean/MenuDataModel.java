/*
 * Holds two JSONArrays, jaBrand and jaModels; the setters keep the given references, so later
 * edits to those arrays show through the getters.
 */
package com.pritalia.app.bean;

import org.json.JSONArray;

/**
 * 描述 解析品牌和等级JSON
 **/
public class MenuDataModel {

    private JSONArray jaBrand;
    private JSONArray jaModels;
    public JSONArray getJaBrand() {
        return jaBrand;
    }
    public void setJaBrand(JSONArray jaBrand) {
        this.jaBrand = jaBrand;
    }
    public JSONArray getJaModels() {
        return jaModels;
    }
    public void setJaModels(JSONArray jaModels) {
        this.jaModels = jaModels;
    }
}
