package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the Taobao sign-in SDK's callback.
 */
public interface AlibcLoginCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
