package com.quavanor.huizhaoquan.ui.login;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import b.a.b.c_2;
import b.a.d.d_2;
import b.a.d.e_2;
import b.a.l;
import b.a.o;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.socialize.share.core.Result;
import com.bilibili.socialize.share.core.Share;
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

import e.a.a_2;

public class LoginActivity extends BaseToolbarActivity
{
    @BindView(R.id.tv_login_desc)
    TextView mLoginDescTextView;
    
    String openId = null;

    @Override
    public int getLayout()
    {
        return R.layout.activity_login;
    }

    @OnClick
    public void login()
    {
        final ProgressDialogFragment dialog = ProgressDialogFragment.newInstance("正在登录...");
        dialog.showDialog(getSupportFragmentManager(), ProgressDialogFragment.TAG);

        Share.login(LoginActivity.this, SocializeMedia.WEIXIN, new SocializeListeners.ShareListener()
        {
            @Override
            public void onStart(SocializeMedia media)
            {
            }

            @Override
            public void onSuccess(SocializeMedia socializeMedia, int i, Result result)
            {
                c_2 mDisposable = ApiClient.getService().getWxAccessToken("authorization_code", "YOUR_WX_APP_ID",
                        "YOUR_WX_APP_SECRET", result.code)
                        .a((e_2) new e_2<WxAuthInfo, o>()
                        {
                            @Override
                            public o a(WxAuthInfo wxAuthInfo)
                                    throws Exception
                            {
                                openId = wxAuthInfo.getOpenid();
                                return ApiClient.getService().getWxUserInfo(wxAuthInfo.getAccess_token(), openId);
                            }
                        }).a((e_2) new e_2<WxAuthInfo, o>()
                        {
                            @Override
                            public o a(WxAuthInfo wxAuthInfo)
                                    throws Exception
                            {
                                return ApiClient.getService().wxLogin(wxAuthInfo.getNickname(), wxAuthInfo.getHeadimgurl(),
                                        wxAuthInfo.getSex(),
                                        openId,wxAuthInfo.getUnionid());
                            }
                        }).a((e_2) new e_2<BaseResponseModel, o>()
                        {
                            @Override
                            public o a(BaseResponseModel userBaseResponseModel)
                                    throws Exception
                            {

                                //缓存用户信息
                                User user = (User) userBaseResponseModel.getItems();
                                AppDatabase.getInstance(LoginActivity.this).getGoodsDao().insert(user);
                                return l.a(user);
                            }
                        }).a(b.a.a.b.a_2.a()).a(new d_2<User>()
                        {
                            @Override
                            public void a(User user) throws Exception
                            {
                                //提交OI
                                submitOpenInstallValue();
                                setResult(Activity.RESULT_OK);
                                dialog.dismiss();
                                LoginActivity.this.finish();
                            }
                        }, new d_2<Throwable>()
                        {
                            @Override
                            public void a(Throwable throwable) throws Exception
                            {
                                ToastUtils.show(LoginActivity.this,throwable.getMessage());
                                dialog.dismiss();
                            }
                        });

                addDisposable(mDisposable);
            }

            @Override
            public void onError(SocializeMedia socializeMedia, int i, Throwable throwable)
            {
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

    public static void submitOpenInstallValue()
    {
        //提交OI
        final String openInstallValue = PreferenceUtils.getString("OPEN_INSTALL_VALUE", "");
        if (!TextUtils.isEmpty(openInstallValue))
        {
            ApiClient.getService().submitOpenInstall(openInstallValue).a(RxSchedulers.applySchedulers()).a(new d_2<BaseResponseModel>()
            {
                @Override
                public void a(BaseResponseModel baseResponseModel) throws Exception
                {
                    a_2.a("submitOpenInstallfrom open_install_value success %s ", openInstallValue);
                }
            }, new d_2<Throwable>()
            {
                @Override
                public void a(Throwable throwable) throws Exception
                {
                    a_2.a("submitOpenInstallfrom open_install_value error %s ", throwable.getMessage());
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppDatabase.getInstance(this).copyConfigDao().getCopyConfig().a(b.a.a.b.a_2.a())
                .b(b.a.h.a_2.b()).a(new d_2<CopyConfig>() {
            @Override
            public void a(CopyConfig copyConfig) throws Exception {
                mLoginDescTextView.setText(copyConfig.getLogin_top_msg());
            }
        }, new d_2<Throwable>() {
            @Override
            public void a(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void setupToolbar()
    {
        super.setupToolbar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.login_close);
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }
}
