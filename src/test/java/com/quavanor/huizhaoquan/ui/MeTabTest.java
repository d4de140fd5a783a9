/*
 * Drives the Me tab and the screens it leads to as a user would, with StubServerRule serving the
 * API and the app's own database holding the signed-in user. Screens are built with Robolectric.
 * Network answers arrive off the main thread, so the tests poll with waitUntil before asserting.
 * Some tests point an API or WeChat URL system property at a closed local port to force a failed
 * call. Where a login is needed, signIn from ScreenSupport prepares a signed-in user first.
 */
package com.quavanor.huizhaoquan.ui;

import static com.quavanor.huizhaoquan.ScreenSupport.signIn;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.ui.home.UserCenterFragment;
import com.quavanor.huizhaoquan.ui.login.LoginActivity;
import com.quavanor.huizhaoquan.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

/**
 * The Me tab, sign-in, profile, nickname, messages and feedback, run as a user runs them against
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    /**
     * Runs the stub server around each test.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The same database the screens write to, so a test can read back what a screen stored.
     */
    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Binds port 0 to get a free local port and closes the socket on return, so the URL names a
     * port where nothing listens and any call to it fails to connect.
     */
    private static String deadAddress() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
        }
    }

    /**
     * Hosts UserCenterFragment in a bare AppCompatActivity. The app theme is set before setup,
     * because setup creates the window and views. commitNow adds the fragment at once, so its
     * views can be found as soon as this returns.
     */
    private static ActivityController<AppCompatActivity> meTab() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserCenterFragment()).commitNow();
        return host;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures the list 1080 wide and up to 4000 high and lays it out, because a RecyclerView
     * binds no rows until laid out and findViewHolderForAdapterPosition would otherwise return
     * null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The stub sends four middle items and three bottom items, and a click on an item is routed by
     * that item's action.
     */
    @Test
    public void meTabShowsSettingListsOpensItemsByActionAndFallsBackToTheCache() throws Exception {
        AppCompatActivity activity = meTab().get();
        RecyclerView middle = activity.findViewById(R.id.rv_setting);
        RecyclerView bottom = activity.findViewById(R.id.rv_setting2);
        waitUntil(() -> middle.getAdapter().getItemCount() == 4 && bottom.getAdapter().getItemCount() == 3);
        assertEquals("浏览记录", ((TextView) row(bottom, 2).findViewById(R.id.tv_name)).getText().toString());

        row(bottom, 2).performClick();
        assertEquals(ViewHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The divider row is a gap and opens nothing.
        row(middle, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Feedback needs a login, and nobody is signed in.
        row(middle, 2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the API pointed at a dead port, a second Me tab can only get its lists from what
        // the first load cached, and it still shows four and three rows with the same names.
        System.setProperty(ApiClient.API_URL_PROPERTY, deadAddress());
        AppCompatActivity offline = meTab().get();
        RecyclerView cachedMiddle = offline.findViewById(R.id.rv_setting);
        RecyclerView cachedBottom = offline.findViewById(R.id.rv_setting2);
        waitUntil(() -> cachedMiddle.getAdapter().getItemCount() == 4 && cachedBottom.getAdapter().getItemCount() == 3);
        assertEquals("意见反馈", ((TextView) row(cachedMiddle, 2).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void weChatLoginStoresTheUserWhoseNicknameThenShowsAndAFailedCallShowsItsMessage() throws Exception {
        // Stores the copy config from the stub first; the login screen is then waited on until its
        // description shows the new-user red packet text.
        db().copyConfigDao().insertCopyConfig(ApiClient.getService().getCopyConfig().blockingFirst().getItems());
        AppCompatActivity me = meTab().get();
        // Nobody is signed in yet, so the tab shows its login prompt.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        waitUntil(() -> text(login, R.id.tv_login_desc).equals("登录后领取新人红包"));

        // Keeps the working WeChat URL so it can be restored after the failing attempt.
        String wechat = System.getProperty(ApiClient.WECHAT_URL_PROPERTY);
        System.setProperty(ApiClient.WECHAT_URL_PROPERTY, deadAddress());
        // The login button starts WXEntryActivity; building that activity from the started intent
        // plays the WeChat callback, which then calls the dead URL.
        login.findViewById(R.id.ll_login).performClick();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // The failure shows only as a toast: the login screen stays open and no user row is
        // written.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertTrue(db().getUserDao().getAllUsers().blockingFirst().isEmpty());

        System.setProperty(ApiClient.WECHAT_URL_PROPERTY, wechat);
        // Lets a simulated second pass on the main looper before the login button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.ll_login).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The working attempt finishes the login screen with RESULT_OK and stores exactly one
        // user, whose nickname starts with the WeChat-user prefix.
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        List<User> users = db().getUserDao().getAllUsers().blockingFirst();
        assertEquals(1, users.size());
        String nickname = users.get(0).getNickname();
        assertTrue(nickname.startsWith("微信用户"));

        // The Me tab built before the login picks up the new user without being reopened and hides
        // its login prompt.
        waitUntil(() -> text(me, R.id.tv_nickname).equals(nickname));
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void nicknameIsSavedOnTheServerAndStoredButNotWhenEmpty() throws Exception {
        signIn();
        // The current nickname arrives as an extra and fills the input.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeNicknameActivity.class).putExtra("nickname", "Tester");
        ChangeNicknameActivity activity = Robolectric.buildActivity(ChangeNicknameActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_nickname);
        assertEquals("Tester", input.getText().toString());

        // Input of only spaces counts as empty: saving it leaves the screen open.
        input.setText("  ");
        activity.findViewById(R.id.btn_save).performClick();
        assertFalse(activity.isFinishing());

        input.setText("Renamed");
        // Lets a simulated second pass before the second tap on save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);
        // A valid save finishes the screen, and the new name is in both the local user row and the
        // server's user info.
        assertEquals("Renamed", db().getUserDao().getUser().blockingFirst().getNickname());
        assertEquals("Renamed", ApiClient.getService().getUserInfo().blockingFirst().getItems().getNickname());
    }

    @Test
    public void galleryAvatarIsCroppedSquareUploadedAndStored() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(profile);

        profile.findViewById(R.id.avatar_layout).performClick();
        // Item 1 of the avatar dialog is the gallery, which starts an ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 400 by 300 PNG is written to the cache and returned as the picked image.
        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The profile answers the pick by starting uCrop; running it with that intent gives
        // RESULT_OK, and its result intent is handed back to the profile.
        Intent crop = shadow.getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The saved avatar is 200 by 200, square although the picked image was 400 by 300, and the
        // stored user's avatar then points at the uploaded file.
        Bitmap avatar = BitmapFactory.decodeFile(new File(profile.getExternalCacheDir(), "avatar.png").getPath());
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
        waitUntil(() -> db().getUserDao().getUser().blockingFirst().getAvatar().contains("uploads/avatar/"));
    }

    @Test
    public void taobaoIsBoundThenLogoutDeletesTheUserAndClearsTheMeHeader() throws Exception {
        User user = signIn();
        ActivityController<AppCompatActivity> host = meTab();
        AppCompatActivity me = host.get();
        waitUntil(() -> text(me, R.id.tv_nickname).equals(user.getNickname()));

        // Tapping the avatar opens the profile; the started intent is kept so its result can be
        // returned to the Me tab later.
        me.findViewById(R.id.iv_avatar).performClick();
        Intent opened = shadowOf(me).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        // Binding Taobao hides the tv_oauth hint and sets the stored user's binding flag to 1.
        profile.findViewById(R.id.rl_taobao_oauth).performClick();
        waitUntil(() -> profile.findViewById(R.id.tv_oauth).getVisibility() == View.GONE);
        assertEquals(1, (int) db().getUserDao().getIsBindingTaobao());

        // Logout finishes the profile with RESULT_OK and deletes the stored user.
        profile.findViewById(R.id.btn_logout).performClick();
        waitUntil(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(db().getUserDao().getAllUsers().blockingFirst().isEmpty());

        // Once the profile's result reaches the Me tab, the nickname is empty and the login prompt
        // shows again.
        shadowOf(me).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals("", text(me, R.id.tv_nickname));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void messagesListFromTheServerAndOpenTheirPage() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The list is looked up inside the wait, and the check allows for it being null at first.
        waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        View first = row(activity.findViewById(R.id.recyclerview), 0);
        assertEquals("欢迎使用", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Tapping a message opens WebViewActivity with the message's link as the url extra.
        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://shop.example/user/novicered", opened.getStringExtra("url"));
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        // Submitting adds the entry to the list and clears the input; a fresh FeedBackActivity
        // then lists the same entry from the server.
        signIn();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_feedback);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("Coupons expire too fast");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", text(activity, R.id.et_feedback));

        FeedBackActivity reopened = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView listed = reopened.findViewById(R.id.rv_feedback);
        waitUntil(() -> listed.getAdapter().getItemCount() == 1);
        assertEquals("Coupons expire too fast", ((TextView) row(listed, 0).findViewById(R.id.tv_content)).getText().toString());
    }
}
