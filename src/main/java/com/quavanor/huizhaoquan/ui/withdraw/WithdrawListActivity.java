/*
 * Shows the user's balances and the withdrawal methods the local config enables, then opens
 * WithdrawActivity for the chosen method. onCreate wires the list and reads config and copy text
 * once from the Room-style AppDatabase. onResume re-reads the user each time the screen returns,
 * which fills the money fields and the user field that the phone-binding check relies on. Row
 * clicks pass through checkPhoneBound, which may show a bind-phone dialog instead of navigating.
 * The click handlers open the bind-phone screen, show the frozen-money explanation dialog, or open
 * the withdrawal history screen.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.WithdrawSelectorAdapterItem;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawConfig;
import com.quavanor.huizhaoquan.model.WithdrawSelector;
import com.quavanor.huizhaoquan.ui.FreezeMoneyDescDialogFragment;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.ui.bindphone.BindPhoneActivity;
import com.quavanor.huizhaoquan.ui.widget.BindMobileHintDialog;
import com.quavanor.huizhaoquan.ui.widget.RowDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class WithdrawListActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_withdraw_des)
    TextView tvWithdrawalsDes;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_money)
    TextView mMoneyTextView;
    @BindView(R.id.tv_all_money)
    TextView mAllMoneyTextView;
    @BindView(R.id.tv_freeze_money)
    TextView mFreezeMoneyTextView;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mBindPhoneLayout;

    /**
     * The adapter and the selectors list share one list instance, so loadWithdrawSelectors changes
     * the list and then notifies the adapter.
     */
    private BaseListAdapter<WithdrawSelector> adapter;
    private List<WithdrawSelector> selectors;
    /**
     * Stays null until loadUser delivers its first result; checkPhoneBound treats null as passing.
     */
    private User user;

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectors = new ArrayList<>();

        adapter = new BaseListAdapter<WithdrawSelector>(this, selectors) {
            @Override
            public com.quavanor.huizhaoquan.adapter.AdapterItem<WithdrawSelector> createAdapterItem() {
                return new WithdrawSelectorAdapterItem();
            }
        };

        // Navigation only happens when checkPhoneBound returns true; otherwise that method has
        // already shown the bind-phone dialog.
        adapter.setOnItemClickListener((view, position) -> {
            if (checkPhoneBound()) {
                WithdrawSelector selector = adapter.getItem(position);
                Intent intent = new Intent(this, WithdrawActivity.class);
                // WithdrawActivity receives the method type constant under "type" and the row's
                // display name under "title".
                intent.putExtra("type", selector.getType());
                intent.putExtra("title", selector.getName());
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RowDividerDecoration(this, LinearLayoutManager.VERTICAL));

        // Selectors load once per activity creation, while the user reloads on every onResume so
        // balances changed on other screens show up here.
        loadWithdrawSelectors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUser();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        setTitle("我要提现");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void loadUser() {
        // The query runs on the io scheduler and results arrive on the main thread, so the
        // TextViews can be set inside the callback.
        addDisposable(AppDatabase.getInstance(this)
                .getUserDao()
                .getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    this.user = user;
                    mMoneyTextView.setText(user.getMoney());
                    mAllMoneyTextView.setText(user.getAll_money());
                    mFreezeMoneyTextView.setText(user.getFreeze_money());
                    // The bind-phone row is hidden once a mobile number exists; nothing here makes
                    // it visible again.
                    if (!TextUtils.isEmpty(user.getMobile()))
                        mBindPhoneLayout.setVisibility(View.GONE);
                }));
    }

    private void loadWithdrawSelectors() {
        // zip pairs each config emission with the matching copy-config emission, so the list is
        // built only when both have produced a value.
        addDisposable(Flowable.zip(
                AppDatabase.getInstance(this).configDao().getConfig(),
                AppDatabase.getInstance(this).copyConfigDao().getCopyConfig(),
                (config, copyConfig) -> {
                    // Each method is added only when its open flag equals exactly 1, in the fixed
                    // order Alipay, WeChat, phone bill. For example, flags 1, 0, 1 produce two
                    // rows: Alipay then phone bill.
                    List<WithdrawSelector> list = new ArrayList<>();
                    //支付宝提现
                    if (config.getAlipay_cash_open() == 1)
                        list.add(new WithdrawSelector("支付宝提现", R.drawable.ic_withdraw_alipay, copyConfig.getAlipay_withdraw_msg(), WithdrawConfig.TYPE_ALIPAY));
                    //微信提现
                    if (config.getWechat_cash_open() == 1)
                        list.add(new WithdrawSelector("微信提现", R.drawable.ic_withdraw_wechat, copyConfig.getWechat_withdraw_msg(), WithdrawConfig.TYPE_WECHAT_PAY));
                    //话费充值
                    if (config.getPhonebill_cash_open() == 1)
                        list.add(new WithdrawSelector("话费充值", R.drawable.ic_withdraw_phone, copyConfig.getPhonebill_withdraw_msg(), WithdrawConfig.TYPE_PHONE_FEE));
                    return list;
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // New rows are appended to the shared list and the whole adapter is redrawn.
                    selectors.addAll(list);
                    adapter.notifyDataSetChanged();
                }));
    }

    // Asks the user to bind a phone number first when the config requires it
    private boolean checkPhoneBound() {
        // A prompt value of 0 skips the check; 1 or any other value requires a bound mobile
        // number.
        switch (AppDatabase.getInstance(this).configDao().getIsPromptBindPhone()) {
            case 0:
                return true;
            case 1:
            default:
                // If the user has not loaded yet, the click is allowed through rather than
                // blocked.
                if (user == null)
                    return true;
                if (TextUtils.isEmpty(user.getMobile())) {
                    // The dialog's callback opens BindPhoneActivity, and false stops the
                    // withdrawal screen from opening.
                    new BindMobileHintDialog(this, () -> {
                        startActivity(new Intent(this, BindPhoneActivity.class));
                    }).show();
                    return false;
                }
                return true;
        }
    }

    @OnClick(R.id.rl_bind_phone)
    public void bindPhone() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    @OnClick(R.id.rl_freeze_money_description)
    public void showFreezeMoneyDescription() {
        // Loads the frozen-capital title on the io scheduler and shows it in a dialog on the main
        // thread.
        addDisposable(AppDatabase.getInstance(this)
                .copyConfigDao()
                .getFreezeCapitalTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(description -> {
                    // The error callback is empty, so a failed lookup shows nothing and does not
                    // crash.
                    FreezeMoneyDescDialogFragment.newInstance(description).show(getSupportFragmentManager(), FreezeMoneyDescDialogFragment.TAG);
                }, e -> {
                }));
    }

    @OnClick(R.id.rl_detail_of_income_and_expenditure)
    public void detailOfIncomeAndExpenditure() {
        startActivity(new Intent(this, WithdrawHistoryActivity.class));
    }


}
