/*
 * Profile screen that shows the stored user's avatar, nickname and Taobao binding state, read from
 * AppDatabase, and offers actions for avatar, nickname, Taobao binding, messages, rating, update
 * checks and logout. Changing the avatar is a chain: permissions, then a picker dialog, then the
 * camera (request 0) or the gallery (request 1), then UCrop (REQUEST_CROP) writing into
 * avatarFile, then a multipart upload whose returned avatar URL is saved to the database. One
 * loadingDialog instance is shown around both the upload and the Taobao binding, and each path
 * dismisses it on success and on error.
 */
package com.quavanor.huizhaoquan.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Single;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.util.AppStoreHelper;
import com.quavanor.huizhaoquan.util.ToastUtils;
import com.quavanor.huizhaoquan.util.UpdateChecker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileActivity extends BaseToolbarActivity {

    /**
     * The image currently moving through the chain: the camera target, the gallery pick, then the
     * crop output.
     */
    private Uri avatarUri;
    /**
     * A fixed avatar.png in the external cache dir, set in onCreate. It is both the camera output
     * and the crop destination, so each change overwrites the previous image.
     */
    private File avatarFile;
    /**
     * Set to true only when the stored user has is_binding_taobao equal to 1; once it is true,
     * taobaoOauth does nothing.
     */
    private boolean taobaoBound;
    AlibcLogin alibcLogin;
    /**
     * Null until the database subscription in onCreate delivers a user.
     */
    private User user;
    RxPermissions permissions;
    /**
     * Created along with the activity and reused for every progress display.
     */
    ProgressDialogFragment loadingDialog = ProgressDialogFragment.newInstance("正在修改...");

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_oauth_state)
    TextView tvOauthState;

    @BindView(R.id.tv_oauth)
    TextView tvOauth;

    /**
     * Crops from avatarUri into avatarFile at a 1:1 ratio, capped at 200 by 200 pixels. UCrop then
     * reports back to onActivityResult with UCrop.REQUEST_CROP.
     */
    private void cropAvatar() {
        Uri destinationUri = Uri.fromFile(avatarFile);
        UCrop.of(avatarUri, destinationUri)
                .withMaxResultSize(200, 200)
                .withAspectRatio(1, 1)
                .start(ProfileActivity.this);
    }

    /**
     * The item index picks the branch: 0 is the camera, 1 is the gallery and 2 closes the dialog.
     */
    public void showAvatarPicker() {
        new AlertDialog.Builder(ProfileActivity.this)
                .setItems(new String[]{"拍照", "相册", "取消"}, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // The camera writes the full image into avatarFile, so avatarUri
                            // already points at it when request 0 comes back.
                            avatarUri = Uri.fromFile(avatarFile);
                            if (avatarUri != null) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
                                startActivityForResult(intent, 0);
                            }
                            break;
                        case 1:
                            Intent album = new Intent(Intent.ACTION_PICK);
                            album.setType("image/*");
                            startActivityForResult(album, 1);
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    @OnClick(R.id.avatar_layout)
    public void changeAvatar() {
        // RxPermissions emits true only if both permissions are granted; a denial shows nothing,
        // and errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
            Timber.d("granted=" + granted);
            if (granted) {
                showAvatarPicker();
            }
        }, throwable -> {
        });
    }

    @OnClick(R.id.rl_nickname)
    public void changeNickname() {
        // Waits for the user that the subscription in onCreate delivers.
        if (user == null) return;
        Intent intent = new Intent(ProfileActivity.this, ChangeNicknameActivity.class);
        intent.putExtra("nickname", user.getNickname());
        startActivity(intent);
    }

    @OnClick(R.id.rl_check_update)
    public void checkUpdate() {
        UpdateChecker checker = new UpdateChecker(this);
        checker.checkUpdate(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile;
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // deleteAll runs on the io scheduler. Only after it completes, on the main thread, does
        // the activity return RESULT_OK and finish.
        Single.fromCallable(() -> {
            AppDatabase db = AppDatabase.getInstance(ProfileActivity.this);
            return db.getUserDao().deleteAll();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    setResult(RESULT_OK);
                    finish();
                }
        );
    }

    @OnClick(R.id.rl_message)
    public void message() {
        startActivity(new Intent(this, MessageActivity.class));
        AppDatabase.getInstance(this).getUserDao().updateNoticePoint("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop step ends the chain with nothing changed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    cropAvatar();
                    break;
                case 1:
                    // The gallery returns the chosen image's URI in the result Intent, which
                    // becomes the crop source.
                    avatarUri = data.getData();
                    cropAvatar();
                    break;
                case UCrop.REQUEST_CROP:
                    avatarUri = UCrop.getOutput(data);
                    // The upload reads avatarFile directly, because the crop wrote its output
                    // there.
                    RequestBody avatarBody = RequestBody.create(MediaType.parse("image/png"), avatarFile);
                    MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("file", avatarFile.getName(), avatarBody);
                    ivAvatar.setImageBitmap(BitmapFactory.decodeFile(avatarFile.getPath()));
                    // The common parameters are signed, then each one becomes a request body sent
                    // with the "file" part.
                    Map params = ApiClient.toRequestBodies(ApiClient.sign(ApiClient.commonParams()));
                    loadingDialog.show(getSupportFragmentManager(), "loading");
                    ApiClient.getService()
                            .uploadAvatar(params, avatarPart)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Consumer<BaseResponseModel>) response -> {
                                // The response items are cast to User, and only a non-null avatar
                                // URL is written to the database.
                                User user = (User) response.getItems();
                                if (user != null && user.getAvatar() != null) {
                                    AppDatabase.getInstance(ProfileActivity.this).getUserDao().updateAvatar(user.getAvatar());
                                }
                                loadingDialog.dismiss();
                            }, (Consumer<Throwable>) throwable -> {
                                loadingDialog.dismiss();
                                ToastUtils.showToast(ProfileActivity.this, throwable.getMessage());
                            });
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new RxPermissions(this);
        permissions.setLogging(true);
        AppDatabase db = AppDatabase.getInstance(ProfileActivity.this);
        // Each emitted user refreshes the avatar, nickname and binding views. The bound state is
        // only ever set here, never cleared.
        addDisposable(db.getUserDao().getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    this.user = user;
                    Glide.with(ProfileActivity.this)
                            .load(this.user.getAvatar())
                            .into(ivAvatar);
                    tvNickname.setText(this.user.getNickname());
                    if (user.getIs_binding_taobao() == 1) {
                        tvOauthState.setText("淘宝账号已授权");
                        tvOauth.setVisibility(View.GONE);
                        taobaoBound = true;
                    }
                }));
        // Set after the subscription has started, but needed only once the user starts the avatar
        // chain.
        avatarFile = new File(getExternalCacheDir() + "/avatar.png");
        alibcLogin = AlibcLogin.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.rl_rate_app)
    public void rateApp() {
        AppStoreHelper.openAppStore(ProfileActivity.this);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("我的信息");
    }

    @OnClick(R.id.rl_taobao_oauth)
    public void taobaoOauth() {
        if (!taobaoBound) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onFailure(int i, String s) {
                    loadingDialog.dismiss();
                    Toast.makeText(ProfileActivity.this, "绑定失败 ", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(int i) {
                    Session session = alibcLogin.getSession();
                    if (session != null) {
                        ApiClient.getService().bindTaobao(session.nick, session.avatarUrl, session.openId, session.openSid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                   AppDatabase.getInstance(ProfileActivity.this).getUserDao().updateBindingTaobao("1");
                                    loadingDialog.dismiss();
                                }, throwable -> {
                                    loadingDialog.dismiss();
                                    ToastUtils.showToast(ProfileActivity.this, throwable.getMessage());
                                });
                    }
                }
            });
        }
    }
}
