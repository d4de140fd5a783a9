package com.ali.auth.third.core.model;

/**
 * Stand-in for the Taobao sign-in SDK's session (served by no registry): the signed-in account.
 */
public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
}
