/*
 * Opens stub products through AliSdkWebViewProxyActivity.launch and checks the page each one gets.
 * It then checks that ViewHistoryActivity lists them newest first and reopens one when it is
 * tapped. A second test turns setting actions into intents through SettingItem.getIntentByAction
 * and shows the Taobao orders and cart pages they open.
 */
package com.quavanor.huizhaoquan.ui;

import static com.quavanor.huizhaoquan.ScreenSupport.count;
import static com.quavanor.huizhaoquan.ScreenSupport.item;
import static com.quavanor.huizhaoquan.ScreenSupport.tap;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quavanor.huizhaoquan.ScreenSupport;
import com.quavanor.huizhaoquan.R;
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
 * Opening products: each goes to its Taobao page and joins the browsing history, which lists them
 * newest first and opens them again; the Taobao orders and cart settings open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHistoryActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Shows the page the intent asks for. */
    private static AliSdkWebViewProxyActivity show(Intent intent) {
        return Robolectric.buildActivity(AliSdkWebViewProxyActivity.class, intent).setup().get();
    }

    /** Opens the product the way the lists do: its page gets the product and shows it. */
    private static AliSdkWebViewProxyActivity open(Activity from, Product product) {
        // launch starts the page from the given activity, so the intent is taken from that
        // activity's started list and must carry the same product as its product extra.
        AliSdkWebViewProxyActivity.launch(from, product);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(product.getGoods_id(), ((Product) intent.getParcelableExtra("product")).getGoods_id());
        return show(intent);
    }

    @Test
    public void openedProductsAreListedNewestFirstAndReopen() throws Exception {
        // The stub's first page of category 0 in default order; item 0 is taken as a product with
        // a coupon and item 3 as one without.
        List<Product> products = ApiClient.getService().getProductList("0", 1, "default", "desc")
                .blockingFirst().getItems();
        Product coupon = products.get(0);
        Product plain = products.get(3);
        // A bare FragmentActivity is the screen the products are opened from.
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A product with a coupon opens its coupon link.
        assertEquals(coupon.getCoupon_url(), shadowOf(open(list, coupon).mWebView).getLastLoadedUrl());
        // The plain product is opened second, so it must head the history.
        open(list, plain);

        ViewHistoryActivity history = Robolectric.buildActivity(ViewHistoryActivity.class).setup().get();
        // Both openings were recorded: row 0 is the later one and row 1 the earlier one.
        waitUntil(() -> count(history.mRecyclerView) == 2);
        assertEquals(plain.getGoods_id(), ScreenSupport.<ViewHistory>item(history.mRecyclerView, 0).getGoods_id());
        assertEquals(coupon.getGoods_id(), ScreenSupport.<ViewHistory>item(history.mRecyclerView, 1).getGoods_id());

        // Tapping row 1 starts AliSdkWebViewProxyActivity again with the coupon product as its
        // parcelable extra.
        tap(history.mRecyclerView, 1);
        Intent reopen = shadowOf(history).getNextStartedActivity();
        assertEquals(AliSdkWebViewProxyActivity.class.getName(), reopen.getComponent().getClassName());
        Product product = reopen.getParcelableExtra("product");
        assertEquals(coupon.getGoods_id(), product.getGoods_id());
    }

    private static Intent intent(String action) {
        // A SettingItem with only its action set is enough for getIntentByAction to build the
        // intent.
        SettingItem item = new SettingItem();
        item.setAction(action);
        return item.getIntentByAction(RuntimeEnvironment.getApplication());
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void taobaoOrdersAndCartOpenTheirPages() {
        // taobao_order asks for orderType 0 and opens the page titled for Taobao orders;
        // taobao_cart sets the shoppingCart flag instead and opens the page titled for the cart.
        Intent orders = intent("taobao_order");
        assertEquals(0, orders.getIntExtra("orderType", -1));
        assertEquals("我的淘宝订单", title(show(orders)));
        Intent cart = intent("taobao_cart");
        assertTrue(cart.getBooleanExtra("shoppingCart", false));
        assertEquals("购物车", title(show(cart)));
    }
}
