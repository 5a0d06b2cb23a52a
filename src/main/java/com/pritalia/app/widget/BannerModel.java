/*
 * A mutable bean with no checks. HeadBannerView reads imgUrl to load each page's image and passes
 * url to its click listener when that page is tapped.
 */
package com.pritalia.app.widget;

/**
 * 轮播图的一张: 图片地址和点击打开的地址
 */
public class BannerModel {
    private String imgUrl;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
