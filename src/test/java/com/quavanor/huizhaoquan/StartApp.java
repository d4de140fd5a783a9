/*
 * Builds the intent from system properties and drives the activity through Robolectric's setup. It
 * then alternates real sleeps with main-looper idling, so work on other threads can post its
 * results back. After that it walks every window root known to WindowManagerGlobal, dialogs and
 * popups included, printing their texts and drawing each shown root onto one bitmap the size of
 * the activity's decor view. Roots are drawn in list order, so later windows land on top, and a
 * dimming window darkens what is already drawn before it draws itself.
 */
package com.quavanor.huizhaoquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (see README): starts the stub server and launches the manifest's launcher
 * activity, or the one named by -Dactivity with -Dextras (name=text, name:int=number, comma
 * separated), lets it settle for -Dsettle seconds, prints the visible texts of the screen and writes
 * a PNG of it under target/start/. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * The stub server is running before the activity starts, so the activity's first requests
     * reach it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        // Entries without '=' are skipped, so the empty default adds no extras. For example,
        // "id:int=7,title=Hi" puts an int extra id of 7 and a string extra title of "Hi".
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = extra.substring(0, eq);
            if (key.endsWith(":int")) {
                // Drops the 4-character ":int" suffix from the key; a value that is not a number
                // throws NumberFormatException.
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(extra.substring(eq + 1)));
            } else {
                intent.putExtra(key, extra.substring(eq + 1));
            }
        }
        // Throws ClassNotFoundException when the class is absent and ClassCastException when it is
        // not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();

        // Real time passes for the background work while the main looper's clock keeps pace.
        long settle = (long) (Double.parseDouble(System.getProperty("settle", "3")) * 1000);
        // For example, -Dsettle=1.5 gives 1500ms, run as 15 steps of 100ms; each step sleeps in
        // real time and then moves the looper clock on by the same amount.
        for (long waited = 0; waited < settle; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // mViews is a private list in WindowManagerGlobal that holds each attached window root in
        // the order it was added.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the size of the activity window, and other windows are placed on it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("== " + activity.getClass().getName() + " ==");
        for (View root : roots) {
            if (!root.isShown()) {
                continue;
            }
            printTexts(root);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // A dim amount of 0.6 gives black at alpha 153 over everything drawn so far.
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            // Only an explicit LEFT or TOP gravity uses the window's x or y offset; any other
            // gravity centres the root on that axis. For example, a 600px-wide dialog on the
            // 720px-wide bitmap starts at x 60.
            int x = (params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                    ? params.x : (bitmap.getWidth() - root.getWidth()) / 2;
            int y = (params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                    ? params.y : (bitmap.getHeight() - root.getHeight()) / 2;
            canvas.save();
            // The activity's own decor view is drawn at the origin whatever its gravity.
            canvas.translate(root == screen ? 0 : x, root == screen ? 0 : y);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start/" + activityClass.getSimpleName() + ".png");
        // Creates target/start/ when needed; the file takes the activity's simple name, so a rerun
        // overwrites it.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath() + " ==");
    }

    private static void printTexts(View view) {
        // Views that are hidden or wholly off screen are skipped, and so are their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
