/*
 * Hosts a WithdrawHistoryFragment in R.id.content under a toolbar titled 提现记录 with an up arrow.
 * Because onCreate uses replace, a recreated activity swaps in a fresh fragment instead of
 * stacking a second one.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;

/**
 * 提现历史
 */
public class WithdrawHistoryActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new WithdrawHistoryFragment())
                .commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        setTitle("提现记录");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
