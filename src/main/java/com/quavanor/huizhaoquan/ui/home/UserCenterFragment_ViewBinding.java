/*
 * Connects UserCenterFragment to its layout. The constructor looks up each annotated view by id,
 * assigns it to the fragment's field and attaches click handlers that call the fragment's action
 * methods, and unbind reverses all of this. Views that only carry a click handler are kept in
 * private fields so their listeners can be removed later. unbind may run once; a second call
 * throws because target is already null.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View ivAvatarView;

  private View loginView;

  private View settingView;

  private View withdrawView;

  private View messageView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has the wrong type, instead of leaving the field null.
    target.mMenuRv = Utils.findRequiredViewAsType(source, R.id.rv_setting2, "field 'mMenuRv'", RecyclerView.class);
    target.mSettingRv = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mSettingRv'", RecyclerView.class);
    // The avatar is both a field and a click target, so the description names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'profile'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // A debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.mUidTextView = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUidTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginTextView' and method 'login'");
    target.mLoginTextView = Utils.castView(view, R.id.tv_login, "field 'mLoginTextView'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTextView'", TextView.class);
    target.mAllMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mAllMoneyTextView'", TextView.class);
    // The settings icon has no field; it routes to profile(), the same as the avatar.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'profile'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'message'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  /**
   * Clears target first so a repeat call fails at once, then nulls the fragment's view fields and
   * removes every click listener so neither object keeps the other's views reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuRv = null;
    target.mSettingRv = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.mUidTextView = null;
    target.mLoginTextView = null;
    target.mMoneyTextView = null;
    target.mAllMoneyTextView = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
