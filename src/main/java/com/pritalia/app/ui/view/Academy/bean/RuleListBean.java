package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * The academy's scoring rules (kept by NewPreferManager.getRuleLists): each rule's id and its
 * condition, a number as text.
 */
public class RuleListBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String conditions;

        public String getId() {
            return id;
        }

        public String getConditions() {
            return conditions;
        }
    }
}
