/*
 * Holds thirteen String text values, each with a getter that returns the field and a setter that
 * overwrites it; every field stays null until set.
 */
package com.quavanor.huizhaoquan.model;

public class CopyConfig {

    private String login_top_msg;
    private String share_apprentice_desc;
    /**
     * withdraw_top_msg is the one entry without a prefix; the three name prefixes below each have
     * both a *_withdraw_msg and a *_withdraw_top_msg field.
     */
    private String withdraw_top_msg;
    /**
     * search_word and hot_search_keyword are separate fields with no link between them in this
     * class.
     */
    private String search_word;
    private String hot_search_keyword;
    /**
     * For a given prefix the two fields are independent, so setting alipay_withdraw_msg leaves
     * alipay_withdraw_top_msg unchanged.
     */
    private String alipay_withdraw_msg;
    private String alipay_withdraw_top_msg;
    private String phonebill_withdraw_msg;
    private String phonebill_withdraw_top_msg;
    private String wechat_withdraw_msg;
    private String wechat_withdraw_top_msg;
    private String freeze_capital_title;
    /**
     * share_apprentice_title and share_apprentice_desc sit apart in the field list but share a
     * prefix; each is set on its own.
     */
    private String share_apprentice_title;


    public String getLogin_top_msg() {
        return login_top_msg;
    }

    public void setLogin_top_msg(String login_top_msg) {
        this.login_top_msg = login_top_msg;
    }

    public String getShare_apprentice_desc() {
        return share_apprentice_desc;
    }

    public void setShare_apprentice_desc(String share_apprentice_desc) {
        this.share_apprentice_desc = share_apprentice_desc;
    }

    public String getWithdraw_top_msg() {
        return withdraw_top_msg;
    }

    public void setWithdraw_top_msg(String withdraw_top_msg) {
        this.withdraw_top_msg = withdraw_top_msg;
    }

    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }

    /**
     * hot_search_keyword is a single String; this class does no splitting or trimming of it.
     */
    public String getHot_search_keyword() {
        return hot_search_keyword;
    }

    public void setHot_search_keyword(String hot_search_keyword) {
        this.hot_search_keyword = hot_search_keyword;
    }

    public String getAlipay_withdraw_msg() {
        return alipay_withdraw_msg;
    }

    public void setAlipay_withdraw_msg(String alipay_withdraw_msg) {
        this.alipay_withdraw_msg = alipay_withdraw_msg;
    }

    public String getAlipay_withdraw_top_msg() {
        return alipay_withdraw_top_msg;
    }

    public void setAlipay_withdraw_top_msg(String alipay_withdraw_top_msg) {
        this.alipay_withdraw_top_msg = alipay_withdraw_top_msg;
    }

    public String getPhonebill_withdraw_msg() {
        return phonebill_withdraw_msg;
    }

    public void setPhonebill_withdraw_msg(String phonebill_withdraw_msg) {
        this.phonebill_withdraw_msg = phonebill_withdraw_msg;
    }

    public String getPhonebill_withdraw_top_msg() {
        return phonebill_withdraw_top_msg;
    }

    public void setPhonebill_withdraw_top_msg(String phonebill_withdraw_top_msg) {
        this.phonebill_withdraw_top_msg = phonebill_withdraw_top_msg;
    }

    public String getWechat_withdraw_msg() {
        return wechat_withdraw_msg;
    }

    public void setWechat_withdraw_msg(String wechat_withdraw_msg) {
        this.wechat_withdraw_msg = wechat_withdraw_msg;
    }

    public String getWechat_withdraw_top_msg() {
        return wechat_withdraw_top_msg;
    }

    public void setWechat_withdraw_top_msg(String wechat_withdraw_top_msg) {
        this.wechat_withdraw_top_msg = wechat_withdraw_top_msg;
    }

    public String getFreeze_capital_title() {
        return freeze_capital_title;
    }

    public void setFreeze_capital_title(String freeze_capital_title) {
        this.freeze_capital_title = freeze_capital_title;
    }

    public String getShare_apprentice_title() {
        return share_apprentice_title;
    }

    public void setShare_apprentice_title(String share_apprentice_title) {
        this.share_apprentice_title = share_apprentice_title;
    }
}
