package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's session agent (com.umeng.analytics.MobclickAgent), which no
 * registry serves for this build. It keeps the screen session open between onResume and onPause
 * and logs its length locally; nothing is sent anywhere.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static String sCurrentPage;
    private static long sResumedAt;

    public static void onResume(Context context) {
        sCurrentPage = context.getClass().getName();
        sResumedAt = System.currentTimeMillis();
    }

    public static void onPause(Context context) {
        String page = context.getClass().getName();
        if (page.equals(sCurrentPage)) {
            Log.d(TAG, page + " session " + (System.currentTimeMillis() - sResumedAt) + " ms");
            sCurrentPage = null;
        }
    }
}
