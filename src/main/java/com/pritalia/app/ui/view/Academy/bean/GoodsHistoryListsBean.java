/*
 * Holds the user's exchange history, one entry per exchanged item.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * academyService/goodsExchangeHistory/getPageLists: the user's exchange history.
 */
public class GoodsHistoryListsBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String createTime;
        /**
         * An int flag for whether the item was received; it reads 0 when the field was never set.
         */
        private int isReceive;
        private String goodsPic;
        private String goodsName;
        /**
         * The points spent are kept as a string.
         */
        private String usingScore;

        public String getCreateTime() {
            return createTime;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUsingScore() {
            return usingScore;
        }
    }
}
