package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry): a page the SDK can open. Each
 * page builds the mobile web address it shows.
 */
public abstract class AlibcBasePage {
    /** Host of the mobile trade pages. */
    protected static final String TRADE_HOST = "https://h5.m.taobao.com";

    /**
     * @return the address to load, or null when the page lacks what it needs
     */
    public abstract String genOpenUrl();
}
