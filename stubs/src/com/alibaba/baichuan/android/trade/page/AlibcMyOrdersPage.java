package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry): the user's order list, opened on
 * the tab of one order status (0 = all).
 */
public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String genOpenUrl() {
        return TRADE_HOST + "/mlapp/olist.html?tabCode=" + status + "&allOrder=" + allOrder;
    }
}
