/*
 * Serializable holder of one goods item for the market screens, with a list of image URLs and a
 * list of AttrModel attributes. AttrModel is Serializable too, so attributes held in a
 * serializable List type go along with the item. Prices, money, percent and schedule are strings
 * shown as received; type and tag are ints that nothing here checks against the codes above.
 * toString prints only a few fields for logging.
 */
package com.pritalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item of the equipment market (type 1 deal, 2 group-buy, 3 lease; tag 1 on the shelf, 2 off it).
 */
public class GoodsModel implements Serializable {
    private int id;
    private String name;
    private String url;
    private int type;
    /**
     * price and promotionPrice are both strings, so comparing them needs parsing, e.g. "99.00" and
     * "79.00" give a 20.00 saving.
     */
    private String price;
    private String number;
    /**
     * stock is an int while number is a string, and the class does not tie the two together.
     */
    private int stock;
    private List<String> imgurls;
    /**
     * A boolean, so its getter takes the JavaBean form isLike.
     */
    private boolean like;
    /**
     * Underscore names are kept in the accessors too, as getGoods_type3 and getStart_buy.
     */
    private int goods_type3;
    private String content;
    private int ccount;
    private int cid;
    private String avatar;
    private String cname;
    private String comment;
    private String cdate;
    private List<AttrModel> attrs;
    private int start_buy;
    private String promotionPrice;
    private String money;
    /**
     * percent, nowMoney, timeRemaining and schedule are kept as received; percent is not derived
     * here, e.g. "250" of "1000" gives 25 only if a caller computes it.
     */
    private String percent;
    private String nowMoney;
    private String timeRemaining;
    private String schedule;
    /**
     * Set independently of type, even though type also has a lease code.
     */
    private int lease;
    /**
     * tag and stock are set separately, and nothing here checks one against the other.
     */
    private int tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in the item.
     */
    public List<String> getImgurls() {
        return imgurls;
    }

    public void setImgurls(List<String> imgurls) {
        this.imgurls = imgurls;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getGoods_type3() {
        return goods_type3;
    }

    public void setGoods_type3(int goods_type3) {
        this.goods_type3 = goods_type3;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCcount() {
        return ccount;
    }

    public void setCcount(int ccount) {
        this.ccount = ccount;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public List<AttrModel> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrModel> attrs) {
        this.attrs = attrs;
    }

    public int getStart_buy() {
        return start_buy;
    }

    public void setStart_buy(int start_buy) {
        this.start_buy = start_buy;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getLease() {
        return lease;
    }

    public void setLease(int lease) {
        this.lease = lease;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Leaves out the lists, content and comment fields so that a log entry stays one short line,
     * e.g. id 5, name Drill, type 1, price 99.00, stock 3 and tag 1 print as GoodsModel{id=5,
     * name=Drill, type=1, price=99.00, stock=3, tag=1}; a null name prints as null.
     */
    @Override
    public String toString() {
        return "GoodsModel{id=" + id + ", name=" + name + ", type=" + type + ", price=" + price + ", stock=" + stock
                + ", tag=" + tag + "}";
    }

}
