/*
 * Holds a page of messages with a code and a message. The approval process travels as JSON text in
 * each entry's processParam, and ProcessParam is the separate shape that text is read into.
 * ProcessParam carries the workflow task and instance ids, plus a Vars block with the plan and
 * project ids.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * A page of messages: approvals (messageType "0", with their process in processParam) and the
 * notice ("1") and system message ("2") groups.
 */
public class MessageData {
    private String code;
    private String message;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String messageName;
        private String applyUserName;
        private String applyOrgName;
        private String serviceName;
        private String checkTime;
        /**
         * Kept as a string, as are all the entry's fields, including counts.
         */
        private String checkStatus;
        private String messageType;
        /**
         * Not nested as an object: it stays raw text until parsed into ProcessParam.
         */
        private String processParam;
        private String serviceId;
        private String serviceImage;
        /**
         * The count arrives as a string and needs parsing before use as a number.
         */
        private String messageCount;
        private String content;

        public String getMessageName() {
            return messageName;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getApplyOrgName() {
            return applyOrgName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getMessageType() {
            return messageType;
        }

        /** the process as a JSON text, read into ProcessParam */
        public String getProcessParam() {
            return processParam;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceImage() {
            return serviceImage;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Not linked to Data by any field; callers build it by parsing getProcessParam's text.
     */
    public static class ProcessParam {
        /**
         * The only boolean of the process; every other value here is a string.
         */
        private boolean thirdparty;
        private String businessForm;
        private String fromKey;
        /**
         * businessKey appears both here and in Vars; the two are stored separately and may differ.
         */
        private String businessKey;
        private String taskId;
        private String processInstanceId;
        private String processDefinitionId;
        /**
         * The process variables; null when the parsed JSON has no vars object.
         */
        private Vars vars;

        public boolean isThirdparty() {
            return thirdparty;
        }

        public String getBusinessForm() {
            return businessForm;
        }

        public String getFromKey() {
            return fromKey;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        public String getProcessDefinitionId() {
            return processDefinitionId;
        }

        public Vars getVars() {
            return vars;
        }

        public static class Vars {
            private String planFormId;
            private String businessKey;
            private String planFormName;
            private String isRecommend;
            private String subProjectId;
            private String projectId;
            /**
             * applyId together with projectId and subProjectId are the ids this block carries for
             * the plan.
             */
            private String applyId;

            public String getPlanFormId() {
                return planFormId;
            }

            public String getBusinessKey() {
                return businessKey;
            }

            public String getPlanFormName() {
                return planFormName;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public String getSubProjectId() {
                return subProjectId;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getApplyId() {
                return applyId;
            }
        }
    }
}
