/*
 * A plain dialog whose layout supplies the cancel and bind buttons. onCreate wires both, and the
 * listener passed to the constructor is the only way back to the caller.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.quavanor.huizhaoquan.R;

/**
 * Asks the user to bind a phone number before withdrawing; "bind" dismisses and calls back.
 */
public class BindMobileHintDialog extends Dialog {

    public interface OnBindListener {
        void onBind();
    }

    private final OnBindListener listener;

    public BindMobileHintDialog(Context context, OnBindListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_mobile_hint);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_bind).setOnClickListener(v -> {
            // Dismissed first, so the dialog is gone before the listener acts.
            dismiss();
            listener.onBind();
        });
    }
}
