/*
 * Stand-in for the listener interface of the verification SDK (not served by any registry) that
 * WithdrawActivity and BindPhoneActivity drive; members are those the app implements.
 */
package com.c.a.a;

public interface c_2 {

    /** The verification panel was closed. */
    void a();

    /** Verification failed; the message says why. */
    void a(String message);

    /** Verification passed: the app key, the result to hand to the server, and the user id. */
    void a(String key, String authResult, String userId);

    /** The panel is shown full screen or not. */
    void a(boolean fullScreen);

    /** The panel is ready. */
    void b();
}
