/*
 * Hosts the app's main tab screen and starts its startup work from onCreate. That work is a config
 * fetch that builds the tab pager, a launch ping, a user refresh that leads to either the home
 * popup or the rating prompt, a hot-keyword sync and a storage permission request. The config,
 * withdraw options, user, copy config and hot keys are written to the shared AppDatabase singleton
 * for other screens to read. The pager exists only after loadConfig delivers a config, so
 * page-dependent code such as updateStatusBar runs only from setupViewPager onward. Back needs two
 * presses within two seconds to finish, and a "page" extra on a new intent switches pages.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.MainTabPagerAdapter;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.Config;
import com.quavanor.huizhaoquan.model.CopyConfig;
import com.quavanor.huizhaoquan.model.HotKey;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawConfig;
import com.quavanor.huizhaoquan.ui.HomeAdPopupDialogFragment;
import com.quavanor.huizhaoquan.ui.base.activity.BaseActivity;
import com.quavanor.huizhaoquan.ui.widget.CustomViewPager;
import com.quavanor.huizhaoquan.ui.widget.ProgressDialogHelper;
import com.quavanor.huizhaoquan.util.AppStoreHelper;
import com.quavanor.huizhaoquan.util.PreferenceUtils;
import com.quavanor.huizhaoquan.util.StatusBarHelper;

import org.reactivestreams.Publisher;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always counts as "too long ago".
     */
    private long lastBackPressedTime;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Sends the start count to the server. The response and any error are ignored, so a failed
     * ping has no effect on the screen.
     */
    private void reportLaunch() {
        ApiClient.getService().countStart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseResponseModel<Void>>() {
                @Override
                public void accept(BaseResponseModel<Void> responseModel) throws Exception {

                }
            },new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
    }

    /**
     * 更新状态栏颜色
     */
    private void updateStatusBar(int position) {
        // The status bar is reset before each page applies its own color, so a color from the
        // previous page does not stay behind on pages that set none.
        StatusBarHelper.resetStatusBar(this, null);

        /**
         * 状态栏颜色设置
         */
        if (mViewPager.getChildCount() == 4) {
            // On MIUI only the white pages get a color. The accent page keeps the reset bar with
            // light mode on.
            if (StatusBarHelper.supportsMiuiLightMode()) {
                StatusBarHelper.setMiuiLightMode(true, MainActivity.this);
                if (position == 0 || position == 2) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.white));
                }
            } else if (StatusBarHelper.supportsFlymeLightMode()) {
                StatusBarHelper.setFlymeLightMode(true, this);

                if (position == 0 || position == 2) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.white));
                } else if (position == 3) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.colorAccent));
                }

            } else {
                // Without a vendor light mode, white is applied with alpha 80 rather than as a
                // plain color.
                if (position == 0 || position == 2) {
                    StatusBarHelper.setColorWithAlpha(MainActivity.this, getResources().getColor(R.color.white), 80);
                } else if (position == 3) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.colorAccent));
                }
            }
        } else {
            if (StatusBarHelper.supportsMiuiLightMode()) {
                StatusBarHelper.setMiuiLightMode(true, MainActivity.this);
                if (position == 0 || position == 1) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.white));
                }
            } else if (StatusBarHelper.supportsFlymeLightMode()) {
                StatusBarHelper.setFlymeLightMode(true, this);

                if (position == 0 || position == 1) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.white));
                } else if (position == 2) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.colorAccent));
                }
            } else {
                if (position == 0 || position == 1) {
                    StatusBarHelper.setColorWithAlpha(MainActivity.this, getResources().getColor(R.color.white), 80);
                } else if (position == 2) {
                    StatusBarHelper.setColor(MainActivity.this, getResources().getColor(R.color.colorAccent));
                }
            }
        }

    }

    /**
     * 初始化
     */
    private void setupViewPager(boolean showSearchTab) {
        // showSearchTab goes straight to the adapter; loadConfig passes true only when
        // find_coupon_show is 1.
        final MainTabPagerAdapter adapter = new MainTabPagerAdapter(getSupportFragmentManager(), MainActivity.this, showSearchTab);
        mViewPager.setAdapter(adapter);
        // An offscreen limit of 4 keeps up to four pages on each side alive, so switching tabs
        // does not rebuild the other pages.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPagingEnabled(false);
        // Every page change recolors the status bar for the newly selected index.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateStatusBar(position);
            }

        });

        // setupWithViewPager creates one tab per adapter page, so the custom tab views must be set
        // afterwards, in the loop below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting tab 0 scrolls its list to the top. The cast assumes the adapter's
                // current fragment is a CouponFragment whenever tab 0 is the selected one.
                if (tab.getPosition() == 0) {
                    CouponFragment couponFragment = (CouponFragment) adapter.getCurrentFragment();
                    couponFragment.scrollToPosition(0);
                }
            }
        });

        /**
         * 界面加载完毕需要更新一次状态栏
         */
        updateStatusBar(0);

        // getTabAt can return null, so each tab is checked before its custom view from the adapter
        // is set.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These four calls start independent async work. Their results can arrive in any order,
        // and only loadConfig builds the pager.
        loadConfig();
        reportLaunch();
        showHomeAd();
        loadHotKeywords();

        /**
         * 申请储存空间权限
         */
        RxPermissions rxPermissions = new RxPermissions(this);
        // The storage permission result is only logged. The screen continues the same way whether
        // it is granted or denied.
        rxPermissions
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        Timber.d("granted=" + granted);
                        if (granted) {

                        }
                    }
                });
    }


    private void showHomeAd() {
        // Waits for the first user stored in the database, then replaces it with a fresh copy from
        // getUserInfo. If the database emits no user, nothing is shown at all.
        Disposable disposable = AppDatabase.getInstance(MainActivity.this).getUserDao().getUser()
                .firstElement()
                .flatMapPublisher(new Function<User, Publisher<BaseResponseModel<User>>>() {
                    @Override
                    public Publisher<BaseResponseModel<User>> apply(User user) throws Exception {
                        return ApiClient.getService().getUserInfo();
                    }
                })
                .flatMap(new Function<BaseResponseModel<User>, Publisher<User>>() {
                    @Override
                    public Publisher<User> apply(BaseResponseModel<User> userBaseResponseModel) throws Exception {
                        // If getItems returns null, Flowable.just throws, and the error consumer
                        // below shows the popup with true.
                        User user = userBaseResponseModel.getItems();
                        // The insert runs on the io scheduler set by subscribeOn, before the
                        // result moves to the main thread.
                        AppDatabase.getInstance(MainActivity.this).getUserDao().insertUser(user);
                        return Flowable.just(user);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        // Only the exact string "0" shows the popup with false. A null or any
                        // other value goes to showRatingPrompt.
                        if ("0".equals(user.getIs_receive_newpack())) {
                            final HomeAdPopupDialogFragment fragment = HomeAdPopupDialogFragment.newInstance(false);
                            Handler handler = new Handler();
                            // The popup is posted one second later, and showAllowingStateLoss lets
                            // it show even if the activity state was saved during that delay.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.showAllowingStateLoss(getSupportFragmentManager(), HomeAdPopupDialogFragment.TAG);
                                }
                            }, 1000);
                        } else {
                            showRatingPrompt();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, whether in the database read, the request or the null
                        // check, shows the popup with true instead of the rating prompt.
                        final HomeAdPopupDialogFragment fragment = HomeAdPopupDialogFragment.newInstance(true);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment.showAllowingStateLoss(getSupportFragmentManager(), HomeAdPopupDialogFragment.TAG);
                            }
                        }, 1000);
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Counts calls in USER_START_COUNT. The rating dialog shows only when the stored count is
     * exactly 2, which is the third call (0, 1, 2). Every other call shows the horizontal
     * progress dialog. The count only grows here, so after that call this method never shows
     * the dialog again.
     */
    private void showRatingPrompt() {
        int count = PreferenceUtils.getInt("USER_START_COUNT", 0);
        if (count == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder
                    .setMessage("技术锅天天熬夜只为您的一个好评,您的支持就是我们前进的最大动力!")
                    .setPositiveButton("马上好评~", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppStoreHelper.openAppStore(MainActivity.this);
                        }
                    })
                    .setNegativeButton("残忍拒绝", null);
            builder.show();
        } else {
            ProgressDialogHelper.getInstance(MainActivity.this).show(ProgressDialog.STYLE_HORIZONTAL);
        }

        count++;
        PreferenceUtils.putInt("USER_START_COUNT", count);
    }

    private void loadConfig() {
        // Fetches the server config, stores it, and falls back to the cached config if any step
        // fails. The resulting config decides whether the search tab appears.
        Disposable disposable = ApiClient.getService().getConfig()
                .flatMap(new Function<BaseResponseModel<Config>, ObservableSource<Config>>() {
                    @Override
                    public ObservableSource<Config> apply(BaseResponseModel<Config> configBaseResponseModel) throws Exception {
                        // A null items field makes Observable.just throw, which routes to the
                        // cached config below.
                        return Observable.just(configBaseResponseModel.getItems());
                    }
                })
                .flatMap(new Function<Config, ObservableSource<Config>>() {
                    @Override
                    public ObservableSource<Config> apply(Config config) throws Exception {
                        // The withdraw options are gathered in a fixed order: Alipay, then WeChat
                        // Pay, then phone fee.
                        List<WithdrawConfig> withdrawConfigList = new ArrayList<>();
                        withdrawConfigList.addAll(WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_ALIPAY, config));
                        withdrawConfigList.addAll(WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_WECHAT_PAY, config));
                        withdrawConfigList.addAll(WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_PHONE_FEE, config));
                        // Each table is cleared before insertion, so a successful fetch leaves
                        // exactly this config and this set of withdraw options stored.
                        AppDatabase.getInstance(MainActivity.this).getWithdrawConfigDao().clear();
                        AppDatabase.getInstance(MainActivity.this).getWithdrawConfigDao().insert(withdrawConfigList);
                        AppDatabase.getInstance(MainActivity.this).configDao().deleteConfig();
                        AppDatabase.getInstance(MainActivity.this).configDao().insertConfig(config);
                        return Observable.just(config);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<Config>>() {
                    @Override
                    public ObservableSource<Config> apply(Throwable throwable) throws Exception {
                        // On any error the last stored config is used instead. If that also fails,
                        // the error consumer only logs it and the pager is never set up.
                        return AppDatabase.getInstance(MainActivity.this).configDao().getConfig().toObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Config>() {
                    @Override
                    public void accept(Config config) throws Exception {
                        if (config != null) {
                            // For example, find_coupon_show 1 passes true and shows the search
                            // tab, while 0 or any other value hides it.
                            setupViewPager(config.getFind_coupon_show() == 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable.getMessage());
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, with lastBackPressedTime 0, a press at 10000 ms shows the toast and stores
        // 10000. A press at 11500 ms (1500 ms later) finishes, while one at 12500 ms (2500 ms
        // later) shows the toast again.
        boolean processed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                finish();
            }

            processed = true;
        }

        // Only keys other than back reach the superclass. Back is always consumed here.
        if (!processed) {
            processed = super.onKeyDown(keyCode, event);
        }

        return processed;
    }

    private void loadHotKeywords() {
        // No scheduler is set, so the consumer and its database writes run on whatever thread
        // getCopyConfig emits on. Errors are swallowed.
        Disposable disposable = ApiClient.getService().getCopyConfig()
                .subscribe(new Consumer<BaseResponseModel<CopyConfig>>() {
                    @Override
                    public void accept(BaseResponseModel<CopyConfig> copyConfigBaseResponseModel) throws Exception {
                        CopyConfig copyConfig = copyConfigBaseResponseModel.getItems();

                        if (copyConfig != null) {
                            // The stored copy config is replaced only when the response has one. A
                            // null response keeps the old row.
                            AppDatabase.getInstance(MainActivity.this).copyConfigDao().deleteCopyConfig();
                            AppDatabase.getInstance(MainActivity.this).copyConfigDao().insertCopyConfig(copyConfig);
                        }

                        if (copyConfig == null || copyConfig.getHot_search_keyword() == null) return;
                        // The keywords are comma-separated, so "a,b,c" becomes three HotKey rows.
                        // They are inserted without clearing earlier ones.
                        String[] keywords = copyConfig.getHot_search_keyword().split(",");
                        List<HotKey> keyList = new ArrayList<>();
                        for (String keyword : keywords) {
                            keyList.add(new HotKey(keyword));
                        }

                        //保存起来
                        AppDatabase.getInstance(MainActivity.this).hotSearchDao().insertHotKeys(keyList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        addDisposable(disposable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // -1 marks a missing "page" extra, and in that case the current page is kept.
        int page = intent.getIntExtra("page", -1);
        if (page != -1) {
            mViewPager.setCurrentItem(page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
