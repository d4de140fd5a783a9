/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): an answer to one bridge call.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
