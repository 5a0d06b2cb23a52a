/*
 * Holds a reply's code, message and one page of Data rows, each describing a good with its name,
 * brand, picture path, point price and stock.
 */
package com.pritalia.app.db.bean;

import java.util.List;

/**
 * academyService/pointsRedemptionGoods/appPage: a page of the points mall's goods.
 */
public class Goods {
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
        /**
         * The id is text, so compare it with equals, not ==.
         */
        private String id;
        private String goodsName;
        private String goodsBrand;
        private String goodsPicPath;
        private int pointsRedemptionValue;
        /**
         * Stock is an int; nothing here stops a zero or negative value.
         */
        private int goodsInventory;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsBrand() {
            return goodsBrand;
        }

        public String getGoodsPicPath() {
            return goodsPicPath;
        }

        public int getPointsRedemptionValue() {
            return pointsRedemptionValue;
        }

        public int getGoodsInventory() {
            return goodsInventory;
        }
    }
}
