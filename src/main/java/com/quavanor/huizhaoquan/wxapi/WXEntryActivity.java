/*
 * Receives callbacks from the WeChat SDK for the share library and forwards requests and responses
 * to the share handler already registered. onCreate finds the WeChat chat or moments handler in
 * ShareHandlerPool; if neither exists it creates a chat handler wired to a local listener. The
 * IWXAPI instance then parses the launching intent, and onNewIntent repeats this for later
 * intents. Results from that locally created handler release it and are sent as a broadcast
 * carrying a status code. The activity finishes after each request or response.
 */
package com.quavanor.huizhaoquan.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.BiliShareStatusCode;
import com.bilibili.socialize.share.core.Result;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.handler.AbsHandler;
import com.bilibili.socialize.share.core.handler.IHandler;
import com.bilibili.socialize.share.core.handler.ShareHandlerPool;
import com.bilibili.socialize.share.core.handler.wx.BaseWxHandler;
import com.bilibili.socialize.share.core.handler.wx.WxChatHandler;
import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseWXEntryActivity {

    private IWXAPI wxApi;
    /**
     * Holds whichever handler onCreate picked; onReq, onResp and broadcastResult all use it.
     */
    private BaseWxHandler wxHandler;

    /**
     * Attached only to the handler that onCreate creates itself; pooled handlers keep their own
     * listeners.
     */
    private SocializeListeners.ShareListener shareListener = new SocializeListeners.ShareListener() {
        @Override
        public void onStart(SocializeMedia media) {

        }

        @Override
        public void onSuccess(SocializeMedia media, int code, Result result) {
            broadcastResult(BiliShareStatusCode.ST_CODE_SUCCESSED);
        }

        @Override
        public void onError(SocializeMedia media, int code, Throwable error) {
            broadcastResult(BiliShareStatusCode.ST_CODE_ERROR);
        }

        @Override
        public void onCancel(SocializeMedia media) {
            broadcastResult(BiliShareStatusCode.ST_CODE_SHARE_CANCEL);
        }

        @Override
        public void onProgress(SocializeMedia media, String msg) {

        }

        // The handler is released before the broadcast, so its resources are freed even if no
        // receiver is registered.
        private void broadcastResult(int code){
            if(wxHandler != null){
                wxHandler.release();
            }
            // Receivers find the outcome as an int extra under "status_code" on this action.
            Intent intent = new Intent("com.bilibili.socialize.share.wx.result");
            intent.putExtra("status_code", code);
            sendBroadcast(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The chat handler is looked up first, and the moments handler is used only when there is
        // no chat handler.
        IHandler handler = ShareHandlerPool.getCurrentHandler(SocializeMedia.WEIXIN);

        if(handler == null){
            handler = ShareHandlerPool.getCurrentHandler(SocializeMedia.WEIXIN_MONMENT);
        }

        if(handler == null){

            // With no pooled handler, a chat handler is built with default configuration, and
            // initWxApi runs here so the intent is handled right away.
            handler = new WxChatHandler(this, new BiliShareConfiguration.Builder(this)
                    .build());

            ((AbsHandler) handler).setShareListener(shareListener);

            initWxApi();
        }

        // The cast assumes any handler from the pool is a BaseWxHandler; any other type would
        // throw ClassCastException here.
        wxHandler = (BaseWxHandler) handler;

        // The wxApi null check stops initWxApi from running a second time when the fallback branch
        // has already called it.
        if(isAutoCreateWXAPI() && wxApi == null){
            initWxApi();
        }
    }

    private void initWxApi() {
        // The last argument, false, creates the API without checking the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, getAppId(), false);

        // The app registers only when WeChat is installed, but handleIntent still runs, which may
        // call back onReq or onResp on this activity.
        if(wxApi.isWXAppInstalled()){
            wxApi.registerApp(getAppId());
        }

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected String getAppId() {
        // The same id is used both to create the API and to register the app.
        return "YOUR_WX_APP_ID";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent instead of the one that first started
        // the activity.
        setIntent(intent);
        if(wxApi != null){
            wxApi.handleIntent(intent, this);
        }
    }


    /**
     * All three flags return true, so the activity finishes after each callback and the API is
     * always created in onCreate.
     */
    @Override
    protected boolean isAutoFinishAfterOnReq(){
        return true;
    }

    @Override
    protected boolean isAutoFinishAfterOnResp(){
        return true;
    }

    @Override
    protected boolean isAutoCreateWXAPI(){
        return true;
    }

    /**
     * The request goes to the selected handler, and then the activity closes because auto-finish
     * is on.
     */
    @Override
    public void onReq(BaseReq req) {
        if(wxHandler != null){
            wxHandler.onReq(req);
        }

        if(isAutoFinishAfterOnReq()){
            finish();
        }
    }

    /**
     * The response goes to the handler, where success, error or cancel may reach shareListener and
     * send the broadcast.
     */
    @Override
    public void onResp(BaseResp resp) {
        if(wxHandler != null){
            wxHandler.onResp(resp);
        }

        if(isAutoFinishAfterOnResp()){
            finish();
        }
    }
}
