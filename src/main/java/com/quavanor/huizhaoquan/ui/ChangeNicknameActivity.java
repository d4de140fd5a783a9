/*
 * onCreate fills the field with the current nickname and puts the cursor at its end. save trims
 * the input and refuses an empty result with a toast, then calls the server. The local user row is
 * updated in doOnNext, before the response reaches finish, so the screen closes only after both
 * the server call and the local write succeed. An error from either one is shown as a toast, and
 * the screen stays open.
 */
package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.util.RxSchedulers;
import com.quavanor.huizhaoquan.util.ToastUtils;

/**
 * Nickname screen: opens with the "nickname" extra, saves the new nickname on the server, then
 * stores it for the user and closes.
 */
public class ChangeNicknameActivity extends BaseToolbarActivity {

    @BindView(R.id.et_nickname)
    EditText mNicknameEditText;

    @Override
    public int getLayout() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nickname = getIntent().getStringExtra("nickname");
        // The extra is optional; without it the field starts empty.
        if (nickname != null) {
            mNicknameEditText.setText(nickname);
            // The cursor goes after the last character, at 5 for a five-letter nickname, so typing
            // adds to the end.
            mNicknameEditText.setSelection(nickname.length());
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("修改昵称");
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // Trimmed so that a nickname made only of spaces counts as empty and surrounding spaces
        // are never saved.
        final String nickname = mNicknameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(this, R.string.nickname_empty);
            return;
        }
        addDisposable(ApiClient.getService().updateNickname(nickname)
                .doOnNext(response -> AppDatabase.getInstance(ChangeNicknameActivity.this).getUserDao().updateNickname(nickname))
                .compose(RxSchedulers.transformer())
                .subscribe(response -> finish(),
                        throwable -> ToastUtils.showToast(ChangeNicknameActivity.this, throwable.getMessage())));
    }
}
