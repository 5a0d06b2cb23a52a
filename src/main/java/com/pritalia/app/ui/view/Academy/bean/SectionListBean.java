/*
 * Holds a code, a message and a list of DataBean rows; each row mixes public fields with private
 * ones that are reached only through accessors.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

public class SectionListBean {
    public String code;
    public String message;
    public List<DataBean> data;

    /**
     * Static nested, so rows can be built without an outer SectionListBean. The id,
     * organizationName and hierarchy fields are public yet also have accessors, so both paths
     * touch the same field.
     */
    public static class DataBean {
        public String id;
        public String abbreviation;
        public String organizationName;
        public String hierarchy;
        public String departmentLeadersName;
        public int Incumbency;


        /**
         * Private with no public counterpart, so it starts false and changes only through
         * setFlage.
         */
        private boolean flage;

        private String type;//类型 根据不同类型展示

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getHierarchy() {
            return hierarchy;
        }

        public void setHierarchy(String hierarchy) {
            this.hierarchy = hierarchy;
        }

        public boolean isFlage() {
            return flage;
        }

        public void setFlage(boolean flage) {
            this.flage = flage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
