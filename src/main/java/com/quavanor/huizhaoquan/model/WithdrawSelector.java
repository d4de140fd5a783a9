/*
 * Describes one withdrawal method for display: name, icon resource, description and type, all
 * given to the constructor; setters allow each to be replaced later, with no checks.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 提现选择
 */
public class WithdrawSelector {

    /**
     * 提现方式名字
     */
    private String name;
    /**
     * 提现图标
     */
    private int iconRes;
    /**
     * 提现描述
     */
    private String description;

    /**
     * 提现类型
     */
    private int type;

    /**
     * No field has a default; each instance is fully filled here, and a null name or description
     * is stored as given.
     */
    public WithdrawSelector(String name, int iconRes, String description, int type) {
        this.name = name;
        this.iconRes = iconRes;
        this.description = description;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
