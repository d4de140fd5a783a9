/*
 * Hosts a JavaScript-bridge web view for a page whose address arrives in the "url" intent extra,
 * extended with the signed common API parameters before loading. onCreate wires everything: a
 * state view that shows loading, then content once progress passes 70, or an error with retry when
 * the main page fails. It also registers a set of named handlers the page can call to share to
 * social targets, copy text, open app screens, refresh the stored user and claim a red packet. The
 * back key and toolbar up button walk the web history before closing, and the page title becomes
 * the toolbar title.
 */
package com.quavanor.huizhaoquan.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.util.ToastUtils;
import com.quavanor.huizhaoquan.util.WebViewSettings;
import com.quavanor.huizhaoquan.util.TimelineShareHelper;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.model.ShareInfo;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.ui.home.MainActivity;
import com.quavanor.huizhaoquan.ui.login.LoginActivity;
import com.quavanor.huizhaoquan.ui.widget.StateView;
import com.quavanor.huizhaoquan.ui.withdraw.WithdrawListActivity;

import java.util.Map;

public class WebViewActivity extends BaseToolbarActivity {

    /**
     * Starts as the raw extra and is replaced in onCreate by the signed address; the error retry
     * and the options menu both use this signed form.
     */
    private String url;

    @BindView(R.id.state_view)
    StateView mStateView;

    @BindView(R.id.webview)
    BridgeWebView mWebView;

    /**
     * Filled asynchronously from the local database once onCreate subscribes; null until the first
     * user arrives.
     */
    private User user;

