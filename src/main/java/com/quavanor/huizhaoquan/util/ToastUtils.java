/*
 * Shows a short toast through the application context and does nothing for a null context or empty
 * text; the resource overload resolves its string and hands it to the text overload.
 */
package com.quavanor.huizhaoquan.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }
}
