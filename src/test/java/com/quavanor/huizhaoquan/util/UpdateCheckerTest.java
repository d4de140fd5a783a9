/*
 * Robolectric tests of the update check run from ProfileActivity against the server that
 * StubServerRule provides. They cover four cases: an offered newer version and its download, a
 * toast when the installed version is already high enough, and a toast when the server is down.
 * The last test calls UpdateChecker directly, against a local HttpServer that serves a body of
 * unknown length and has no file at a second path. checkFromProfile and upgrade are shared steps:
 * the first waits for the check's dialog or toast, and the second presses the offer's button and
 * returns the progress dialog once the main looper is idle.
 */
package com.quavanor.huizhaoquan.util;

import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.Version;
import com.quavanor.huizhaoquan.ui.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The update check from the profile screen against the stub server, which offers a newer version
 * than the app's own unless the app already has it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * The rule provides the server the app's requests reach; aFailedCheckIsToasted reaches it
     * through get() to stop it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private static void checkFromProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The click starts the check; waiting on either outcome covers the dialog and toast cases
        // alike.
        profile.findViewById(R.id.rl_check_update).performClick();
        // The version arrives from the network thread: wait for the dialog or the toast it leads to.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Taps the offer's upgrade button; the download task runs to its end within the click. */
    private static Dialog upgrade(AlertDialog offer) {
        // After the click the latest dialog is the progress dialog. Idling the main looper runs
        // what the task posted there, so the caller's isShowing check sees the dialog's final
        // state.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        return progress;
    }

    @Test
    public void newerVersionIsOfferedAndAnUnsignedDownloadIsNotInstalled() throws Exception {
        checkFromProfile();
        // The expected message and file name come from the same API rather than fixed text, so the
        // test follows the server's data.
        Version latest = ApiClient.getService().getVersion().blockingFirst().getItems();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals(latest.getDesc(), shadowOf(offer).getMessage().toString());

        assertFalse("downloaded in full", upgrade(offer).isShowing());
        // The stub server's build is not signed like this app: it is deleted, not installed.
        String name = latest.getUrl().substring(latest.getUrl().lastIndexOf('/') + 1);
        Application app = (Application) Application.getContext();
        // The file is looked for in the external storage folder named after the app. Its absence,
        // together with no started activity, shows the download was not handed on for installing.
        assertFalse(new File(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)), name).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void latestVersionSaysThereIsNoUpdate() throws Exception {
        Application app = (Application) Application.getContext();
        // Raising the installed versionName to 99.0 puts the app at or above the offered version,
        // so the check must end in the toast with no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "99.0";
        checkFromProfile();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("已经是最新版本，不需要升级", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCheckIsToasted() throws Exception {
        // With the server stopped the request fails; any toast text is accepted, because the
        // message comes from the failure.
        server.get().stop();
        checkFromProfile();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuildOfUnknownLengthIsCheckedAndAFailedDownloadClosesTheDialog() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress
        // to build the base URL.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/chunked.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0); // no length: sent in chunks
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        files.start();
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + files.getAddress().getPort() + "/";
        try {
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            UpdateChecker checker = new UpdateChecker(profile);
            // Calling showUpdateDialog directly lets the download URL point at this local server
            // rather than at the rule's server data.
            checker.showUpdateDialog(base + "chunked.apk", "版本升级", "新版本", false);
            assertFalse(upgrade(ShadowAlertDialog.getLatestAlertDialog()).isShowing());
            // The three-byte chunked body must close the dialog with no failure toast and must
            // leave no chunked.apk behind.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertFalse(new File(new File(Environment.getExternalStorageDirectory(), profile.getString(R.string.app_name)), "chunked.apk").exists());

            // The only context is /chunked.apk, so HttpServer answers /missing.apk with 404. This
            // time the dialog closes with the failure toast.
            checker.showUpdateDialog(base + "missing.apk", "版本升级", "新版本", false);
            assertFalse(upgrade(ShadowAlertDialog.getLatestAlertDialog()).isShowing());
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // A delay of 0 stops the server at once, even if an assertion above failed.
            files.stop(0);
        }
    }
}
