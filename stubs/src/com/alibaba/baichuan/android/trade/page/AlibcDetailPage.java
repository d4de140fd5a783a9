package com.alibaba.baichuan.android.trade.page;

import android.text.TextUtils;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry): the detail page of one item.
 */
public class AlibcDetailPage extends AlibcBasePage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String genOpenUrl() {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        return TRADE_HOST + "/awp/core/detail.htm?id=" + itemId;
    }
}
