/*
 * Binds a WithdrawConfig to one amount option that the user can select.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.WithdrawConfig;

/**
 * One amount in WithdrawActivity: the amount, what arrives, and whether it is the chosen one.
 */
public class WithdrawAdapterItem implements AdapterItem<WithdrawConfig> {

    private View mOptionLayout;
    private TextView mMoneyTextView;
    private TextView mRealMoneyTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_withdraw;
    }

    @Override
    public void bindViews(View root) {
        mOptionLayout = root.findViewById(R.id.ll_option);
        mMoneyTextView = root.findViewById(R.id.tv_money);
        mRealMoneyTextView = root.findViewById(R.id.tv_real_money);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(WithdrawConfig config, int position) {
        // The units are written in the code, not taken from resources: money 10 and realMoney 9
        // show as "10元" and "到账9元".
        mMoneyTextView.setText(config.getMoney() + "元");
        mRealMoneyTextView.setText("到账" + config.getRealMoney() + "元");
        // The selected state comes from the config's isSelect flag, so choosing another amount
        // means changing the flags and binding the rows again.
        mOptionLayout.setSelected(config.isSelect());
    }
}
