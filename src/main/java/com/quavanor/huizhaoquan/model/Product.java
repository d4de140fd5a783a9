/*
 * Parcelable product record whose fields are mostly strings, including the prices, with post_fee
 * as a double and show as an int. It moves between Android components through writeToParcel and
 * the Parcel constructor. convertProductToViewHistory copies it into a ViewHistory using the same
 * 18 fields that go into a Parcel. show takes part in neither path, so neither copy carries it.
 */
package com.quavanor.huizhaoquan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品
 */
public class Product implements Parcelable {

    private String goods_id;
    private String item_iid;
    private String open_iid;
    private String sale_volume;
    private String title;
    private String image;
    private String detail_url;
    /**
     * post_fee is the only numeric price field. reserve_price, promotion_price, real_price and
     * coupon_price are strings and must be parsed by callers before any arithmetic.
     */
    private double post_fee;
    private String reserve_price;
    private String promotion_price;
    private String real_price;
    private String shop_coupon;
    private String coupon_status;
    private String coupon_price;
    private String coupon_end_time;
    private String coupon_url;
    private String commision;
    private String reward;
    /**
     * show is set only through setShow and is neither written to nor read from a Parcel, so a
     * Product rebuilt from a Parcel has show 0.
     */
    private int show;

    /**
     * The no-arg constructor leaves the strings null, post_fee 0.0 and show 0, ready to be filled
     * through setters.
     */
    public Product(){

    }

    /**
     * Reads the 18 fields in exactly the order writeToParcel writes them. post_fee is the eighth
     * value and uses readDouble. If the two orders drift apart, for example by moving post_fee on
     * one side only, every later field is read from the wrong bytes.
     */
    protected Product(Parcel in) {
        goods_id = in.readString();
        item_iid = in.readString();
        open_iid = in.readString();
        sale_volume = in.readString();
        title = in.readString();
        image = in.readString();
        detail_url = in.readString();
        post_fee = in.readDouble();
        reserve_price = in.readString();
        promotion_price = in.readString();
        real_price = in.readString();
        shop_coupon = in.readString();
        coupon_status = in.readString();
        coupon_price = in.readString();
        coupon_end_time = in.readString();
        coupon_url = in.readString();
        commision = in.readString();
        reward = in.readString();
    }

    /**
     * Used by the Android framework to rebuild Product objects and Product arrays from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Builds a new ViewHistory and copies 18 fields into it through its setters, in the same order
     * as the parcel layout; show is not copied. Values are passed along as they are, so null
     * strings stay null. Each call returns a new object and leaves this Product unchanged.
     */
    public ViewHistory convertProductToViewHistory() {
        ViewHistory viewHistory = new ViewHistory();

        viewHistory.setGoods_id(getGoods_id());
        viewHistory.setItem_iid(getItem_iid());
        viewHistory.setOpen_iid(getOpen_iid());
        viewHistory.setSale_volume(getSale_volume());
        viewHistory.setTitle(getTitle());
        viewHistory.setImage(getImage());
        viewHistory.setDetail_url(getDetail_url());
        viewHistory.setPost_fee(getPost_fee());
        viewHistory.setReserve_price(getReserve_price());
        viewHistory.setPromotion_price(getPromotion_price());
        viewHistory.setReal_price(getReal_price());
        viewHistory.setShop_coupon(getShop_coupon());
        viewHistory.setCoupon_status(getCoupon_status());
        viewHistory.setCoupon_price(getCoupon_price());
        viewHistory.setCoupon_end_time(getCoupon_end_time());
        viewHistory.setCoupon_url(getCoupon_url());
        viewHistory.setCommision(getCommision());
        viewHistory.setReward(getReward());

        return viewHistory;
    }

    public String getCommision() {
        return commision;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImage() {
        return image;
    }

    public String getItem_iid() {
        return item_iid;
    }

    public String getOpen_iid() {
        return open_iid;
    }

    public double getPost_fee() {
        return post_fee;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getReward() {
        return reward;
    }

    public String getSale_volume() {
        return sale_volume;
    }

    public String getShop_coupon() {
        return shop_coupon;
    }

    public int getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItem_iid(String item_iid) {
        this.item_iid = item_iid;
    }

    public void setOpen_iid(String open_iid) {
        this.open_iid = open_iid;
    }

    public void setPost_fee(double post_fee) {
        this.post_fee = post_fee;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSale_volume(String sale_volume) {
        this.sale_volume = sale_volume;
    }

    public void setShop_coupon(String shop_coupon) {
        this.shop_coupon = shop_coupon;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and one double are written.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; a new field has to be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(item_iid);
        dest.writeString(open_iid);
        dest.writeString(sale_volume);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(detail_url);
        dest.writeDouble(post_fee);
        dest.writeString(reserve_price);
        dest.writeString(promotion_price);
        dest.writeString(real_price);
        dest.writeString(shop_coupon);
        dest.writeString(coupon_status);
        dest.writeString(coupon_price);
        dest.writeString(coupon_end_time);
        dest.writeString(coupon_url);
        dest.writeString(commision);
        dest.writeString(reward);
    }
}
