/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the handler for page messages
 * that name no registered handler.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    /**
     * Nothing on this side takes the message: the page's callback is answered with no data, so it
     * does not wait forever.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
