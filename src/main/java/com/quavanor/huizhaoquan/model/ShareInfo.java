/*
 * Plain holder for share content: a title, two separate description strings, a single thumb and a
 * thumbs list, a url, and an int share_way.
 */
package com.quavanor.huizhaoquan.model;

import java.util.List;

public class ShareInfo {

    private String title;
    /**
     * description and desc are independent fields with their own accessors. Setting one does not
     * fill the other, so readers must know which one the source filled.
     */
    private String description;
    private String desc;
    private String thumb;
    /**
     * share_way is 0 until set; the values it may take are not checked here.
     */
    private int share_way;
    private String url;
    private List<String> thumbs;

    public String getDesc() {
        return desc;
    }

    public String getDescription() {
        return description;
    }

    public int getShare_way() {
        return share_way;
    }

    public String getThumb() {
        return thumb;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShare_way(int share_way) {
        this.share_way = share_way;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
