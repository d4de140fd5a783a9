/*
 * Plain holder for five string values about a red packet, set and read through accessors with no
 * checks.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 红包
 */
public class RedPacket {

    private String message;//消息
    /**
     * Money amounts and the score are kept as strings, so callers must parse them before comparing
     * or adding.
     */
    private String money;
    private String red_money;//红包额度
    private String score;
    private String total_money;

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getRed_money() {
        return red_money;
    }

    public String getScore() {
        return score;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRed_money(String red_money) {
        this.red_money = red_money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
