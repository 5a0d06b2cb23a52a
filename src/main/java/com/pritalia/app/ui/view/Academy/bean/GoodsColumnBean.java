/*
 * Holds the list of goods categories. Each entry has setters as well as getters, so the app can
 * build entries itself or mark one as chosen.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * academyService/pointsRedemptionGoodsType/list: the points mall's goods categories.
 */
public class GoodsColumnBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String goodsTypeName;
        // chosen in the category grid; the app's own flag
        private boolean chos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        /**
         * The chosen flag is never part of the reply's values here; it starts false until setChos
         * is called.
         */
        public boolean isChos() {
            return chos;
        }

        public void setChos(boolean chos) {
            this.chos = chos;
        }
    }
}
