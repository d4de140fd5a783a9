package com.quavanor.huizhaoquan.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavanor.huizhaoquan.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar colour and light (dark-icon) mode. Two vendor systems switch dark icons through
 * their own window flags: MIUI is told by ro.miui.ui.version.name in build.prop, Flyme by a display
 * id naming it. On Android 6+ the platform's light flag is set too.
 */
public class StatusBarHelper {

    private static String readProperty(String key) {
        try {
            return BuildPropReader.getInstance().getProperty(key, "");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean supportsMiuiLightMode() {
        return !TextUtils.isEmpty(readProperty("ro.miui.ui.version.name"));
    }

    public static boolean supportsFlymeLightMode() {
        return readProperty("ro.build.display.id").toLowerCase().contains("flyme");
    }

    /**
     * Sets or clears MIUI's dark-icon extra flag.
     */
    public static void setMiuiLightMode(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception ignored) {
            // Not this system.
        }
        setPlatformLightMode(dark, window);
    }

    /**
     * Sets or clears Flyme's dark-icon flag in the window attributes.
     */
    public static void setFlymeLightMode(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (Exception ignored) {
            // Not this system.
        }
        setPlatformLightMode(dark, window);
    }

    private static void setPlatformLightMode(boolean dark, Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Sets the colour darkened by alpha (0 keeps it, 255 makes it black).
     */
    public static void setColorWithAlpha(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        setColor(activity, Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
    }

    /**
     * Back to the theme's status bar colour with light icons; a given status bar view is hidden.
     */
    public static void resetStatusBar(Activity activity, View statusBarView) {
        if (statusBarView != null) {
            statusBarView.setVisibility(View.GONE);
        }
        setPlatformLightMode(false, activity.getWindow());
        if (supportsMiuiLightMode()) {
            setMiuiLightMode(false, activity);
        } else if (supportsFlymeLightMode()) {
            setFlymeLightMode(false, activity);
        }
        setColor(activity, activity.getResources().getColor(R.color.colorPrimaryDark));
    }
}
