package com.pritalia.app.db.bean;

/**
 * One row of the goods list: two goods side by side, the second may be null.
 */
public class GoodsF {
    private Goods.Data content1;
    private Goods.Data content2;

    public Goods.Data getContent1() {
        return content1;
    }

    public void setContent1(Goods.Data content1) {
        this.content1 = content1;
    }

    public Goods.Data getContent2() {
        return content2;
    }

    public void setContent2(Goods.Data content2) {
        this.content2 = content2;
    }
}
