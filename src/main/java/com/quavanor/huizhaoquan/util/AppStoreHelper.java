package com.quavanor.huizhaoquan.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavanor.huizhaoquan.R;

/**
 * Opens this app's page in an installed app store.
 */
public class AppStoreHelper {

    public static void openAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets a context that is not an Activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, R.string.base_no_app_store);
        }
    }
}
