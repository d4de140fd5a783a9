/*
 * Binds ProfileActivity's four display views and seven clickable rows on top of the base toolbar
 * binding. The constructor lets the superclass bind first, finds the avatar, nickname and two
 * Taobao text views by id, then gives each row a debouncing listener that calls the matching click
 * method. Each row is kept in its own field only so unbind can remove its listener. unbind clears
 * the target's fields, detaches every listener and then calls super.unbind.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ProfileActivity target;

    /**
     * One field per clicked row, used only by unbind.
     */
    private View avatarLayoutView;
    private View rateAppView;
    private View checkUpdateView;
    private View taobaoOauthView;
    private View messageView;
    private View logoutView;
    private View nicknameView;

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not of the given class, and the field name
        // appears in the error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvOauthState = Utils.findRequiredViewAsType(source, R.id.tv_oauth_state, "field 'tvOauthState'", TextView.class);
        target.tvOauth = Utils.findRequiredViewAsType(source, R.id.tv_oauth, "field 'tvOauth'", TextView.class);
        // For rows that only take clicks, the description names just the method, which shows up if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'changeAvatar'");
        avatarLayoutView = view;
        // Debouncing drops further taps until this one has been handled, so a double tap opens one
        // permission request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rate_app, "method 'rateApp'");
        rateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'checkUpdate'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_taobao_oauth, "method 'taobaoOauth'");
        taobaoOauthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.taobaoOauth();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'message'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message();
            }
        });
        // Logout is debounced like the other rows, so a quick double tap runs the database
        // deletion once.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'changeNickname'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeNickname();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind call fails here before anything is cleared or the superclass is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvOauthState = null;
        target.tvOauth = null;

        // Each anonymous listener holds the final target, so removing them stops the rows from
        // keeping the finished activity reachable.
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        taobaoOauthView.setOnClickListener(null);
        taobaoOauthView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;

        // Called last, so the base binding's cleanup runs after every field and listener here has
        // been cleared.
        super.unbind();
    }
}
