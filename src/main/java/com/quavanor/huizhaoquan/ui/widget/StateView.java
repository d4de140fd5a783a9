/*
 * A FrameLayout stacked over the content that shows a centred spinner, a centred message, or hides
 * itself entirely. Each show method sets the visibility of the whole view as well as of its
 * children, so a caller only needs the call that matches the current state. The listener kept by
 * setOnRetryClickListener is read only when the no-argument showError runs, so it must be set
 * before that call to take effect.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;

/**
 * Covers the content while it loads, is empty or failed to load; showContent() hides it. The
 * error message takes a tap to retry.
 */
public class StateView extends FrameLayout {

    private final ProgressBar mLoadingView;
    private final TextView mMessageView;
    /**
     * Null until it is set; with a null listener the error message cannot be tapped.
     */
    private OnClickListener mRetryListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Swallows taps so the content underneath can't be used while covered.
        setClickable(true);

        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextColor(Color.DKGRAY);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mMessageView.setPadding(padding, padding, padding, padding);
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with the spinner showing and the message hidden, the same state showLoading sets.
        mMessageView.setVisibility(GONE);
    }

    /**
     * What a tap on the error shown by showError() does.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mMessageView.setVisibility(GONE);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showEmpty() {
        // A null listener makes the empty message untappable.
        showMessage(getContext().getString(R.string.base_state_empty), null);
    }

    public void showError() {
        showError(getContext().getString(R.string.base_state_error), mRetryListener);
    }

    public void showError(String message, OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    private void showMessage(String message, OnClickListener listener) {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mMessageView.setText(message);
        mMessageView.setOnClickListener(listener);
        // setOnClickListener(null) alone leaves the view clickable after an earlier error, so
        // clickability is reset to match whether a listener was given.
        mMessageView.setClickable(listener != null);
        mMessageView.setVisibility(VISIBLE);
    }
}
