/*
 * Signs the user in through WeChat and stores the result locally. A tap on the login row shows a
 * progress dialog and starts the share library's WeChat login. On success, a chain trades the
 * returned code for an access token, reads the WeChat profile, logs in to the app server with it,
 * saves the returned user in the database, reports the stored install value and finishes with
 * RESULT_OK. A failure, a cancel or an error in the chain closes the dialog, and only errors in
 * the chain show a toast. onCreate separately fills the description text from the cached copy
 * config.
 */
package com.quavanor.huizhaoquan.ui.login;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.Result;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.CopyConfig;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WxAuthInfo;
import com.quavanor.huizhaoquan.ui.ProgressDialogFragment;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.util.PreferenceUtils;
import com.quavanor.huizhaoquan.util.RxSchedulers;
import com.quavanor.huizhaoquan.util.ToastUtils;

import timber.log.Timber;

public class LoginActivity extends BaseToolbarActivity
{
    @BindView(R.id.tv_login_desc)
    TextView mLoginDescTextView;
    
    /**
     * Shared between the chain's steps: it is set from the token response, then passed to both the
     * user-info request and loginWithWechat.
     */
    String openId = null;

    @Override
    public int getLayout()
    {
        return R.layout.activity_login;
    }

    /**
     * The dialog shown here is closed on success, on a chain error, on a library error and on
     * cancel; onStart and onProgress leave it open.
     */
    @OnClick(R.id.ll_login)
    public void login()
    {
        final ProgressDialogFragment dialog = ProgressDialogFragment.newInstance("正在登录...");
        dialog.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);

        BiliShare.login(LoginActivity.this, SocializeMedia.WEIXIN, new SocializeListeners.ShareListener()
        {
            @Override
            public void onStart(SocializeMedia media)
            {
            }

            @Override
            public void onSuccess(SocializeMedia socializeMedia, int i, Result result)
            {
                // result.code is the code from the WeChat login, traded here for an access token
                // with the "authorization_code" grant.
                Disposable disposable = ApiClient.getService().getWxAccessToken("authorization_code", "YOUR_WX_APP_ID",
                        "YOUR_WX_APP_SECRET", result.code)
                        .flatMap(new Function<WxAuthInfo, ObservableSource<WxAuthInfo>>()
                        {
                            @Override
                            public ObservableSource<WxAuthInfo> apply(WxAuthInfo wxAuthInfo)
                                    throws Exception
                            {
                                openId = wxAuthInfo.getOpenid();
                                return ApiClient.getService().getWxUserInfo(wxAuthInfo.getAccess_token(), openId);
                            }
                        }).flatMap(new Function<WxAuthInfo, ObservableSource<BaseResponseModel<User>>>()
                        {
                            @Override
                            public ObservableSource<BaseResponseModel<User>> apply(WxAuthInfo wxAuthInfo)
                                    throws Exception
                            {
                                // The server login sends the profile's nickname, avatar URL, sex
                                // and unionid together with the open id saved from the token step.
                                return ApiClient.getService().loginWithWechat(wxAuthInfo.getNickname(), wxAuthInfo.getHeadimgurl(),
                                        wxAuthInfo.getSex(),
                                        openId,wxAuthInfo.getUnionid());
                            }
                        }).flatMap(new Function<BaseResponseModel<User>, ObservableSource<User>>()
                        {
                            @Override
                            public ObservableSource<User> apply(BaseResponseModel<User> userBaseResponseModel)
                                    throws Exception
                            {

                                //缓存用户信息
                                User user = userBaseResponseModel.getItems();
                                // The insert happens before observeOn, so this chain does not move
                                // it to the main thread.
                                AppDatabase.getInstance(LoginActivity.this).getUserDao().insertUser(user);
                                return Observable.just(user);
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>()
                        {
                            @Override
                            public void accept(User user) throws Exception
                            {
                                //提交OI
                                submitOpenInstallValue();
                                // RESULT_OK is set before finish so that a caller which started
                                // this screen for a result sees success.
                                setResult(Activity.RESULT_OK);
                                dialog.dismiss();
                                LoginActivity.this.finish();
                            }
                        }, new Consumer<Throwable>()
                        {
                            @Override
                            public void accept(Throwable throwable) throws Exception
                            {
                                // Any failing step, network or database, ends here; the dialog
                                // closes and the activity stays open for another attempt.
                                ToastUtils.showToast(LoginActivity.this,throwable.getMessage());
                                dialog.dismiss();
                            }
                        });

                addDisposable(disposable);
            }

            @Override
            public void onError(SocializeMedia socializeMedia, int i, Throwable throwable)
            {
                // A library failure only closes the dialog, with no message; a cancel does the
                // same below.
                dialog.dismiss();
            }

            @Override
            public void onCancel(SocializeMedia socializeMedia)
            {
                dialog.dismiss();
            }

            @Override
            public void onProgress(SocializeMedia media, String msg)
            {
            }
        });
    }

    /**
     * Needs no instance state. It reads "OPEN_INSTALL_VALUE" from preferences and, only when that
     * value is non-empty, sends it through reportTellFrom. Both success and failure are only
     * logged. The subscription is not passed to addDisposable, so it can complete after the
     * activity has closed.
     */
    public static void submitOpenInstallValue()
    {
        //提交OI
        final String openInstallValue = PreferenceUtils.getString("OPEN_INSTALL_VALUE", "");
        if (!TextUtils.isEmpty(openInstallValue))
        {
            ApiClient.getService().reportTellFrom(openInstallValue).compose(RxSchedulers.transformer()).subscribe(new Consumer<BaseResponseModel>()
            {
                @Override
                public void accept(BaseResponseModel baseResponseModel) throws Exception
                {
                    Timber.d("submitOpenInstallfrom open_install_value success %s ", openInstallValue);
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    Timber.d("submitOpenInstallfrom open_install_value error %s ", throwable.getMessage());
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // subscribeOn affects the source wherever it sits in the chain, so the query runs on io
        // and the config arrives on the main thread despite the written order. Any error is
        // ignored, which leaves the layout's own text.
        AppDatabase.getInstance(this).copyConfigDao().getCopyConfig().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<CopyConfig>() {
            @Override
            public void accept(CopyConfig copyConfig) throws Exception {
                mLoginDescTextView.setText(copyConfig.getLogin_top_msg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Shows the up button with a close icon on a transparent bar.
     */
    @Override
    public void setupToolbar()
    {
        super.setupToolbar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.login_close);
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }
}
