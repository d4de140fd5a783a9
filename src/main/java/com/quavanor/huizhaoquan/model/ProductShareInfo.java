/*
 * A read-only holder for a product's share url, with one getter.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 商品分享链接
 */
public class ProductShareInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
