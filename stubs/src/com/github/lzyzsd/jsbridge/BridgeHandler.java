/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): a handler the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * Runs when the page calls this handler; {@code function} sends an answer back to the page.
     */
    void handler(String data, CallBackFunction function);
}
