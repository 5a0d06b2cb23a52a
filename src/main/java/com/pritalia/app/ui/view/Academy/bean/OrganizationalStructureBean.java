/*
 * Holds a code, a message and a list of DataBean records; every field is public and is read or
 * written directly, since there are no accessors or conversions.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * 组织机架构内部联系人实体
 */

public class OrganizationalStructureBean {
    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String orgName;
        public String organizationName;
        public String userId;
        public String photo;
        public String orgSx;
        public String userName;
        public String hierarchy;
        public String workNumber;
        public String isDepartmentLeader;//是否部门领导
        public String userStatus;//在职状态
    }
}
