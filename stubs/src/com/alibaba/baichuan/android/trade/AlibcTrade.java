package com.alibaba.baichuan.android.trade;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.List;

/**
 * Stand-in for the Taobao trade SDK (not served by any registry). {@link #show} opens a trade page
 * in the caller's WebView. The checkout ends on the pay-result page, whose query names the paid and
 * the failed orders ({@code paid=1,2&failed=3}); reaching it ends the trade through the callback.
 */
public class AlibcTrade {
    public static final String PAY_RESULT_PATH = "/trade/pay_result";
    public static final int ERROR_INVALID_PAGE = 1;

    /**
     * @return 0 when the page was opened, -1 when the page has no address
     */
    public static int show(WebView webView, final WebViewClient webViewClient,
                           WebChromeClient webChromeClient, AlibcBasePage page,
                           final AlibcTradeCallback callback) {
        String url = page.genOpenUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(ERROR_INVALID_PAGE, "The page has no address");
            return -1;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (PAY_RESULT_PATH.equals(uri.getPath())) {
                    AlibcTradeResult result = new AlibcTradeResult();
                    addOrders(result.paySuccessOrders, uri.getQueryParameter("paid"));
                    addOrders(result.payFailedOrders, uri.getQueryParameter("failed"));
                    callback.onTradeSuccess(result);
                    return true;
                }
                return webViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webViewClient.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url);
        return 0;
    }

    private static void addOrders(List<String> orders, String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        for (String id : ids.split(",")) {
            if (!TextUtils.isEmpty(id.trim())) {
                orders.add(id.trim());
            }
        }
    }
}
