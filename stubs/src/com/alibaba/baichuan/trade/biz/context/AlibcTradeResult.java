package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry): the orders a payment settled.
 */
public class AlibcTradeResult {
    public final List<String> paySuccessOrders = new ArrayList<>();
    public final List<String> payFailedOrders = new ArrayList<>();
}
