/*
 * Maps a two-level address-book response: data is a list of entries, each carrying organization
 * and user fields, a member count and a nested appAddressBookUser list of member records. The
 * member records repeat the parent's string fields but have no count and no further list, so the
 * tree stops at two levels. As in the other beans, public fields must match the JSON keys by name.
 */
package com.pritalia.app.model.bean;

import java.util.List;

public class EmployeeInformationListBean {


    /**
     * code : 1002
     * message : success
     * data : [{"organizationId":"","organizationName":"","userId":"","workNumber":"","userName":"","photo":"","orgName":"","orgSx":"","userStatus":"","userCount":1,"isDepartmentLeader":"","hierarchy":"","appAddressBookUser":[{"organizationId":"","organizationName":"","userId":"","workNumber":"","userName":"","photo":"","orgName":"","orgSx":"","userStatus":"","isDepartmentLeader":"","hierarchy":""}]}]
     */

    public String code;
    public String message;
    public List<DataBean> data;


    public static class DataBean {


        /**
         * organizationId :
         * organizationName :
         * userId :
         * workNumber :
         * userName :
         * photo :
         * orgName :
         * orgSx :
         * userStatus :
         * userCount : 1
         * isDepartmentLeader :
         * hierarchy :
         * appAddressBookUser : [{"organizationId":"","organizationName":"","userId":"","workNumber":"","userName":"","photo":"","orgName":"","orgSx":"","userStatus":"","isDepartmentLeader":"","hierarchy":""}]
         */

        public String organizationId;
        public String organizationName;
        public String userId;
        public String workNumber;
        public String userName;
        public String photo;
        public String orgName;
        public String orgSx;
        /**
         * Typed String here, whereas EmployeeInformationBean types userStatus as Object.
         */
        public String userStatus;
        /**
         * The only numeric field; the sample shows 1.
         */
        public int userCount;
        public String isDepartmentLeader;
        public String hierarchy;
        /**
         * Members under this entry, each one an AppAddressBookUserBean.
         */
        public List<AppAddressBookUserBean> appAddressBookUser;


        /**
         * Member record with the same string fields as its parent, minus userCount and the nested
         * list.
         */
        public static class AppAddressBookUserBean {
            /**
             * organizationId :
             * organizationName :
             * userId :
             * workNumber :
             * userName :
             * photo :
             * orgName :
             * orgSx :
             * userStatus :
             * isDepartmentLeader :
             * hierarchy :
             */

            public String organizationId;
            public String organizationName;
            public String userId;
            public String workNumber;
            public String userName;
            public String photo;
            public String orgName;
            public String orgSx;
            public String userStatus;
            public String isDepartmentLeader;
            public String hierarchy;
        }
    }
}
