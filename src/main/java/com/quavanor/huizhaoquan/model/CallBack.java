/*
 * Plain holder for the String values money, userid, score, all_money, freeze_money and
 * is_relation, plus a nested InfoBean with account, mobile and username. Every accessor just reads
 * or writes its field.
 */
package com.quavanor.huizhaoquan.model;

public class CallBack {
    /**
     * Amounts are kept as Strings, so any arithmetic on money, all_money or freeze_money requires
     * the caller to parse them first.
     */
    private String money;
    private String userid;
    private String score;
    private String all_money;
    private String freeze_money;
    /**
     * is_relation is a String too; code that treats it as a flag has to compare the text itself.
     */
    private String is_relation;
    private InfoBean info;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created on its own without a CallBack instance; info stays null
     * until it is set.
     */
    public static class InfoBean {

        private String account;
        private String mobile;
        private String username;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
