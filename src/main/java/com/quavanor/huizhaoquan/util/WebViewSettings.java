/*
 * Applies one fixed configuration to a WebView. It enables JavaScript, DOM storage, databases and
 * file access, allows zoom without built-in controls, uses a wide-viewport single-column layout,
 * blocks mixed content, accepts cookies, and picks a layer type by Android version. A null WebView
 * or settings object is skipped.
 */
package com.quavanor.huizhaoquan.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.LinkedList;

public class WebViewSettings {
    /**
     * Shared static state; apply does not touch it.
     */
    public final static HashMap<String, Boolean> flagCache = new HashMap<>();
    public final static LinkedList<String> historyList = new LinkedList<>();

    /**
     * 对{WebView}进行基本设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void apply(WebView webView) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                // 是否支持文件
                webSettings.setAllowFileAccess(true);
                // 启用DOM存储
                webSettings.setDomStorageEnabled(true);
                // 是否启用js代码
                webSettings.setJavaScriptEnabled(true);
                // 打开网页时不使用缓存，而从网络上获取
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // 启用网页支持缓存的页面将被缓存起来
                webSettings.setAppCacheEnabled(true);
                // 启用数据库
                webSettings.setDatabaseEnabled(true);
                // With multiple windows enabled, window.open requests reach the WebChromeClient's
                // onCreateWindow instead of loading in place.
                webSettings.setSupportMultipleWindows(true);
                webSettings.setLoadsImagesAutomatically(true); // 加载图片
                // 开启使用插件
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setSupportZoom(true); // 支持缩放
                webSettings.setBuiltInZoomControls(false); // 不开启内置缩放
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);  // 关闭密度控制
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);  // 提高网页渲染的优先级
                webSettings.setUseWideViewPort(true); // 自适应屏幕大小
                webSettings.setLoadWithOverviewMode(true); // 自适应屏幕大小
                webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // 5.0以上不允许混合内容
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }

                // CookieManager is a process-wide singleton, so this affects every WebView in the
                // app.
                CookieManager.getInstance().setAcceptCookie(true);
                // 拖动条
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                // hardware acceleration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                webView.setLongClickable(true);
                webView.setScrollbarFadingEnabled(true);
                webView.setDrawingCacheEnabled(true);
            }
        }
    }
}
