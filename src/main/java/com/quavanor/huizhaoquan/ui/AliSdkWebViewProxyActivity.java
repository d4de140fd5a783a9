/*
 * onCreate picks one trade SDK page from the intent extras, sets a matching toolbar title, then
 * gives the page and this screen's WebView to AlibcTrade.show. The SDK's callback returns settled
 * order ids, and reportOrder sends each one to the server. Each request is kept through
 * addDisposable. launch only covers the product case; callers that want the cart or orders must
 * put the "shoppingCart" or "orderType" extras themselves.
 */
package com.quavanor.huizhaoquan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.util.RxSchedulers;

import timber.log.Timber;

/**
 * Shows a Taobao page through the trade SDK in this screen's WebView: the product in the "product"
 * extra (recorded in the browsing history first), the cart when "shoppingCart" is set, otherwise the
 * orders on the "orderType" tab. Orders a finished trade settles are reported to the server.
 */
public class AliSdkWebViewProxyActivity extends BaseToolbarActivity {

    /**
     * Filled by AliSdkWebViewProxyActivity_ViewBinding from R.id.webview; the trade SDK draws the
     * chosen page into it, and onDestroy destroys it.
     */
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Product travels as a parcelable extra and is read back with getParcelableExtra.
     */
    public static void launch(Context context, Product product) {
        Intent intent = new Intent(context, AliSdkWebViewProxyActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ali_sdk_webview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the screen was opened for the cart or the orders, which sends control to the
        // other two branches.
        Product product = getIntent().getParcelableExtra("product");
        AlibcBasePage page;
        if (product != null) {
            // Written before the page is opened, on the calling thread, so the history records the
            // product even if the trade page later fails.
            AppDatabase.getInstance(this).getViewHistoryDao()
                    .insertViewHistory(product.convertProductToViewHistory());
            setTitle(product.getTitle());
            // A product with a coupon opens its coupon link, where the coupon is taken before buying.
            page = TextUtils.isEmpty(product.getCoupon_url())
                    ? new AlibcDetailPage(product.getItem_iid()) : new AlibcPage(product.getCoupon_url());
        } else if (getIntent().getBooleanExtra("shoppingCart", false)) {
            setTitle(getString(R.string.find_taobao_cart));
            page = new AlibcMyCartsPage();
        } else {
            setTitle(getString(R.string.find_taobao_order));
            // orderType chooses the order tab and falls back to 0 when the caller did not set it.
            page = new AlibcMyOrdersPage(getIntent().getIntExtra("orderType", 0), true);
        }

        // Plain WebViewClient and WebChromeClient instances give the page default WebView
        // handling; a single callback may carry several orders from one trade.
        AlibcTrade.show(mWebView, new WebViewClient(), new WebChromeClient(), page, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                // Each paid order is reported as "1" and each failed payment as "0", one request
                // per order. A trade with two paid orders and one failed order therefore sends
                // three requests.
                for (String orderId : tradeResult.paySuccessOrders) {
                    reportOrder(orderId, "1");
                }
                for (String orderId : tradeResult.payFailedOrders) {
                    reportOrder(orderId, "0");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed trade is only logged; nothing is reported to the server or shown to the
                // user.
                Timber.w("trade failed: %d %s", code, msg);
            }
        });
    }

    /**
     * A failed report is logged and not retried. The subscription is kept with the activity's
     * others through addDisposable.
     */
    private void reportOrder(String orderId, String status) {
        addDisposable(ApiClient.getService().reportOrderCreated(orderId, status)
                .compose(RxSchedulers.transformer())
                .subscribe(result -> Timber.d("order %s reported", orderId),
                        throwable -> Timber.w(throwable, "order %s not reported", orderId)));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Adds the up arrow to the toolbar the base class set up.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the page the SDK loaded; nothing else in this class frees the WebView.
        mWebView.destroy();
        super.onDestroy();
    }
}
