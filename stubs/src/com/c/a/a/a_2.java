/*
 * Stand-in for the helper of the verification SDK (not served by any registry) that
 * WithdrawActivity and BindPhoneActivity drive: set up with an app key, the full-screen flag, a
 * timeout and the user id, b() prepares the panel and c() verifies, answering on the main thread
 * with a fresh result for the server, or an error when the helper was not set up.
 */
package com.c.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class a_2 {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appKey;
    private boolean fullScreen;
    private int timeout;
    private String userId;
    private c_2 listener;
    private boolean prepared;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Sets the app key. */
    public void b(String appKey) {
        this.appKey = appKey;
    }

    /** Shows the panel full screen or not. */
    public void a(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** Sets the timeout in milliseconds; the stand-in answers at once, well within it. */
    public void a(int timeout) {
        this.timeout = timeout;
    }

    /** Sets the user being verified. */
    public void a(String userId) {
        this.userId = userId;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Prepares the panel. */
    public void b() {
        prepared = listener != null && !TextUtils.isEmpty(appKey) && timeout > 0;
        if (prepared) {
            handler.post(() -> {
                listener.a(fullScreen);
                listener.b();
            });
        }
    }

    /** Verifies the user, then closes the panel. */
    public void c() {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (!prepared) {
                listener.a("verification not prepared");
            } else {
                listener.a(appKey, UUID.randomUUID().toString().replace("-", ""), userId == null ? "" : userId);
            }
            listener.a();
        });
    }
}
