/*
 * Parsed service list: each Data carries a service's id, name, branch and message count from the
 * reply, plus a check flag the client toggles.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * messageService/message/findServiceDictList: the services messages come from, each in a branch
 * (N辅助, 支出线, 收入线).
 */
public class ServiceDict {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String serviceName;
        private String branchName;
        /**
         * An int, so a missing key leaves 0 rather than null.
         */
        private int messageTotal;
        /**
         * Starts false unless the reply sets it; setIscheck changes it on the client.
         */
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getBranchName() {
            return branchName;
        }

        public int getMessageTotal() {
            return messageTotal;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
