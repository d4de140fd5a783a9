/*
 * Runs the withdrawal screen for one payout type read from the "type" extra: Alipay by default, or
 * WeChat or phone top-up. onCreate starts four separate streams: the stored user with the balance,
 * the stored copy text, earlier order info that prefills the fields, and the stored amount options
 * for that type. Because they can arrive in any order, the balance consumer, the options consumer
 * and onItemClick each recompute whether the submit button is enabled. submit validates input and
 * then calls into payHelper; its success callback leads to requestWithdraw, which submits the
 * order, refetches the user, and hands off to saveUserAndRefreshConfig, which closes the screen.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;
import timber.log.Timber;

import com.c.a.a.a_2;
import com.c.a.a.c_2;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.WithdrawAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.CallBack;
import com.quavanor.huizhaoquan.model.Config;
import com.quavanor.huizhaoquan.model.CopyConfig;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawConfig;
import com.quavanor.huizhaoquan.ui.ProgressDialogFragment;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.ui.widget.ListDividerDecoration;
import com.quavanor.huizhaoquan.util.ToastUtils;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseToolbarActivity implements BaseListAdapter.OnItemClickListener{

    /**
     * Assigned by WithdrawActivity_ViewBinding, which is why these fields are package-private
     * rather than private.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_my_balance)
    TextView mMyBalanceTextView;
    @BindView(R.id.tv_need_money)
    TextView mNeedMoneyTextView;
    @BindView(R.id.tv_withdraw_des)
    TextView mDescriptionTextView;
    @BindView(R.id.tv_withdraw_des2)
    TextView mDestinationTextView;
    /**
     * Holds the Alipay account, which submit requires; for WeChat it is only prefilled with the
     * earlier username.
     */
    @BindView(R.id.et_account1_editor)
    EditText etAccount1Editor;
    @BindView(R.id.et_account2_editor)
    EditText etAccount2Editor;
    @BindView(R.id.et_name_editor)
    EditText etNameEditor;
    @BindView(R.id.tv_name)
    TextView mNameTextView;
    /**
     * A TextView acting as the button; every path that changes its enabled state also sets its
     * label, so the two always agree.
     */
    @BindView(R.id.btn_submit)
    TextView submitButton;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_account2)
    LinearLayout llAccount2;

    private BaseListAdapter<WithdrawConfig> adapter;
    /**
     * Shared with the adapter and filled from the options stream; onItemClick positions index into
     * it.
     */
    private List<WithdrawConfig> configs;
    /**
     * Null until the first user row arrives; onItemClick and the options consumer treat null as an
     * insufficient balance.
     */
    private User user;
    /**
     * One of the WithdrawConfig TYPE constants; it chooses the visible fields, the copy text, the
     * prefill fields and the submit endpoint.
     */
    int type;

    //当前选中的充值金额
    private int selectedMoney = 0;

    /**
     * Replaced by initPayHelper each time the user consumer runs.
     */
    private a_2 payHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //数据库读取用户余额并显示
        Disposable disposable = AppDatabase.getInstance(this).getUserDao().getUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User userEntity) throws Exception {
                        // Until this is set the withdraw-config consumer and onItemClick keep the
                        // button off; the options may have come first, so the check runs here too.
                        user = userEntity;
                        mMyBalanceTextView.setText(Html.fromHtml(getResources().getString(R.string.my_balance, userEntity.getMoney())));
                        // With selectedMoney still 0 the check passes for any non-negative
                        // balance: 0 > 3.2 is false, so the button is enabled.
                        boolean insufficientBalance = selectedMoney > Float.parseFloat(user.getMoney());
                        submitButton.setEnabled(!insufficientBalance);
                        submitButton.setText(insufficientBalance? "余额不足" : "马上兑换");
                        // Runs here because initPayHelper reads user.getUserid() and needs the
                        // user already set.
                        initPayHelper();
                    }
                });

        // A missing extra falls back to Alipay.
        type = getIntent().getIntExtra("type", WithdrawConfig.TYPE_ALIPAY);
        String title = getIntent().getStringExtra("title");

        setTitle(title);

        // Only Alipay shows the account row; WeChat and phone top-up collect just the name field.
        if (type == WithdrawConfig.TYPE_ALIPAY) {
            //支付宝
            llAccount.setVisibility(View.VISIBLE);
            llAccount2.setVisibility(View.GONE);
            etNameEditor.setHint(R.string.please_enter_your_real_name);
            mDestinationTextView.setText("充值的金额将进入您的支付宝中");
        } else if (type == WithdrawConfig.TYPE_WECHAT_PAY) {
            //微信
            llAccount.setVisibility(View.GONE);
            llAccount2.setVisibility(View.GONE);
            etNameEditor.setHint(R.string.please_enter_your_real_name);
            mDestinationTextView.setText("充值的金额将进入您的微信零钱中");
        } else if (type == WithdrawConfig.TYPE_PHONE_FEE) {
            //话费
            llAccount.setVisibility(View.GONE);
            llAccount2.setVisibility(View.GONE);
            etNameEditor.setHint(R.string.please_enter_the_phone_number);
            // Phone top-up reuses the name field for the phone number, with a phone keypad and a
            // phone label.
            etNameEditor.setInputType(InputType.TYPE_CLASS_PHONE);
            mNameTextView.setText(R.string.phone_number);
            mDestinationTextView.setText("话费将充值到您的手机号码中");
        }


        configs = new ArrayList<>();
        adapter = new BaseListAdapter<WithdrawConfig>(this, configs) {
            @Override
            public AdapterItem<WithdrawConfig> createAdapterItem() {
                return new WithdrawAdapterItem();
            }
        };

        // Shows the top message for the current type; any type outside the three leaves the
        // description untouched.
        Disposable copyConfigDisposable = AppDatabase.getInstance(WithdrawActivity.this).copyConfigDao().getCopyConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CopyConfig>() {
            @Override
            public void accept(CopyConfig config) throws Exception {
                if (WithdrawActivity.this.type == WithdrawConfig.TYPE_ALIPAY) {

                    //如果是支付宝充值
                    mDescriptionTextView.setText(Html.fromHtml(config.getAlipay_withdraw_top_msg()));
                } else if (WithdrawActivity.this.type == WithdrawConfig.TYPE_WECHAT_PAY) {
                    mDescriptionTextView.setText(Html.fromHtml(config.getWechat_withdraw_top_msg()));
                } else if (WithdrawActivity.this.type == WithdrawConfig.TYPE_PHONE_FEE) {
                    mDescriptionTextView.setText(Html.fromHtml(config.getPhonebill_withdraw_top_msg()));
                }

            }
        });

        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this));

        // Prefills the form from an earlier order of this type; errors are ignored, leaving the
        // fields as they are.
        Disposable callbackDisposable = ApiClient.getService().getOrderCallback(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseModel<CallBack>>() {
                    @Override
                    public void accept(BaseResponseModel<CallBack> baseResponseModel) throws Exception {
                        CallBack callBack = baseResponseModel.getItems();
                        // Null items mean there is no earlier order, so nothing is filled.
                        if (callBack != null) {
                            if (type == WithdrawConfig.TYPE_ALIPAY) {
                                etAccount1Editor.setText(callBack.getInfo().getAccount());
                                etNameEditor.setText(callBack.getInfo().getUsername());
                            } else if (type == WithdrawConfig.TYPE_WECHAT_PAY) {
                                // WeChat fills both the account and name fields with the stored
                                // username.
                                etAccount1Editor.setText(callBack.getInfo().getUsername());
                                etNameEditor.setText(callBack.getInfo().getUsername());
                            } else {
                                etNameEditor.setText(callBack.getInfo().getMobile());
                            }
                            // Moves the cursor to the end of the prefilled text so typing
                            // continues after it.
                            etNameEditor.setSelection(etNameEditor.getText().length());
                            etAccount1Editor.setSelection(etAccount1Editor.getText().length());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        Disposable withdrawDisposable = AppDatabase.getInstance(this).getWithdrawConfigDao().getWithdrawConfigsByType(type)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<WithdrawConfig>>() {
                    @Override
                    public void accept(List<WithdrawConfig> list) throws Exception {
                        // Sorting uses WithdrawConfig's own ordering, and the first item after
                        // sorting becomes the preselected option.
                        Collections.sort(list);
                        configs.addAll(list);
                        // The layout manager is set only once the options are known: three options
                        // give one row of three, any other count gives two columns, so four
                        // options form a 2×2 grid.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(WithdrawActivity.this, configs.size() != 3? 2 : 3));
                        // With no options there is nothing to select.
                        if (configs.isEmpty()) return;
                        // Preselecting the first option sets the amount that submit sends unless
                        // the user taps another one.
                        selectedMoney = configs.get(0).getMoney();
                        configs.get(0).setIsSelect(true);

                        mNeedMoneyTextView.setText(Html.fromHtml(getResources().getString(R.string.need_money, configs.get(0).getMoney() + "")));

                        // True when the first option exceeds the balance, or the balance is not
                        // known yet. Example: balance "5.5" and option 10 gives
                        // 10 > 5.5, so the button is disabled and shows 余额不足.
                        boolean insufficientBalance = user == null || list.get(0).getMoney() > Float.parseFloat(user.getMoney());
                        submitButton.setEnabled(!insufficientBalance);
                        submitButton.setText(insufficientBalance? "余额不足" : "马上兑换");
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        // All four subscriptions are registered so the base activity can dispose of them together.
        addDisposable(disposable);
        addDisposable(copyConfigDisposable);
        addDisposable(withdrawDisposable);
        addDisposable(callbackDisposable);
    }

    @Override
    public int getLayout() {
        // Supplies the content layout that BaseToolbarActivity inflates.
        return R.layout.activity_withdraw;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Shows the up arrow in the toolbar.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The binding class wires btn_submit to this method.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        // The checks run in order and only the first failure shows a toast; an Alipay form with
        // both the account and the name empty reports only the account.
        String account = etAccount1Editor.getText().toString();
        String name = etNameEditor.getText().toString();
        if (type == WithdrawConfig.TYPE_ALIPAY && TextUtils.isEmpty(account)) {
            ToastUtils.showToast(this, "支付宝账号不能为空");
        } else if (TextUtils.isEmpty(name)) {
            if (type == WithdrawConfig.TYPE_PHONE_FEE) {
                ToastUtils.showToast(this, "手机号不能为空");
            } else {
                ToastUtils.showToast(this, "收款人姓名不能为空");
            }
        } else if (selectedMoney == 0) {
            ToastUtils.showToast(this, "请选择提现金额");
        } else if (selectedMoney > Double.parseDouble(user.getMoney())) {
            ToastUtils.showToast(this, "用户可提现金额不足");
        } else {
            // No request is sent here; requestWithdraw runs only from the three-argument callback
            // registered in initPayHelper.
            payHelper.b();
            payHelper.c();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Worked example: balance "15" and a tapped option of 20 give 20 > 15, so the button is
        // disabled and reads 余额不足.
        selectedMoney = configs.get(position).getMoney();
        boolean insufficientBalance = user == null || selectedMoney > Float.parseFloat(user.getMoney());
        submitButton.setEnabled(!insufficientBalance);
        submitButton.setText(insufficientBalance? "余额不足" : "马上兑换");
        mNeedMoneyTextView.setText(Html.fromHtml(getResources().getString(R.string.need_money, selectedMoney +"")));
        // Clears every other option so only the tapped one shows as selected.
        for (int i = 0; i < configs.size(); i++) {
            configs.get(i).setSelect(position == i);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Created once with the activity; requestWithdraw shows it, and saveUserAndRefreshConfig or
     * onWithdrawError dismisses it.
     */
    ProgressDialogFragment loadingDialog = ProgressDialogFragment.newInstance("正在提交...");

    /**
     * Builds a new helper each time it is called and reads user.getUserid(), so it may only run
     * after user is set.
     */
    private void initPayHelper() {
        payHelper = new a_2(this);

        payHelper.b("YOUR_APP_KEY");
        payHelper.a(false);
        payHelper.a(10000);
        payHelper.a(user.getUserid());

        // Of these callbacks only the three-string one starts a withdrawal; the others just log or
        // do nothing.
        payHelper.a(new c_2() {
            @Override
            public void a() {//关闭面板回调
                Timber.d("closeWindow");
            }

            @Override
            public void a(String message) {//错误信息回调
                Timber.e("错误信息" + message);
            }

            @Override
            public void a(String key, String authResult, String userId) {//成功回调
                // An empty auth result sends no request and shows nothing to the user.
                if (authResult.length() > 0) {
                    requestWithdraw(authResult);
                }
            }

            @Override
            public void a(boolean fullScreen) {
            }

            @Override
            public void b() {
            }
        });
    }

    /**
     * The branches differ only in endpoint and arguments, and only Alipay sends the account. The
     * loading dialog stays up until saveUserAndRefreshConfig ends or onWithdrawError runs.
     */
    private void requestWithdraw(String code) {

        // The fields are read when the callback fires, not when submit ran, so the current
        // contents are sent.
        String account = etAccount1Editor.getText().toString();
        String name = etNameEditor.getText().toString();

        loadingDialog.show(getSupportFragmentManager(), "loading");

        if (type == WithdrawConfig.TYPE_ALIPAY) {
            addDisposable(ApiClient.getService().submitWithdrawOrder(selectedMoney, name, account, code)
                    .flatMap(new Function<BaseResponseModel, Publisher<BaseResponseModel<User>>>() {
                        @Override
                        public Publisher<BaseResponseModel<User>> apply(BaseResponseModel baseResponseModel) throws Exception {
                            // The submit response body is not used; once it succeeds, getUserInfo
                            // fetches the updated balance. An error in either call reaches
                            // onWithdrawError.
                            return ApiClient.getService().getUserInfo();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponseModel>() {
                        @Override
                        public void accept(BaseResponseModel baseResponseModel) throws Exception {
                            // The cast is needed because the subscriber takes the raw
                            // BaseResponseModel type.
                            saveUserAndRefreshConfig((User)baseResponseModel.getItems());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onWithdrawError(throwable);
                        }
                    }));
        } else if (type == WithdrawConfig.TYPE_WECHAT_PAY) {
            addDisposable(ApiClient.getService().submitWechatOrder(selectedMoney, name, code)
                    .flatMap(new Function<BaseResponseModel, Publisher<BaseResponseModel<User>>>() {
                        @Override
                        public Publisher<BaseResponseModel<User>> apply(BaseResponseModel baseResponseModel) throws Exception {
                            // As in the Alipay branch, success is followed by a user refresh.
                            return ApiClient.getService().getUserInfo();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponseModel>() {
                        @Override
                        public void accept(BaseResponseModel baseResponseModel) throws Exception {
                            saveUserAndRefreshConfig((User)baseResponseModel.getItems());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onWithdrawError(throwable);
                        }
                    }));
        } else if (type == WithdrawConfig.TYPE_PHONE_FEE) {
            addDisposable(ApiClient.getService().submitPhoneBill(selectedMoney, name, code)
                    .flatMap(new Function<BaseResponseModel, Publisher<BaseResponseModel<User>>>() {
                        @Override
                        public Publisher<BaseResponseModel<User>> apply(BaseResponseModel baseResponseModel) throws Exception {
                            // As in the Alipay branch, success is followed by a user refresh.
                            return ApiClient.getService().getUserInfo();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponseModel>() {
                        @Override
                        public void accept(BaseResponseModel baseResponseModel) throws Exception {
                            saveUserAndRefreshConfig((User)baseResponseModel.getItems());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onWithdrawError(throwable);
                        }
                    }));
        }
    }

    /**
     * The user is saved first, so later reads of the user table show the new balance.
     */
    private void saveUserAndRefreshConfig(final User user) {
        AppDatabase.getInstance(this).getUserDao().insertUser(user);

        addDisposable(ApiClient.getService().getConfig()
                .flatMap(new Function<BaseResponseModel<Config>, ObservableSource<Config>>() {
                    @Override
                    public ObservableSource<Config> apply(BaseResponseModel<Config> baseResponseModel) throws Exception {
                        // Unwraps the response so the next step works on the Config itself.
                        return Observable.just(baseResponseModel.getItems());
                    }
                }).flatMap(new Function<Config, ObservableSource<Config>>() {
                    @Override
                    public ObservableSource<Config> apply(Config config) throws Exception {
                        // Rebuilds the options for all three types, not only the current one, from
                        // the fresh config.
                        List<WithdrawConfig> withdrawConfigs = new ArrayList<>();
                        withdrawConfigs.addAll(WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_ALIPAY, config));
                        withdrawConfigs.addAll(WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_WECHAT_PAY, config));
                        withdrawConfigs.addAll(WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_PHONE_FEE, config));
                        //提现配置
                        AppDatabase.getInstance(WithdrawActivity.this).getWithdrawConfigDao().clear();
                        AppDatabase.getInstance(WithdrawActivity.this).getWithdrawConfigDao().insert(withdrawConfigs);

                        AppDatabase.getInstance(WithdrawActivity.this).configDao().deleteConfig();
                        AppDatabase.getInstance(WithdrawActivity.this).configDao().insertConfig(config);
                        return Observable.just(config);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Config>() {
                    @Override
                    public void accept(Config config) throws Exception {
                        // The dialog is dismissed and the screen closed once the config has been
                        // saved.
                        loadingDialog.dismiss();
                        ToastUtils.showToast(WithdrawActivity.this, "申请提交成功");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable.getMessage());
                        // The withdrawal itself went through; only the config refresh failed.
                        loadingDialog.dismiss();
                        ToastUtils.showToast(WithdrawActivity.this, "申请提交成功");
                        finish();
                    }
                }));
    }

    /**
     * The screen stays open so the user can retry, and the toast shows the error's message.
     */
    private void onWithdrawError(Throwable throwable) {
        loadingDialog.dismiss();
        ToastUtils.showToast(WithdrawActivity.this, throwable.getMessage());
    }
}
