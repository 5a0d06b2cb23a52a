/*
 * Models a department members response that implements Serializable down to every nested class. It
 * holds one DataBean with a list of sub-organizations and a list of users. Most fields are public.
 * The exceptions are the organization flag flage and the user type, which are private and reached
 * through accessors.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.io.Serializable;
import java.util.List;

//部门人员
public class DepartmentPersonnelBean implements Serializable {

    public String code;
    public String message;
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<AppAddressBookOrgListBean> appAddressBookOrgList;
        public List<AppAddressBookUserBean> appAddressBookUser;
        public static class AppAddressBookOrgListBean implements Serializable {

            public String hierarchy;
            public String orgId;
            public String orgName;
            /**
             * False until setFlage(true) is called; none of the public fields set it.
             */
            private boolean flage;
            public boolean isFlage() {
                return flage;
            }

            public void setFlage(boolean flage) {
                this.flage = flage;
            }


        }

        public static class AppAddressBookUserBean implements Serializable {
            public String hierarchy;
            public String isDepartmentLeader;
            public String orgName;
            public String orgSx;
            public String photo;
            public String userId;
            public String userName;
            public String userStatus;
            public String workNumber;
            public String organizationName;

            /**
             * Null until setType is called; it is read only through getType.
             */
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
