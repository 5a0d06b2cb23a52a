/*
 * Models an address-book search response as a list of DataBean. Each DataBean carries both person
 * fields and organization fields such as orgName, orgSx and userCount, plus a nested list of
 * AppAddressBookUserBean. UserInfoListAdapter binds the nested type. Its fields repeat the person
 * fields but have no userCount.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * 通讯录查询
 */
public class AddressBookSearchBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String hierarchy;
        public String isDepartmentLeader;
        public String orgName;
        public String orgSx;
        public String photo;
        /**
         * The only numeric field. It is 0 when never set.
         */
        public int userCount;
        public String userId;
        public String userName;
        public String userStatus;
        public String workNumber;
        /**
         * Null when absent, so code iterating it must check first.
         */
        public List<AppAddressBookUserBean> appAddressBookUser;
        public String organizationName;

        public static class AppAddressBookUserBean {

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
        }
    }
}
