/*
 * Holds one goods item from a reply: picture, name, score and exchange count. All fields are
 * read-only.
 */
package com.pritalia.app.ui.view.Academy.bean;

/**
 * academyService/goodsExchange/findGoodsInfoById/{id}: one goods item.
 */
public class GoodDetailsBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String goodsPic;
        private String goodsName;
        /**
         * Score and exchange count are kept as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String goodsScore;
        private String exchangeCount;

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsScore() {
            return goodsScore;
        }

        public String getExchangeCount() {
            return exchangeCount;
        }
    }
}
