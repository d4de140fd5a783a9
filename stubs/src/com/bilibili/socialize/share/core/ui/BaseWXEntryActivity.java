package com.bilibili.socialize.share.core.ui;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Stand-in for the share SDK's WeChat callback screen base; the app's wxapi.WXEntryActivity
 * extends it and passes WeChat's answers to the waiting handler.
 */
public abstract class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    protected abstract String getAppId();

    protected boolean isAutoFinishAfterOnReq() {
        return true;
    }

    protected boolean isAutoFinishAfterOnResp() {
        return true;
    }

    protected boolean isAutoCreateWXAPI() {
        return true;
    }
}
