/*
 * Describes one settings or menu entry with string fields and turns it into an Intent for a
 * screen. getIntentByAction picks the target activity from action, and needLogin reads is_login.
 * Neither method starts an activity or checks login state; that is left to the caller.
 */
package com.quavanor.huizhaoquan.model;

import android.content.Context;
import android.content.Intent;

import com.quavanor.huizhaoquan.ui.AliSdkWebViewProxyActivity;
import com.quavanor.huizhaoquan.ui.FeedBackActivity;
import com.quavanor.huizhaoquan.ui.ViewHistoryActivity;
import com.quavanor.huizhaoquan.ui.WebViewActivity;

public class SettingItem {

    private String icon;
    private String name;
    private String desc;
    private String scheme;
    private String url;
    private String is_login;
    private String location;
    private String catid;
    private String image;
    private String is_wap;
    private String item_type;
    private String action;

    public String getAction() {
        return action;
    }

    public String getCatid() {
        return catid;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getIs_login() {
        return is_login;
    }

    public String getIs_wap() {
        return is_wap;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public void setIs_wap(String is_wap) {
        this.is_wap = is_wap;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Matches action against four fixed, case-sensitive keys and falls back to WebViewActivity for
     * anything else. action must not be null, because equals is called on it. Example:
     * "taobao_cart" gives AliSdkWebViewProxyActivity with shoppingCart true, while "Taobao_cart"
     * falls through to the web view.
     */
    public Intent getIntentByAction(Context context) {
        Intent intent = new Intent();
        if (getAction().equals("taobao_order")) {//我的淘宝订单
            intent.setClass(context, AliSdkWebViewProxyActivity.class);
            // Orders and the cart share one activity and differ only by extra: orderType 0 here,
            // shoppingCart true in the next branch.
            intent.putExtra("orderType", 0);
        } else if (getAction().equals("taobao_cart")) {//购物车
            intent.setClass(context, AliSdkWebViewProxyActivity.class);
            intent.putExtra("shoppingCart", true);
        } else if (getAction().equals("custom_service")) {//意见反馈
            intent.setClass(context, FeedBackActivity.class);
        }  else if (getAction().equals("browse_record")) {//浏览记录
            intent.setClass(context, ViewHistoryActivity.class);
        } else {
            intent.setClass(context, WebViewActivity.class);
            // url is passed on unchanged and may be null if it was never set.
            intent.putExtra("url", getUrl());
        }
        return intent;
    }

    /**
     * Only the exact string "1" means login is needed; null, "0", "true" and " 1" all return
     * false.
     */
    public boolean needLogin() {
        return "1".equals(is_login);
    }
}
