/*
 * Two button handlers drive the screen. sendCode checks the number, sets up a new verification
 * helper on each tap, and sends the result through requestCode as a request for a bind-type code.
 * bind checks both fields, calls bindMobile, writes the number into the local user row and closes
 * the screen. Each request runs on the io scheduler, reports back on the main thread through
 * toasts, and is held by addDisposable.
 */
package com.quavanor.huizhaoquan.ui.bindphone;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.c.a.a.a_2;
import com.c.a.a.c_2;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * 绑定手机号: the code is sent once the verification SDK passes, then the number is bound and
 * stored on the user.
 */
public class BindPhoneActivity extends BaseToolbarActivity {
    /**
     * sendMobileCode type for binding a number.
     */
    private static final int CODE_TYPE_BIND = 1;

    @BindView(R.id.et_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_code)
    EditText mCodeEditText;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        setTitle("绑定手机号");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btn_send_code)
    public void sendCode() {
        // Read once per tap and captured as final, so the code goes to the number shown at tap
        // time even if the field changes while verification is open.
        final String mobile = mPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(this, "手机号不能为空");
            return;
        }
        a_2 verifyHelper = new a_2(this);
        verifyHelper.b("YOUR_APP_KEY");
        verifyHelper.a(false);
        verifyHelper.a(10000);
        // Only the three-argument callback leads on, and its second argument is sent as validate.
        // The one-string callback toasts its message, the no-argument a only logs, and the other
        // two do nothing.
        verifyHelper.a(new c_2() {
            @Override
            public void a() {
                Timber.d("closeWindow");
            }

            @Override
            public void a(String message) {
                ToastUtils.showToast(BindPhoneActivity.this, message);
            }

            @Override
            public void a(String key, String authResult, String userId) {
                requestCode(mobile, authResult);
            }

            @Override
            public void a(boolean fullScreen) {
            }

            @Override
            public void b() {
            }
        });
        verifyHelper.b();
        verifyHelper.c();
    }

    private void requestCode(String mobile, String validate) {
        addDisposable(ApiClient.getService().sendMobileCode(mobile, CODE_TYPE_BIND, validate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ToastUtils.showToast(this, "验证码已发送"),
                        throwable -> ToastUtils.showToast(this, throwable.getMessage())));
    }

    @OnClick(R.id.btn_bind)
    public void bind() {
        final String mobile = mPhoneEditText.getText().toString();
        String code = mCodeEditText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "验证码不能为空");
        } else {
            addDisposable(ApiClient.getService().bindMobile(mobile, code)
                    .subscribeOn(Schedulers.io())
                    .map(response -> {
                        // Runs on the io thread, upstream of observeOn, so the database write
                        // stays off the main thread and happens only after binding succeeded. If
                        // the write throws, the error toast shows instead of success.
                        AppDatabase.getInstance(this).getUserDao().updateMobile(mobile);
                        return response;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ToastUtils.showToast(this, "绑定成功");
                        // The screen closes only after both the server call and the local write
                        // succeed.
                        finish();
                    }, throwable -> ToastUtils.showToast(this, throwable.getMessage())));
        }
    }
}
