package com.quavanor.huizhaoquan.model;

/**
 * 商品分类. id, name, sort and icon are stored in the Category table; selected only marks the tab
 * chosen on screen and is not stored.
 */
public class Category {

    private String id;
    private String name;
    private int sort;
    private String icon;
    private boolean selected;

    public Category(String id, String name, int sort, String icon) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
