package com.quavanor.huizhaoquan;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Share platform setup: registers the app's WeChat id with WeChat once, before the first share.
 */
public class ShareConfig {

    /**
     * The app's WeChat id, the one WXEntryActivity answers with.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static boolean registered;

    public static synchronized void init() {
        if (!registered) {
            registered = WXAPIFactory.createWXAPI(Application.getContext(), WX_APP_ID, false)
                    .registerApp(WX_APP_ID);
        }
    }
}
