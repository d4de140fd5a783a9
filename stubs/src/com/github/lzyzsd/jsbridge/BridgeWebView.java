/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): a WebView joining Java handlers
 * and page handlers. The page sends a message by loading MESSAGE_URL followed by the URL-encoded
 * JSON {handlerName, data, callbackId} (a call) or {responseId, responseData} (an answer); the
 * BridgeWebViewClient intercepts that URL and hands it to handleMessage. Messages to the page go to
 * WebViewJavascriptBridge._handleMessageFromNative, which the client puts into every page it loads.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String MESSAGE_URL = "jsbridge://message/";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Takes the page's messages that name no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler {@code handlerName} with {@code data}; the page's answer goes to
     * {@code callBack} when one is given.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchMessage(message);
    }

    /**
     * Runs one message the page sent; a message that is not JSON is dropped.
     */
    void handleMessage(String url) {
        JSONObject message;
        try {
            message = new JSONObject(Uri.decode(url.substring(MESSAGE_URL.length())));
        } catch (JSONException e) {
            return;
        }

        String responseId = string(message, "responseId");
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(string(message, "responseData"));
            }
            return;
        }

        final String callbackId = string(message, "callbackId");
        CallBackFunction reply = data -> {
            if (callbackId != null) {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                dispatchMessage(response);
            }
        };
        BridgeHandler handler = handlers.get(string(message, "handlerName"));
        (handler != null ? handler : defaultHandler).handler(string(message, "data"), reply);
    }

    private static String string(JSONObject message, String name) {
        return message.isNull(name) ? null : message.optString(name);
    }

    private void dispatchMessage(JSONObject message) {
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            post(() -> loadUrl(script));
        }
    }
}
