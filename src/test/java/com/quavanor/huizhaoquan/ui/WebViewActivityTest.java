/*
 * Opens WebViewActivity on the invite page and drives it as its page would. The tests check the
 * signed URL it loads and its options menu, feed WebViewClient errors to it, and deliver bridge
 * messages by handing jsbridge URLs to the client's shouldOverrideUrlLoading. Handlers that answer
 * the page do so from a network thread, so answer and nextStarted poll with waitUntil. The last
 * test destroys the activity while a call is pending and checks that RxJava reports no stray
 * error.
 */
package com.quavanor.huizhaoquan.ui;

import static com.quavanor.huizhaoquan.ScreenSupport.signIn;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.data.UserDao;
import com.quavanor.huizhaoquan.ui.home.MainActivity;
import com.quavanor.huizhaoquan.util.ImageCache;
import com.quavanor.huizhaoquan.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * WebViewActivity against the stub server: the signed page URL, the invite menu, and bridge
 * messages sent the way the page's bridge script sends them (a URL the bridge client intercepts).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The url extra the activity is opened with; the URL it loads must equal this once its query
     * is removed.
     */
    private static final String PAGE = "http://shop.example/user/invite";

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set fresh in open before each test; webView is the BridgeWebView whose shadow records loaded
     * URLs and the installed client.
     */
    private Application app;
    private ActivityController<WebViewActivity> controller;
    private WebViewActivity activity;
    private BridgeWebView webView;

    @Before
    public void open() {
        app = (Application) Application.getContext();
        // Storage permission is granted before setup, so it is already held when onCreate runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", PAGE)).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
    }

    private void send(String handler, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "jsbridge://message/" + Uri.encode(message.toString())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last URL the page was sent, once it holds the part (the answer comes from the network thread). */
    private String answer(String part) {
        // Handlers answer by loading a URL into the page, so the latest loaded URL carries the
        // callback name and the data.
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl().contains(part));
        return shadowOf(webView).getLastLoadedUrl();
    }

    private Intent nextStarted() {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
        // a local variable; the application's shadow records activity starts from any context.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loadsThePageWithSignedParamsAndOffersTheInviteMenu() throws Exception {
        // The page must load as PAGE with only a query added, and that query includes
        // platform=android.
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals(PAGE, loaded.buildUpon().clearQuery().build().toString());
        Map<String, String> params = new TreeMap<>();
        for (String name : loaded.getQueryParameterNames()) {
            params.put(name, loaded.getQueryParameter(name));
        }
        assertEquals("android", params.get("platform"));
        // Mixed content is never allowed in the page's settings.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // sign: md5 of the other non-empty parameters as key=value, sorted by key, joined by &
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!param.getKey().equals("sign") && !param.getValue().isEmpty()) {
                pairs.append(pairs.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
            }
        }
        // For example, with a=1, b empty, platform=android and sign, the hashed text is
        // a=1&platform=android.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(pairs.toString().getBytes(StandardCharsets.UTF_8));
        // %032x keeps the leading zeros that BigInteger drops, giving all 32 hex digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.get("sign"));

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Selecting the invite item is handled and starts a screen whose url extra is the friends
        // page.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_invite)));
        assertEquals("http://shop.example/user/friends", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /** A failed load of the page itself, or of one of its resources. */
    private static WebResourceRequest failedLoad(boolean mainFrame) {
        // Only the URL and the main-frame flag matter here; the other methods answer fixed values,
        // and the headers are null.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void onlyAFailedPageCoversItWithTheError() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The state view is first set to show the content, which leaves it hidden; an error on a
        // resource must keep it hidden, and only an error on the main frame shows it.
        activity.mStateView.showContent();
        client.onReceivedError(webView, failedLoad(false), null);
        assertEquals(View.GONE, activity.mStateView.getVisibility());
        client.onReceivedError(webView, failedLoad(true), null);
        assertEquals(View.VISIBLE, activity.mStateView.getVisibility());
    }

    @Test
    public void copyTextCopiesTheTextOrSaysThereIsNone() throws Exception {
        // The data is the text itself, not JSON; copying puts it on the primary clip and shows the
        // copy_message_info toast, while empty text only shows the info_empty toast.
        send("copyText", "复制这段口令", null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制这段口令", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_message_info), ShadowToast.getTextOfLatestToast());

        send("copyText", "", null);
        assertEquals(app.getString(R.string.info_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goHomeAndCouponBuyOpenTheirScreens() throws Exception {
        // goHome carries no data and opens MainActivity at page 0; couponBuy takes product JSON
        // and opens the product page.
        send("goHome", null, null);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("page", -1));

        send("couponBuy", "{\"goods_id\":\"1001\",\"title\":\"T\"}", null);
        Intent product = nextStarted();
        assertEquals(AliSdkWebViewProxyActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void sharesGoToWeChatChatAndTimeline() throws Exception {
        // shareWxhy shares to a WeChat chat, and the started WXEntryActivity gets a transaction
        // that begins with WEIXIN-.
        send("shareWxhy", "{\"title\":\"T\",\"desc\":\"D\",\"url\":\"http://shop.example/p\"}", null);
        Intent chat = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("wxapi_baseresp_transaction").startsWith("WEIXIN-"));

        // The one-key timeline share takes its image from the cache, then goes to WeChat moments.
        String thumb = "http://shop.example/thumb.png";
        // Writes a file under the name the cache uses for this URL, its hashCode plus .png, so the
        // share finds the thumbnail in the cache.
        try (FileOutputStream out = new FileOutputStream(new File(ImageCache.getCachePath(), thumb.hashCode() + ".png"))) {
            out.write(new byte[]{1});
        }
        send("share2WeChatTimelineByOneKey", "{\"title\":\"T\",\"url\":\"http://shop.example/p\",\"thumbs\":[\"" + thumb + "\"]}", null);
        Intent timeline = nextStarted();
        // Timeline shares use a transaction that begins with WEIXIN_MONMENT- instead.
        assertTrue(timeline.getStringExtra("wxapi_baseresp_transaction").startsWith("WEIXIN_MONMENT-"));
    }

    @Test
    public void grabRedEnvelopeAnswersThePageAndReceiveNewPackStoresTheUser() throws Exception {
        // Signs in first, so the grab and receiveNewPack calls act for a stored user.
        signIn();

        // Each grab carries its own callback id; the answer is a URL naming
        // grab_red_envelope_callback with the amount 1.00.
        send("grab_red_envelope", "{}", "js_cb_1");
        String answer = answer("1.00");
        assertTrue(answer, answer.contains("grab_red_envelope_callback") && answer.contains("1.00"));

        // A second grab is refused; the server's message reaches the page.
        send("grab_red_envelope", "{}", "js_cb_2");
        answer = answer("已领取");
        assertTrue(answer, answer.contains("grab_red_envelope_callback") && answer.contains("已领取"));

        // receiveNewPack stores the server's user, who now has the packet.
        UserDao users = AppDatabase.getInstance(app).getUserDao();
        // Before receiveNewPack the stored user's flag is not 1; the handler stores the server's
        // user, and after that the flag reads 1.
        assertNotEquals("1", users.getUserSingle().blockingGet().getIs_receive_newpack());
        send("receiveNewPack", null, null);
        waitUntil(() -> "1".equals(users.getUserSingle().blockingGet().getIs_receive_newpack()));
    }

    @Test
    public void aRedEnvelopeAnswerAfterThePageClosedIsDropped() throws Exception {
        signIn();
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber go to this global handler, so
        // collecting them shows whether an answer arriving after destroy raised one.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            send("grab_red_envelope", "{}", "js_cb_1");
            // The activity is destroyed while the grab call is still pending.
            controller.pause().stop().destroy();
            // The local server answers well within a second.
            long end = System.currentTimeMillis() + 1000;
            // Waits the full second, so any late answer has arrived before the error list is
            // checked.
            waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Null restores RxJava's default error handling, so later tests are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
