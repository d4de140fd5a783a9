package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry): the user's shopping cart.
 */
public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String genOpenUrl() {
        return TRADE_HOST + "/mlapp/cart.html";
    }
}
