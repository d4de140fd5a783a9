/*
 * Holds settings as plain fields: String values such as logo, share_url and server_url, int
 * switches and modes, and three nested String lists named alipay_cash_set, wechat_cash_set and
 * phonebill_cash_set. Each getter returns its field and each setter overwrites it, with no
 * validation or defaults beyond Java's own.
 */
package com.quavanor.huizhaoquan.model;

import java.util.List;

public class Config {

    private String logo;
    private String share_url;
    /**
     * int fields such as share_type read 0 when never set, so a 0 can't be told apart from a
     * missing value.
     */
    private int share_type;
    private String taobaoke_pid;
    private String server_url;
    private int find_coupon_show;
    private int is_goods_share;
    private int coupon_information_callback;
    private int is_use_safe_check;
    private int is_prompt_bind_phone;
    private int phonebill_cash_open;
    /**
     * The three *_cash_open ints pair by name prefix with the three *_cash_set lists, but nothing
     * in this class ties an open flag to its list.
     */
    private int alipay_cash_open;
    private int wechat_cash_open;
    /**
     * Each *_cash_set is a list of String lists; this class fixes neither the inner list length
     * nor what its entries mean, and the field is null until set.
     */
    private List<List<String>> alipay_cash_set;
    private List<List<String>> wechat_cash_set;
    private List<List<String>> phonebill_cash_set;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public String getTaobaoke_pid() {
        return taobaoke_pid;
    }

    public void setTaobaoke_pid(String taobaoke_pid) {
        this.taobaoke_pid = taobaoke_pid;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public int getFind_coupon_show() {
        return find_coupon_show;
    }

    public void setFind_coupon_show(int find_coupon_show) {
        this.find_coupon_show = find_coupon_show;
    }

    public int getIs_goods_share() {
        return is_goods_share;
    }

    public void setIs_goods_share(int is_goods_share) {
        this.is_goods_share = is_goods_share;
    }

    public int getCoupon_information_callback() {
        return coupon_information_callback;
    }

    public void setCoupon_information_callback(int coupon_information_callback) {
        this.coupon_information_callback = coupon_information_callback;
    }

    public int getIs_use_safe_check() {
        return is_use_safe_check;
    }

    public void setIs_use_safe_check(int is_use_safe_check) {
        this.is_use_safe_check = is_use_safe_check;
    }

    public int getIs_prompt_bind_phone() {
        return is_prompt_bind_phone;
    }

    public void setIs_prompt_bind_phone(int is_prompt_bind_phone) {
        this.is_prompt_bind_phone = is_prompt_bind_phone;
    }

    public int getPhonebill_cash_open() {
        return phonebill_cash_open;
    }

    public void setPhonebill_cash_open(int phonebill_cash_open) {
        this.phonebill_cash_open = phonebill_cash_open;
    }

    public int getAlipay_cash_open() {
        return alipay_cash_open;
    }

    public void setAlipay_cash_open(int alipay_cash_open) {
        this.alipay_cash_open = alipay_cash_open;
    }

    public int getWechat_cash_open() {
        return wechat_cash_open;
    }

    public void setWechat_cash_open(int wechat_cash_open) {
        this.wechat_cash_open = wechat_cash_open;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it change
     * this Config; the setters likewise keep the caller's list as given.
     */
    public List<List<String>> getAlipay_cash_set() {
        return alipay_cash_set;
    }

    public void setAlipay_cash_set(List<List<String>> alipay_cash_set) {
        this.alipay_cash_set = alipay_cash_set;
    }

    public List<List<String>> getWechat_cash_set() {
        return wechat_cash_set;
    }

    public void setWechat_cash_set(List<List<String>> wechat_cash_set) {
        this.wechat_cash_set = wechat_cash_set;
    }

    public List<List<String>> getPhonebill_cash_set() {
        return phonebill_cash_set;
    }

    public void setPhonebill_cash_set(List<List<String>> phonebill_cash_set) {
        this.phonebill_cash_set = phonebill_cash_set;
    }


}
