package com.alibaba.baichuan.android.trade.page;

import android.text.TextUtils;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry): any trade page given by its
 * address, such as a coupon link.
 */
public class AlibcPage extends AlibcBasePage {
    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String genOpenUrl() {
        return TextUtils.isEmpty(url) ? null : url;
    }
}
