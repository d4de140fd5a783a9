/*
 * Stand-in for the share SDK's dialog picker, under the shrunk names the app calls it by (the SDK is
 * served by no registry): lists the share targets in a dialog and hands the one picked to the
 * listener.
 */
package com.bilibili.socialize.share.b;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.bilibili.socialize.share.b.a_2.b_2;

public class c_2 {

    private c_2() {
    }

    /**
     * Shows the picker over {@code activity}; a tap on a target closes it and calls {@code listener}.
     */
    public static c_2 a(FragmentActivity activity, com.bilibili.socialize.share.b.a_2.a_3 dismissListener,
                        a_2.a_3 listener) {
        b_2[] targets = com.bilibili.socialize.share.b.a_2.TARGETS;
        String[] labels = new String[targets.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = targets[i].a;
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> listener.a(which, targets[which]))
                .show();
        return new c_2();
    }

    /**
     * The picker's item types.
     */
    public static final class a_2 {

        private a_2() {
        }

        /**
         * Told which target was picked and its place in the list.
         */
        public interface a_3 {
            void a(int position, b_2 target);
        }
    }
}
