/*
 * Holds the exchange notes, which are kept as HTML text inside data.
 */
package com.pritalia.app.ui.view.Academy.bean;

/**
 * academyService/goodsExchange/findGoodsExpInfo: the exchange notes (HTML).
 */
public class GoodsExpInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String exchangeCareful;

        /**
         * The text is returned as stored; any rendering of the HTML is left to the caller.
         */
        public String getExchangeCareful() {
            return exchangeCareful;
        }
    }
}
