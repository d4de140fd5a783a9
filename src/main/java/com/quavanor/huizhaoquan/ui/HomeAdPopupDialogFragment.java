/*
 * Shows a popup dialog with a promo image from the app's assets and a close button. Tapping the
 * image opens a web page in WebViewActivity, or, when the fragment was built with needLogin true,
 * first starts LoginActivity and opens the page only if login returns RESULT_OK. The login flag is
 * passed through the arguments Bundle in newInstance and read back in onCreate. The dialog window
 * is sized in onStart. Callers use showAllowingStateLoss instead of show when the transaction may
 * run after the activity's state has been saved.
 */
package com.quavanor.huizhaoquan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.login.LoginActivity;
import com.quavanor.huizhaoquan.ui.widget.ImageLoader;

import java.lang.reflect.Field;

public class HomeAdPopupDialogFragment extends DialogFragment {
    public static final String TAG = HomeAdPopupDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_activity)
    ImageView mActivityImageView;

    /**
     * Read from the arguments in onCreate; showActivity uses it to decide whether login must come
     * first.
     */
    private boolean needLogin;

    /**
     * Stores the flag under "isNeedLogin", the same key onCreate reads, so changing one key
     * without the other makes the flag read as false.
     */
    public static HomeAdPopupDialogFragment newInstance(boolean needLogin) {
        Bundle args = new Bundle();
        args.putBoolean("isNeedLogin", needLogin);
        HomeAdPopupDialogFragment fragment = new HomeAdPopupDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the window to full width, with height wrapping the layout and a transparent background.
     * It runs from onStart after super.onStart, when getDialog() has a window whose attributes can
     * be changed.
     */
    private void applyWindowParams() {
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    @OnClick(R.id.iv_close)
    public void close() {
        getDialog().dismiss();
    }

    /**
     * Only the result code is checked, not the request code. Any request this fragment starts that
     * comes back with RESULT_OK opens the page, and any other result keeps the popup open so the
     * user can tap again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", "http://app.example/user/novicered");
            startActivity(intent);
            // Closes the popup once the page has been started, as the no-login branch of
            // showActivity also does.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be created through newInstance, because otherwise getArguments()
        // returns null and this line throws.
        needLogin = getArguments().getBoolean("isNeedLogin");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_home_ad_popup, container, false);
        // Must run before mActivityImageView is used on the next lines, since the binding is what
        // fills that field.
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageLoader.with(getActivity()).load("file:///android_asset/new_user_red_packet.png")
                .into(mActivityImageView);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }

    @OnClick(R.id.iv_activity)
    public void showActivity() {
        // With login required, the page is not opened here; onActivityResult opens it after
        // LoginActivity finishes with RESULT_OK.
        if (needLogin) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", "http://app.example/user/novicered");
            startActivity(intent);
            dismiss();
        }
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets DialogFragment's private show flags by reflection, then commits allowing state loss.
        try {
            // DialogFragment.show sets these two flags before it commits, so setting them here
            // makes the fragment behave as if show had been used.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            // A failure is only logged, and the transaction below still runs.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Unlike a plain commit, this does not throw when the activity's state is already saved,
        // but the added dialog may then be missing after the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
