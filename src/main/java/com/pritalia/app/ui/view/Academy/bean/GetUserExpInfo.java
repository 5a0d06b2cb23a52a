/*
 * Holds the reply's data, of which only the unread notice count is kept.
 */
package com.pritalia.app.ui.view.Academy.bean;

/**
 * messageService/message/findNewMessageCountByMessageType: the user's unread notices.
 */
public class GetUserExpInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Declared as int, so it reads 0 when the reply never set it.
         */
        private int noticeCount;

        public int getNoticeCount() {
            return noticeCount;
        }
    }
}
