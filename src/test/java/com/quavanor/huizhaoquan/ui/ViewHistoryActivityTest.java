package com.quavanor.huizhaoquan.ui;

import static com.quavanor.huizhaoquan.FindScreens.count;
import static com.quavanor.huizhaoquan.FindScreens.item;
import static com.quavanor.huizhaoquan.FindScreens.tap;
import static com.quavanor.huizhaoquan.FindScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.quavanor.huizhaoquan.FindScreens;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.model.SettingItem;
import com.quavanor.huizhaoquan.model.ViewHistory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Opening products: each shows its Taobao page and joins the browsing history, which lists them
 * newest first and opens them again; the Taobao orders and cart settings open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHistoryActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Shows the page the intent asks for and returns the address it loaded. */
    private static String show(Intent intent) {
        AliSdkWebViewProxyActivity page = Robolectric.buildActivity(AliSdkWebViewProxyActivity.class, intent)
                .setup().get();
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    /** Opens the product the way the lists do. */
    private static String open(Activity from, Product product) {
        AliSdkWebViewProxyActivity.launch(from, product);
        return show(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void openedProductsAreListedNewestFirstAndReopen() throws Exception {
        List<Product> products = ApiClient.getService().getProductList("0", 1, "default", "desc")
                .blockingFirst().getItems();
        Product coupon = products.get(0);
        Product plain = products.get(3);
        plain.setCoupon_url(null);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(coupon.getCoupon_url(), open(list, coupon));
        assertEquals("https://h5.m.taobao.com/awp/core/detail.htm?id=" + plain.getItem_iid(), open(list, plain));

        ViewHistoryActivity history = Robolectric.buildActivity(ViewHistoryActivity.class).setup().get();
        waitUntil(() -> count(history.mRecyclerView) == 2);
        assertEquals(plain.getGoods_id(), FindScreens.<ViewHistory>item(history.mRecyclerView, 0).getGoods_id());
        assertEquals(coupon.getGoods_id(), FindScreens.<ViewHistory>item(history.mRecyclerView, 1).getGoods_id());

        tap(history.mRecyclerView, 1);
        Intent reopen = shadowOf(history).getNextStartedActivity();
        assertEquals(AliSdkWebViewProxyActivity.class.getName(), reopen.getComponent().getClassName());
        Product product = reopen.getParcelableExtra("product");
        assertEquals(coupon.getGoods_id(), product.getGoods_id());
    }

    private static String page(String action) {
        SettingItem item = new SettingItem();
        item.setAction(action);
        return show(item.getIntentByAction(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void taobaoOrdersAndCartOpenTheirPages() {
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html?tabCode=0&allOrder=true", page("taobao_order"));
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", page("taobao_cart"));
    }
}
