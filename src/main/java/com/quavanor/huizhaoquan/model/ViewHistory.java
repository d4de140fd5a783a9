/*
 * Holds one browsing-history entry of goods and turns it into a Product. The eighteen fields
 * mirror values that convertViewHistoryToProduct passes, one setter call each, into a fresh
 * Product, so the entry can be handed to code that works on Product. Every field is text except
 * post_fee, which is a double; no getter or setter checks or converts its value.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 浏览历史
 */
public class ViewHistory {

    private String commision;
    private String coupon_end_time;
    private String coupon_price;
    private String coupon_status;
    private String coupon_url;
    private String detail_url;
    private String goods_id;
    private String image;
    private String item_iid;
    private String open_iid;
    /**
     * As a primitive double this is 0.0 until set, so conversion always passes a number for post
     * fee, while any unset text field is passed on as null.
     */
    private double post_fee;
    private String promotion_price;
    private String real_price;
    private String reserve_price;
    private String reward;
    private String sale_volume;
    private String shop_coupon;
    private String title;

    /**
     * Builds a new Product and copies every field of this entry into it through the getters, so
     * the Product holds the values this entry has at call time; later setter calls on this entry
     * do not reach the returned Product, as String values cannot be changed and post_fee is copied
     * by value. A field added to this class is lost in conversion until a matching setter call is
     * added here.
     */
    public Product convertViewHistoryToProduct() {
        Product product = new Product();
        product.setGoods_id(getGoods_id());
        product.setItem_iid(getItem_iid());
        product.setOpen_iid(getOpen_iid());
        product.setSale_volume(getSale_volume());
        product.setTitle(getTitle());
        product.setImage(getImage());
        product.setDetail_url(getDetail_url());
        // post_fee is passed as a double, unlike the text price fields around it.
        product.setPost_fee(getPost_fee());
        product.setReserve_price(getReserve_price());
        product.setPromotion_price(getPromotion_price());
        product.setReal_price(getReal_price());
        product.setShop_coupon(getShop_coupon());
        product.setCoupon_status(getCoupon_status());
        product.setCoupon_price(getCoupon_price());
        product.setCoupon_end_time(getCoupon_end_time());
        product.setCoupon_url(getCoupon_url());
        // commision keeps this spelling in both classes, so the getter and setter names must match
        // it exactly.
        product.setCommision(getCommision());
        product.setReward(getReward());
        return product;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItem_iid() {
        return item_iid;
    }

    public void setItem_iid(String item_iid) {
        this.item_iid = item_iid;
    }

    public String getOpen_iid() {
        return open_iid;
    }

    public void setOpen_iid(String open_iid) {
        this.open_iid = open_iid;
    }


    public double getPost_fee() {
        return post_fee;
    }

    public void setPost_fee(double post_fee) {
        this.post_fee = post_fee;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSale_volume() {
        return sale_volume;
    }

    public void setSale_volume(String sale_volume) {
        this.sale_volume = sale_volume;
    }

    public String getShop_coupon() {
        return shop_coupon;
    }

    public void setShop_coupon(String shop_coupon) {
        this.shop_coupon = shop_coupon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
