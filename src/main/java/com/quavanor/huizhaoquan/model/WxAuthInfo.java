package com.quavanor.huizhaoquan.model;

/**
 * WeChat OAuth answers: the access token reply (access_token, openid) and the user info reply
 * (nickname, headimgurl, sex, unionid) share this class.
 */
public class WxAuthInfo {

    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int sex;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
