package com.bilibili.socialize.share.core.handler.wx;

import android.app.Activity;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.BiliShareStatusCode;
import com.bilibili.socialize.share.core.Result;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.handler.AbsHandler;
import com.bilibili.socialize.share.core.handler.ShareHandlerPool;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Stand-in for the share SDK's WeChat handler: sends a sign-in or share request to WeChat, waits in
 * the pool, and turns WeChat's answer (handed over by the app's WXEntryActivity) into listener
 * calls.
 */
public abstract class BaseWxHandler extends AbsHandler {

    private IWXAPI mApi;

    protected BaseWxHandler(Activity activity, BiliShareConfiguration config) {
        super(activity, config);
    }

    /**
     * The WeChat scene a share goes to.
     */
    protected abstract int getScene();

    public void login(SocializeListeners.ShareListener listener) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        send(req, listener);
    }

    @Override
    public void share(BaseShareParam params, SocializeListeners.ShareListener listener) {
        // Every params object goes out as a web page with title, text and link; a thumbnail set on
        // ShareParamWebPage is not sent, where the share SDK attaches it.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(params.getTargetUrl()));
        message.title = params.getTitle();
        message.description = params.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = getScene();
        send(req, listener);
    }

    private void send(BaseReq req, SocializeListeners.ShareListener listener) {
        setShareListener(listener);
        listener.onStart(getShareMedia());
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(mContext, null, false);
        }
        if (!mApi.isWXAppInstalled()) {
            release();
            listener.onError(getShareMedia(), BiliShareStatusCode.ST_CODE_ERROR, new IllegalStateException("WeChat is not installed"));
            return;
        }
        req.transaction = getShareMedia() + "-" + System.currentTimeMillis();
        ShareHandlerPool.add(this);
        if (!mApi.sendReq(req)) {
            release();
            listener.onError(getShareMedia(), BiliShareStatusCode.ST_CODE_ERROR, new IllegalArgumentException("WeChat refused the request"));
        }
    }

    public void onReq(BaseReq req) {
    }

    /**
     * Delivers WeChat's answer once, then releases this handler.
     */
    public void onResp(BaseResp resp) {
        SocializeListeners.ShareListener listener = getShareListener();
        release();
        if (listener == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
                listener.onSuccess(getShareMedia(), BiliShareStatusCode.ST_CODE_SUCCESSED, new Result(code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onCancel(getShareMedia());
                break;
            default:
                listener.onError(getShareMedia(), BiliShareStatusCode.ST_CODE_ERROR, new Exception(resp.errStr));
                break;
        }
    }
}
