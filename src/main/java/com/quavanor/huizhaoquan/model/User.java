/*
 * Mutable holder for one user's account data: identity, contact, invite count, nickname, avatar,
 * four money amounts, registration time and several flags. Each field is read and written only
 * through its own getter and setter, with no checks, conversion or links between fields, so there
 * is no call order to keep.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 用户数据
 */
public class User {

    private String  userid;
    private String mobile;
    private String invite_num;
    private String nickname;
    private String avatar;
    /**
     * All four money amounts are kept as text, so any sum or comparison needs parsing by the
     * caller, and an unset amount is null rather than zero.
     */
    private String money;
    private String all_money;
    private String freeze_money;
    private String total_money;
    private String regist_time;
    /**
     * is_sign and is_receive_newpack are text while is_binding_taobao below is an int, so these
     * flags cannot be tested the same way; an unset text flag reads as null.
     */
    private String is_sign;
    private String notice_point;
    private String is_receive_newpack;
    /**
     * Being a primitive, this reads 0 until set, so a missing value cannot be told apart from an
     * explicit 0.
     */
    private int is_binding_taobao;

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public int getIs_binding_taobao() {
        return is_binding_taobao;
    }

    public void setIs_binding_taobao(int is_binding_taobao) {
        this.is_binding_taobao = is_binding_taobao;
    }

    public String getIs_receive_newpack() {
        return is_receive_newpack;
    }

    public void setIs_receive_newpack(String is_receive_newpack) {
        this.is_receive_newpack = is_receive_newpack;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotice_point() {
        return notice_point;
    }

    public void setNotice_point(String notice_point) {
        this.notice_point = notice_point;
    }

    public String getRegist_time() {
        return regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
