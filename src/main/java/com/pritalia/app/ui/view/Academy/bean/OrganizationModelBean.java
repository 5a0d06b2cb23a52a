package com.pritalia.app.ui.view.Academy.bean;

/**
 * One row of the department tree: a department (type "1") or a person (type "2"); flage marks an
 * expanded department.
 */
public class OrganizationModelBean {

    public static class DataBean {
        public String id;
        public String organizationName;
        public String hierarchy;
        public String photo;
        public String userName;
        public String orgSx;
        public String workNumber;
        public String isDepartmentLeader;
        public String orgName;
        public String userStatus;
        private String type;
        private boolean flage;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isFlage() {
            return flage;
        }

        public void setFlage(boolean flage) {
            this.flage = flage;
        }
    }
}
