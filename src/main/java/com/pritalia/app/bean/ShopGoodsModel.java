/*
 * Carries one goods record as plain fields, each with a getter and setter, plus a toString that
 * prints every field; nothing is validated or converted, so prices, stock and timestamps hold
 * whatever value is set.
 */
package com.pritalia.app.bean;

import java.util.Arrays;

/**
 * 描述 二手区发布供应求购
 **/
public class ShopGoodsModel {
    /**
     * Unset boolean and int fields read as false and 0, so an id of 0 cannot be told apart from an
     * id that was never set.
     */
    private boolean status;

    private int user_id;
    private int goods_type2;
    private String goods_name;
    /**
     * The field itself is named getGoods_type3, so its accessors come out as getGetGoods_type3 and
     * setGetGoods_type3.
     */
    private int getGoods_type3;
    private String zhuangtai;
    /**
     * Price is kept as text; no numeric parsing or rounding happens in this class.
     */
    private String price;
    private boolean is_delete;
    /**
     * create_at, is_top_at and publish_at are stored as strings exactly as given, with no date
     * parsing.
     */
    private String create_at;
    private int producers;
    private String image;
    private String is_top_at;
    private String publish_at;
    private boolean is_lease;
    private String goods_format;
    private String goods_number;
    private int id;

    private int stock;
    /**
     * Held alongside the single image string; the two are independent and nothing keeps them in
     * step.
     */
    private String [] images;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getGoods_type2() {
        return goods_type2;
    }

    public void setGoods_type2(int goods_type2) {
        this.goods_type2 = goods_type2;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGetGoods_type3() {
        return getGoods_type3;
    }

    public void setGetGoods_type3(int getGoods_type3) {
        this.getGoods_type3 = getGoods_type3;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Named after the field rather than isIs_delete; is_lease() below follows the same pattern.
     */
    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getProducers() {
        return producers;
    }

    public void setProducers(int producers) {
        this.producers = producers;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_top_at() {
        return is_top_at;
    }

    public void setIs_top_at(String is_top_at) {
        this.is_top_at = is_top_at;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up in this
     * object.
     */
    public String[] getImages() {
        return images;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setImages(String[] images) {
        this.images = images;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public boolean is_lease() {
        return is_lease;
    }

    public void setIs_lease(boolean is_lease) {
        this.is_lease = is_lease;
    }

    public String getGoods_format() {
        return goods_format;
    }

    public void setGoods_format(String goods_format) {
        this.goods_format = goods_format;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Strings are wrapped in single quotes, so a null goods_name prints as goods_name='null', the
     * same as the text null; images goes through Arrays.toString, giving e.g. images=[a.jpg,
     * b.jpg] or images=null, and is printed after is_top_at rather than in declaration order.
     */
    @Override
    public String toString() {
        return "ShopGoodsModel{" +
                "status=" + status +
                ", user_id=" + user_id +
                ", goods_type2=" + goods_type2 +
                ", goods_name='" + goods_name + '\'' +
                ", getGoods_type3=" + getGoods_type3 +
                ", zhuangtai='" + zhuangtai + '\'' +
                ", price='" + price + '\'' +
                ", is_delete=" + is_delete +
                ", create_at='" + create_at + '\'' +
                ", producers=" + producers +
                ", image='" + image + '\'' +
                ", is_top_at='" + is_top_at + '\'' +
                ", images=" + Arrays.toString(images) +
                ", publish_at='" + publish_at + '\'' +
                ", is_lease=" + is_lease +
                ", goods_format='" + goods_format + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", id=" + id +
                ", stock=" + stock +
                '}';
    }
}
