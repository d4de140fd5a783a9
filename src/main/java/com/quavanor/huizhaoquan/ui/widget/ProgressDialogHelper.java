package com.quavanor.huizhaoquan.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.quavanor.huizhaoquan.R;

/**
 * Shows a cancelable progress dialog in the given screen.
 */
public class ProgressDialogHelper {

    private final Context mContext;

    private ProgressDialogHelper(Context context) {
        mContext = context;
    }

    public static ProgressDialogHelper getInstance(Context context) {
        return new ProgressDialogHelper(context);
    }

    /**
     * Shows the dialog in the given ProgressDialog style (0 spinner, 1 horizontal bar).
     */
    public void show(int style) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.base_loading));
        dialog.setCancelable(true);
        dialog.setProgressStyle(style);
        dialog.show();
    }
}
