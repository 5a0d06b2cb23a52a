/*
 * Holds a reply listing services as Data rows with id, name, image, path and branch, plus an
 * imageid the app can set itself.
 */
package com.pritalia.app.db.bean;

import java.util.List;

/**
 * organizationService/role/findAppByUserInfoAndService: the services the user may open, each with
 * its branch; imageid is a local icon for tiles the app adds itself.
 */
public class MainBean {
    /**
     * code and message have no getters, so only data is readable from outside.
     */
    private int code;
    private String message;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Unlike the other fields, name, branch and imageid have setters, so the app can build or
     * relabel a tile without a server row.
     */
    public static class Data {
        private int id;
        private String serviceName;
        private String serviceImage;
        private String servicePath;
        private String branchName;
        /**
         * An unset imageid reads as 0.
         */
        private int imageid;

        public int getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceImage() {
            return serviceImage;
        }

        public String getServicePath() {
            return servicePath;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public int getImageid() {
            return imageid;
        }

        public void setImageid(int imageid) {
            this.imageid = imageid;
        }
    }
}
