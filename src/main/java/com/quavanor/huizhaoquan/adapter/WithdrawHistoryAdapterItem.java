/*
 * Binds a WithdrawHistory to a row: source, time, the amount through a string resource, a state
 * label and, for refused orders, the reason.
 */
package com.quavanor.huizhaoquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.WithdrawHistory;

/**
 * One withdraw order: where it went, when, the amount and its state (0 pending, 1 paid,
 * 2 refused with the reason).
 */
public class WithdrawHistoryAdapterItem implements AdapterItem<WithdrawHistory> {

    private TextView mSourceTextView;
    private TextView mTimeTextView;
    private TextView mMoneyTextView;
    private TextView mStatusTextView;
    private TextView mReasonTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_withdraw_history;
    }

    @Override
    public void bindViews(View root) {
        mSourceTextView = root.findViewById(R.id.tv_withdraw_source);
        mTimeTextView = root.findViewById(R.id.tv_withdraw_time);
        mMoneyTextView = root.findViewById(R.id.tv_withdraw_money);
        mStatusTextView = root.findViewById(R.id.tv_withdraw_status);
        mReasonTextView = root.findViewById(R.id.tv_withdraw_reason);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(WithdrawHistory history, int position) {
        mSourceTextView.setText(history.getSource());
        mTimeTextView.setText(history.getTime());
        mMoneyTextView.setText(mMoneyTextView.getContext().getString(R.string.withdraw_history_money, history.getMoney()));
        int statusResId;
        // Status 1 shows paid and 2 shows refused; 0 and any other value, for example 5, fall to
        // the default and show pending.
        switch (history.getStatus()) {
            case 1:
                statusResId = R.string.withdraw_history_paid;
                break;
            case 2:
                statusResId = R.string.withdraw_history_refused;
                break;
            default:
                statusResId = R.string.withdraw_history_pending;
                break;
        }
        mStatusTextView.setText(statusResId);
        // A refused order with a null or empty reason shows no reason line, and the other states
        // never show one even when a reason is set.
        boolean showReason = history.getStatus() == 2 && !TextUtils.isEmpty(history.getReason());
        // The text is cleared as well as hidden so a reused row keeps no reason from an earlier
        // order.
        mReasonTextView.setText(showReason ? history.getReason() : null);
        mReasonTextView.setVisibility(showReason ? View.VISIBLE : View.GONE);
    }
}
