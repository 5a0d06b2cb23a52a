/*
 * Maps a response whose data is a flat list of employee records, each giving user and organization
 * ids and names, work number, photo, status, leader flag and hierarchy.
 */
package com.pritalia.app.model.bean;

import java.util.List;

public class EmployeeInformationBean {

    /**
     * code : 1002
     * message : success
     * data : [{"userId":"","organizationName":"","organizationId":"","workNumber":"","userName":"","photo":"","userStatus":"","isDepartmentLeader":"","hierarchy":"","orgSx":null,"orgName":null}]
     */

    public String code;
    public String message;
    public List<DataBean> data;


    public static class DataBean {
        /**
         * userId :
         * organizationName :
         * organizationId :
         * workNumber :
         * userName :
         * photo :
         * userStatus :
         * isDepartmentLeader :
         * hierarchy :
         * orgSx : null
         * orgName : null
         */

        public String userId;
        public String organizationName;
        public String organizationId;
        public String workNumber;
        public String userName;
        public String photo;
        /**
         * Typed Object so any JSON type is accepted here, unlike the String fields beside it.
         */
        public Object userStatus;
        public String isDepartmentLeader;
        public String hierarchy;
        /**
         * orgSx and orgName are also typed Object; the sample shows them as null.
         */
        public Object orgSx;
        public Object orgName;


    }
}