    /**
     * Appends each signed common parameter whose key and value are both non-empty, "?" before the
     * first and "&" before the rest, with only the value URI-encoded; params {t: "1 2", s: ""}
     * turn P into P?t=1%202. With no usable parameters the address is returned unchanged, and a
     * null address throws from the StringBuilder constructor.
     */
    private String buildUrl(String url) {
        final StringBuilder sb = new StringBuilder(url);
        boolean isFirst = true;
        Map<String, String> allParams = ApiClient.sign(ApiClient.commonParams());
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                if (isFirst) {
                    sb.append("?");
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                sb.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            }
        }
        return sb.toString();
    }

    private ShareImage generateImage(String url) {
        return new ShareImage(url);
    }

    public void clearWebViewResource() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.onPause();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.pauseTimers();
            mWebView = null;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void onBackPressed() {
        // Navigates back inside the page history first and only closes the screen when there is
        // none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");

        // The user is read on an IO thread and assigned on the main thread, and the subscription
        // is handed to addDisposable.
        addDisposable(AppDatabase.getInstance(this)
                .getUserDao()
                .getUser()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    this.user = user;
                })
        );

        url = buildUrl(url);

        mWebView.loadUrl(url);
        WebViewSettings.apply(mWebView);
        mWebView.setDefaultHandler(new DefaultHandler());

        timber.log.Timber.d("url=" + url);

        mStateView.showLoading();
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The toolbar title follows the page's title after every finished load.
                setTitle(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // This overload is only called on API level 23 and later.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed image or script leaves the page shown; only the page itself failing doesn't.
                if (!request.isForMainFrame()) return;
                // Retry shows the loading view again and reloads the signed address stored in the
                // field, not the failed request's own URL.
                mStateView.showError("网络已走丢，努力寻找中...", v -> {
                    mStateView.showLoading();
                    mWebView.loadUrl(WebViewActivity.this.url);
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mCloseImageView != null) {
                    // The close icon appears only while the web view has history to go back
                    // through.
                    mCloseImageView.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                }

                // Content is revealed early, once progress exceeds 70 percent (at 71, for
                // example), rather than waiting for onPageFinished.
                if (mStateView != null && newProgress > 70) {
                    mStateView.showContent();
                }
            }
        });

        // The four share handlers differ only in target: each parses the page's JSON into
        // ShareInfo, builds a web-page share from its title, description and URL with its thumb
        // URL as the image, and passes it to BiliShare with a null listener.
        mWebView.registerHandler("shareWxf", (data, function) -> {
            timber.log.Timber.d("分享到微信朋友圈" + data);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
            ShareParamWebPage mShareParamWebPage = new ShareParamWebPage(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl());
            mShareParamWebPage.setThumb(generateImage(shareInfo.getThumb()));

            BiliShare.share(WebViewActivity.this, SocializeMedia.WEIXIN_MONMENT, mShareParamWebPage, null);
        });

        mWebView.registerHandler("shareWxhy", (data, function) -> {
            timber.log.Timber.d("分享到微信好友" + data);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
            ShareParamWebPage mShareParamWebPage = new ShareParamWebPage(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl());
            mShareParamWebPage.setThumb(generateImage(shareInfo.getThumb()));

            BiliShare.share(WebViewActivity.this, SocializeMedia.WEIXIN, mShareParamWebPage, null);
        });

        mWebView.registerHandler("shareQzone", (data, function) -> {
            timber.log.Timber.d("分享到QQ空间" + data);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
            ShareParamWebPage mShareParamWebPage = new ShareParamWebPage(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl());
            mShareParamWebPage.setThumb(generateImage(shareInfo.getThumb()));
            BiliShare.share(WebViewActivity.this, SocializeMedia.QZONE, mShareParamWebPage, null);
        });

        mWebView.registerHandler("shareQhy", (data, function) -> {
            timber.log.Timber.d("分享到QQ好友" + data);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
            ShareParamWebPage mShareParamWebPage = new ShareParamWebPage(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl());
            mShareParamWebPage.setThumb(generateImage(shareInfo.getThumb()));
            BiliShare.share(WebViewActivity.this, SocializeMedia.QQ, mShareParamWebPage, null);
        });

        // Opens the main screen with the "page" extra set to 0.
        mWebView.registerHandler("goHome", (data, function) -> {
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            intent.putExtra("page", 0);
            startActivity(intent);
        });

        mWebView.registerHandler("copyText", (data, function) -> {
            copyToClipboard(data);
        });

        // Ignores the page's data and always opens a new web view on the fixed invite address.
        mWebView.registerHandler("sharedetail", (data, function) -> {
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", "http://shop.example/user/invite");
            startActivity(intent);
        });

        mWebView.registerHandler("withdrawCash", (data, function) -> {
            startActivity(new Intent(WebViewActivity.this, WithdrawListActivity.class));
        });

        mWebView.registerHandler("wap_login", (data, function) -> {
            startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
        });

        // The data is parsed straight into a Product and handed to the product proxy activity.
        mWebView.registerHandler("couponBuy", (data, function) -> {
            timber.log.Timber.d("进入产品详情：" + data);
            Product product = new com.google.gson.Gson()
                    .fromJson(data, Product.class);
            AliSdkWebViewProxyActivity.launch(WebViewActivity.this, product);
        });

        mWebView.registerHandler("receiveNewPack", (data, function) -> {
            timber.log.Timber.d("receiveNewPack：" + data);
            // Refreshes the stored user: it waits for the first user the database emits, fetches
            // the user info from the API, writes the returned user back into the database, and
            // ignores both result and error. No request is made if the user stream completes
            // without a user.
            addDisposable(AppDatabase.getInstance(this)
                    .getUserDao()
                    .getUser()
                    .firstElement()
                    .flatMapPublisher(user -> ApiClient.getService()
                            .getUserInfo())
                    .flatMap(apiResponse -> {
                        final User loginUser = apiResponse.getItems();
                        AppDatabase.getInstance(this)
                                .getUserDao()
                                .insertUser(loginUser);
                        return io.reactivex.Flowable.just(loginUser);
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginUser -> {

                            },
                            throwable -> {
                            })
            );
        });

        mWebView.registerHandler("share2WeChatTimelineByOneKey", (data, function) -> {
            timber.log.Timber.d("share2WeChatTimelineByOneKey=" + data);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
            if (shareInfo != null) {
                // A missing description falls back to the title, so title "Sale" with an empty
                // description becomes "Sale" for both.
                if (TextUtils.isEmpty(shareInfo.getDescription()) && !TextUtils.isEmpty(shareInfo.getTitle())) {
                    shareInfo.setDescription(shareInfo.getTitle());
                }

                // Sharing goes ahead only if write-storage permission is granted; a refusal does
                // nothing.
                new RxPermissions(WebViewActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                TimelineShareHelper.share(this, shareInfo, null);
                            }
                        });
            }
        });

        mWebView.registerHandler("grab_red_envelope", (data, function) -> {
            // The page's data is echoed back to its callback at once, before the red packet
            // request starts; the outcome arrives later through the separate
            // grab_red_envelope_callback handler.
            function.onCallBack(data);
            timber.log.Timber.d(data);
            addDisposable(ApiClient.getService()
                    .getRedPacket()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(redPacket -> {
                                mWebView.callHandler("grab_red_envelope_callback", redPacket, null);
                            },
                            throwable -> {
                                // On failure the page receives the error's message text instead of
                                // a packet.
                                mWebView.callHandler("grab_red_envelope_callback", throwable.getMessage(), null);
                            }));
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The check works on the signed address because parameters are only appended after the
        // original, so the invite address is still contained in it.
        if (url.contains("http://shop.example/user/invite")) {
            menuInflater.inflate(R.menu.invite, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before the superclass teardown and the field is cleared, so null
        // checks such as the one in clearWebViewResource skip it afterwards.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = true;
        Intent intent = new Intent();
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like the back key, going back through page history first.
                onBackPressed();
                break;
            case R.id.action_invite:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", "http://shop.example/user/friends");
                startActivity(intent);
                break;
            default:
                // Unhandled items go to the superclass, whose answer is returned.
                consume = super.onOptionsItemSelected(item);
        }

        return consume;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Shows the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void copyToClipboard(String message) {
        // Null or empty text copies nothing and shows the info_empty message instead.
        if (!TextUtils.isEmpty(message)) {
            // 得到剪贴板管理器
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Uses the older text-only ClipboardManager API, which replaces the current clipboard
            // contents.
            clipboard.setText(message);
            ToastUtils.showToast(this, R.string.copy_message_info);
        } else {
            ToastUtils.showToast(this, R.string.info_empty);
        }
    }
}
