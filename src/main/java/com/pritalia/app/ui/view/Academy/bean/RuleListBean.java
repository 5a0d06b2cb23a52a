package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * The scoring rules saved at sign-in (NewPreferManager.getRuleLists()): conditions is the number
 * the rule asks for, e.g. the seconds of a video to watch.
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
