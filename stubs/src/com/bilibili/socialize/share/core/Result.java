package com.bilibili.socialize.share.core;

/**
 * Stand-in for the share SDK's result of a finished action; a sign-in carries the authorization
 * code the platform gave.
 */
public class Result {

    public final String code;

    public Result(String code) {
        this.code = code;
    }
}
