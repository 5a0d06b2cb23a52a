/*
 * Holds one shop's id, title, two goods figures and logo as a plain mutable bean with no logic.
 */
package com.pritalia.app.bean;

/**
 * A shop of the equipment market, as shop search lists it.
 */
public class ShopModel {
    private int id;
    private String title;
    /**
     * Both goods figures are text, so any arithmetic or numeric sort on them needs them parsed
     * first; text that is no number will not parse.
     */
    private String goods_order;
    private String goods_count;
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_order() {
        return goods_order;
    }

    public void setGoods_order(String goods_order) {
        this.goods_order = goods_order;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
