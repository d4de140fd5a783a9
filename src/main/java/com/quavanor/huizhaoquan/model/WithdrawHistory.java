/*
 * Plain holder for one withdrawal record: money, ordered, reason, source and time as text, score
 * as a float and status as an int, each with an unchecked getter and setter.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 提现记录
 */
public class WithdrawHistory {

    private String money;
    private String ordered;
    private String reason;
    private float score;
    private String source;
    /**
     * status and score are primitives, so they read 0 until set, while unset text fields read
     * null.
     */
    private int status;
    private String time;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrdered() {
        return ordered;
    }

    public void setOrdered(String ordered) {
        this.ordered = ordered;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
